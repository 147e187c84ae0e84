/*
 * Robolectric tests that build MainActivity against the stub servers and check what its first
 * screen shows: the slider, the six tiles, the customer counters and the options menu. They also
 * check where the screen goes on an ended session, and what it shows offline. Each test runs
 * setup() to resume the activity, then calls TestSupport.waitFor, which idles the main looper
 * until a condition holds, because server replies come back from background threads. Only
 * testStart prints the screen. The other tests just assert on it.
 */
package veltenix.com.sagarmathainsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Store;
import stubserver.StubServer;

import veltenix.com.sagarmathainsurance.activities.LoginActivity;
import veltenix.com.sagarmathainsurance.activities.MainActivity;
import veltenix.com.sagarmathainsurance.activities.SliderImageDetail;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * The app's start: the launcher activity shows the dashboard. testStart is also the README's start
 * command: it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void servers() {
        // Runs before each test. A start failure comes back as an IllegalStateException, so the
        // test fails at setup and not in its assertions.
        TestSupport.startServers();
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views and options menu exist when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ViewPager slider(MainActivity activity) throws Exception {
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager is returned only once it has an adapter. waitFor throws an AssertionError
        // after about 20 seconds if none comes.
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    @Test
    public void testStart() throws Exception {
        MainActivity activity = start();
        ViewPager pager = slider(activity);
        GridView grid = activity.findViewById(R.id.gridViewMainUi);
        StringBuilder screen = new StringBuilder("=== " + activity.getTitle() + " (MainActivity) ===\n");
        screen.append("slider: ").append(pager.getAdapter().getCount()).append(" pages from Page/Slider\n");
        // Appends each visible, non-empty text under the container, one per line and indented two
        // spaces.
        dump(activity.findViewById(R.id.container), screen);
        android.view.Menu menu = shadowOf(activity).getOptionsMenu();
        screen.append("menu:");
        // getOptionsMenu can be null when no menu was made. The guard then leaves the line as just
        // "menu:", and otherwise titles follow as " A, B, C".
        for (int i = 0; menu != null && i < menu.size(); i++) {
            screen.append(i == 0 ? " " : ", ").append(menu.getItem(i).getTitle());
        }
        System.out.println(screen);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(6, grid.getAdapter().getCount());
        String[] tiles = {"Buy Policy", "Premium Calculator", "Pay Premium", "Claim Intimation", "Check Claim", "Check Policy"};
        for (int i = 0; i < tiles.length; i++) {
            // Each tile is built fresh with a null convertView, so the adapter's own view for
            // position i is what gets checked against the expected order.
            assertEquals(tiles[i], ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_category_title)).getText().toString());
        }
        // This test stores no session, so the customer counters panel must be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayoutUserData).getVisibility());

        // the first banner is the first slider page of the server's data, and opens its detail
        TestSupport.waitFor(() -> pager.findViewById(R.id.bannerImageView) != null);
        pager.findViewById(R.id.bannerImageView).performClick();
        // The click only records the intent. getNextStartedActivity returns it without starting
        // SliderImageDetail.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SliderImageDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Family Protection Plan", detail.getStringExtra("image_title"));
    }

    @Test
    public void theSliderOutlivesARecreationAndStopsWithItsScreen() throws Exception {
        // The snapshot lets the check at the end ignore timer threads that were already alive
        // before this test.
        Set<Thread> timersBefore = sliderTimers();
        // left before the slider's reply: the reply (handled before the next screen's) fills nothing
        CountDownLatch reply = new CountDownLatch(1);
        StubServer.on("GET", "Page/Slider", r -> {
            // The reply is held until the latch opens or 20 seconds pass. Either way the slider
            // data is sent, late.
            reply.await(20, TimeUnit.SECONDS);
            return StubServer.Reply.json(Store.data("slider"));
        });
        // The first screen is destroyed while its slider request is still waiting on the latch.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // The latch is released only after the destroy, so the held reply arrives for a screen
        // that no longer exists.
        reply.countDown();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        slider(controller.get());

        // rotated: the restored banners show their pages again
        controller.recreate();
        // recreate() swaps in a new instance, so the activity and its pager are looked up again;
        // the earlier ones belong to the destroyed screen.
        MainActivity activity = controller.get();
        final ViewPager pager = slider(activity);
        TestSupport.waitFor(() -> pager.findViewById(R.id.bannerImageView) != null);
        pager.findViewById(R.id.bannerImageView).performClick();
        assertEquals("Family Protection Plan", shadowOf(activity).getNextStartedActivity().getStringExtra("image_title"));

        // closed: no slider timer of these screens runs on
        controller.pause().stop().destroy();
        // Passes once every live timer thread is one from the snapshot. Polling gives cancelled
        // timers time to end.
        TestSupport.waitFor(() -> timersBefore.containsAll(sliderTimers()));
    }

    /**
     * java.util.Timer names its thread "Timer-0", "Timer-1" and so on by default, so the prefix
     * picks those threads out.
     */
    private static Set<Thread> sliderTimers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    private static void dump(View view, StringBuilder out) {
        // GONE and INVISIBLE views are both skipped with their whole subtree, so hidden panels
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        // Children are walked depth-first in child order, so lines come out in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void countersShowTheCustomersTotals() throws Exception {
        // Stores the session of that customer from the stub's users data, as a finished login
        // would.
        TestSupport.loginAs("9800000001");
        MainActivity activity = start();
        final TextView policies = activity.findViewById(R.id.numberOfPolicies);
        // The counters fill from a server reply, so the test waits for the first one before
        // reading any of them.
        TestSupport.waitFor(() -> policies.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutUserData).getVisibility());
        // Expected totals for this customer in the stub data: 2 policies, 1 claim and 150 reward
        // points.
        assertEquals("2", policies.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.numberOfClaim)).getText().toString());
        assertEquals("150", ((TextView) activity.findViewById(R.id.numberOfReward)).getText().toString());
    }

    @Test
    public void anEndedSessionLeadsToLogin() throws Exception {
        TestSupport.loginAs("9800000001");
        // Overwrites only the token stored by loginAs, so the user id stays while the token is not
        // that customer's session.
        PrefUtil.storeToken(TestSupport.context(), "ended-token");
        final MainActivity activity = start();
        // Waits until the app itself clears the login. Only then is LoginActivity expected as the
        // next started screen.
        TestSupport.waitFor(() -> !PrefUtil.isUserLoggedIn(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineTheBundledSliderShows() throws Exception {
        // With no active network info the app sees no connection.
        TestSupport.offline();
        MainActivity activity = start();
        ViewPager pager = slider(activity);
        assertEquals(2, pager.getAdapter().getCount());
        // Offline, the slider is still expected to have two pages, through a
        // FragmentStatePagerAdapter.
        assertTrue(pager.getAdapter() instanceof android.support.v4.app.FragmentStatePagerAdapter);
    }
}
