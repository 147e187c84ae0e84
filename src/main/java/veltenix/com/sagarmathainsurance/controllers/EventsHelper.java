/*
 * Turns a server response holding a JSON array of events into a list of EventsDTO objects and
 * hands it to the registered HttpTaskListener. The caller sets a task id and a listener, then
 * passes the raw response body to handleServerResponse. Each array element is copied field by
 * field into a new DTO, and the image file name is turned into a full URL. A malformed response
 * shows a server error dialog through the constructor's context instead of reaching the listener.
 */
package veltenix.com.sagarmathainsurance.controllers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.controllers.core.ParserFamily;
import veltenix.com.sagarmathainsurance.model.EventsDTO;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class EventsHelper extends ParserFamily {

    private final String TAG = EventsHelper.class.getSimpleName();
    /**
     * Starts at the inherited default and is passed back unchanged with the result, so setTaskId
     * must be called before the response arrives for the listener to see the intended id.
     */
    private int taskId = taskIdDefault;
    private HttpTaskListener mCallback;
    /**
     * Used only to load the error dialog strings and show the dialog, so it must be non-null
     * whenever a response can fail to parse.
     */
    private Context context;

    public EventsHelper(Context context) {
        this.context=context;
    }

    @Override
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public int getTaskId() {
        return this.taskId;
    }

    @Override
    public void setParserCallBack(HttpTaskListener httpTaskListener) {
        mCallback = httpTaskListener;
    }

    @Override
    public HttpTaskListener getParserCallback() {
        return mCallback;
    }

    @Override
    public void handleServerResponse(String response) {
        try {
            // The body must be a top-level JSON array; a JSON object or plain text throws
            // JSONException here and goes straight to the error dialog.
            JSONArray jsonArray = new JSONArray(response);
            List<EventsDTO> newsItemDTOList = new ArrayList<>();
            // Elements are read in array order, so the delivered list keeps the server's order; an
            // empty array yields an empty list that is still delivered.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject eventObject = jsonArray.getJSONObject(i);
                EventsDTO eventsDTO = new EventsDTO();

                //set eventId
                int eventID = eventObject.getInt("EventID");
                // getInt throws if EventID is missing or not numeric, and because the catch sits
                // outside the loop, one bad element discards every event parsed so far.
                eventsDTO.setEventsId(eventID);

                //set eventTittle

                String eventName = eventObject.getString("EventName");
                eventsDTO.setEventTittle(eventName);


                //set shortDesc
                String eventShortDetail = eventObject.getString("EventShortDetail");
                eventsDTO.setEventsShortDescription(eventShortDetail);

                //set fullDescription
                String fullDescription = eventObject.getString("EventDetail");
                eventsDTO.setEventsFullDescription(fullDescription);

                // get eventsImage
                String imageName = eventObject.getString("EventImage");
                // The file name is appended to the fixed events folder, so "a.jpg" becomes
                // ".../Uploaded/events/a.jpg".
                String imageUrl = "https://online.insurer.example/webservice/Uploaded/events/".concat(imageName);
                eventsDTO.setEventImage(imageUrl);

                //set eventOrganizor
                String eventOrganizer = eventObject.getString("EventOrganizer");
                eventsDTO.setEventOrganizer(eventOrganizer);

                //set event startDate
                String startDate = eventObject.getString("StartDate");
                // Dates and times are stored as the raw strings from the server with no parsing,
                // so their format is whatever the response uses.
                eventsDTO.setEventsStartDate(startDate);

                //set event endDate
                String endDate = eventObject.getString("EndDate");
                eventsDTO.setEventsEndDate(endDate);

                //set latitude
                String latitude = eventObject.getString("Latitude");
                // Latitude and longitude are kept as strings too; getString turns a numeric JSON
                // value into its text form.
                eventsDTO.setLatitude(latitude);

                //set longitude
                String longitude = eventObject.getString("Longitude");
                eventsDTO.setLongitude(longitude);

                //set startTime
                String startTime = eventObject.getString("StartTime");
                eventsDTO.setEventsStartTime(startTime);

                //set endTime
                String endTime = eventObject.getString("EndTime");
                eventsDTO.setEventsEndTime(endTime);

                // set eventPlace
                String eventPlace = eventObject.getString("EventPlace");
                eventsDTO.setEventsLocation(eventPlace);

                // set contactPerson
                String contactPerson = eventObject.getString("ContactPerson");
                eventsDTO.setContactPerson(contactPerson);

                //set contactPersonMobile
                String contactPersonMobile = eventObject.getString("ContactPersonMobile");
                eventsDTO.setContactNumber(contactPersonMobile);

                //set contactEmail
                String contactEmail = eventObject.getString("ContactEmail");
                eventsDTO.setContactEmail(contactEmail);

                newsItemDTOList.add(eventsDTO);

            }

            if (mCallback != null) {
                mCallback.onAPiResponseObtained(taskId, newsItemDTOList);
            } else if (mCallback != null) {
                mCallback.onApiResponseFailed(taskId, FailureReason.UNKNOWN, "", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The listener is not told about the failure; the user only sees the dialog built from
            // the two server error string resources.
            AppUtil.showServerErrorDialog(context,context.getResources().getString(R.string.server_error_text_tittle),context.getResources().getString(R.string.server_error_text));
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
