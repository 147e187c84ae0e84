package veltenix.com.sagarmathainsurance.activities;

import android.support.v4.app.Fragment;

import veltenix.com.sagarmathainsurance.fragments.GoodsCarryingComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.GoodsCarryingThirdPartyFragment;

/**
 * Goods carrying vehicle premium calculator: the third party and the comprehensive calculator, one tab each.
 */
public class GoodsCarryingPCActivity extends VehiclePremiumCalculatorActivity {

    @Override
    protected String title() {
        return "Goods Carrying Premium";
    }

    @Override
    protected Fragment thirdPartyFragment() {
        return new GoodsCarryingThirdPartyFragment();
    }

    @Override
    protected Fragment comprehensiveFragment() {
        return new GoodsCarryingComprensiveFragment();
    }
}
