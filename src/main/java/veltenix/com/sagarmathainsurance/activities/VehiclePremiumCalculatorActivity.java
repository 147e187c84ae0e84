/*
 * Base for the vehicle calculator screens. A subclass gives a title and two fragments, and
 * onCreate sets up the toolbar, a two-page ViewPager and a TabLayout bound to that pager. Position
 * 0 maps to the third party fragment and every other position to the comprehensive one, and the
 * tab labels follow the same split.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import veltenix.com.sagarmathainsurance.R;

/**
 * A vehicle's premium calculator: its third party and its comprehensive calculator, one tab each.
 * The pager keeps both pages, so switching tabs keeps what was typed.
 */
public abstract class VehiclePremiumCalculatorActivity extends AppCompatActivity {

    /** The toolbar's title. */
    protected abstract String title();

    /**
     * Must return a new fragment on each call. FragmentPagerAdapter calls getItem only when the
     * fragment manager holds no fragment for that page yet.
     */
    protected abstract Fragment thirdPartyFragment();

    protected abstract Fragment comprehensiveFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_premium_calculator);
        setUpToolbar();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return thirdPartyFragment();
                }
                return comprehensiveFragment();
            }

            @Override
            public int getCount() {
                // Fixed at two pages. A higher count would give every extra page the comprehensive
                // fragment and label, because getItem and getPageTitle treat any nonzero position
                // alike.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Third Party" : "Comprehensive";
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Called after the adapter is set, so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
