/*
 * Drives each company information screen of the app the way a user reaches it: a fresh
 * MainActivity has a menu entry clicked, the intent it starts is checked and used to build the
 * target screen, and rows or detail views are then read back. Screens load their data from the
 * stub server, so each check first waits on TestSupport.waitFor for the adapter, fragment or text
 * that signals a finished load. Rows come from the row helper, which gives the RecyclerView a
 * fixed size so it binds view holders without a real window. Later tests swap stub handlers to
 * delay a reply or return an error, or go offline to read what earlier loads stored.
 */
package veltenix.com.sagarmathainsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;
import stubserver.StubServer;
import veltenix.com.sagarmathainsurance.activities.AboutActivity;
import veltenix.com.sagarmathainsurance.activities.BranchActivity;
import veltenix.com.sagarmathainsurance.activities.BranchDetailActivity;
import veltenix.com.sagarmathainsurance.activities.ContactActivity;
import veltenix.com.sagarmathainsurance.activities.InsurancePlansActivity;
import veltenix.com.sagarmathainsurance.activities.InsurancePlansDetailActivity;
import veltenix.com.sagarmathainsurance.activities.MainActivity;
import veltenix.com.sagarmathainsurance.activities.MemberActivity;
import veltenix.com.sagarmathainsurance.activities.MemberDetailActivity;
import veltenix.com.sagarmathainsurance.activities.NewsActivity;
import veltenix.com.sagarmathainsurance.activities.NewsDetailActivity;
import veltenix.com.sagarmathainsurance.fragments.BodFragment;

/**
 * The company information screens, each opened from MainActivity's menu against the stub server:
 * branches, members, insurance plans, news, about and contact; their offline copies; a reply the
 * helper cannot parse.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    @Before
    public void servers() {
        // Runs before every test, so each test starts with the stub servers up.
        TestSupport.startServers();
    }

    /** Opens a menu entry of the launcher and starts the screen it asks for. */
    private static <T extends Activity> T open(int menuId, Class<T> screen) {
        // A new launcher is built for each call, so the intents it records come only from this one
        // menu click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(menuId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails fast when a menu id leads to a different screen, before that screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras, such as the chosen entry, to the
        // new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen the given activity started last. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list's adapter, lays the list out and gives its row at a position. */
    private static View row(final RecyclerView list, int position) throws Exception {
        // The adapter is set only once the screen's load has finished; until then there are no
        // rows to lay out.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Robolectric gives no real window size, so the list is measured and laid out by hand; the
        // 4000-pixel height leaves room for every row these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, so
        // only rows inside the measured area can be read.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view covers the whole window, including views inside fragments.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String page(Activity activity, int webViewId) {
        // Gives the HTML passed to the last loadDataWithBaseURL call on that WebView, so the
        // screen must fill it that way for the contains checks to see the text.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    private static RecyclerView memberList(AppCompatActivity activity) throws Exception {
        // The BodFragment is attached and inflates its view only after the pager's adapter is set,
        // so both the fragment and its view are awaited before the list inside it is read.
        TestSupport.waitFor(() -> bod(activity) != null && bod(activity).getView() != null);
        return bod(activity).getView().findViewById(R.id.recyclerEmployeeList);
    }

    private static Fragment bod(AppCompatActivity activity) {
        // Returns the first BodFragment the manager holds, or null while none is attached yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BodFragment) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void branchesListAndOpenTheirDetail() throws Exception {
        BranchActivity branches = open(10, BranchActivity.class);
        RecyclerView list = branches.findViewById(R.id.recyclerBranchList);
        View pokhara = row(list, 1);
        // Checked after row, because row is what waits for the adapter to exist.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Pokhara Branch", text(pokhara, R.id.textBranchName));
        assertEquals("New Road, Pokhara", text(pokhara, R.id.textBranchAddress));

        // The click goes to the card inside the row, the view that carries the listener the detail
        // screen depends on.
        pokhara.findViewById(R.id.cardNews).performClick();
        BranchDetailActivity detail = next(branches, BranchDetailActivity.class);
        assertEquals("Pokhara Branch", text(detail, R.id.txtBranchDetailName));
        assertEquals("New Road, Pokhara", text(detail, R.id.txtBranchDetailAddress));
        assertEquals("061-520002", text(detail, R.id.txtBranchDetailPhone));
        assertEquals("pokhara@insurer.example", text(detail, R.id.txtBranchDetailEmail));
        // Only the map fragment's presence is checked; its contents are not read.
        assertNotNull(detail.getSupportFragmentManager().findFragmentById(R.id.map));
        // Runs the main-looper tasks still queued by the detail screen so they finish inside this
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void membersShowTheirCategoriesAndOpenAMember() throws Exception {
        MemberActivity members = open(11, MemberActivity.class);
        ViewPager pager = members.findViewById(R.id.viewPagerMembers);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        // Three category pages; the title read at index 1 confirms the order the adapter gives
        // them.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Management Team", pager.getAdapter().getPageTitle(1).toString());

        RecyclerView board = memberList(members);
        View chairman = row(board, 0);
        // The first category's list holds two members; the chairman is at position 0.
        assertEquals(2, board.getAdapter().getItemCount());
        assertEquals("Ram Prasad Sharma", text(chairman, R.id.textEmployeeName));

        chairman.findViewById(R.id.cardEmployee).performClick();
        MemberDetailActivity detail = next(members, MemberDetailActivity.class);
        assertEquals("Ram Prasad Sharma", text(detail, R.id.txtMemberName));
        assertEquals("Chairman", text(detail, R.id.txtMemberDesignation));
        assertEquals("9800100101", text(detail, R.id.txtMemberPhone));
        assertEquals("chairman@insurer.example", text(detail, R.id.txtMemberEmail));
    }

    @Test
    public void insurancePlansListAndOpenTheirDetail() throws Exception {
        InsurancePlansActivity plans = open(12, InsurancePlansActivity.class);
        RecyclerView list = plans.findViewById(R.id.recyclerInsurance);
        View motor = row(list, 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Motor Insurance", text(motor, R.id.textInsuranceTitle));

        motor.findViewById(R.id.cardInsurance).performClick();
        InsurancePlansDetailActivity detail = next(plans, InsurancePlansDetailActivity.class);
        assertEquals("Motor Insurance", text(detail, R.id.txtInsuranceDetailTittle));
        // The plan's full text reaches the screen as HTML in the WebView, not as a TextView.
        assertTrue(page(detail, R.id.wbInsuranceFullContent).contains("comprehensive cover"));
    }

    @Test
    public void newsListAndOpenAPost() throws Exception {
        NewsActivity news = open(13, NewsActivity.class);
        RecyclerView list = news.findViewById(R.id.recyclerNews);
        View post = row(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Claims settled within seven days", text(post, R.id.textNewsTittle));
        assertEquals("2024-06-02", text(post, R.id.textNewsDate));

        post.findViewById(R.id.cardNews).performClick();
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        assertEquals("Claims settled within seven days", text(detail, R.id.txtNewsDetailTittle));
        assertEquals("2024-06-02", text(detail, R.id.txtNewsDetailDate));
        assertEquals("Summitline Assurance", text(detail, R.id.txtNewsDetailAuthor));
        assertTrue(page(detail, R.id.wbNewsFullContent).contains("within seven days"));
    }

    @Test
    public void aboutAndContactShowTheirPages() throws Exception {
        // closed before its reply (handled before the next screen's): nothing loads into it
        CountDownLatch reply = new CountDownLatch(1);
        // The handler holds this request for up to 20 seconds on the latch, so the first
        // AboutActivity is destroyed while its request is still pending; after countDown the same
        // handler answers the later request at once.
        StubServer.on("GET", "Page/About", r -> {
            reply.await(20, TimeUnit.SECONDS);
            return StubServer.Reply.json(Store.data("about"));
        });
        Robolectric.buildActivity(AboutActivity.class).setup().pause().stop().destroy();
        // Released only after destroy, so the delayed reply reaches a screen that is already gone.
        reply.countDown();
        AboutActivity about = open(14, AboutActivity.class);
        // The title is empty until the reply has loaded, so a non-empty title marks the end of the
        // load.
        TestSupport.waitFor(() -> text(about, R.id.txtPageTittle).length() > 0);
        assertEquals("About Us", text(about, R.id.txtPageTittle));
        assertTrue(page(about, R.id.wbPageContent).contains("since 1996"));

        ContactActivity contact = open(15, ContactActivity.class);
        TestSupport.waitFor(() -> text(contact, R.id.txtPageTittle).length() > 0);
        assertEquals("Contact Us", text(contact, R.id.txtPageTittle));
        assertTrue(page(contact, R.id.wbPageContent).contains("Durbar Marg"));
    }

    @Test
    public void offlineTheStoredListsShow() throws Exception {
        // online first: the screens store what the server sent
        row(open(10, BranchActivity.class).findViewById(R.id.recyclerBranchList), 0);
        RecyclerView stored = memberList(open(11, MemberActivity.class));
        // Waits until the member list is filled, so the offline part below reads data that was
        // stored while online.
        TestSupport.waitFor(() -> stored.getAdapter() != null);

        TestSupport.offline();
        BranchActivity branches = open(10, BranchActivity.class);
        RecyclerView list = branches.findViewById(R.id.recyclerBranchList);
        // Row 1 of the offline list must match what the online test saw: three branches, Pokhara
        // second.
        View pokhara = row(list, 1);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Pokhara Branch", text(pokhara, R.id.textBranchName));
        assertEquals("New Road, Pokhara", text(pokhara, R.id.textBranchAddress));

        // the categories AppText names, each reading its own stored list
        MemberActivity members = open(11, MemberActivity.class);
        ViewPager pager = members.findViewById(R.id.viewPagerMembers);
        // The pager reads the stored data directly, so its adapter is set without waiting.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView board = memberList(members);
        // Sita Karki at position 1 shows the first category read its stored list rather than
        // showing an empty one.
        assertEquals("Sita Karki", text(row(board, 1), R.id.textEmployeeName));
    }

    @Test
    public void aReplyTheHelperCannotParseShowsTheServerError() throws Exception {
        // A message-type reply replaces the contact page JSON for this test only.
        StubServer.on("GET", "Page/Contact", r -> StubServer.Reply.message("error", "Service unavailable"));
        try {
            ContactActivity contact = open(15, ContactActivity.class);
            // The latest dialog may be left from earlier work, so the wait also checks for the
            // Server Error title.
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "Server Error".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(contact.getString(R.string.server_error_text), shadowOf(dialog).getMessage().toString());
            // The title field stays empty, showing the error path loaded nothing onto the screen.
            assertEquals("", text(contact, R.id.txtPageTittle));
        } finally {
            // Runs whether the assertions pass or fail, and puts back a JSON reply built from the
            // stored contact data.
            StubServer.on("GET", "Page/Contact", r -> StubServer.Reply.json(Store.data("contact")));
        }
    }
}
