/*
 * Prices comprehensive cover for a taxi from a form of text fields and yes/no radio groups. Each
 * button press copies every input into string fields. validation then checks them in a fixed order
 * and stops at the first gap, either marking that field or showing a toast when one of eight
 * option groups is unanswered. Only when every check passes does calculatePremiumOfTaxi run. It
 * reads those same fields, stores the breakdown as strings in other fields, and returns the
 * VAT-inclusive total, which validation passes with the breakdown to
 * AppUtil.showTotalPremiumCalculation. The unnamed driver count is fixed at one.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class TaxiComprensiveFragment extends Fragment {
    private String TAG = TaxiComprensiveFragment.class.getSimpleName();

    String categoryId;
    /**
     * Static, so it refers to the layout of whichever instance inflated last; it is set in
     * onCreateView and cleared in onDestroyView.
     */
    public static View view;
    EditText taxiAmount;
    /**
     * Raw text of the inputs, captured in the click handler before each validation.
     */
    String amountOfTaxi, taxiCC, ageofTaxi, noOfUnnamedPassenger, noOfUnnamedDriver;
    /**
     * These breakdown strings, through taxAmount, are written by calculatePremiumOfTaxi for the
     * result display.
     */
    String amountWithStamp;
    String basicPremiumText;
    String thirdPartyPremiumuAccount;
    String totalPreimumAmount;
    String taxAmount;
    EditText taxicc;
    RadioGroup noClaimDiscountRG, directBusiness, accidentUnnamedPssenger, accidentUnnamedDriver, rsdmdstUnnamedDriver, rsdmdstUnnamedPassenger, riot, voluntaryAccess, towing;
    EditText taxiAge, taxiUnnamedPassenger, taxiUnnamedDriver;
    Button calculatePremiumOfTaxiBtn;
    /**
     * Label text of each group's checked button, or empty when none is checked.
     */
    String noClaimDiscount, riotYesNo, directBusinessYesNo, accidentUnnamedPassengerYesNo, accidentUnnamedDriverYesNo, rsdmdstUnnamedDriverYesNo, voluntaryPer, rsdmdstUnnamedPassengerYesNo, towingYesNo;
    String checkedRadioButton;
    /**
     * Same values as the locals perPerson and sumInsuredDriver in calculatePremiumOfTaxi, which
     * are what the formulas use.
     */
    private final Double perPerson = 500000.0;
    private final Double sumInsuredOfDriver = 500000.0;

    public TaxiComprensiveFragment() {

    }

    /**
     * Keeps the category id in a field; the annotation silences lint's check against fragment
     * constructors that take arguments.
     */
    @SuppressLint("ValidFragment")
    public TaxiComprensiveFragment(String categoryId) {
        this.categoryId = categoryId;
    }

    private void initView(View view) {
        taxicc = (EditText) view.findViewById(R.id.cubic_capacity_of_taxi);
        taxiAge = (EditText) view.findViewById(R.id.age_of_taxi);
        taxiAmount = (EditText) view.findViewById(R.id.price_of_taxi);
        taxiUnnamedPassenger = (EditText) view.findViewById(R.id.unnamed_passenger_taxi);
        taxiUnnamedDriver = (EditText) view.findViewById(R.id.unnamed_driver_taxi);
        noClaimDiscountRG = (RadioGroup) view.findViewById(R.id.no_claim_discount_rg);
        towing = (RadioGroup) view.findViewById(R.id.radio_group_towing);
        directBusiness = (RadioGroup) view.findViewById(R.id.radio_group_direct_business);
        voluntaryAccess = (RadioGroup) view.findViewById(R.id.voluntary_access_percentage_rg);
        accidentUnnamedPssenger = (RadioGroup) view.findViewById(R.id.radio_group_unnamed_passenger);
        accidentUnnamedDriver = (RadioGroup) view.findViewById(R.id.radio_group_unnamed_driver);
        riot = (RadioGroup) view.findViewById(R.id.radio_group_riot_taxi);
        rsdmdstUnnamedPassenger = (RadioGroup) view.findViewById(R.id.radio_group_rsdmdst_unnamed_passenger);
        rsdmdstUnnamedDriver = (RadioGroup) view.findViewById(R.id.radio_group_rsdmdst_unnamed_driver);
        calculatePremiumOfTaxiBtn = (Button) view.findViewById(R.id.net_premium_button_taxi);
        // The driver count shows 1 and is locked; the click handler also uses the constant "1".
        taxiUnnamedDriver.setText("1");
        taxiUnnamedDriver.setEnabled(false);
    }

    private void validation() {
        // Only the first empty text field gets an error per press; with amount and cc both blank,
        // only the amount field is marked.
        if (TextUtils.isEmpty(amountOfTaxi)) {
            taxiAmount.setError("Required");
        } else if (TextUtils.isEmpty(taxiCC)) {
            taxicc.setError("Required");
        } else if (TextUtils.isEmpty(ageofTaxi)) {
            taxiAge.setError("Required");
        } else if (TextUtils.isEmpty(noOfUnnamedPassenger)) {
            taxiUnnamedPassenger.setError("Required");
        } else if (TextUtils.isEmpty(noOfUnnamedDriver)) {
            taxiUnnamedDriver.setError("Required");
        } else if (TextUtils.isEmpty(towingYesNo) || TextUtils.isEmpty(directBusinessYesNo) || TextUtils.isEmpty(accidentUnnamedDriverYesNo)
                || TextUtils.isEmpty(accidentUnnamedPassengerYesNo) || TextUtils.isEmpty(riotYesNo) || TextUtils.isEmpty(voluntaryPer)
                || TextUtils.isEmpty(rsdmdstUnnamedDriverYesNo) || TextUtils.isEmpty(rsdmdstUnnamedPassengerYesNo)) {
            // Reached when any option group other than no-claim discount is unanswered. An
            // unanswered no-claim group passes and later counts as 0%.
            Log.d(TAG, "inside to fill form of radio button");
            Toast.makeText(getContext(), "Please fill the form properly", Toast.LENGTH_SHORT).show();
        } else {
            Log.d(TAG, "inside completed");
            // The returned total is shown to two decimals; the other strings were set as side
            // effects of this call.
            Double netPremium = calculatePremiumOfTaxi();
            AppUtil.showTotalPremiumCalculation(getActivity(), "Taxi", basicPremiumText, thirdPartyPremiumuAccount, totalPreimumAmount, amountWithStamp, taxAmount, String.format("%.2f", netPremium));

        }

    }

    /**
     * Worked example: sum insured 1,000,000, 1200 cc, age 12, excess 1000, no-claim 15%, four
     * passengers, and towing, direct business and every cover set to YES. That gives 26304.35
     * before stamp, 26324.35 with stamp, VAT of 3422.1655 and a total of 29746.5155.
     */
    private double calculatePremiumOfTaxi() {


        double thirdpartyLiabilityPremium,noClaimDis = 0, thirdPartyPremium, riot,
                rsdmdstPassenger, rsdmdstDriver, coveruPassenger, coverUDriver, amtAfterNoClaim;
        // Each text must parse as a number, or Double.parseDouble throws NumberFormatException;
        // validation only checks that they are not empty.
        double sumInsured = Double.parseDouble(amountOfTaxi);
        double cc = Double.parseDouble(taxiCC);
        double age = Double.parseDouble(ageofTaxi);
        double noUnamePassenger = Double.parseDouble(noOfUnnamedPassenger);
        Double.parseDouble(noOfUnnamedDriver);
        double voluntary = Double.parseDouble(voluntaryPer);
        double perPerson=500000;
        double sumInsuredDriver=500000.0;


        // The checks run in order, and a later match overwrites an earlier one: "50%" also
        // contains "0%", so it first sets 0 and then 50. With no selection the text is empty,
        // nothing matches, and the discount stays 0.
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
        if (noClaimDiscount.contains("45%")) {
            noClaimDis = 45;
        }
        if (noClaimDiscount.contains("50%")) {
            noClaimDis = 50;
        }
        // Maps the selected excess amount to a discount percent: 1000 to 10, 2000 to 15, 5000 to
        // 20 and 10000 to 25. Any other value is logged and left unchanged.
        if (voluntary == 0) {
            voluntary = 0;
        } else if (voluntary == 1000.00) {
            voluntary = 10;
        } else if (voluntary == 2000.00) {
            voluntary = 15;
        } else if (voluntary == 5000.00) {
            voluntary = 20;
        } else if (voluntary == 10000) {
            voluntary = 25;
        } else {
            AppLog.showLog(TAG, "wrong voluntary");
        }
        // The basic premium is a flat part by engine size (1000 up to 1600 cc, 500 above), plus 2%
        // of sum insured, plus a 10% loading on both when the taxi is older than 10 years. For
        // example, 1200 cc, 1,000,000 and age 12 give 1000 + 20000 + 2100 = 23100.
        double firstbp, secondbp, thirdbp;
        //calculation for first BP
        if (cc > 1600) {
            firstbp = 500;
        } else if (cc <= 1000) {
            firstbp = 1000;
        } else if (cc <= 1600) {
            firstbp = 1000;
        } else {
            firstbp = 500;
        }
        secondbp = (2 * sumInsured) / 100.0;
        if (age <= 10) {
            thirdbp = 0;
        } else {
            thirdbp = (10 * (firstbp + secondbp)) / 100;
        }
        double basicPremium=firstbp + secondbp + thirdbp;

        AppLog.showLog(TAG, "basic premium is:" + basicPremium);
        AppLog.showLog(TAG, "Voluntary:::" + voluntary);
        // The excess discount is taken first, and the no-claim discount applies to what remains:
        // 23100 less 10% is 20790, and less 15% of that is 17671.5.
        double amtAfterVOlntry = basicPremium - ((basicPremium * voluntary) / 100);
        AppLog.showLog(TAG, "amount after voluntary  is:" + amtAfterVOlntry);
        AppLog.showLog(TAG, "no claim amt:" + ((noClaimDis / 100) * amtAfterVOlntry));
        amtAfterNoClaim = amtAfterVOlntry - ((noClaimDis / 100) * amtAfterVOlntry);
        AppLog.showLog(TAG, "amount after no claim is:" + amtAfterNoClaim);
        // Labels must be exactly "YES" here, case included.
        double towing = towingYesNo.equals("YES") ? 500 : 0;
        // Direct business takes 10% off the discounted premium plus towing: with 17671.5 and
        // towing of 500, that is 1817.15, leaving 16354.35.
        double directBusiness = directBusinessYesNo.equals("YES") ? (10 * (towing + amtAfterNoClaim)) / 100 : 0;
        double normalPremium = (amtAfterNoClaim + towing) - (directBusiness);
        basicPremiumText=String.valueOf(normalPremium);
        // Third-party liability is 3500 below 1000 cc, 4500 up to 1600 cc and 6500 above. The
        // no-claim discount applies to it but the excess discount does not, so 4500 becomes 3825
        // at 15%.
        if (cc < 1000) {
            thirdpartyLiabilityPremium = 3500;
        } else if (cc <= 1600) {
            thirdpartyLiabilityPremium = 4500;
        } else {
            thirdpartyLiabilityPremium = 6500;
        }
        thirdPartyPremium = thirdpartyLiabilityPremium - ((thirdpartyLiabilityPremium * noClaimDis) / 100);
        thirdPartyPremiumuAccount=String.valueOf(thirdPartyPremium);
        // Cover rates are per thousand of the fixed 500000 sum, so 1.40 gives 700 per head and
        // 0.25 gives 125. The passenger covers scale by head count, and the driver covers count
        // one driver. Riot cover is 0.20% of the sum insured, which is 2000 on 1,000,000.
        coveruPassenger = accidentUnnamedPassengerYesNo.equals("YES") ? ((1.40 * perPerson) / (1000)) * noUnamePassenger : 0;
        coverUDriver = accidentUnnamedDriverYesNo.equals("YES") ? ((1.40 * sumInsuredDriver) / (1000)) : 0;
        riot = riotYesNo.equals("YES") ? ((0.20 * sumInsured) / (100)) : 0;
        rsdmdstPassenger = rsdmdstUnnamedPassengerYesNo.equals("YES") ? ((0.25 * perPerson) / (1000) * noUnamePassenger) : 0;
        rsdmdstDriver = rsdmdstUnnamedDriverYesNo.equals("YES") ? ((0.25 * sumInsuredDriver) / (1000)) : 0;

        // This is the total before stamp, shown as the total-premium line; the next value adds the
        // 20 stamp.
        double totalPremiumWithoutStamp= normalPremium + thirdPartyPremium + coveruPassenger + coverUDriver + riot + rsdmdstDriver + rsdmdstPassenger;
        totalPreimumAmount=String.valueOf(totalPremiumWithoutStamp);
        double normalPremiumWIthStamp = normalPremium + thirdPartyPremium + coveruPassenger + coverUDriver + riot + rsdmdstDriver + rsdmdstPassenger + 20;
        amountWithStamp=String.valueOf(normalPremiumWIthStamp);
        // VAT is 13% of the stamped amount, stored unrounded.
        taxAmount=String.valueOf((normalPremiumWIthStamp * 13) / 100);

        double premiumWithVat = normalPremiumWIthStamp + (normalPremiumWIthStamp * 13) / 100;
        AppLog.showLog(TAG, "basic premium is:" + basicPremium + "normal Premium" + normalPremium + "\nthirdParty premium"
                + thirdPartyPremium + "\ncover un passenger" + coveruPassenger + "\ncover un driver" + coverUDriver + "\nriot:" + riot
                + "\nrsd driver:" + rsdmdstDriver + "\n rsd passenger" + rsdmdstPassenger);
        AppLog.showLog(TAG, "Total Amount::::" + premiumWithVat);
        return premiumWithVat;
    }

    /**
     * getCheckedRadioButtonId gives -1 when nothing is checked, findViewById then finds no view,
     * and the empty string is returned.
     */
    private String returnSelectedType(View view, RadioGroup rg) {
        int id = rg.getCheckedRadioButtonId(); //check the right Radio btn
        AppLog.showLog(TAG, "id is:" + id);
        RadioButton rb = (RadioButton) view.findViewById(id);
        if (rb == null) {
            return "";
        }
        return rb.getText().toString();
    }

    /**
     * Returns a fragment built with the no-argument constructor and an empty argument bundle, so
     * categoryId stays null.
     */
    public static TaxiComprensiveFragment newInstance(String param1, String param2) {
        TaxiComprensiveFragment fragment = new TaxiComprensiveFragment();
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_taxi_comprensive, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The widgets must be bound first, because the button the listener is set on is found
        // here.
        initView(view);
        calculatePremiumOfTaxiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All inputs are read at click time. A radio group with no checked button reads
                // as empty text.
                taxiCC = taxicc.getText().toString();
                ageofTaxi = taxiAge.getText().toString();
                amountOfTaxi = taxiAmount.getText().toString();
                noOfUnnamedDriver = "1";
                noOfUnnamedPassenger = taxiUnnamedPassenger.getText().toString();
                // view is the onViewCreated parameter captured by the listener, so the lookups
                // stay within this fragment's layout.
                noClaimDiscount = returnSelectedType(view, noClaimDiscountRG);
                directBusinessYesNo = returnSelectedType(view, directBusiness);
                accidentUnnamedPassengerYesNo = returnSelectedType(view, accidentUnnamedPssenger);
                accidentUnnamedDriverYesNo = returnSelectedType(view, accidentUnnamedDriver);
                riotYesNo = returnSelectedType(view, riot);
                rsdmdstUnnamedDriverYesNo = returnSelectedType(view, rsdmdstUnnamedDriver);
                rsdmdstUnnamedPassengerYesNo = returnSelectedType(view, rsdmdstUnnamedPassenger);
                towingYesNo = returnSelectedType(view, towing);
                voluntaryPer = returnSelectedType(view, voluntaryAccess);
                validation();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference so the destroyed layout is not held after the view goes
        // away.
        view = null;
    }
}
