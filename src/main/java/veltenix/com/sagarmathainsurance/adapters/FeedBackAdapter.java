/*
 * Shows feedback questions, each with English and Nepali text and a rating bar, and records
 * ratings as the user changes them. Ratings are kept in a map from question id to the rating as a
 * string. onBindViewHolder reads that map to restore a bar's value when a holder is recycled, and
 * getHashMapValue hands it to the caller. The rating listener also marks the item's position in a
 * per-position flag list built in the constructor.
 */
package veltenix.com.sagarmathainsurance.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.model.FeedBackDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.MyViewHolder> {
    private final String TAG = FeedBackAdapter.class.getSimpleName();
    private final List<FeedBackDTO> newsDTOList;
    /**
     * One flag per item, all false at construction and set true once that position is rated. It is
     * sized to the list at construction and never grows.
     */
    ArrayList<Boolean> positionArray;
    Context mContext;
    String ratingValue;
    /**
     * Question id to rating text; a question appears here only after its bar has been changed
     * through the listener.
     */
    HashMap<Integer, String> hashMap;
    public static String[] texts;

    public FeedBackAdapter(Context mContext, List<FeedBackDTO> newsDTOList) {
        this.newsDTOList = newsDTOList;
        this.mContext = mContext;
        positionArray = new ArrayList<Boolean>(newsDTOList.size());
        hashMap = new HashMap<>();
        for (int i = 0; i < newsDTOList.size(); i++) {
            positionArray.add(false);

        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public EditText feedbackAnswer;
        public TextView feedBackQuestionEnglish;
        public TextView feedbackQuestionNepali;
        RatingBar feedbackQsnRatingBar;
        ImageView feedBackThumbnail;
        public CardView cardView;


        public MyViewHolder(View view) {
            super(view);
            feedbackQsnRatingBar = (RatingBar) view.findViewById(R.id.ratingBarFeedBack);
            feedBackQuestionEnglish = (TextView) view.findViewById(R.id.feedback_question_english);
            feedbackQuestionNepali = (TextView) view.findViewById(R.id.feedback_question_nepali);
            cardView = (CardView) view.findViewById(R.id.cardFeedBack);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_feedback, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FeedBackDTO feedBackDTO = newsDTOList.get(position);
        Log.d("adapter::::", "NewsList:::" + newsDTOList.size());
        holder.feedBackQuestionEnglish.setText(newsDTOList.get(position).getQuestionE());
        holder.feedbackQuestionNepali.setText("(" + newsDTOList.get(position).getQuestionN() + ")");
        String storedRating = hashMap.get(feedBackDTO.getQuestionId());
        // The old listener is detached first because a recycled holder still carries the listener
        // bound to its previous position. Without this, setRating would store this value under
        // that earlier question.
        holder.feedbackQsnRatingBar.setOnRatingBarChangeListener(null);
        // A stored "3.5" restores 3.5 stars; a question with no entry shows 0.
        holder.feedbackQsnRatingBar.setRating(storedRating != null ? Float.parseFloat(storedRating) : 0f);


        holder.feedbackQsnRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                AppLog.showLog(TAG, "Rating Value:::" + String.valueOf(v));
                // Each change overwrites the question's entry, so the map keeps only the latest
                // rating, for example 4.0 stored as "4.0".
                ratingValue = String.valueOf(v);
                positionArray.set(position, true);
                hashMap.put(feedBackDTO.getQuestionId(), ratingValue);


            }
        });
    }

    @Override
    public int getItemCount() {
        return newsDTOList.size();
    }
    /**
     * Returns the live map, not a copy, so later rating changes show up in it.
     */
    public HashMap<Integer, String> getHashMapValue() {
        AppLog.showLog(TAG, "hashMap Value:::::" + hashMap.toString());
        return hashMap;
    }
}
