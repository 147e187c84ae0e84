/*
 * Shows news items as cards in a RecyclerView: title, short description, date and an optional
 * thumbnail loaded with Glide. onCreateViewHolder inflates one card and caches its views in
 * MyViewHolder. onBindViewHolder fills those views from the NewsDTO at that position. Tapping a
 * card starts NewsDetailActivity with that item's fields passed as extras.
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
import veltenix.com.sagarmathainsurance.activities.NewsDetailActivity;
import veltenix.com.sagarmathainsurance.model.NewsDTO;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {
    private final List<NewsDTO> newsDTOList;
    /**
     * Shared by every bind and overwritten each time, so click handlers must not read it later.
     */
    String formatedDate;

    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView newsTitle, newsContent, newsDate;
        ImageView newsThumbnail;
        public CardView cardView;


        public MyViewHolder(View view) {
            super(view);
            newsTitle = (TextView) view.findViewById(R.id.textNewsTittle);
            newsContent = (TextView) view.findViewById(R.id.text_books_description);
            newsDate = (TextView) view.findViewById(R.id.textNewsDate);
            newsThumbnail = (ImageView) view.findViewById(R.id.imageNews);
            cardView = (CardView) view.findViewById(R.id.cardNews);
        }
    }

    public NewsAdapter(Context context, List<NewsDTO> newsDTOs)  {
        this.newsDTOList = newsDTOs;
        mContext = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_news_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewsAdapter.MyViewHolder holder, final int position) {
        Log.d("adapter::::","NewsList:::" + newsDTOList.size());
        holder.newsTitle.setText(newsDTOList.get(position).getNewsTtile());
        holder.newsContent.setText(newsDTOList.get(position).getNewsShortDescription());
        // Keeps the first ten characters, so a timestamp in the form yyyy-MM-ddTHH:mm:ss is shown
        // as yyyy-MM-dd. A published date shorter than ten characters throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        formatedDate = newsDTOList.get(position).getNewsPublishedDate().substring(0,10);
        holder.newsDate.setText(formatedDate);
        // Copies this row's date into a local, so the listener keeps it even after formatedDate is
        // overwritten by a later bind.
        final String itemDate = formatedDate;
        if (newsDTOList.get(position).getNewsImage() != null) {
            // DiskCacheStrategy.SOURCE keeps the originally downloaded data on disk rather than
            // the resized result.
            Glide.with(mContext)
                    .load(newsDTOList.get(position).getNewsImage())
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.newsThumbnail);
        } else {
            // Holders are recycled, so clearing cancels any load still pending from an earlier
            // item and removes its image; otherwise a row without an image could show another
            // item's picture.
            Glide.clear(holder.newsThumbnail);
            holder.newsThumbnail.setImageDrawable(null);
        }
        // The listener reads the list again at the bound position when the card is tapped. The
        // author extra is a fixed string, not a field of the item.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newsDetailIntent = new Intent(mContext, NewsDetailActivity.class);
                newsDetailIntent.putExtra("news_title",newsDTOList.get(position).getNewsTtile());
                newsDetailIntent.putExtra("news_date",itemDate);
                newsDetailIntent.putExtra("news_author","Summitline Assurance");
                newsDetailIntent.putExtra("news_content",newsDTOList.get(position).getNewsFullDescription());
                newsDetailIntent.putExtra("news_image",newsDTOList.get(position).getNewsImage());
                mContext.startActivity(newsDetailIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsDTOList.size();
    }
}
