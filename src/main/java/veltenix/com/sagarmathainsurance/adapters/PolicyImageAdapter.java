/*
 * Shows a list of ClaimImageDTO items in a RecyclerView, one card per item, each with a single
 * image loaded by Glide from the item's image name. onCreateViewHolder inflates the item layout,
 * and the MyViewHolder constructor looks up the ImageView once, so onBindViewHolder only has to
 * load or clear that view for a position. The list is kept by reference, so getItemCount reports
 * whatever size the caller's list has at that moment.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.content.Context;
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
import veltenix.com.sagarmathainsurance.model.ClaimImageDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

/**
 * This Adapter is used to display the policy images.
 */

public class PolicyImageAdapter extends RecyclerView.Adapter<PolicyImageAdapter.MyViewHolder> {

    /**
     * Used as the Glide request context in onBindViewHolder; inflation uses the parent's context
     * instead.
     */
    Context mContext;
    //List of the images to display.
    private final List<ClaimImageDTO> newsDTOList;
    private String TAG = PolicyImageAdapter.class.getSimpleName();

    /**
     * To hold each view and perform the operation
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView newsTitle, newsDate, newsContent;


        /**
         * The only view the holder looks up; it is package-visible so the adapter's bind code can
         * load into it directly.
         */
        ImageView newsThumbnail;

        //This is constructor.
        public MyViewHolder(View view) {
            super(view);
            //All the wiring of the views has been done here
            newsThumbnail = (ImageView) view.findViewById(R.id.imagePolicy);


        }
    }

    public PolicyImageAdapter(Context context,List<ClaimImageDTO> newsDTOList) {
        this.newsDTOList = newsDTOList;
        mContext=context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing the
        // parent still lets the root's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_show_policy_detail_image, parent, false);

       return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Log.d("adapter::::", "NewsList:::" + newsDTOList.size());
        // The image name is passed to Glide as the load source with no base path added, so it must
        // already be a full URL or path.
        AppLog.showLog(TAG,"image url"+newsDTOList.get(position).getImageName());

        // An item with no image name gets no load, and the holder's ImageView is cleared.
        if (newsDTOList.get(position).getImageName()!=null)
        {
            // asBitmap decodes a still bitmap, fitCenter scales it to fit inside the view while
            // keeping its aspect ratio, and DiskCacheStrategy.SOURCE caches the original
            // downloaded data rather than the resized result.
            Glide.with(mContext).
                    load(newsDTOList.get(position).getImageName())
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.newsThumbnail);
        }
        else
        {
            // A recycled holder may still have a pending load from the item it showed before, so
            // that request is cancelled before the drawable is removed. Without this, the old
            // image could arrive late and appear on this item.
            Glide.clear(holder.newsThumbnail);
            holder.newsThumbnail.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // Reads the live list, so any change the caller makes shows up on the next layout pass.
        return newsDTOList.size();
    }
}
