/*
 * Drives the content screens (events, gallery, banner slider detail, downloads, enquiry, feedback
 * and referral) under Robolectric, against the servers that TestSupport starts before each test.
 * fromMenu sets up MainActivity, clicks a menu id and hands off to started. started pops the next
 * started intent from the source activity, checks its class and builds that screen with the
 * intent. A later click on the same source needs its own started call, because each call consumes
 * one intent. Loads that run in the background are awaited with TestSupport.waitFor. Each
 * submission is checked by reading the ContentRoutes list at the size taken just before
 * submitting.
 */
package veltenix.com.sagarmathainsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentRoutes;
import veltenix.com.sagarmathainsurance.activities.AlbumActivity;
import veltenix.com.sagarmathainsurance.activities.DownloadActivity;
import veltenix.com.sagarmathainsurance.activities.EnquiryActivity;
import veltenix.com.sagarmathainsurance.activities.EventActivity;
import veltenix.com.sagarmathainsurance.activities.EventsDetailActivity;
import veltenix.com.sagarmathainsurance.activities.FeedBackActivity;
import veltenix.com.sagarmathainsurance.activities.FullImageActivity;
import veltenix.com.sagarmathainsurance.activities.GalleryActivity;
import veltenix.com.sagarmathainsurance.activities.MainActivity;
import veltenix.com.sagarmathainsurance.activities.ReferActivity;
import veltenix.com.sagarmathainsurance.activities.SliderImageDetail;
import veltenix.com.sagarmathainsurance.controllers.EventsHelper;
import veltenix.com.sagarmathainsurance.controllers.core.FailureReason;
import veltenix.com.sagarmathainsurance.controllers.core.HttpTaskListener;
import veltenix.com.sagarmathainsurance.model.EventsDTO;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;
import veltenix.com.sagarmathainsurance.utilities.TouchImageView;

/**
 * Events, gallery, slider detail, downloads, enquiry, feedback and refer a friend, each started from
 * the app's menu (or the dashboard's slider) against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Menu item ids passed to clickMenuItem; the class assertion in started checks that each one
     * opened the expected screen.
     */
    private static final int MENU_EVENTS = 16, MENU_GALLERY = 17, MENU_DOWNLOADS = 18, MENU_ENQUIRY = 19,
            MENU_FEEDBACK = 20, MENU_REFER = 21;

    /**
     * Runs before every test, so each test finds the same server data, such as two events, two
     * albums and two downloadable files.
     */
    @Before
    public void setUp() {
        TestSupport.startServers();
    }

    /** Opens a screen from MainActivity's menu and answers it, created and shown. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T fromMenu(int menuId, Class<T> type) {
        // setup() runs create, start, resume and makes the activity visible, so the options menu
        // exists before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem routes the id through the activity's item handler; a startActivity call is
        // only recorded on the shadow, not launched.
        shadowOf(main).clickMenuItem(menuId);
        return started(main, type);
    }

    /** Builds the activity that the given one started last, checking its class. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each click can be
        // read once; null means the click started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // Comparing class names fails with both names shown, instead of a ClassCastException
        // later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the recorded intent keeps its extras for the new screen's onCreate.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Under Robolectric nothing is measured or laid out on its own, so a RecyclerView has bound no
     * rows until this fixed 1080 by 1920 pass runs.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView recycler, int position) {
        layout(recycler);
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // this throws if the layout pass did not reach that row.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        // Throws if the id is not in the current layout or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens a real connection and returns the HTTP code, so a 200 shows the stub servers serve the
     * address the app built.
     */
    private static int status(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            return c.getResponseCode();
        } finally {
            // disconnect in finally releases the connection even when getResponseCode throws.
            c.disconnect();
        }
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses, so the named
     * private field must be declared there.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static int markers(EventsDetailActivity detail) throws Exception {
        // mMap is assigned only once the map is ready, which happens after setup returns, so wait
        // for it before reading it.
        TestSupport.waitFor(() -> field(detail, "mMap") != null);
        // Counts the map object's own markers list; it relies on that class keeping added markers
        // in a field called markers.
        return ((List<?>) field(field(detail, "mMap"), "markers")).size();
    }

    @Test
    public void eventsListOpensTheDetailWithAMarkerWhereTheEventHasCoordinates() throws Exception {
        // The server holds two events: the first with coordinates, the second an online one.
        EventActivity events = fromMenu(MENU_EVENTS, EventActivity.class);
        RecyclerView recycler = events.findViewById(R.id.recyclerEvents);
        // The adapter is set only after the events response is parsed, so the count cannot be read
        // earlier.
        TestSupport.waitFor(() -> recycler.getAdapter() != null);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // The list row joins start and end with " - ", while the detail screen below uses a bare
        // "-".
        assertEquals("2024-07-10 - 2024-07-12", ((TextView) row(recycler, 0).findViewById(R.id.textEventDate)).getText().toString());

        // row() lays the list out again before the click, so the holder for position 0 exists.
        row(recycler, 0).performClick();
        EventsDetailActivity detail = started(events, EventsDetailActivity.class);
        assertEquals("Free Motor Insurance Camp", text(detail, R.id.eventTittle));
        assertEquals("2024-07-10-2024-07-12", text(detail, R.id.eventDate));
        assertEquals("10:00 AM-4:00 PM", text(detail, R.id.eventTime));
        assertEquals("9801000001", text(detail, R.id.contactNumber));
        assertEquals(1, markers(detail));

        // the online event has "null" coordinates: no marker
        row(recycler, 1).performClick();
        // This started call reads the second click's intent, since the first was already consumed;
        // zero markers means coordinates given as the string null add none.
        assertEquals(0, markers(started(events, EventsDetailActivity.class)));
    }

    @Test
    public void eventImageAddressesAFileInTheEventsFolder() throws Exception {
        // A one-element array lets the anonymous listener pass its result out, because a captured
        // local must be effectively final.
        final Object[] list = new Object[1];
        EventsHelper helper = new EventsHelper(TestSupport.context());
        // Only a successful parse stores anything; if parsing fails, list[0] stays null and the
        // get below throws.
        helper.setParserCallBack(new HttpTaskListener() {
            public void onAPiResponseObtained(int taskId, Object result) {
                list[0] = result;
            }

            public void onApiResponseFailed(int taskId, FailureReason reason, String msg, String apiname) {
            }

            public void onTaskCancelled(int taskId) {
            }

            public void onTaskStarted(int taskId) {
            }
        });
        // Fetches the events JSON directly rather than through the helper's own request, so only
        // the parsing and image address building are under test.
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.company.example/webservice/api/Event/Get").openConnection();
        // The \A delimiter makes next() return the whole body as one token; the result is read on
        // the next line without waiting, so the listener must be called synchronously.
        helper.handleServerResponse(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        String image = ((List<EventsDTO>) list[0]).get(0).getEventImage();
        // The image address combines the uploads events folder with the event's file name; the
        // status check confirms the server serves it.
        assertEquals("https://online.insurer.example/webservice/Uploaded/events/motor-camp.jpg", image);
        assertEquals(200, status(image));
    }

    @Test
    public void galleryGoesFromAlbumToImagesToTheFullImage() throws Exception {
        AlbumActivity albums = fromMenu(MENU_GALLERY, AlbumActivity.class);
        GridView albumGrid = albums.findViewById(R.id.gridViewAlbum);
        TestSupport.waitFor(() -> albumGrid.getAdapter() != null);
        assertEquals(2, albumGrid.getAdapter().getCount());
        // performItemClick with a null view fires the grid's item listener as a tap on the first
        // album.
        albumGrid.performItemClick(null, 0, 0);

        GalleryActivity gallery = started(albums, GalleryActivity.class);
        // The album id travels as a string extra, the first album's being "1".
        assertEquals("1", gallery.getIntent().getStringExtra(GalleryActivity.EXTRA_AlBUM_ID));
        GridView imageGrid = gallery.findViewById(R.id.gridViewGallery);
        TestSupport.waitFor(() -> imageGrid.getAdapter() != null);
        assertEquals(2, imageGrid.getAdapter().getCount());
        // Taps the first image of that album.
        imageGrid.performItemClick(null, 0, 0);

        FullImageActivity full = started(gallery, FullImageActivity.class);
        String url = full.getIntent().getStringExtra(FullImageActivity.EXTRA_IMAGE_URL);
        assertEquals("https://online.insurer.example/webservice/uploaded/news/agm-opening.jpg", url);
        assertEquals(200, status(url));
        // The cast reaches getSupportActionBar; the title is the tapped image's caption.
        assertEquals("Opening speech", ((AppCompatActivity) full).getSupportActionBar().getTitle());
        TouchImageView image = full.findViewById(R.id.imageViewSingle);
        // Waits until the image loader sets the drawable fetched from that address.
        TestSupport.waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void aBannerTapOpensTheSliderDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Waits until the banner adapter is set and holds both banners from the server.
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Laying out the whole window lets the pager create and attach its page fragments.
        layout(main.getWindow().getDecorView());
        FragmentStatePagerAdapter banners = (FragmentStatePagerAdapter) pager.getAdapter();
        // Both pages must be attached; instantiateItem below then returns the existing fragment
        // for position 0, not a new one, so its view is the one shown.
        TestSupport.waitFor(() -> pager.getChildCount() == 2);
        ((Fragment) banners.instantiateItem(pager, 0)).getView().findViewById(R.id.bannerImageView).performClick();

        SliderImageDetail detail = started(main, SliderImageDetail.class);
        assertEquals("Family Protection Plan", text(detail, R.id.textDetailTittle));
        assertEquals("2024-05-01", text(detail, R.id.textDetailDate));
        // The action bar title repeats the banner title.
        assertEquals("Family Protection Plan", detail.getSupportActionBar().getTitle());
    }

    @Test
    public void aTappedFileGoesToTheSystemDownloadService() throws Exception {
        DownloadActivity downloads = fromMenu(MENU_DOWNLOADS, DownloadActivity.class);
        ListView list = downloads.findViewById(R.id.listDownload);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // getView builds the first row straight from the adapter, without laying out the ListView;
        // its click listener sits on the card view.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Motor Claim Form", ((TextView) row.findViewById(R.id.txtDownloadFileName)).getText().toString());
        row.findViewById(R.id.cardDownload).performClick();

        DownloadManager dm = (DownloadManager) downloads.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow DownloadManager counts enqueued requests, so exactly one tap gave exactly one
        // download.
        assertEquals(1, shadowOf(dm).getRequestCount());
        String uri = shadowOf(shadowOf(dm).getRequest(0)).getUri().toString();
        assertEquals("https://online.company.example/webservice/Uploaded/files/motor-claim-form.pdf", uri);
        assertEquals(200, status(uri));
    }

    @Test
    public void anEnquiryIsStoredForTheUserAndAnEmptyOneIsStopped() throws Exception {
        // Logs in this user; the stored enquiry is checked below against this user's id, name and
        // number.
        TestSupport.loginAs("9800000001");
        EnquiryActivity enquiry = fromMenu(MENU_ENQUIRY, EnquiryActivity.class);
        Spinner types = enquiry.findViewById(R.id.spinnerEnquiryType);
        TestSupport.waitFor(() -> types.getAdapter() != null);
        assertEquals(3, types.getAdapter().getCount());
        // Selecting position 1 sends type id 2, as the EnqTypeID check below shows.
        types.setSelection(1);
        // ENQUIRIES is static and keeps earlier tests' entries, so the new enquiry is found at the
        // size taken before submitting.
        int before = ContentRoutes.ENQUIRIES.size();

        // the enquiry's text is required
        enquiry.findViewById(R.id.buttonSubmit).performClick();
        EditText text = enquiry.findViewById(R.id.editTextEnquiry);
        // Submitting with empty text puts error_empty on the field and starts no screen.
        assertEquals(enquiry.getString(R.string.error_empty), text.getError().toString());
        assertNull(shadowOf(enquiry).getNextStartedActivity());

        text.setText("Does motor cover include floods?");
        enquiry.findViewById(R.id.buttonSubmit).performClick();
        // The post runs in the background; once it succeeds the screen starts another activity,
        // and the wait consumes that intent.
        TestSupport.waitFor(() -> shadowOf(enquiry).getNextStartedActivity() != null);
        assertEquals(before + 1, ContentRoutes.ENQUIRIES.size());
        JSONObject stored = ContentRoutes.ENQUIRIES.get(before);
        assertEquals("101", stored.getString("UserID"));
        assertEquals("2", stored.getString("EnqTypeID"));
        assertEquals("Ram Sharma", stored.getString("FullName"));
        assertEquals("9800000001", stored.getString("MobileNumber"));
        assertEquals("Does motor cover include floods?", stored.getString("EnquiryText"));
        // A stored enquiry also finishes the screen.
        assertTrue(enquiry.isFinishing());
    }

    @Test
    public void feedbackRatesTheQuestionsForAClaimOfTheUser() throws Exception {
        TestSupport.loginAs("9800000001");
        FeedBackActivity feedback = fromMenu(MENU_FEEDBACK, FeedBackActivity.class);
        RecyclerView questions = feedback.findViewById(R.id.feedback_recycler);
        Spinner claims = feedback.findViewById(R.id.spinnerClaimNumber);
        // Questions and claim numbers load from separate requests, so wait for both adapters.
        TestSupport.waitFor(() -> questions.getAdapter() != null && claims.getAdapter() != null);
        assertEquals(2, questions.getAdapter().getItemCount());
        assertEquals("CL-2024-0001", claims.getAdapter().getItem(1));
        claims.setSelection(1);
        // A layout pass makes the spinner report its new selection to the listener and binds the
        // question rows for row().
        layout(feedback.getWindow().getDecorView());
        // Waits until the selection listener has copied the claim number into the activity's
        // claimNumber field, which is the value sent as ClaimNo.
        TestSupport.waitFor(() -> "CL-2024-0001".equals(field(feedback, "claimNumber")));

        ((RatingBar) row(questions, 0).findViewById(R.id.ratingBarFeedBack)).setRating(4);
        ((RatingBar) row(questions, 1).findViewById(R.id.ratingBarFeedBack)).setRating(5);
        ((EditText) feedback.findViewById(R.id.review)).setText("Quick and friendly");
        // FEEDBACK is a static list; its size before submitting indexes the new entry.
        int before = ContentRoutes.FEEDBACK.size();
        feedback.findViewById(R.id.submit_feedback_button).performClick();

        // Waits for the background post to be recorded.
        TestSupport.waitFor(() -> ContentRoutes.FEEDBACK.size() > before);
        JSONObject stored = ContentRoutes.FEEDBACK.get(before);
        assertEquals("101", stored.getString("UserID"));
        assertEquals("CL-2024-0001", stored.getString("ClaimNo"));
        // One rating entry for each of the two questions.
        assertEquals(2, stored.getJSONArray("QuestionRatingList").length());
        // A successful submission shows a thank-you toast and then starts MainActivity.
        TestSupport.waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aReferralIsStoredWithItsRelation() throws Exception {
        TestSupport.loginAs("9800000001");
        ReferActivity refer = fromMenu(MENU_REFER, ReferActivity.class);
        Spinner relations = refer.findViewById(R.id.spinnerRelationId);
        TestSupport.waitFor(() -> relations.getAdapter() != null);
        assertEquals("Family", relations.getAdapter().getItem(1));
        relations.setSelection(1);
        layout(refer.getWindow().getDecorView());
        // The relation spinner's listener stores the selected relation's id as a string; position
        // 1 maps to id "2".
        TestSupport.waitFor(() -> "2".equals(field(refer, "selectedItemId")));
        ((EditText) refer.findViewById(R.id.editTextReferralName)).setText("Bina Gurung");
        ((EditText) refer.findViewById(R.id.editTextReferralMobile)).setText("9811111111");
        // The new referral is found at this index in the static list.
        int before = ContentRoutes.REFERRALS.size();
        refer.findViewById(R.id.buttonSubmit).performClick();

        // A stored referral starts the next screen; the wait detects that start.
        TestSupport.waitFor(() -> shadowOf(refer).getNextStartedActivity() != null);
        JSONObject stored = ContentRoutes.REFERRALS.get(before);
        assertEquals("101", stored.getString("UserID"));
        assertEquals("Bina Gurung", stored.getString("ReferralName"));
        assertEquals("2", stored.getString("RelationID"));
        // The referral screen finishes after storing.
        assertTrue(refer.isFinishing());
    }

    @Test
    public void aReferralWithoutLoginIsRefused() throws Exception {
        // logged out, the menu asks for a login first
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no session, the menu shows a login dialog instead of starting the screen.
        shadowOf(main).clickMenuItem(MENU_REFER);
        assertEquals("Login Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        // with an ended session (the menu passes no extras) the server refuses the referral
        TestSupport.loginAs("9800000001");
        // The user's details stay stored, but the token is swapped for one the server refuses.
        PrefUtil.storeToken(TestSupport.context(), "ended-token");
        ReferActivity refer = Robolectric.buildActivity(ReferActivity.class).setup().get();
        Spinner relations = refer.findViewById(R.id.spinnerRelationId);
        TestSupport.waitFor(() -> relations.getAdapter() != null);
        ((EditText) refer.findViewById(R.id.editTextReferralName)).setText("Bina Gurung");
        ((EditText) refer.findViewById(R.id.editTextReferralMobile)).setText("9811111111");
        int before = ContentRoutes.REFERRALS.size();
        // Keeps the dialog already recorded, so the wait below can tell a new one from it.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        refer.findViewById(R.id.buttonSubmit).performClick();

        // Submitting shows a progress dialog first, so wait for a newer dialog that is not a
        // progress dialog: the server's answer.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != shown
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please log in to refer a friend", shadowOf(dialog).getMessage().toString());
        // The refusal stores nothing and starts no screen.
        assertEquals(before, ContentRoutes.REFERRALS.size());
        assertNull(shadowOf(refer).getNextStartedActivity());
    }
}
