/*
 * Gives the shared tabbed calculator its toolbar title and the two private motor fragments. The
 * base class asks for the third party fragment for the first tab and the comprehensive fragment
 * for the second, each only when the pager needs a new page.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.support.v4.app.Fragment;

import veltenix.com.sagarmathainsurance.fragments.PrivateMotorComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.PrivateMotorThirdPartyFragment;

/**
 * Private motor premium calculator: the third party and the comprehensive calculator, one tab each.
 */
public class PrivateMotorPCActivity extends VehiclePremiumCalculatorActivity {

    @Override
    protected String title() {
        return "Private Motor Premium";
    }

    @Override
    protected Fragment thirdPartyFragment() {
        return new PrivateMotorThirdPartyFragment();
    }

    @Override
    protected Fragment comprehensiveFragment() {
        return new PrivateMotorComprensiveFragment();
    }
}
