/*
 * Computes a comprehensive tractor premium from horsepower, age and price fields and seven radio
 * groups, and shows the breakdown through AppUtil.showTotalPremiumCalculation. onViewCreated binds
 * the widgets via initView and attaches the button listener. Each click copies every input into
 * fields, then validation checks them and calls calculatePremium. That method builds the
 * own-damage premium (1% of price with an age loading, then the voluntary-excess, no-claim and
 * direct-business discounts, plus towing). It then adds third-party liability by horsepower, the
 * optional add-ons, a flat 20 and 13% VAT. It writes the breakdown strings as it goes, and
 * validation reads them afterwards.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class TractorComprensiveFragment extends Fragment {
    /**
     * Static and shared across instances; set in onCreateView and cleared in onDestroyView.
     */
    public static View view;
    private final String TAG = TractorComprensiveFragment.class.getSimpleName();
    String categoryId;

    @SuppressLint("ValidFragment")
    public TractorComprensiveFragment(String categoryId) {
        this.categoryId = categoryId;
    }

    EditText horsePowerOfTractor_tv;
    EditText ageOfTractor_tv;
    EditText priceOfTractor_tv;

    RadioGroup noClaimDiscountRG;

    RadioGroup voluntaryPer_rg;
    RadioGroup directBusiness_rg;
    RadioGroup riotForPassenger_rg;
    RadioGroup riotForVehicle_rg;
    RadioGroup accidentOfDriverPa_rg;
    RadioGroup towingCharge;

    Button calculateNetPremiumTractor;

    /**
     * Snapshot of the inputs, overwritten on every click before validation reads them.
     */
    String horsePowerOfTractor, ageOfTractor, priceOfTractor, noClaimDiscount, voluntaryPerOfTractor;
    String riotPassengerYesNo, riototDriverYesNo, directBusinessYesNo, accidentDiverPaYesNo, towingYesNo;
    /**
     * Breakdown strings filled by calculatePremium and passed on to the display dialog.
     */
    String basicPremiumText;
    String thirdPartyPremiumuAccount;
    String totalPreimumAmount;
    String amountWithStamp;
    String taxAmount;


    private void initView(View v) {

        horsePowerOfTractor_tv = (EditText) v.findViewById(R.id.hourse_power_of_tractor);
        ageOfTractor_tv = (EditText) v.findViewById(R.id.age_of_tractor);
        priceOfTractor_tv = (EditText) v.findViewById(R.id.amount_of_tractor);

        noClaimDiscountRG = (RadioGroup) v.findViewById(R.id.no_claim_discount_rg);
        voluntaryPer_rg = (RadioGroup) v.findViewById(R.id.voluntary_access_percentage_rg);
        directBusiness_rg = (RadioGroup) v.findViewById(R.id.direct_business_rg);
        riotForPassenger_rg = (RadioGroup) v.findViewById(R.id.radio_group_riot_passenger);
        riotForVehicle_rg = (RadioGroup) v.findViewById(R.id.radio_group_riot_vehicle);
        accidentOfDriverPa_rg = (RadioGroup) v.findViewById(R.id.radio_group_accident_driver_pa);
        towingCharge = (RadioGroup) v.findViewById(R.id.radio_group_towing_tractor);

        calculateNetPremiumTractor = (Button) v.findViewById(R.id.calculate_net_premium_tractor);



    }

    /**
     * getCheckedRadioButtonId returns -1 when rg has no checked button. An empty string is returned
     * then, so validation can report it.
     */
    private String returnSelectedType(View view, RadioGroup rg) {
        int id = rg.getCheckedRadioButtonId();
        AppLog.showLog(TAG, "id is:" + id);
        RadioButton rb = (RadioButton) view.findViewById(id);
        if (rb == null) {
            return "";
        }
        return rb.getText().toString();
    }

    public static TractorComprensiveFragment newInstance(String param1, String param2) {
        TractorComprensiveFragment fragment = new TractorComprensiveFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public TractorComprensiveFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tractor_comprensive, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // The listener is attached here instead of in initView so it can capture the final root
        // view used for the radio button lookups.
        calculateNetPremiumTractor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                horsePowerOfTractor = horsePowerOfTractor_tv.getText().toString();
                ageOfTractor = ageOfTractor_tv.getText().toString();
                priceOfTractor = priceOfTractor_tv.getText().toString();

                // All seven groups are read before validation runs. A group with no selection reads
                // as empty text.
                noClaimDiscount = returnSelectedType(view, noClaimDiscountRG);
                voluntaryPerOfTractor = returnSelectedType(view, voluntaryPer_rg);
                riotPassengerYesNo = returnSelectedType(view, riotForPassenger_rg);
                riototDriverYesNo = returnSelectedType(view, riotForVehicle_rg);
                directBusinessYesNo = returnSelectedType(view, directBusiness_rg);
                accidentDiverPaYesNo = returnSelectedType(view, accidentOfDriverPa_rg);
                towingYesNo = returnSelectedType(view, towingCharge);

                validation();
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    private void validation() {

        // The text fields are checked first and each failure ends the chain, so only one error
        // shows per tap.
        if (TextUtils.isEmpty(horsePowerOfTractor)) {
            horsePowerOfTractor_tv.setError("Required");
        } else if (TextUtils.isEmpty(ageOfTractor)) {
            ageOfTractor_tv.setError("Required");
        } else if (TextUtils.isEmpty(priceOfTractor)) {
            priceOfTractor_tv.setError("Required");

        } else if ((TextUtils.isEmpty(voluntaryPerOfTractor)) || (TextUtils.isEmpty(noClaimDiscount)) || (TextUtils.isEmpty(riototDriverYesNo)) || (TextUtils.isEmpty(riotPassengerYesNo)) || (TextUtils.isEmpty(directBusinessYesNo))) {
            Toast.makeText(getContext(), "fill the form properly", Toast.LENGTH_SHORT).show();
        } else {
            Double netPremium = calculatePremium();
            AppUtil.showTotalPremiumCalculation(getActivity(), "Tractor", basicPremiumText, thirdPartyPremiumuAccount, totalPreimumAmount, amountWithStamp, taxAmount, String.format("%.2f", netPremium));
        }
    }


    private double calculatePremium() {

        // All three text fields are non-empty at this point. The voluntary value is parsed from a
        // radio label, so those labels have to be numeric, such as 1000.
        double horse = Double.parseDouble(horsePowerOfTractor);
        double age = Double.parseDouble(ageOfTractor);
        double sumInsured = Double.parseDouble(priceOfTractor);
        double voluntary = Double.parseDouble(voluntaryPerOfTractor);
        // A fixed driver amount of 500000, the base for the two driver add-ons.
        double driver = 500000;

        double noClaimDis = 0;
        // The checks are substring tests run in sequence, so a later match overwrites an earlier
        // one: "30%" matches both "0%" and "30%" and ends at 30. A label matching none leaves 0.
        if (noClaimDiscount.contains("0%")) {
            noClaimDis = 0;

        }
        if (noClaimDiscount.contains("15%")) {
            noClaimDis = 15;

        }

        if (noClaimDiscount.contains("25%")) {
            noClaimDis = 25;

        }

        if (noClaimDiscount.contains("30%")) {
            noClaimDis = 30;

        }
        // Maps an excess amount to a discount percent: 1000 gives 10, 2000 gives 15, 5000 gives
        // 20, 10000 gives 25. Any other parsed number stays as it is and is used directly as a
        // percent.
        if (voluntary == 0) {
            voluntary = 0;
        }
        if (voluntary == 1000) {
            voluntary = 10;
        }
        if (voluntary == 2000) {
            voluntary = 15;
        }
        if (voluntary == 5000) {
            voluntary = 20;
        }
        if (voluntary == 10000) {
            voluntary = 25;
        }


        // The base rate is 1% of the price, loaded by 0% up to 5 years of age, 10% up to 10 years
        // and 20% beyond. Price 1000000 at age 7 gives 10000, then 11000.
        double firstbp = (1 * sumInsured) / 100;
        double secondbp = 0;
        if (age <= 5) {
            secondbp = 0;
        } else if (age <= 10) {
            secondbp = 10;
        } else {
            secondbp = 20;
        }
        double basicPremium = firstbp + ((firstbp * secondbp) / 100);
        AppLog.showLog(TAG, "basic premium is:" + basicPremium);

        //excess own damage
        double amtWithExcessDamage = basicPremium - ((basicPremium * voluntary) / 100);
        AppLog.showLog(TAG, "amt with excess own damage:" + amtWithExcessDamage);

        //discount
        double amtWIthNoClaimDisc = amtWithExcessDamage - ((noClaimDis * amtWithExcessDamage) / 100);
        AppLog.showLog(TAG, "amt with no claim discount:" + amtWIthNoClaimDisc);

        double directBusinessDiscount = 0;
        double towingAmount = 0;
        // Exact, case-sensitive match on YES. With both options on: 8415 - 841.5 + 500 = 8073.5.
        if (towingYesNo.equals("YES")) {
            towingAmount = 500;

        }
        if (directBusinessYesNo.equals("YES")) {
            directBusinessDiscount = (10 * amtWIthNoClaimDisc) / 100;

        }
        double normalPremium = amtWIthNoClaimDisc - directBusinessDiscount + towingAmount;
        AppLog.showLog(TAG, "normal premium is:" + normalPremium);
        basicPremiumText = String.valueOf(normalPremium);

        double thirdPartyLiabilityPremium = 0;

        // Horsepower bands: up to 15 gives 1500, up to 20 gives 2000, above gives 5500. The
        // no-claim percent also reduces this, so 18 hp at 15% gives 1700.
        if (horse <= 15) {
            thirdPartyLiabilityPremium = 1500;
        } else if (horse <= 20) {
            thirdPartyLiabilityPremium = 2000;
        } else {
            thirdPartyLiabilityPremium = 5500;
        }

        double thirdPartyPremium = thirdPartyLiabilityPremium - ((thirdPartyLiabilityPremium * noClaimDis) / 100);
        AppLog.showLog(TAG, "third party premium is:" + thirdPartyPremium);
        thirdPartyPremiumuAccount = String.valueOf(thirdPartyPremium);

        double accidentOdDriver = 0;
        double riotDriver = 0;
        double riotVehicle = 0;

        // Accident cover is 1.4 per thousand of 500000, which is 700. The riotForVehicle_rg label
        // drives riotDriver (0.25 per thousand, 125), and the riotForPassenger_rg label drives
        // riotVehicle, 0.2% of the price (2000 for 1000000).
        if (accidentDiverPaYesNo.equals("YES")) {
            accidentOdDriver = (1.4 * driver) / 1000;

        }
        if (riototDriverYesNo.equals("YES")) {
            riotDriver = (0.25 * driver) / 1000;

        }
        if (riotPassengerYesNo.equals("YES")) {
            riotVehicle = (0.2 * sumInsured) / 100;

        }

        // With every option on in the running example: 8073.5 + 1700 + 700 + 125 + 2000 = 12598.5.
        double totalPremiumWithoutStamp = normalPremium + thirdPartyPremium + accidentOdDriver + riotDriver + riotVehicle;
        totalPreimumAmount = String.valueOf(totalPremiumWithoutStamp);

        // Adds the flat 20 to the same sum, giving 12618.5.
        double premiumWithStamp = normalPremium + thirdPartyPremium + accidentOdDriver + riotDriver + riotVehicle + 20;
        amountWithStamp = String.valueOf(premiumWithStamp);

        AppLog.showLog(TAG, "premium with stamp:" + premiumWithStamp);
        // The tax string keeps every digit of the double (1640.405 here). The returned total,
        // about 14258.905, is rounded to two decimals only by the caller.
        taxAmount = String.valueOf((13 * premiumWithStamp) / 100);
        double premiumWithVat = premiumWithStamp + ((13 * premiumWithStamp) / 100);
        AppLog.showLog(TAG, "premium with vat" + premiumWithVat);

        return premiumWithVat;
    }

}
