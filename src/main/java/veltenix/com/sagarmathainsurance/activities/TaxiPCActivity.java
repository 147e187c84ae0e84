/*
 * Supplies the taxi title and the taxi third party and comprehensive fragments to the base
 * calculator. The base class builds the two tabs, places the fragments on them and wires the back
 * arrow.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.support.v4.app.Fragment;

import veltenix.com.sagarmathainsurance.fragments.TaxiComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.TaxiThirdPartyFragment;

/**
 * Taxi premium calculator: the third party and the comprehensive calculator, one tab each.
 */
public class TaxiPCActivity extends VehiclePremiumCalculatorActivity {

    @Override
    protected String title() {
        return "Taxi Premium";
    }

    @Override
    protected Fragment thirdPartyFragment() {
        return new TaxiThirdPartyFragment();
    }

    @Override
    protected Fragment comprehensiveFragment() {
        return new TaxiComprensiveFragment();
    }
}
