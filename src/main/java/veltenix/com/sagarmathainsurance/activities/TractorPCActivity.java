/*
 * Plugs tractor values into the base calculator: its title for the toolbar, and new third party
 * and comprehensive fragments that the pager places on its first and second tab.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.support.v4.app.Fragment;

import veltenix.com.sagarmathainsurance.fragments.TractorComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.TractorThirdPartyFragment;

/**
 * Tractor premium calculator: the third party and the comprehensive calculator, one tab each.
 */
public class TractorPCActivity extends VehiclePremiumCalculatorActivity {

    @Override
    protected String title() {
        return "Tractor Premium";
    }

    @Override
    protected Fragment thirdPartyFragment() {
        return new TractorThirdPartyFragment();
    }

    @Override
    protected Fragment comprehensiveFragment() {
        return new TractorComprensiveFragment();
    }
}
