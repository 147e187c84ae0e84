/*
 * Drives each premium calculator the way a user would, using Robolectric. A fresh dashboard is
 * built and its Premium Calculator tile is clicked. The recorded intent is used to build the menu,
 * and a numbered menu tile then leads to the calculator screen. Form helpers type into EditTexts,
 * pick RadioButtons by their visible label, and press buttons, running the main looper after each
 * press so that posted work has happened before any assertion. Each test first presses calculate
 * on an empty form and expects a "Required" error with no result. It then enters worked values and
 * compares the latest AlertDialog or custom Dialog text with hand-computed figures.
 */
package veltenix.com.sagarmathainsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import veltenix.com.sagarmathainsurance.activities.AgriculturePremiumCalculator;
import veltenix.com.sagarmathainsurance.activities.GoodsCarryingPCActivity;
import veltenix.com.sagarmathainsurance.activities.HouseHoldCalculatorActivity;
import veltenix.com.sagarmathainsurance.activities.InsurancePolicyActivity;
import veltenix.com.sagarmathainsurance.activities.MainActivity;
import veltenix.com.sagarmathainsurance.activities.MotorCyclePremiumCalculatorActivity;
import veltenix.com.sagarmathainsurance.activities.PassengerCarryingPCActivity;
import veltenix.com.sagarmathainsurance.activities.PremiumCalculatorActivity;
import veltenix.com.sagarmathainsurance.activities.PrivateMotorPCActivity;
import veltenix.com.sagarmathainsurance.activities.PropertyInsuranceActivity;
import veltenix.com.sagarmathainsurance.activities.TaxiPCActivity;
import veltenix.com.sagarmathainsurance.activities.TractorPCActivity;
import veltenix.com.sagarmathainsurance.activities.TravelPremiumCalculator;
import veltenix.com.sagarmathainsurance.fragments.GoodsCarryingComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.GoodsCarryingThirdPartyFragment;
import veltenix.com.sagarmathainsurance.fragments.MotorCycleComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.MotorCycleThirdPartyFragment;
import veltenix.com.sagarmathainsurance.fragments.PassengerCarryingComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.PassengerCarryingThirdPartyFragment;
import veltenix.com.sagarmathainsurance.fragments.PrivateMotorComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.PrivateMotorThirdPartyFragment;
import veltenix.com.sagarmathainsurance.fragments.TaxiComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.TaxiThirdPartyFragment;
import veltenix.com.sagarmathainsurance.fragments.TractorComprensiveFragment;
import veltenix.com.sagarmathainsurance.fragments.TractorThirdPartyFragment;

/**
 * The premium calculators, each opened from the dashboard's "Premium Calculator" tile and then its
 * own tile. They compute on the phone; the expected figures are worked out by hand from the rules
 * in each calculator's code.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Runs before each test, so every screen the tests build starts after TestSupport's servers
     * are up.
     */
    @Before
    public void servers() {
        TestSupport.startServers();
    }

    // ---- opening the screens the way the user does

    private static PremiumCalculatorActivity menu() {
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView dashboard = main.findViewById(R.id.gridViewMainUi);
        // Position 1 is the dashboard tile for the calculators; the null view is accepted because
        // the listener is only given the position and id.
        dashboard.performItemClick(null, 1, 1);
        // Under Robolectric no activity is really launched; getNextStartedActivity hands back and
        // consumes the recorded intent so the test can build the next screen itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumCalculatorActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the menu any extras the dashboard put on it.
        return Robolectric.buildActivity(PremiumCalculatorActivity.class, intent).setup().get();
    }

    /**
     * Returns the intent without building the screen, so the menu test can check every target
     * cheaply; the position is also passed as the item id.
     */
    private static Intent tile(PremiumCalculatorActivity menu, int position) {
        GridView grid = menu.findViewById(R.id.gridViewPremiumCalculator);
        grid.performItemClick(null, position, position);
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Builds a new dashboard and menu on each call, so no test depends on screens left by another.
     */
    private static <T extends Activity> T open(Class<T> screen, int position) {
        Intent intent = tile(menu(), position);
        // Checking the target class first makes a wrong tile fail here, not later with a missing
        // view.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets work the new screen posted during creation, such as adding the tab fragments,
        // finish before page() searches for them.
        idle();
        return activity;
    }

    /**
     * Runs every task queued on the paused main looper; without it, effects a click posts would
     * not yet be visible to the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root view of the page that shows the given fragment. */
    private static View page(AppCompatActivity activity, Class<? extends Fragment> type) {
        // Takes the first attached fragment of the requested type; a page not yet added is not
        // found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Failing with the fragment's name is clearer than a NullPointerException from a later
        // findViewById.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Taps the tab and returns the page it shows. */
    private static View switchTo(AppCompatActivity activity, int tab, Class<? extends Fragment> type) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Selecting the tab moves the ViewPager, and draining the looper lets that page's fragment
        // attach.
        idle();
        // Confirms the tab really moved the pager, so a tab and page mismatch fails here.
        assertEquals(tab, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        return page(activity, type);
    }

    private static View content(Activity activity) {
        // android.R.id.content holds the layout given to setContentView, so it serves as the form
        // root for screens without tab fragments.
        return activity.findViewById(android.R.id.content);
    }

    // ---- what the user does on a form

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Matches the button text exactly and case-sensitively, so labels such as "YES" must equal the
     * layout's text. Every child of the group is cast to RadioButton, so another widget type would
     * throw a ClassCastException.
     */
    private static void choose(View root, int group, String label) {
        RadioGroup buttons = root.findViewById(group);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            RadioButton button = (RadioButton) buttons.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                // performClick checks the button and fires the group's listener as a tap would;
                // only the first matching button is clicked.
                button.performClick();
                return;
            }
        }
        // A label with no button fails the test instead of silently leaving the group unchosen.
        throw new AssertionError("no choice " + label);
    }

    /**
     * Drains the looper after the click so a dialog or error set by the handler is visible at
     * once.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Gives null when no error is set, so assertNull and string comparison both work on the
     * result.
     */
    private static String error(View root, int id) {
        CharSequence error = ((EditText) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    // ---- what the result dialogs show

    private static String shown() {
        // Vehicle results come as an AlertDialog; a null here means validation stopped before any
        // result was shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no result dialog", dialog);
        // Joining title and message with a newline lets one assertEquals check the whole dialog.
        return shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage();
    }

    /**
     * Rebuilds the exact message layout, so any change to a label or its order in the app breaks
     * every third-party check.
     */
    private static String thirdParty(String title, String basic, String pax, String pool, String withStamp, String vat, String net) {
        // The VAT and net values are passed as strings, so their formatting (two decimals here) is
        // compared exactly too.
        return title + "\nBasic Premium: " + basic + "\nPassenger/Driver Premium: " + pax + "\nPool Premium: " + pool
                + "\nAmount with Stamp: " + withStamp + "\nVAT: " + vat + "\nNet Premium: " + net;
    }

    /**
     * Same exact layout check for the comprehensive result; values keep the app's own formatting,
     * rounded or not.
     */
    private static String comprehensive(String title, String basic, String thirdParty, String total, String withStamp, String vat, String net) {
        return title + "\nBasic Premium: " + basic + "\nThird Party Premium: " + thirdParty + "\nTotal Premium: " + total
                + "\nAmount with Stamp: " + withStamp + "\nVAT: " + vat + "\nNet Premium: " + net;
    }

    /**
     * Used for the travel, agriculture, household and property results, which show a custom Dialog
     * read through ShadowDialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // ---- the menu

    @Test
    public void theMenuShowsTenCalculatorsAndOpensEach() {
        // The one menu is reused for every tile below.
        PremiumCalculatorActivity menu = menu();
        GridView grid = menu.findViewById(R.id.gridViewPremiumCalculator);
        String[] names = {"MotorCycle", "Private motor", "Goods Carrying", "Passenger Carrying", "Taxi", "Tractor",
                "Travel", "Agriculture", "Household", "Property Insurance"};
        Class<?>[] screens = {MotorCyclePremiumCalculatorActivity.class, PrivateMotorPCActivity.class,
                GoodsCarryingPCActivity.class, PassengerCarryingPCActivity.class, TaxiPCActivity.class,
                TractorPCActivity.class, TravelPremiumCalculator.class, AgriculturePremiumCalculator.class,
                HouseHoldCalculatorActivity.class, PropertyInsuranceActivity.class};
        // Checking the count first makes an extra or missing tile fail even when the first ten
        // match.
        assertEquals(10, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // getView with a null convertView inflates a new tile, so its title is readable
            // without a layout pass.
            View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.tv_category_title)).getText().toString());
            // Each getNextStartedActivity call consumes its intent, so every loop pass sees only
            // its own tile's intent.
            Intent next = tile(menu, i);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    // ---- the six vehicle calculators: third party on the first tab, comprehensive on the second

    @Test
    public void motorcycle() {
        // Tile 0 of the menu; the third-party fragment is the page shown first.
        MotorCyclePremiumCalculatorActivity activity = open(MotorCyclePremiumCalculatorActivity.class, 0);
        View tp = page(activity, MotorCycleThirdPartyFragment.class);
        click(tp, R.id.calculate_third_party_premium_motorcycle);
        assertEquals("Required", error(tp, R.id.cc_of_motor_cycle));
        // No dialog after the failed press shows validation stops the calculation.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 125 cc: band 1500, pool 250, stamp 20 -> 1770, VAT 230.10
        type(tp, R.id.cc_of_motor_cycle, "125");
        // Choosing YES adds the 250 pool premium seen in the expected figures.
        choose(tp, R.id.radio_group_pool_premium, "YES");
        click(tp, R.id.calculate_third_party_premium_motorcycle);
        // 1500 + 250 + 20 = 1770; 13% of 1770 is 230.10, giving a net of 2000.10.
        assertEquals(thirdParty("Third Party Motorcycle", "1500.0", "0.0", "250.0", "1770.0", "230.10", "2000.10"), shown());

        // Tab 1 carries the comprehensive form.
        View comp = switchTo(activity, 1, MotorCycleComprensiveFragment.class);
        click(comp, R.id.net_premium_button);
        assertEquals("Required", error(comp, R.id.price_of_vehicle));
        // 1.5% of 200000 = 3000, +15% for age 7 = 3450; -10% excess (500) = 3105; -15% no claim (1 year)
        // = 2639.25; -10% direct = 2375.325. Third party 1500 -15% = 1275; riot 300 + 250.
        type(comp, R.id.price_of_vehicle, "200000");
        type(comp, R.id.cubic_capacity_of_vehicle, "125");
        type(comp, R.id.age_of_vehicle, "7");
        choose(comp, R.id.voluntary_access_percentage_rg, "500");
        choose(comp, R.id.no_claim_discount_rg, "1 year");
        choose(comp, R.id.radio_group_direct_business, "YES");
        choose(comp, R.id.radio_group_riot_passenger, "YES");
        choose(comp, R.id.radio_group_riot_vehicle, "YES");
        click(comp, R.id.net_premium_button);
        // Total 2375.325 + 1275 + 300 + 250 = 4200.325; +20 = 4220.325; VAT 548.64225 shows as
        // 548.64 and net 4768.96725 as 4768.97.
        assertEquals(comprehensive("MotorCycle", "2375.325", "1275.0", "4200.325", "4220.325", "548.64", "4768.97"), shown());
    }

    @Test
    public void privateMotor() {
        // Tile 1 of the menu.
        PrivateMotorPCActivity activity = open(PrivateMotorPCActivity.class, 1);
        View tp = page(activity, PrivateMotorThirdPartyFragment.class);
        click(tp, R.id.calculate_third_party_premium_private_motor);
        assertEquals("Required", error(tp, R.id.cc_of_private_motor));

        // 1200 cc: 4000; driver + 2 passengers: 3 x 700 = 2100 and pool 3 x 125 = 375; +20 = 6495
        type(tp, R.id.cc_of_private_motor, "1200");
        type(tp, R.id.no_of_passenger_pm, "2");
        choose(tp, R.id.radio_group_pool_premium, "YES");
        click(tp, R.id.calculate_third_party_premium_private_motor);
        // 6495 × 13% = 844.35, so net 6495 + 844.35 = 7339.35.
        assertEquals(thirdParty("Third Party PrivateMotor", "4000.0", "2100.0", "375.0", "6495.0", "844.35", "7339.35"), shown());

        // Moving to the comprehensive tab leaves the third-party result dialog as the latest until
        // the next calculation.
        View comp = switchTo(activity, 1, PrivateMotorComprensiveFragment.class);
        click(comp, R.id.net_premium_button_private_motor);
        assertEquals("Required", error(comp, R.id.price_of_private_motor));
        // 0.87% of 1500000 = 13050 - 4000 = 9050; -10% excess (1000) = 8145; -20% no claim = 6516;
        // towing +200, -10% direct = 6044.4; third party 4000 -20% = 3200; covers 1400 + 700, riot 2250,
        // RSDMDST 250 + 125.
        type(comp, R.id.price_of_private_motor, "1500000");
        type(comp, R.id.cubic_capacity_of_private_motor, "1200");
        type(comp, R.id.age_of_private_motor, "5");
        type(comp, R.id.unnamed_passenger_private_motor, "2");
        choose(comp, R.id.no_claim_discount_rg, "1 year");
        choose(comp, R.id.voluntary_access_percentage_rg, "1000");
        choose(comp, R.id.radio_group_towing, "YES");
        choose(comp, R.id.radio_group_direct_business, "YES");
        click(comp, R.id.net_premium_button_private_motor);
        // The Basic Premium line shows 6516.0, the figure before towing and the direct discount,
        // while the total adds 6044.4 + 3200 + 1400 + 700 + 2250 + 250 + 125 = 13969.4; VAT of
        // 13989.4 is 1818.622, shown 1818.62.
        assertEquals(comprehensive("Private Motor", "6516.0", "3200.0", "13969.4", "13989.4", "1818.62", "15808.02"), shown());
    }

    @Test
    public void taxi() {
        // Tile 4 of the menu.
        TaxiPCActivity activity = open(TaxiPCActivity.class, 4);
        View tp = page(activity, TaxiThirdPartyFragment.class);
        click(tp, R.id.calculate_third_party_premium);
        assertEquals("Required", error(tp, R.id.cc));
        // the pool premium must be chosen
        type(tp, R.id.cc, "1200");
        type(tp, R.id.no_of_passenger, "3");
        click(tp, R.id.calculate_third_party_premium);
        // A missing pool choice is reported by a toast, not a field error, and no dialog follows.
        assertEquals("Please select pool premium", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 4500; 4 x 700 = 2800; pool 4 x 125 = 500; +20 = 7820; VAT is 13% of it
        choose(tp, R.id.pool_premium_rg, "YES");
        click(tp, R.id.calculate_third_party_premium);
        // 7820 × 13% = 1016.60; net 8836.60.
        assertEquals(thirdParty("Third Party Taxi", "4500.0", "2800.0", "500.0", "7820.0", "1016.60", "8836.60"), shown());

        View comp = switchTo(activity, 1, TaxiComprensiveFragment.class);
        click(comp, R.id.net_premium_button_taxi);
        assertEquals("Required", error(comp, R.id.price_of_taxi));
        // 1000 + 2% of 1000000 + 10% for age 12 = 23100; -10% excess = 20790; -15% = 17671.5;
        // towing +500, -10% direct = 16354.35; third party 4500 -15% = 3825; covers 2100 + 700,
        // riot 2000, RSDMDST 375 + 125.
        type(comp, R.id.price_of_taxi, "1000000");
        type(comp, R.id.cubic_capacity_of_taxi, "1200");
        type(comp, R.id.age_of_taxi, "12");
        type(comp, R.id.unnamed_passenger_taxi, "3");
        choose(comp, R.id.no_claim_discount_rg, "15%");
        choose(comp, R.id.voluntary_access_percentage_rg, "1000");
        choose(comp, R.id.radio_group_towing, "YES");
        choose(comp, R.id.radio_group_direct_business, "YES");
        // Ticks every optional cover so each of their amounts enters the total.
        for (int group : new int[]{R.id.radio_group_unnamed_passenger, R.id.radio_group_unnamed_driver, R.id.radio_group_riot_taxi,
                R.id.radio_group_rsdmdst_unnamed_passenger, R.id.radio_group_rsdmdst_unnamed_driver}) {
            choose(comp, group, "YES");
        }
        click(comp, R.id.net_premium_button_taxi);
        // 16354.35 + 3825 + 2100 + 700 + 2000 + 375 + 125 = 25479.35. The VAT line keeps the
        // unrounded 3314.9155, while the net line rounds 28814.2655 to 28814.27.
        assertEquals(comprehensive("Taxi", "16354.35", "3825.0", "25479.35", "25499.35", "3314.9155", "28814.27"), shown());
    }

    @Test
    public void tractor() {
        // Tile 5 of the menu; the field with id cc takes the horsepower here.
        TractorPCActivity activity = open(TractorPCActivity.class, 5);
        View tp = page(activity, TractorThirdPartyFragment.class);
        click(tp, R.id.calculate_third_party_premium);
        assertEquals("Required", error(tp, R.id.cc));

        // 18 hp: 2000; driver + 2 helpers: 2100; no pool; +20 = 4120
        type(tp, R.id.cc, "18");
        type(tp, R.id.no_of_passenger, "2");
        // NO is chosen explicitly, giving the 0.0 pool line.
        choose(tp, R.id.pool_premium_rg, "NO");
        click(tp, R.id.calculate_third_party_premium);
        // 4120 × 13% = 535.60; net 4655.60.
        assertEquals(thirdParty("Third Party Tractor", "2000.0", "2100.0", "0.0", "4120.0", "535.60", "4655.60"), shown());

        View comp = switchTo(activity, 1, TractorComprensiveFragment.class);
        click(comp, R.id.calculate_net_premium_tractor);
        assertEquals("Required", error(comp, R.id.hourse_power_of_tractor));
        // 1% of 800000 +10% for age 7 = 8800; -15% excess (2000) = 7480; -15% = 6358; -10% direct,
        // +500 towing = 6222.2; third party 2000 -15% = 1700; covers 700 + 125 + 1600.
        type(comp, R.id.hourse_power_of_tractor, "18");
        type(comp, R.id.age_of_tractor, "7");
        type(comp, R.id.amount_of_tractor, "800000");
        choose(comp, R.id.no_claim_discount_rg, "15%");
        choose(comp, R.id.voluntary_access_percentage_rg, "2000");
        // Each of these groups gets YES, which adds the covers named in the trace above.
        for (int group : new int[]{R.id.direct_business_rg, R.id.radio_group_riot_passenger, R.id.radio_group_riot_vehicle,
                R.id.radio_group_accident_driver_pa, R.id.radio_group_towing_tractor}) {
            choose(comp, group, "YES");
        }
        click(comp, R.id.calculate_net_premium_tractor);
        // 6222.2 + 1700 + 700 + 125 + 1600 = 10347.2; with stamp 10367.2, VAT 1347.736 is left
        // unrounded and net 11714.936 shows as 11714.94.
        assertEquals(comprehensive("Tractor", "6222.2", "1700.0", "10347.2", "10367.2", "1347.736", "11714.94"), shown());
    }

    @Test
    public void goodsCarrier() {
        // Tile 2 of the menu; the field with id cc takes the tonnage here.
        GoodsCarryingPCActivity activity = open(GoodsCarryingPCActivity.class, 2);
        View tp = page(activity, GoodsCarryingThirdPartyFragment.class);
        click(tp, R.id.calculate_third_party_premium);
        assertEquals("Required", error(tp, R.id.cc));

        // 5 t: 10000; driver + helper: 1400; pool 250; +20 = 11670
        type(tp, R.id.cc, "5");
        type(tp, R.id.no_of_drivers, "1");
        type(tp, R.id.no_of_passenger, "1");
        choose(tp, R.id.pool_premium_rg, "YES");
        click(tp, R.id.calculate_third_party_premium);
        // 10000 + 1400 + 250 + 20 = 11670; VAT 1517.10; net 13187.10.
        assertEquals(thirdParty("Third Party Goods Carrying", "10000.0", "1400.0", "250.0", "11670.0", "1517.10", "13187.10"), shown());

        View comp = switchTo(activity, 1, GoodsCarryingComprensiveFragment.class);
        click(comp, R.id.net_premium_button_goodsCarrying);
        assertEquals("Required", error(comp, R.id.price_of_goodsCarrying));
        // 1000 (2 t over 3) + 1.25% of 1000000 - 3000 = 10500; +10% for age 7 = 11550; -10% excess
        // = 10395; -15% = 8835.75; third party 10000 -15% = 8500; driver and helper 700 each, riot
        // 2000, RSDMDST 250.
        type(comp, R.id.price_of_goodsCarrying, "1000000");
        type(comp, R.id.capacity_of_goodsCarrying, "5");
        type(comp, R.id.age_of_goodsCarrying, "7");
        type(comp, R.id.unnamed_helper_goodsCarrying, "1");
        choose(comp, R.id.no_claim_discount_rg, "15%");
        choose(comp, R.id.voluntary_access_percentage_rg, "1000");
        choose(comp, R.id.radio_group_riot_goodsCarrying, "YES");
        choose(comp, R.id.radio_group_rsdmdst_unnamed_all, "YES");
        click(comp, R.id.net_premium_button_goodsCarrying);
        // 8835.75 + 8500 + 700 + 700 + 2000 + 250 = 20985.75; VAT 2730.7475 shows as 2730.75 and
        // net 23736.4975 as 23736.50.
        assertEquals(comprehensive("Goods Carrying", "8835.75", "8500.0", "20985.75", "21005.75", "2730.75", "23736.50"), shown());
    }

    @Test
    public void passengerCarrier() {
        // Tile 3 of the menu; the field with id cc takes the seat count here.
        PassengerCarryingPCActivity activity = open(PassengerCarryingPCActivity.class, 3);
        View tp = page(activity, PassengerCarryingThirdPartyFragment.class);
        click(tp, R.id.calculate_third_party_premium);
        assertEquals("Required", error(tp, R.id.cc));

        // 20 seats: 9000; driver + 10 passengers: 7700 and pool 1375; +20 = 18095
        type(tp, R.id.cc, "20");
        type(tp, R.id.no_of_passenger, "10");
        choose(tp, R.id.pool_premium_rg, "YES");
        click(tp, R.id.calculate_third_party_premium);
        // 18095 × 13% = 2352.35; net 20447.35.
        assertEquals(thirdParty("Third Party Passenger Carrying", "9000.0", "7700.0", "1375.0", "18095.0", "2352.35", "20447.35"), shown());

        View comp = switchTo(activity, 1, PassengerCarryingComprensiveFragment.class);
        click(comp, R.id.net_premium_button_passengerCarrying);
        assertEquals("Required", error(comp, R.id.price_of_passengerCarrying));
        // 1.25% of 1000000 - 2000 = 10500; towing +500 and 10% direct on both: 9900; third party
        // (14 seats) 6500; covers 9800 + 700, riot 2000, RSDMDST 1750 + 125.
        type(comp, R.id.price_of_passengerCarrying, "1000000");
        type(comp, R.id.capacity_of_passengerCarrying, "14");
        type(comp, R.id.age_of_passengerCarrying, "3");
        // The no-claim and excess groups are left unchosen, and the figures carry neither
        // discount: (10500 + 500) less 10% is 9900.
        for (int group : new int[]{R.id.radio_group_towing, R.id.radio_group_direct_business, R.id.radio_group_riot_passengerCarrying,
                R.id.radio_group_rsdmdst_unnamed_driver, R.id.radio_group_rsdmdst_unnamed_passenger}) {
            choose(comp, group, "YES");
        }
        click(comp, R.id.net_premium_button_passengerCarrying);
        // 9900 + 6500 + 9800 + 700 + 2000 + 1750 + 125 = 30775; with stamp 30795, VAT 4003.35 and
        // net 34798.35.
        assertEquals(comprehensive("Passenger Carrying", "9900.0", "6500.0", "30775.0", "30795.0", "4003.35", "34798.35"), shown());
    }

    // ---- travel, agriculture, household, property

    @Test
    public void travelAndItsOpenPolicyButton() {
        // Tile 6 of the menu; the form sits directly in the activity's content view.
        TravelPremiumCalculator activity = open(TravelPremiumCalculator.class, 6);
        View form = content(activity);
        ((Spinner) activity.findViewById(R.id.spinnerPlanCode)).setSelection(4);
        // Drains the looper so the spinner's selection callback has run before the form is used.
        idle();
        click(form, R.id.calculatePremiumTravel);
        // Age is the field checked when nothing is typed.
        assertEquals("Required", error(form, R.id.ageOfuser));

        // SAARC Countries, medical only, age 30, 10 days: $14; at NPR 100 that is 1400, +20 stamp,
        // +13% VAT
        type(form, R.id.ageOfuser, "30");
        type(form, R.id.durationOfHoliday, "10");
        type(form, R.id.amountOfDollar, "100");
        choose(form, R.id.radio_group_cover_code, "Medical Only");
        click(form, R.id.calculatePremiumTravel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The USD figure is converted at the entered rate: 14 × 100 = 1400, then +20 = 1420, VAT
        // 184.60, total 1604.60.
        assertEquals("Amount in USD = $14.00", text(dialog, R.id.txtUsdAmount));
        assertEquals("USD $1=NPR.100", text(dialog, R.id.usd));
        assertEquals("Premium Amount= NPR.1400.00", text(dialog, R.id.txtNprAmount));
        assertEquals("Sub Total = NPR.1420.00", text(dialog, R.id.txtsubTotal));
        assertEquals("VAT = NPR.184.60", text(dialog, R.id.txtVatAmount));
        assertEquals("Total Amount = NPR.1604.60", text(dialog, R.id.textTotalCalculation));

        // The dialog's button starts the policy screen with the calculation's inputs attached.
        dialog.findViewById(R.id.buttonOpenPolicy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(InsurancePolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("fromTPC", policy.getStringExtra(InsurancePolicyActivity.EXTRA_FROM_TPC));
        // A default of 0 and a delta of 0 make each extra match exactly; the amount is the NPR
        // premium before stamp and VAT.
        assertEquals(30.0, policy.getDoubleExtra("age", 0), 0);
        assertEquals(10.0, policy.getDoubleExtra("days", 0), 0);
        assertEquals(1400.0, policy.getDoubleExtra("amount", 0), 0);
    }

    @Test
    public void agricultureFishWithPond() {
        // Tile 7 of the menu.
        AgriculturePremiumCalculator activity = open(AgriculturePremiumCalculator.class, 7);
        View form = content(activity);
        ((Spinner) activity.findViewById(R.id.selectInsuranceType)).setSelection(2);
        idle();
        // Spinner position 2 is the choice that shows the pond layout, checked before typing into
        // it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.isPokhariLayout).getVisibility());
        type(form, R.id.sumInsuredAgriculture, "100000");
        choose(form, R.id.isPokhariRadioGroup, "YES");
        click(form, R.id.calculatePremiumAgriculture);
        // Choosing YES for the pond makes its sum insured required.
        assertEquals("Required", error(form, R.id.sumInsuredPokhari));
        assertNull(ShadowDialog.getLatestDialog());

        // fish 2% of 100000 + pond 1% of 50000 = 2500: subsidy 75% = 1875, owner 625 + stamp 10
        type(form, R.id.sumInsuredPokhari, "50000");
        click(form, R.id.calculatePremiumAgriculture);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Anudan =   NPR.1875.0", text(dialog, R.id.txtAnudan));
        // The owner's 625 plus stamp 10 gives the 635 total.
        assertEquals("Total Amount =  NPR.635.0", text(dialog, R.id.textTotalCalculation));
    }

    @Test
    public void household() {
        // Tile 8 of the menu.
        HouseHoldCalculatorActivity activity = open(HouseHoldCalculatorActivity.class, 8);
        View form = content(activity);
        click(form, R.id.btnHouseHoldCalculate);
        assertEquals("Required", error(form, R.id.sumInsureHouse));
        // a lone decimal point is no amount
        type(form, R.id.sumInsureHouse, ".");
        click(form, R.id.btnHouseHoldCalculate);
        // A lone "." gets a different error than an empty field, and no dialog is shown.
        assertEquals("Invalid amount", error(form, R.id.sumInsureHouse));
        assertNull(ShadowDialog.getLatestDialog());

        // 0.4 per thousand of 5000000 = 2000, -10% direct = 1800; pool 0.1 per thousand = 500; +20
        type(form, R.id.sumInsureHouse, "5000000");
        choose(form, R.id.isPoolHouse, "YES");
        choose(form, R.id.rgHouseDirectDiscount, "YES");
        click(form, R.id.btnHouseHoldCalculate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Pi Premium= NPR.1800.0", text(dialog, R.id.txtNormalPremiumHouse));
        assertEquals("Pool Premium= NPR.500.0", text(dialog, R.id.txtPoolPremiumHouse));
        assertEquals("SubTotal= NPR.2320.0", text(dialog, R.id.txtSubTotalHouse));
        assertEquals("VAT= NPR.301.6", text(dialog, R.id.txtVatHouse));
        // 1800 + 500 + 20 = 2320; 13% gives 301.6. The VAT line shows one decimal while the total
        // 2621.60 shows two.
        assertEquals("Total Amount =  NPR.2621.60", text(dialog, R.id.textTotalCalculation));
    }

    @Test
    public void householdAboveItsLimitHandsOverToProperty() {
        HouseHoldCalculatorActivity household = open(HouseHoldCalculatorActivity.class, 8);
        View form = content(household);
        // This sum is above what the household calculator handles, so pressing calculate leads to
        // the property screen.
        type(form, R.id.sumInsureHouse, "25000000");
        ((CheckBox) household.findViewById(R.id.checkBoxSubInsurance)).performClick();
        ((Spinner) household.findViewById(R.id.selectPropertyType)).setSelection(2);
        // The type spinner is set to position 2 here; the property screen later shows it as its
        // duration selection.
        idle();
        choose(form, R.id.isPoolHouse, "YES");
        choose(form, R.id.rgHouseDirectDiscount, "NO");
        click(form, R.id.btnHouseHoldCalculate);
        // Pressing OK on the dialog finishes the household screen and starts the property one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK).performClick();
        assertTrue(household.isFinishing());
        Intent intent = shadowOf(household).getNextStartedActivity();
        assertEquals(PropertyInsuranceActivity.class.getName(), intent.getComponent().getClassName());

        // the property calculator takes the values over
        PropertyInsuranceActivity property = Robolectric.buildActivity(PropertyInsuranceActivity.class, intent).setup().get();
        idle();
        View propertyForm = content(property);
        assertEquals("25000000", ((EditText) property.findViewById(R.id.sumInsureProperty)).getText().toString());
        assertTrue(((CheckBox) property.findViewById(R.id.checkBoxSubInsurance)).isChecked());
        // The household spinner's position 2 arrives as the property duration at position 2.
        assertEquals(2, ((Spinner) property.findViewById(R.id.selectPropertyDuration)).getSelectedItemPosition());
        assertTrue(((RadioButton) property.findViewById(R.id.rbHousePoolYes)).isChecked());
        assertTrue(((RadioButton) property.findViewById(R.id.houseIsdirectNo)).isChecked());

        // residential (rate 0.5) above 10000000: 1 and 0.5 per thousand = 25000 and 12500, for 3
        // months 40% = 10000 and 5000; +20 = 15020, VAT 1952.6
        ((Spinner) property.findViewById(R.id.selectPropertyType)).setSelection(1);
        idle();
        click(propertyForm, R.id.btnHouseHoldCalculate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Pi Premium= NPR.10000.0", text(dialog, R.id.txtNormalPremiumHouse));
        assertEquals("Pool Premium= NPR.5000.0", text(dialog, R.id.txtPoolPremiumHouse));
        assertEquals("SubTotal= NPR.15020.0", text(dialog, R.id.txtSubTotalHouse));
        assertEquals("VAT= NPR.1952.6", text(dialog, R.id.txtVatHouse));
        // 10000 + 5000 + 20 = 15020; VAT 1952.6; total 16972.60.
        assertEquals("Total Amount =  NPR.16972.60", text(dialog, R.id.textTotalCalculation));
    }

    @Test
    public void property() {
        // Tile 9 of the menu.
        PropertyInsuranceActivity activity = open(PropertyInsuranceActivity.class, 9);
        View form = content(activity);
        Spinner types = activity.findViewById(R.id.selectPropertyType);
        // The property type list holds 543 entries.
        assertEquals(543, types.getAdapter().getCount());
        types.setSelection(2);
        idle();
        click(form, R.id.btnHouseHoldCalculate);
        assertEquals("Required", error(form, R.id.sumInsureProperty));

        // brickworks (rate 1.5): (1.5 - 0.5) per thousand of 1000000 = 1000, pool 0.5 per thousand
        // = 500; +20 = 1520, VAT 197.6
        type(form, R.id.sumInsureProperty, "1000000");
        // The pool button is clicked by its own id rather than matched by label.
        activity.findViewById(R.id.rbHousePoolYes).performClick();
        click(form, R.id.btnHouseHoldCalculate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Pi Premium= NPR.1000.0", text(dialog, R.id.txtNormalPremiumHouse));
        assertEquals("Pool Premium= NPR.500.0", text(dialog, R.id.txtPoolPremiumHouse));
        assertEquals("SubTotal= NPR.1520.0", text(dialog, R.id.txtSubTotalHouse));
        assertEquals("VAT= NPR.197.6", text(dialog, R.id.txtVatHouse));
        // 1000 + 500 + 20 = 1520; VAT 197.6; total 1717.60.
        assertEquals("Total Amount =  NPR.1717.60", text(dialog, R.id.textTotalCalculation));
    }
}
