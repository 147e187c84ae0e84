/*
 * Feeds a RecyclerView of staff cards from a list of EmployeeDTO entries held by reference.
 * onCreateViewHolder inflates a card, and MyViewHolder looks up its views once. onBindViewHolder
 * fills in name, address, designation and photo, falling back to the app logo when the photo URL
 * is null or fails to load. Tapping a card opens MemberDetailActivity with that employee's fields
 * as string extras.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.MemberDetailActivity;
import veltenix.com.sagarmathainsurance.model.EmployeeDTO;

public class EmployeeAdapter extends
        RecyclerView.Adapter<EmployeeAdapter.MyViewHolder> {

    private final List<EmployeeDTO> employeeDTOList;
    Context mContext;

    public EmployeeAdapter(Context activity, List<EmployeeDTO> employeeDTOList) {
        this.employeeDTOList = employeeDTOList;
        this.mContext = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the card gets the parent's
        // layout params while RecyclerView attaches it itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_employee_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.d("adapter::::", "NewsList:::" + employeeDTOList.size());
        holder.employeeName.setText(employeeDTOList.get(position).getEmpName());
        holder.employeeAddress.setText(employeeDTOList.get(position).getEmpAddress());
        holder.employeeDesignation.setText(employeeDTOList.get(position).getEmpDesignation());
        // Every "https" in the URL becomes "http". DiskCacheStrategy.SOURCE keeps the downloaded
        // original on disk, and error() shows the logo if the load fails.
        if (employeeDTOList.get(position).getEmpImage() != null) {
            Glide.with(mContext).load(employeeDTOList.get(position).getEmpImage()
                    .replace("https", "http"))
                    .asBitmap()
                    .fitCenter()
                    .error(R.drawable.sci_logo)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.thumbnailEmployee);

        } else {
            // Setting the logo here also replaces the photo a recycled holder showed before.
            holder.thumbnailEmployee.setImageResource(R.drawable.sci_logo);
        }

        // The listener reads the list at tap time, using the position captured at bind. It sends
        // six extras under the keys name, image, designation, phone, email and address.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent memberIntent = new Intent(mContext, MemberDetailActivity.class);
                memberIntent.putExtra("name", employeeDTOList.get(position).getEmpName());
                memberIntent.putExtra("image", employeeDTOList.get(position).getEmpImage());
                memberIntent.putExtra("designation", employeeDTOList.get(position).getEmpDesignation());
                memberIntent.putExtra("phone", employeeDTOList.get(position).getEmpMobile());
                memberIntent.putExtra("email", employeeDTOList.get(position).getEmpEmail());
                memberIntent.putExtra("address", employeeDTOList.get(position).getEmpAddress());
                mContext.startActivity(memberIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return employeeDTOList.size();
    }

    /**
     * Holds a card's views, found once per inflated card and reused on every rebind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView employeeName;
        public TextView employeeAddress;
        public TextView employeeDesignation;
        ImageView thumbnailEmployee;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            employeeName = (TextView) view.findViewById(R.id.textEmployeeName);
            employeeAddress = (TextView) view.findViewById(R.id.textEmployeeAddress);
            employeeDesignation = (TextView) view.findViewById(R.id.textDesignation);
            thumbnailEmployee = (ImageView) view.findViewById(R.id.imageEmployee);
            cardView = (CardView) view.findViewById(R.id.cardEmployee);
        }
    }
}
