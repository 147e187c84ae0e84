/*
 * Collects a vehicle's value, age and passenger capacity plus a set of radio-button choices from a
 * form, then computes and shows a premium breakdown. onViewCreated binds the widgets through
 * initView and sets a click listener, which copies the current inputs into string fields and calls
 * validation. When every input is present, validation runs calculatePremiumOfGoodsCarrying, which
 * parses those fields and fills the breakdown string fields that validation then passes with the
 * net premium to AppUtil.showTotalPremiumCalculation. Because the listener, validation and
 * calculation share these fields, the calculation only sees values copied by the latest click.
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

public class PassengerCarryingComprensiveFragment extends Fragment {


    private String TAG = PassengerCarryingComprensiveFragment.class.getSimpleName();

    EditText amountOfVehicle;
    EditText ageOfVehicle;
    EditText passengerCarryingCapacity;
    EditText unnamedDriver;
    EditText unnamedHelper;
    EditText unnamedConductor;
    RadioGroup noClaimDiscountRG, voluntaryPer;
    RadioGroup ownPassengerCarrying;
    RadioGroup directBusiness;
    RadioGroup towing;
    RadioGroup riotStrikeVehicle;
    RadioGroup coverUnnamedDriver, coverUnnamedPassenger, coverUnnamedHelper;
    RadioGroup rsdmdstforUnnamedDriver, rsdmdstforUnnamedPassenger;
    Button calculateNetPremiumGoodsCarrying;

    /**
     * Static, so one root view is shared by every instance of this fragment; it holds the most
     * recently inflated layout.
     */
    public static View view;

    String amount;
    String age;
    String noOfPassenger;
    String noOfUnnamedDriver;
    String noOfUnnamedHelper;
    String noOfUnnamedConductor;
    String noClaimDiscount;
    String voluntaryYesNo;
    String riotStrikeVehicleYesNo;
    String coverUnnamedDriverYesNo, coverUnnamedPassengerYesNo, coverUnnamedHelperYesNo;
    String rsdmdstforUnnamedDriverYesNo, rsdmdstforUnnamedPassengerYesNo;

    String towingYesNo;
    String directBusinessYesNo;
    String ownPassengerCarryingYesNo;

    String basicPremiumText;
    String thirdPartyPremiumuAccount;
    String totalPreimumAmount;
    String amountWithStamp;
    String taxAmount;
    String categoryId;

    public PassengerCarryingComprensiveFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public PassengerCarryingComprensiveFragment(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Must run before the click listener is set, since the listener and validation read the
     * widgets bound here.
     */
    private void initView(View view) {
        this.amountOfVehicle = view.findViewById(R.id.price_of_passengerCarrying);
        this.ageOfVehicle = view.findViewById(R.id.age_of_passengerCarrying);
        this.passengerCarryingCapacity = view.findViewById(R.id.capacity_of_passengerCarrying);
        this.unnamedDriver = view.findViewById(R.id.unnamed_driver_passengerCarrying);
        this.noClaimDiscountRG = view.findViewById(R.id.no_claim_discount_rg);
        this.voluntaryPer = view.findViewById(R.id.voluntary_access_percentage_rg);
        this.ownPassengerCarrying = view.findViewById(R.id.radio_group_own_pass_carrying);
        this.directBusiness = view.findViewById(R.id.radio_group_direct_business);
        this.towing = view.findViewById(R.id.radio_group_towing);
        this.coverUnnamedDriver = view.findViewById(R.id.radio_group_unnamed_driver);
        this.coverUnnamedPassenger = view.findViewById(R.id.radio_group_unnamed_passenger);
        this.coverUnnamedHelper = view.findViewById(R.id.radio_group_unnamed_helper);
        this.riotStrikeVehicle = view.findViewById(R.id.radio_group_riot_passengerCarrying);
        this.calculateNetPremiumGoodsCarrying = view.findViewById(R.id.net_premium_button_passengerCarrying);
        this.rsdmdstforUnnamedDriver = view.findViewById(R.id.radio_group_rsdmdst_unnamed_driver);
        this.rsdmdstforUnnamedPassenger = view.findViewById(R.id.radio_group_rsdmdst_unnamed_passenger);
        //number of unnamed drivers is fixed at 1
        unnamedDriver.setText("1");
        // Disabled so the user cannot edit the count; the calculation reads the "1" set in the
        // listener, not this field's text.
        unnamedDriver.setEnabled(false);
    }


    //return text of the checked radio button, empty if none is checked
    private String returnSelectedType(View view, RadioGroup radioGroupId) {
        // With nothing checked this is View.NO_ID (-1), and findViewById returns null for it,
        // which is the case the null check catches. The lookup goes through the passed root, so
        // each group must sit inside that layout.
        int selectedId = radioGroupId.getCheckedRadioButtonId();
        AppLog.showLog(TAG, "id is:" + selectedId);
        RadioButton boomGoodCarrying_radioButton = view.findViewById(selectedId);
        if (boomGoodCarrying_radioButton == null) {
            return "";
        }
        return boomGoodCarrying_radioButton.getText().toString();
    }

    public static PassengerCarryingComprensiveFragment newInstance(String param1, String param2) {
        PassengerCarryingComprensiveFragment fragment = new PassengerCarryingComprensiveFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_passenger_carrying_comprensive, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the shared static only while it still points at this fragment's view, so a view
        // stored by another instance is left in place.
        if (view == getView()) {
            view = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        calculateNetPremiumGoodsCarrying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are re-read on every click. Radio values are the buttons' label texts, so
                // the later checks for "YES", percentage labels and numeric amounts depend on
                // those exact labels.
                age = ageOfVehicle.getText().toString();
                amount = amountOfVehicle.getText().toString();
                noOfPassenger = passengerCarryingCapacity.getText().toString();
                //number of unnamed drivers is fixed at 1
                noOfUnnamedDriver = "1";

                noClaimDiscount = returnSelectedType(view, noClaimDiscountRG);

                directBusinessYesNo = returnSelectedType(view, directBusiness);
                coverUnnamedDriverYesNo = returnSelectedType(view, coverUnnamedDriver);
                coverUnnamedPassengerYesNo = returnSelectedType(view, coverUnnamedPassenger);
                coverUnnamedHelperYesNo = returnSelectedType(view, coverUnnamedHelper);
                rsdmdstforUnnamedDriverYesNo = returnSelectedType(view, rsdmdstforUnnamedDriver);
                rsdmdstforUnnamedPassengerYesNo = returnSelectedType(view, rsdmdstforUnnamedPassenger);

                riotStrikeVehicleYesNo = returnSelectedType(view, riotStrikeVehicle);
                ownPassengerCarryingYesNo = returnSelectedType(view, ownPassengerCarrying);
                towingYesNo = returnSelectedType(view, towing);

                voluntaryYesNo = returnSelectedType(view, voluntaryPer);
                validation();
            }
        });


    }

    /**
     * Text fields are checked one at a time: the first empty one gets an error and the rest are
     * not checked on this click. The calculation runs only when all three text fields and all
     * eleven radio groups have a value; otherwise a toast is shown.
     */
    private void validation() {

        if (TextUtils.isEmpty(amount)) {
            amountOfVehicle.setError("Required");
        } else if (TextUtils.isEmpty(age)) {
            ageOfVehicle.setError("Required");
        } else if (TextUtils.isEmpty(noOfPassenger)) {
            passengerCarryingCapacity.setError("Required");
        } else if (!TextUtils.isEmpty(towingYesNo) && !TextUtils.isEmpty(noClaimDiscount) && !TextUtils.isEmpty(directBusinessYesNo)
                && !TextUtils.isEmpty(coverUnnamedDriverYesNo) && !TextUtils.isEmpty(coverUnnamedHelperYesNo) && !TextUtils.isEmpty(coverUnnamedPassengerYesNo)
                && !TextUtils.isEmpty(rsdmdstforUnnamedDriverYesNo) && !TextUtils.isEmpty(rsdmdstforUnnamedPassengerYesNo)
                && !TextUtils.isEmpty(riotStrikeVehicleYesNo) && !TextUtils.isEmpty(ownPassengerCarryingYesNo) && !TextUtils.isEmpty(voluntaryYesNo)
                ) {

            Log.d(TAG, "inside completed");

            // Has to run before the display call because it sets basicPremiumText,
            // thirdPartyPremiumuAccount, totalPreimumAmount, amountWithStamp and taxAmount.
            double netPremium = calculatePremiumOfGoodsCarrying();

            AppUtil.showTotalPremiumCalculation(getActivity(), "Passenger Carrying", basicPremiumText, thirdPartyPremiumuAccount, totalPreimumAmount, amountWithStamp, taxAmount, String.format("%.2f", netPremium));

        } else {
            Log.d(TAG, "inside to fill form of radio button");
            Toast.makeText(getContext(), "Please fill the form properly", Toast.LENGTH_SHORT).show();
        }
    }

    private double calculatePremiumOfGoodsCarrying() {

        // Each parsed string must be text Double.parseDouble accepts, or it throws
        // NumberFormatException; validation only guarantees these fields are non-empty.
        double sumInsured = Double.parseDouble(amount);
        double year = Double.parseDouble(age);
        double capacity = Double.parseDouble(noOfPassenger);
        double numberUnnamedDriver = Double.parseDouble(noOfUnnamedDriver);
        // The voluntary group's selected label is read as a number, such as 1000 or 5000.
        double vol = Double.parseDouble(voluntaryYesNo);
        double noClaimDis = 0;
        double voluntary = 0;

        // The last matching check wins: a "30%" label also contains "0%", so it first sets 0 and
        // is then overwritten with 30.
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

        // Maps the voluntary amount to a discount percent: 1000 gives 10, 2000 gives 15, 5000
        // gives 20 and 10000 gives 25. Any other amount leaves it at 0.
        if (vol == 0) {
            voluntary = 0;
        }

        if (vol == 1000) {
            voluntary = 10;
        }

        if (vol == 2000) {
            voluntary = 15;
        }

        if (vol == 5000) {
            voluntary = 20;
        }

        if (vol == 10000) {
            voluntary = 25;
        }

        // The rate is 1.25% of the sum insured; for example, 1,000,000 gives 12,500.
        double firstParambp;
        if (capacity <= 18) {
            firstParambp = (1.25 * sumInsured) / 100;
        } else {
            firstParambp = (1.25 * sumInsured) / 100;
        }

        // 2,000 is deducted up to 18 passengers and 2,500 above that, so 12,500 - 2,000 gives a
        // basic premium of 10,500.
        double secondParamBP = 0;
        if (capacity <= 18) {
            secondParamBP = 2000;
        } else {
            secondParamBP = 2500;
        }

        double basicPremium;
        double trailorPremium;
        basicPremium = firstParambp - secondParamBP;
        // The trailer premium is fixed at 0, so addTrailor equals basicPremium.
        trailorPremium = 0;

        AppLog.showLog(TAG, "trailorPremium is:" + trailorPremium);
        double addTrailor;
        addTrailor = basicPremium + trailorPremium;

        AppLog.showLog(TAG, "Add trailor:" + addTrailor);
        double ageLoading;
        // A year below 5 adds nothing, and any other year adds 10%, including exactly 5. For
        // example, an age of 7 adds 1,050 to 10,500, giving 11,550.
        if (year < 5) {
            ageLoading = 0;
        } else if (year > 5 && year <= 10) {
            ageLoading = (10 * addTrailor) / 100;
        } else {
            ageLoading = (10 * addTrailor) / 100;
        }

        double afterAgeLoading;
        afterAgeLoading = ageLoading + addTrailor;

        AppLog.showLog(TAG, "after age loading is:" + afterAgeLoading);
        double amtExcessDamage;
        // Voluntary discount, for example 10% of 11,550, leaves 10,395.
        amtExcessDamage = afterAgeLoading - ((afterAgeLoading * voluntary) / 100);
        AppLog.showLog(TAG, "amt excess damage:" + amtExcessDamage);

        double amtNoClaimDiscount;
        // The no-claim discount is applied to the amount already reduced by the voluntary
        // discount, so the two compound: 25% off 10,395 gives 7,796.25.
        amtNoClaimDiscount = amtExcessDamage - ((amtExcessDamage * noClaimDis) / 100);

        AppLog.showLog(TAG, "amt no claim dis:" + amtNoClaimDiscount);
        AppLog.showLog(TAG,"ownPassenger:"+ownPassengerCarryingYesNo);

        double ownGoodAmt;
        // The comparison is case-sensitive against "YES"; a match takes 25% off the amount after
        // the no-claim discount.
        if (ownPassengerCarryingYesNo.equals("YES")) {
            ownGoodAmt = (25 * amtNoClaimDiscount) / 100;
            AppLog.showLog(TAG,"own good amt::"+ownGoodAmt);
        } else {
            ownGoodAmt = 0;
            AppLog.showLog(TAG,"own good amt::"+ownGoodAmt);
        }

        double ownGoodsCarrying;
        ownGoodsCarrying = amtNoClaimDiscount - ownGoodAmt;
        AppLog.showLog(TAG, "own good carrying:" + ownGoodsCarrying);

        double towingAmount = 0;
        if (towingYesNo.equals("YES")) {
            towingAmount = 500;
        }

        double directBusiness = 0;
        if (directBusinessYesNo.equals("YES")) {
            // 10% of the amount including towing; for example, (7,796.25 + 500) × 10% = 829.625.
            directBusiness = ((ownGoodsCarrying + towingAmount) * 10) / 100;
        }

        double normalPremiun;
        // Towing is added back after the direct-business deduction, so with the figures above the
        // result is 7,796.25 - 829.625 + 500 = 7,466.625.
        normalPremiun = ownGoodsCarrying - directBusiness + towingAmount;

        AppLog.showLog(TAG, "mnormal premiun::" + normalPremiun);
        basicPremiumText = String.valueOf(normalPremiun);


        /**
         *calculate third party liablity cover
         */

        double thirdPartyLiabilityPremium = 0;
        // For a capacity of 15 both checks match and the second sets 7,500. A capacity of 14 keeps
        // 6,500, because none of the following branches match it.
        if (capacity <= 15) {
            thirdPartyLiabilityPremium = 6500;
        }

        if (capacity >= 15 && capacity <= 18) {
            thirdPartyLiabilityPremium = 7500;
        } else if (capacity >= 19 && capacity <= 35) {
            thirdPartyLiabilityPremium = 9000;
        } else if (capacity > 35) {
            thirdPartyLiabilityPremium = 10000;
        }

        double thirdPartyLiability;
        // The same no-claim percent also reduces the third-party amount.
        thirdPartyLiability = thirdPartyLiabilityPremium - ((thirdPartyLiabilityPremium * noClaimDis) / 100);
        AppLog.showLog(TAG, "third party liability" + thirdPartyLiability);
        thirdPartyPremiumuAccount = String.valueOf(thirdPartyLiability);


        /**
         *calculate covers
         * no of passengers*500000*1.4/1000
         */
        double coverUpassenger;
        // This works out to 700 per passenger; a capacity of 14 gives 9,800.
        coverUpassenger = (500000 * capacity * 1.4) / 1000;

        double coverUDriver;
        // A flat 700 for the single unnamed driver; the helper and conductor covers are fixed at
        // 0, so with capacity 14 the total cover is 10,500.
        coverUDriver = 700;

        double coverUHelper = 0;
        double coverUConductor = 0;

        double totalCover;
        totalCover = coverUConductor + coverUDriver + coverUHelper + coverUpassenger;

        AppLog.showLog(TAG, "total cover is:" + totalCover);



        /*
         *if Riotstriket:riot strike-(sum insured*0.2)/100
         * RSDMDT for unnamed driver=(500000*cc)*0.00025
         *RSDMDT for unnamed Passenger=125
         */
        double riot = 0;
        double rsdmdstUpassenger = 0;

        double rsdmdstUDriver = 0;

        // 0.2% of the sum insured, for example 2,000 on 1,000,000.
        if (riotStrikeVehicleYesNo.equals("YES")) {
            riot = (0 + sumInsured) * 0.20 / 100;
        }

        if (rsdmdstforUnnamedDriverYesNo.equals("YES")) {
            // Works out to 125 per unit of capacity; 14 gives 1,750.
            rsdmdstUDriver = (500000 * capacity) * 0.00025;
        }

        if (rsdmdstforUnnamedPassengerYesNo.equals("YES")) {
            rsdmdstUpassenger = (125);
        }

        AppLog.showLog(TAG, "riot::" + riot + "rsdmdst driver:" + rsdmdstUDriver + ",rsdmdstPassengr:" + rsdmdstUpassenger);

        double totalPremiumWIthOutStamp;
        // With a sum insured of 1,000,000, capacity 14, age 3 and every option off or zero: 10,500
        // + 6,500 + 10,500 = 27,500.
        totalPremiumWIthOutStamp = normalPremiun + thirdPartyLiability + totalCover + riot + rsdmdstUDriver + rsdmdstUpassenger;

        totalPreimumAmount = String.valueOf(totalPremiumWIthOutStamp);

        double totalPremiumWIthStamp;
        // The stamp charge of 20 is added before tax, so tax is charged on the stamped total:
        // 27,520 in the example.
        double stampAmount = 20;
        totalPremiumWIthStamp = normalPremiun + thirdPartyLiability + totalCover + riot + rsdmdstUDriver + rsdmdstUpassenger + stampAmount;
        amountWithStamp = String.valueOf(totalPremiumWIthStamp);
        // Only the displayed tax string is rounded to two decimals; the net premium below uses the
        // unrounded value.
        double tax = ((13 * totalPremiumWIthStamp) / 100);
        taxAmount = String.format("%.2f", tax);

        AppLog.showLog(TAG, "premium with stamp:" + totalPremiumWIthStamp);

        double netPremiumWithVat;
        // Adds 13% to the stamped total: 27,520 + 3,577.6 = 31,097.60 in the example.
        netPremiumWithVat = totalPremiumWIthStamp + ((13 * totalPremiumWIthStamp) / 100);
        AppLog.showLog(TAG, "net premium is:" + netPremiumWithVat);

        return netPremiumWithVat;
    }
}
