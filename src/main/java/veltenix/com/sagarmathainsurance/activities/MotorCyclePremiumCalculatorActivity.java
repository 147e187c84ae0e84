package veltenix.com.sagarmathainsurance.activities;

import android.support.v4.app.Fragment;

import veltenix.com.sagarmathainsurance.fragments.MotorCycleComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.MotorCycleThirdPartyFragment;

/**
 * Motorcycle premium calculator: the third party and the comprehensive calculator, one tab each.
 */
public class MotorCyclePremiumCalculatorActivity extends VehiclePremiumCalculatorActivity {

    @Override
    protected String title() {
        return "MotorCycle Premium";
    }

    @Override
    protected Fragment thirdPartyFragment() {
        return new MotorCycleThirdPartyFragment();
    }

    @Override
    protected Fragment comprehensiveFragment() {
        return new MotorCycleComprensiveFragment();
    }
}
