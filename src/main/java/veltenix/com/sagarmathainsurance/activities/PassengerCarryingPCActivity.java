package veltenix.com.sagarmathainsurance.activities;

import android.support.v4.app.Fragment;

import veltenix.com.sagarmathainsurance.fragments.PassengerCarryingComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.PassengerCarryingThirdPartyFragment;

/**
 * Passenger carrying vehicle premium calculator: the third party and the comprehensive calculator, one tab each.
 */
public class PassengerCarryingPCActivity extends VehiclePremiumCalculatorActivity {

    @Override
    protected String title() {
        return "Passenger Carrying Premium";
    }

    @Override
    protected Fragment thirdPartyFragment() {
        return new PassengerCarryingThirdPartyFragment();
    }

    @Override
    protected Fragment comprehensiveFragment() {
        return new PassengerCarryingComprensiveFragment();
    }
}
