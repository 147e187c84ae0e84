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
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

/**
 * The launcher: hosts the dashboard, and its menu opens each screen that nothing else starts.
 */
public class MainActivity extends AppCompatActivity {

    /** Menu entries: title, the screen each opens and whether it needs a logged-in user. */
    private static final Object[][] SCREENS = {
            {"Branches", BranchActivity.class, false},
            {"Members", MemberActivity.class, false},
            {"Insurance Plans", InsurancePlansActivity.class, false},
            {"News", NewsActivity.class, false},
            {"About Us", AboutActivity.class, false},
            {"Contact Us", ContactActivity.class, false},
            {"Events", EventActivity.class, false},
            {"Gallery", AlbumActivity.class, false},
            {"Downloads", DownloadActivity.class, false},
            {"Enquiry", EnquiryActivity.class, true},
            {"Feedback", FeedBackActivity.class, true},
            {"Refer a Friend", ReferActivity.class, true},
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
            Object[] screen = SCREENS[id - MENU_SCREEN];
            if ((Boolean) screen[2] && !PrefUtil.isUserLoggedIn(this)) {
                AppUtil.showLoginDialog(this, "Login Required", "Please Login from your credential for " + screen[0]);
            } else {
                startActivity(new Intent(this, (Class<?>) screen[1]));
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
