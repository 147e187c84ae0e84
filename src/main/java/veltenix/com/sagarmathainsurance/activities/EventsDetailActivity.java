/*
 * Shows one event's details: text fields filled from the launching intent's extras and a map
 * marker at the event's coordinates. onCreate reads every extra into a String field before
 * requesting the map, and onMapReady later reads latitude and longitude from those same fields, so
 * the map step depends on onCreate having filled them first. A bottom sheet over the map starts at
 * a fixed peek height.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import veltenix.com.sagarmathainsurance.R;

public class EventsDetailActivity extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Intent extra keys; the starting activity must store each value as a String under these keys,
     * since every one is read back with getString.
     */
    public static final String EVENT_CONTACT_PERSON_NAME="eventManagerName";
    public static final String EVENT_PERSON_PHONE="eventManagerPhone";
    public static final String EVENT_PERSON_EMAIL="eventManagerEmail";
    public static final String EVENT_TITLE="eventTitle";
    public static final String EVENT_LOCATION="eventLocation";
    public static final String EVENT_START_DATE="eventStartDate";
    public static final String EVENT_END_DATE="eventEndDate";
    public static final String EVENT_START_TIME="eventStartTime";
    public static final String EVENT_END_TIME="eventEndTime";
    public static final String EVENT_DESCRIPTION="eventDescription";
    public static final String EVENT_LATITUDE="eventLatitude";
    public static final String EVENT_LONGITUDE="eventLongitude";
    private final String TAG=EventsDetailActivity.class.getSimpleName();
    CoordinatorLayout coordinatorLayout;
    TextView txtEventTitle;
    TextView txtEventLocation;
    TextView txtEventDate;
    TextView txtTime;
    TextView txtContactName;
    TextView txtContactEmail;
    TextView txtContNumber;
    String eventTitle;
    String eventLocation;
    String eventStartDate;
    String eventEndDate;
    String eventStartTime;
    String eventEndTime;
    String eventManagerName;
    String eventMangerNumber;
    String eventMangerEmail;
    String description;
    String latitude;
    String longitude;
    /**
     * Set only when the map fragment reports ready, so it is null until onMapReady runs.
     */
    private GoogleMap mMap;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_event_layout);
        txtEventTitle=(TextView)findViewById(R.id.eventTittle);
        txtEventLocation=(TextView)findViewById(R.id.eventLocation);
        txtEventDate=(TextView)findViewById(R.id.eventDate);
        txtTime=(TextView)findViewById(R.id.eventTime);
        txtContactName=(TextView)findViewById(R.id.contactPerson);
        txtContNumber=(TextView)findViewById(R.id.contactNumber);
        txtContactEmail=(TextView)findViewById(R.id.contactEmail);
        // With no extras every field stays null, the text views keep their layout text, and
        // onMapReady places no marker because latitude is null.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            eventTitle=bundle.getString(EVENT_TITLE);
            eventLocation=bundle.getString(EVENT_LOCATION);
            eventStartDate=bundle.getString(EVENT_START_DATE);
            eventEndDate=bundle.getString(EVENT_END_DATE);
            eventStartTime=bundle.getString(EVENT_START_TIME);
            eventEndTime=bundle.getString(EVENT_END_TIME);
            eventManagerName=bundle.getString(EVENT_CONTACT_PERSON_NAME);
            eventMangerNumber=bundle.getString(EVENT_PERSON_PHONE);
            eventMangerEmail=bundle.getString(EVENT_PERSON_EMAIL);
            description=bundle.getString(EVENT_DESCRIPTION);
            latitude=bundle.getString(EVENT_LATITUDE);
            longitude=bundle.getString(EVENT_LONGITUDE);
            txtEventTitle.setText(eventTitle);
            txtEventLocation.setText(eventLocation);
            // keep only the date part of the date-time strings
            String stDate=eventStartDate.substring(0,10);
            String endDate=eventEndDate.substring(0,10);
            // Each date is cut to its first ten characters and the two are joined with a hyphen,
            // so both values must be at least ten characters long or substring throws.
            txtEventDate.setText(stDate+"-"+endDate);
            // Times are shown as received, joined with a hyphen; a missing time appears as the
            // text null, because string concatenation turns a null reference into that word.
            txtTime.setText(eventStartTime+"-"+eventEndTime);
            txtContactName.setText(eventManagerName);
            txtContNumber.setText(eventMangerNumber);
            txtContactEmail.setText(eventMangerEmail);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync returns at once; the map calls onMapReady later on the main thread, after
        // the fields above are set.
        mapFragment.getMapAsync(this);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        View bottomSheet = coordinatorLayout.findViewById(R.id.bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // The peek height is given in pixels, so the visible part of the sheet changes with screen
        // density.
        behavior.setPeekHeight(400);
        // Both callbacks are empty, so the sheet's state changes and dragging only get the default
        // behaviour.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // the server sends the text "null" when the event has no coordinates
        if(latitude != null && !latitude.equals("null")) {
            LatLng atVenue = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            mMap.addMarker(new MarkerOptions().position(atVenue).title("Marker"));
            // moveCamera jumps without animation, centring on the marker at zoom level 13.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(atVenue, 13));
        }
    }
}
