/*
 * Shows each BranchDTO as a card with name, address, phone, email and a thumbnail, and opens
 * BranchDetailActivity for the tapped branch. onCreateViewHolder inflates the item, and
 * MyViewHolder caches its views. onBindViewHolder fills the views and attaches a click listener
 * that copies the branch's fields into Intent extras. The detail screen opens only when
 * AppUtil.isInternetConnectionAvailable returns true; otherwise a short toast is shown.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.BranchDetailActivity;
import veltenix.com.sagarmathainsurance.model.BranchDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.MyViewHolder> {

    private final List<BranchDTO> branchDTOList;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView branchName, branchAddress, branchPhone, branchEmail;
        ImageView thumbnailBranch;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            branchName = (TextView) view.findViewById(R.id.textBranchName);
            branchAddress = (TextView) view.findViewById(R.id.textBranchAddress);
            branchPhone = (TextView) view.findViewById(R.id.textBranchPhone);
            branchEmail = (TextView) view.findViewById(R.id.textBranchEmail);
            thumbnailBranch = (ImageView) view.findViewById(R.id.imageBranch);
            // Looked up by the id cardNews in the branch layout; the click listener below is set
            // on this view.
            cardView = (CardView) view.findViewById(R.id.cardNews);
        }
    }

    public BranchAdapter(Context context, List<BranchDTO> branchDTOList) {
        this.branchDTOList = branchDTOList;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_branch_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.d("adapter::::", "NewsList:::" + branchDTOList.size());
        holder.branchName.setText(branchDTOList.get(position).getBranchName());
        holder.branchAddress.setText(branchDTOList.get(position).getBranchAddress());
        holder.branchPhone.setText(branchDTOList.get(position).getBrachPhoeNumber());
        holder.branchEmail.setText(branchDTOList.get(position).getBranchEmail());
        // Without an image the default drawable is set explicitly, because a recycled holder would
        // otherwise still show the previous branch's thumbnail. DiskCacheStrategy.SOURCE makes
        // Glide keep the original source data on disk, so a later load of the same image can skip
        // fetching it again.
        if (branchDTOList.get(position).getBranchImage() != null) {
            Glide.with(mContext).load(branchDTOList.get(position).getBranchImage())
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.thumbnailBranch);
        } else
            holder.thumbnailBranch.setImageResource(R.drawable.sci_logo);

        // Each bind replaces the card's listener. The new listener captures this bind's position
        // and reads the list only when clicked, so it uses whatever item sits at that index at
        // click time.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isInternetConnectionAvailable(mContext)) {
                    Log.d("Latitude::::", branchDTOList.get(position).getLatitude());
                    Log.d("Longitude:::", branchDTOList.get(position).getLongitude());
                    // Extras are keyed by plain strings that BranchDetailActivity must read under
                    // the same names. Latitude and longitude travel as strings, the same values
                    // logged just above.
                    Intent intent = new Intent(mContext, BranchDetailActivity.class);
                    intent.putExtra("branchName", branchDTOList.get(position).getBranchName());
                    intent.putExtra("branchAddress", branchDTOList.get(position).getBranchAddress());
                    intent.putExtra("branchPhone", branchDTOList.get(position).getBrachPhoeNumber());
                    intent.putExtra("branchEmail", branchDTOList.get(position).getBranchEmail());
                    intent.putExtra("latitude", branchDTOList.get(position).getLatitude());
                    intent.putExtra("longitude", branchDTOList.get(position).getLongitude());
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "You have to connect with internet for view branch detail", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return branchDTOList.size();
    }
}
