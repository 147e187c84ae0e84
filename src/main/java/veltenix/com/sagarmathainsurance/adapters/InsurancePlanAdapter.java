/*
 * Feeds a RecyclerView of insurance plan cards from a list of InsurancePlanDTO entries held by
 * reference. onBindViewHolder sets each card's title, description and image, and logs the image
 * URL it was given. Tapping a card starts InsurancePlansDetailActivity with the plan's title,
 * description and image URL. MyViewHolder finds the card's views once, so binding only sets
 * values.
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
import veltenix.com.sagarmathainsurance.activities.InsurancePlansDetailActivity;
import veltenix.com.sagarmathainsurance.model.InsurancePlanDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class InsurancePlanAdapter extends RecyclerView.Adapter<InsurancePlanAdapter.MyViewHolder> {
    private final List<InsurancePlanDTO> insurancePlanDTOList;
    Context mContext;

    public InsurancePlanAdapter(Context activity, List<InsurancePlanDTO> newsDTOList) {
        this.insurancePlanDTOList = newsDTOList;
        this.mContext = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still gives the card its layout params.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_insurance_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.d("adapter::::", "NewsList:::" + insurancePlanDTOList.size());
        holder.title.setText(insurancePlanDTOList.get(position).getPolicyTitle());
        holder.description.setText(insurancePlanDTOList.get(position).getPolicyDescription());
        AppLog.showLog("InsurancePlan","image from server::" + insurancePlanDTOList.get(position).getPolicyImage());
        // A non-null URL has every "https" changed to "http" and is loaded as a bitmap scaled with
        // fitCenter. DiskCacheStrategy.SOURCE keeps the downloaded original on disk.
        if (insurancePlanDTOList.get(position).getPolicyImage() != null) {
            Glide.with(mContext).load(insurancePlanDTOList.get(position).getPolicyImage()
                    .replace("https", "http"))
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.imageView);

        } else {
            // Cancels any request still pending for this recycled view before emptying it, so a
            // previous plan's image cannot land on a plan that has none.
            Glide.clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras use the keys news_title, news_content and news_image, and the image URL
                // is passed unchanged, with https intact. The list is read at tap time using the
                // position captured at bind.
                Intent insuranceDetailIntent = new Intent(mContext, InsurancePlansDetailActivity.class);
                insuranceDetailIntent.putExtra("news_title", insurancePlanDTOList.get(position).getPolicyTitle());
                insuranceDetailIntent.putExtra("news_content", insurancePlanDTOList.get(position).getPolicyDescription());
                insuranceDetailIntent.putExtra("news_image", insurancePlanDTOList.get(position).getPolicyImage());
                mContext.startActivity(insuranceDetailIntent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return insurancePlanDTOList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        ImageView imageView;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.textInsuranceTitle);
            description = (TextView) view.findViewById(R.id.textInsuranceDescription);
            imageView = (ImageView) view.findViewById(R.id.imageInsurance);
            cardView = (CardView) view.findViewById(R.id.cardInsurance);

        }
    }

}
