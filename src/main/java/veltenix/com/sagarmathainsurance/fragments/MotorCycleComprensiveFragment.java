/*
 * Calculates a comprehensive motorcycle insurance premium from three text fields and five radio
 * groups, then passes the figures to AppUtil.showTotalPremiumCalculation for display. onCreateView
 * inflates the layout into the static view field. onViewCreated binds the widgets through initView
 * and wires the button. Each click runs validatePremiumCalculation, which copies every input into
 * string fields before calling calculateNetPremium. calculateNetPremium reads those fields and
 * writes the display strings basicPremiumText, thirdPartyPremiumuAccount, totalPreimumAmount,
 * amountWithStamp and taxAmount, so it must run after the inputs are read and before the dialog is
 * shown.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class MotorCycleComprensiveFragment extends Fragment {

    /**
     * Static, so every instance of this class shares it; it is set when a layout is inflated and
     * cleared to null in onDestroyView.
     */
    public static View view;
    private final String TAG = MotorCycleComprensiveFragment.class.getSimpleName();
    EditText priceOfMotorCycle, cubicCapacity, ageOfVehicle;
    RadioGroup directBusinessRadioGroup, riotRadioGroupPassenger, riotRadioGroupVehicle, selectVolyntaryExcessPercentageRG,noClaimDiscountRG;
    Button calculateNetPremiumForMotorCycle;
    LinearLayout selectPerForVA;
    /**
     * Raw form values captured on each click; calculateNetPremium reads these rather than the
     * widgets, so validatePremiumCalculation must fill them first.
     */
    String price, cc, age, selectVoluntaryAccess, noClaimDiscount, directBusiness, riotPassenger, riotVehicle;
    /**
     * Display strings written by calculateNetPremium and handed to the result dialog; they hold
     * the figures from the most recent calculation.
     */
    String basicPremiumText,thirdPartyPremiumuAccount,totalPreimumAmount,amountWithStamp,taxAmount;
    String categoryId;

    public MotorCycleComprensiveFragment() {
        // Required empty public constructor
    }

    //      getting the category id
    @SuppressLint("ValidFragment")
    public MotorCycleComprensiveFragment(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Must run before the button listener is set, because the listener and the validation both use
     * these widget fields.
     */
    private void initView(View view) {
        priceOfMotorCycle = (EditText) view.findViewById(R.id.price_of_vehicle);
        cubicCapacity = (EditText) view.findViewById(R.id.cubic_capacity_of_vehicle);
        ageOfVehicle = (EditText) view.findViewById(R.id.age_of_vehicle);

        directBusinessRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group_direct_business);
        riotRadioGroupPassenger = (RadioGroup) view.findViewById(R.id.radio_group_riot_passenger);
        riotRadioGroupVehicle = (RadioGroup) view.findViewById(R.id.radio_group_riot_vehicle);
        selectVolyntaryExcessPercentageRG = (RadioGroup) view.findViewById(R.id.voluntary_access_percentage_rg);
        noClaimDiscountRG = (RadioGroup) view.findViewById(R.id.no_claim_discount_rg);
        calculateNetPremiumForMotorCycle = (Button) view.findViewById(R.id.net_premium_button);
        selectPerForVA=(LinearLayout)view.findViewById(R.id.voluntary_access_percentage_ll);


    }

    //    get the selected yes or no radioGroup
    private String returnSelectedType(RadioGroup rg, View view) {
        // With no button checked in the group, the id is -1 and an empty string is returned.
        int id = rg.getCheckedRadioButtonId();
        AppLog.showLog(TAG, "id is:" + id);
        if (id == -1) {
            return "";
        }
        // Looks up the checked button under the given root view, so the caller must pass the
        // inflated layout rather than the clicked button; later branches match against this label
        // text, e.g. "YES".
        RadioButton rb = (RadioButton) view.findViewById(id);
        return rb.getText().toString();

    }

    public static MotorCycleComprensiveFragment newInstance(String param1, String param2) {
        MotorCycleComprensiveFragment fragment = new MotorCycleComprensiveFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_motor_cycle_comprensive, container, false);
        // Inflate the layout for this fragment


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        calculateNetPremiumForMotorCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fragment's root view instead of v, the clicked button, because
                // returnSelectedType finds radio buttons by id under that root.
                validatePremiumCalculation(view);
            }
        });
    }

    private void validatePremiumCalculation(View v) {
        price = priceOfMotorCycle.getText().toString();
        cc = cubicCapacity.getText().toString();
        age = ageOfVehicle.getText().toString();

        // All five groups are read before the text checks; an unchecked group gives an empty value.
        directBusiness = returnSelectedType(directBusinessRadioGroup, v);
        selectVoluntaryAccess = returnSelectedType(selectVolyntaryExcessPercentageRG, v);
        noClaimDiscount = returnSelectedType(noClaimDiscountRG, v);
        riotPassenger = returnSelectedType(riotRadioGroupPassenger, v);
        riotVehicle = returnSelectedType(riotRadioGroupVehicle, v);

        // Text fields are checked one at a time, so each click marks only the first empty field as
        // Required; empty radio groups fall through to the toast.
        if (TextUtils.isEmpty(price)) {
            priceOfMotorCycle.setError("Required");
        } else if (TextUtils.isEmpty(cc)) {
            cubicCapacity.setError("Required");
        } else if (TextUtils.isEmpty(age)) {
            ageOfVehicle.setError("Required");
        } else if (!TextUtils.isEmpty(directBusiness) && !TextUtils.isEmpty(selectVoluntaryAccess) && !TextUtils.isEmpty(noClaimDiscount) && !TextUtils.isEmpty(riotPassenger) && !TextUtils.isEmpty(riotVehicle)) {
            //calculate for comprehensive insurance policy
            double netPremium = calculateNetPremium();
            // netPremium is formatted to two decimals and taxAmount is formatted as well, while
            // the other figures are passed as unrounded String.valueOf text.
            AppUtil.showTotalPremiumCalculation(getActivity(),
                    "MotorCycle",
                    basicPremiumText,
                    thirdPartyPremiumuAccount,
                    totalPreimumAmount,
                    amountWithStamp,
                    taxAmount,
                    String.format("%.2f", netPremium));
        } else {
            Toast.makeText(getContext(), "fill form", Toast.LENGTH_SHORT).show();
            AppLog.showLog(TAG, "fill the form");
        }

    }

    private double calculateNetPremium() {
        double ncd = 0, thirdPartyLiabilityPremium = 0, sva, riotCompensationVehicle = 0, riotCompensationPassenger = 0, passenger = 500000, driver = 500000;
        // cc, age and price are checked only for emptiness, so a non-numeric entry makes
        // Double.parseDouble throw NumberFormatException here or below.
        double ccInInt = Double.parseDouble(cc);


//      actual calculation
        if (selectVoluntaryAccess.contains("500")) {
            AppLog.showLog(TAG, "inside yes volluntary acces 10%s");
            sva = 10;
        } else if (selectVoluntaryAccess.contains("1000")) {
            AppLog.showLog(TAG, "inside yes volluntary access 15");
            sva = 15;
        } else if (selectVoluntaryAccess.contains("2000")) {
            AppLog.showLog(TAG, "inside yes volluntary access 20");
            sva = 20;
        } else {
            sva = 0;
        }

        // No-claim discount percent from the label is 0, 15, 25 or 35; an unmatched label only
        // logs a message and leaves ncd at its initial 0.
        if (noClaimDiscount.contains("0 year")) {
            ncd = 0;
        } else if (noClaimDiscount.contains("1 year")) {
            ncd = 15;
        } else if (noClaimDiscount.contains("2 year")) {
            ncd = 25;
        } else if (noClaimDiscount.contains("3 or more year")) {
            ncd = 35;
            AppLog.showLog(TAG, "No claim in 3 year");
        } else {
            AppLog.showLog(TAG, "No claim error");
        }

        double ageInD = Double.parseDouble(age);
        // The basic rate is 1.5% of price, loaded by 15% for ages 5 to 10 and by 25% above 10.
        // Example: price 200000 at age 6 gives 3000 plus 450, so 3450.
        double basicPremium1 = (Double.parseDouble(price) * 1.5) / 100;
        AppLog.showLog(TAG, "first cal" + basicPremium1);
        double bpextra;
        if (ageInD < 5) {
            bpextra = 0;
        } else if (ageInD <= 10) {
            bpextra = basicPremium1 * 0.15;
        } else {
            bpextra = basicPremium1 * 0.25;
        }

        double basicPremium = basicPremium1 + bpextra;
        String basicprmiummtext=String.valueOf(basicPremium);
        Log.d(TAG, "basic premium:::"+basicprmiummtext);

        // The discounts apply in sequence, each on the already reduced amount: with sva 10 and ncd
        // 15, 3450 minus 345 is 3105, and 3105 minus 465.75 is 2639.25.
        double voluntary = (sva * basicPremium) / 100;
        AppLog.showLog(TAG, "sva is::" + sva + "vol:" + voluntary);
        double difference = basicPremium - voluntary;
        AppLog.showLog(TAG, "first difference::" + difference);

        double noClaimDiscount = (ncd * difference) / 100;
        difference = difference - noClaimDiscount;
        AppLog.showLog(TAG, "second difference::" + difference);

        double withDirectBusiness;
        // Exact, case-sensitive match on the label "YES"; this takes a further 10% off, e.g.
        // 2639.25 becomes 2375.325.
        if (directBusiness.equals("YES")) {
            withDirectBusiness = (10 * difference) / 100;
        } else {
            withDirectBusiness = 0;
        }

        AppLog.showLog(TAG, "direct business:" + withDirectBusiness);

        double sthirdDifference = difference - withDirectBusiness;
        AppLog.showLog(TAG, "the basic premium is" + sthirdDifference);
        // Captured before the 1000 floor below, so the displayed basic premium can be lower than
        // the amount added into the total.
        basicPremiumText=String.valueOf(sthirdDifference);
        // this is for minmum of 1000 for basic premium
        if (sthirdDifference < 1000) {
            sthirdDifference = 1000;
        }

        // Third-party tariff by engine size: under 150 gives 1500, 150 to 250 gives 1700 and above
        // 250 gives 1900; the same ncd percent then reduces it, e.g. 1500 at 15% becomes 1275.
        if (ccInInt < 150) {
            thirdPartyLiabilityPremium = 1500;
        } else if (ccInInt >= 150 && ccInInt <= 250) {
            thirdPartyLiabilityPremium = 1700;
        } else if (ccInInt >= 250) {
            thirdPartyLiabilityPremium = 1900;
        }

        double noClaimDis = (ncd * thirdPartyLiabilityPremium) / 100;
        double thirdPartyPremium = thirdPartyLiabilityPremium - noClaimDis;
        thirdPartyPremiumuAccount=String.valueOf(thirdPartyPremium);
        AppLog.showLog(TAG, "third party premium" + thirdPartyPremium);

        if (riotVehicle.contains("YES")) {
            // Vehicle riot cover is 0.15% of price, e.g. 300 for 200000; passenger cover is 0.25
            // per thousand of the fixed 500000 passenger and 500000 driver sums, so it is always
            // 250 when chosen.
            riotCompensationVehicle = ((Double.parseDouble(price) * 0.15) / 100);
        }

        if (riotPassenger.contains("YES")) {
            riotCompensationPassenger = (((passenger + driver) * 0.25) / 1000);
        }

        AppLog.showLog(TAG, "riot compensation vehicle:" + riotCompensationVehicle);
        AppLog.showLog(TAG, "riot compensation passenger:" + riotCompensationPassenger);

        // Continuing the example: 1275 + 2375.325 + 250 + 300 = 4200.325, and the stamp duty of 20
        // raises this to 4220.325.
        double totalPremium = thirdPartyPremium + sthirdDifference + riotCompensationPassenger + riotCompensationVehicle;
        totalPreimumAmount=String.valueOf(totalPremium);
        AppLog.showLog(TAG, "total premium" + totalPremium);

        //amount with sabaddu the stamp duty
        //applicable sabaddu (stamp duty)
        double stampDuty = 20;
        double totalWVat = totalPremium + stampDuty;
        AppLog.showLog(TAG, "total premium with sample duty::" + totalWVat);
        amountWithStamp=String.valueOf(totalWVat);

        // withvat
        double vat = (13 * totalWVat) / 100;
        AppLog.showLog(TAG, "vat amount" + vat);
        taxAmount=String.format("%.2f", vat);
        AppLog.showLog(TAG, "with vat::" + (vat + totalWVat));


        return (vat + totalWVat);
    }

}
