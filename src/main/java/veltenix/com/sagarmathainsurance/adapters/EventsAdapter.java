/*
 * Feeds a RecyclerView of event cards from a list of EventsDTO entries held by reference.
 * onBindViewHolder shows the title, the location after "at ", a date range cut from the start and
 * end date strings, and a thumbnail loaded by Glide. Tapping a card starts EventsDetailActivity
 * with the event's fields as intent extras. MyViewHolder looks each card's views up once, so
 * binding only sets values.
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
import veltenix.com.sagarmathainsurance.activities.EventsDetailActivity;
import veltenix.com.sagarmathainsurance.model.EventsDTO;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.MyViewHolder> {
    private final List<EventsDTO> eventsDTOList;
    Context mContext;

    public EventsAdapter(Context activity, List<EventsDTO> employeeDTOList) {
        this.eventsDTOList = employeeDTOList;
        this.mContext = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_events_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.d("adapter::::", "NewsList:::" + eventsDTOList.size());
        holder.eventsTitle.setText(eventsDTOList.get(position).getEventTittle());
        // The location is shown as given after the prefix, so a null location displays as "at
        // null".
        holder.eventsLocation.setText("at " + eventsDTOList.get(position).getEventsLocation());
        String eventsStartDate = eventsDTOList.get(position).getEventsStartDate();
        String eventEndDate = eventsDTOList.get(position).getEventsEndDate();
        // Keeps the first ten characters of each date string. A 19-character value keeps
        // characters 0 through 9 and drops the other nine. Both dates must be non-null and at
        // least ten characters long: a shorter string throws StringIndexOutOfBoundsException, and
        // null throws NullPointerException.
        String eventSDate = eventsStartDate.substring(0, 10);
        String eventEDate = eventEndDate.substring(0, 10);
        holder.eventDate.setText(eventSDate + " - " + eventEDate);
        // A null image URL clears the thumbnail. Every occurrence of "https" becomes "http", and the
        // downloaded original is cached on disk.
        if (eventsDTOList.get(position).getEventImage() != null) {
            Glide.with(mContext).load(eventsDTOList.get(position).getEventImage()
                    .replace("https", "http"))
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.eventThumbnail);


        } else {
            // Clearing cancels any Glide request still pending for this recycled view, so an
            // earlier event's image cannot arrive after the drawable is emptied.
            Glide.clear(holder.eventThumbnail);
            holder.eventThumbnail.setImageDrawable(null);
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the full start and end date strings, not the ten-character
                // display form. They also carry times, contact details, description and
                // coordinates, twelve values in all, read from the list at tap time by the
                // position captured at bind.
                Intent eventDetailsIntent = new Intent(mContext, EventsDetailActivity.class);
                eventDetailsIntent.putExtra("eventTitle", eventsDTOList.get(position).getEventTittle());
                eventDetailsIntent.putExtra("eventLocation", eventsDTOList.get(position).getEventsLocation());
                eventDetailsIntent.putExtra("eventStartDate", eventsDTOList.get(position).getEventsStartDate());
                eventDetailsIntent.putExtra("eventEndDate", eventsDTOList.get(position).getEventsEndDate());
                eventDetailsIntent.putExtra("eventStartTime", eventsDTOList.get(position).getEventsStartTime());
                eventDetailsIntent.putExtra("eventEndTime", eventsDTOList.get(position).getEventsEndTime());
                eventDetailsIntent.putExtra("eventManagerName", eventsDTOList.get(position).getContactPerson());
                eventDetailsIntent.putExtra("eventManagerPhone", eventsDTOList.get(position).getContactNumber());
                eventDetailsIntent.putExtra("eventManagerEmail", eventsDTOList.get(position).getContactEmail());
                eventDetailsIntent.putExtra("eventDescription", eventsDTOList.get(position).getEventsFullDescription());
                eventDetailsIntent.putExtra("eventLatitude", eventsDTOList.get(position).getLatitude());
                eventDetailsIntent.putExtra("eventLongitude", eventsDTOList.get(position).getLongitude());


                mContext.startActivity(eventDetailsIntent);


            }
        });


    }

    @Override
    public int getItemCount() {
        return eventsDTOList.size();
    }

    /**
     * One holder per inflated card; its views are found once and reused on every rebind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView eventsTitle;
        public TextView eventsLocation;
        public TextView eventDate;
        ImageView eventThumbnail;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            eventsTitle = (TextView) view.findViewById(R.id.textEventsTittle);
            eventsLocation = (TextView) view.findViewById(R.id.textEventLocation);
            eventDate = (TextView) view.findViewById(R.id.textEventDate);
            eventThumbnail = (ImageView) view.findViewById(R.id.imageEvents);
            cardView = (CardView) view.findViewById(R.id.cardEvents);
        }
    }
}
