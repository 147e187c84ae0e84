package veltenix.com.sagarmathainsurance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.fragments.DashboardFragment;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * The launcher: hosts the dashboard, and its menu opens each screen that nothing else starts.
 */
public class MainActivity extends AppCompatActivity {

    /** Menu entries: title and the screen each opens. */
    private static final Object[][] SCREENS = {
            {"Branches", BranchActivity.class},
            {"Members", MemberActivity.class},
            {"Insurance Plans", InsurancePlansActivity.class},
            {"News", NewsActivity.class},
            {"About Us", AboutActivity.class},
            {"Contact Us", ContactActivity.class},
            {"Events", EventActivity.class},
            {"Gallery", AlbumActivity.class},
            {"Downloads", DownloadActivity.class},
            {"Enquiry", EnquiryActivity.class},
            {"Feedback", FeedBackActivity.class},
            {"Refer a Friend", ReferActivity.class},
    };
    public static final int MENU_LOGIN = 1;
    public static final int MENU_PROFILE = 2;
    public static final int MENU_SCREEN = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the slider's banners load their images through Universal Image Loader
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DashboardFragment())
                    .commit();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        if (PrefUtil.isUserLoggedIn(this)) {
            menu.add(Menu.NONE, MENU_PROFILE, Menu.NONE, "Profile");
        } else {
            menu.add(Menu.NONE, MENU_LOGIN, Menu.NONE, "Login");
        }
        for (int i = 0; i < SCREENS.length; i++) {
            menu.add(Menu.NONE, MENU_SCREEN + i, Menu.NONE, (String) SCREENS[i][0]);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == MENU_LOGIN) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == MENU_PROFILE) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id >= MENU_SCREEN && id < MENU_SCREEN + SCREENS.length) {
            startActivity(new Intent(this, (Class<?>) SCREENS[id - MENU_SCREEN][1]));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
