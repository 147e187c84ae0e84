/*
 * Collects a goods-carrying vehicle's value, capacity, age, helper count and a set of radio-button
 * options, then prices a comprehensive policy when the calculate button is pressed. onViewCreated
 * binds the widgets through initView, and the click handler copies every input into string fields.
 * validation checks those fields in order and, only when all are present, calls
 * calculatePremiumOfGoodsCarrying. That method returns the total with 13% VAT and also fills the
 * breakdown strings (basicPremiumText, thirdPartyPremiumuAccount, totalPreimumAmount,
 * amountWithStamp, taxAmount) that validation then hands to AppUtil, so the calculation must run
 * before those strings are read.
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

public class GoodsCarryingComprensiveFragment extends Fragment {

    /**
     * Static, so it holds the view of whichever instance of this fragment was inflated last,
     * until that view is destroyed.
     */
    public static View view;
    String categoryId;
    private String TAG = GoodsCarryingComprensiveFragment.class.getSimpleName();

    EditText amountOfVehicle, ccOfVehicle, ageOfVehicle, unnamedPassenger,
            unnamedHelper, unnamedConductor, unnamedDriver;
    RadioGroup ownGoodCarrying, coverUnnamedDriver, coverUnnamedHelper, coverUnnamedGood,
            voluntaryPer, noClaimDiscountRG, directBusiness, towing, riotStrikeVehicle, rsdmdstforall;
    Button calculateNetPremiumGoodsCarrying;
    String voluntaryPerValue, ownGoodCarryingYesNo, directBusinessYesNo, towingYesNo, noClaimDiscount,
            coverUnnamedDriverYesNo, coverUnnamedGoodYesNo, riotStrikeVehicleYesNo, rsdmdstforallYesNo,
            coverUnnamedHelperYesNo;
    String amount, cc, age, noOfUnnamedPassenger, noOfUnnamedConductor, noOfUnnamedHelper, noOfUnnamedDriver,
            noOfGood, thirdPartyPremiumuAccount, totalPreimumAmount, amountWithStamp, taxAmount, basicPremiumText;

    public GoodsCarryingComprensiveFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public GoodsCarryingComprensiveFragment(String categoryId) {
        this.categoryId = categoryId;
    }

    public static GoodsCarryingComprensiveFragment newInstance(String param1, String param2) {
        GoodsCarryingComprensiveFragment fragment = new GoodsCarryingComprensiveFragment();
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_goods_carrying_comprensive, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the shared static only when it still points at this instance's view, so
        // destroying an older instance does not wipe a newer instance's view.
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
                cc = ccOfVehicle.getText().toString();
                age = ageOfVehicle.getText().toString();
                amount = amountOfVehicle.getText().toString();
                // Fixed at one, matching the driver field that initView sets to "1" and disables.
                noOfUnnamedDriver = "1";
                noOfUnnamedHelper = unnamedHelper.getText().toString();
                // The fragment's root view is passed so findViewById can resolve the checked
                // button's id to its label text.
                noClaimDiscount = returnSelectedType(view, noClaimDiscountRG);
                directBusinessYesNo = returnSelectedType(view, directBusiness);
                towingYesNo = returnSelectedType(view, towing);
                ownGoodCarryingYesNo = returnSelectedType(view, ownGoodCarrying);
                coverUnnamedDriverYesNo = returnSelectedType(view, coverUnnamedDriver);
                coverUnnamedGoodYesNo = returnSelectedType(view, coverUnnamedGood);
                coverUnnamedHelperYesNo = returnSelectedType(view, coverUnnamedHelper);
                rsdmdstforallYesNo = returnSelectedType(view, rsdmdstforall);
                riotStrikeVehicleYesNo = returnSelectedType(view, riotStrikeVehicle);
                voluntaryPerValue = returnSelectedType(view, voluntaryPer);

                validation();
            }
        });
    }

    private void validation() {

        // Checks run in order and stop at the first failure, so only one text field shows an error
        // at a time; any unanswered radio group is reported by a single toast instead.
        if (TextUtils.isEmpty(amount)) {
            amountOfVehicle.setError("Required");
        } else if (TextUtils.isEmpty(cc)) {
            ccOfVehicle.setError("Required");
        } else if (TextUtils.isEmpty(age)) {
            ageOfVehicle.setError("Required");
        } else if (TextUtils.isEmpty(noOfUnnamedHelper)) {
            unnamedHelper.setError("Required");
        } else if (TextUtils.isEmpty(towingYesNo) || TextUtils.isEmpty(noClaimDiscount) || TextUtils.isEmpty(directBusinessYesNo)
                || TextUtils.isEmpty(coverUnnamedDriverYesNo) || TextUtils.isEmpty(coverUnnamedHelperYesNo)
                || TextUtils.isEmpty(coverUnnamedGoodYesNo)
                 || TextUtils.isEmpty(rsdmdstforallYesNo) || TextUtils.isEmpty(riotStrikeVehicleYesNo)
                 || TextUtils.isEmpty(ownGoodCarryingYesNo) || TextUtils.isEmpty(voluntaryPerValue)) {
            Log.d(TAG, "inside to fill form of radio button");
            Toast.makeText(getContext(), "Please fill the form properly", Toast.LENGTH_SHORT).show();
        } else {
            Log.d(TAG, "inside completed");
            // Must run before the show call below, because it fills the breakdown string fields
            // passed there; the "%.2f" output follows the default locale.
            Double netPremium = calculatePremiumOfGoodsCarrying();

            AppLog.showLog(TAG, "Total preimum amount" + netPremium);
            AppUtil.showTotalPremiumCalculation(getActivity(), "Goods Carrying",
                    basicPremiumText, thirdPartyPremiumuAccount, totalPreimumAmount, amountWithStamp, taxAmount,
                    String.format("%.2f", netPremium));
        }
    }


    private double calculatePremiumOfGoodsCarrying() {
        // Non-numeric text in the amount, capacity, age or voluntary label makes parseDouble throw
        // NumberFormatException.
        double sumInsured = Double.parseDouble(amount);
         double goodsCarryingCapacity = Double.parseDouble(cc);
        double ageOfVehicle = Double.parseDouble(age);
        double voulntary = Double.parseDouble(voluntaryPerValue);
        double bp, noClaim, discount = 0, ownGoodCarry, amountWithGoods, amountAfterAppDiscount,
                normalPremium, accDriver, accHelper, accPassenger, accConductor, amountOfRiot, amountOfRSDMST,
                totalPremiumWithStamp, amountWithVat, amountWithOutStamp;
        Double ownDamaghe=0.0;

        Double.parseDouble(noOfUnnamedDriver);

        // The checks all run and later matches override earlier ones, so "30%", which also
        // contains "0%", ends with discount 30.
        if (noClaimDiscount.contains("0%")) {
            discount = 0;
        }
        if (noClaimDiscount.contains("15%")) {
            discount = 15;
        }
        if (noClaimDiscount.contains("25%")) {
            discount = 25;
        }
        if (noClaimDiscount.contains("30%")) {
            discount = 30;
        }
        // Voluntary excess amounts map to percentages: 1000→10, 2000→15, 5000→20, 10000→25; any
        // other parsed value is used as a percentage unchanged.
        if (voulntary == 1000) {
            voulntary = 10;
        }
        if (voulntary == 2000) {
            voulntary = 15;
        }
        if (voulntary == 5000) {
            voulntary = 20;
        }
        if (voulntary == 10000) {
            voulntary = 25;
        }

        // Above 4 tons, 500 is added per ton beyond 3 and 3000 is subtracted; otherwise nothing is
        // added and 1500 is subtracted. Example: 5 tons, sum insured 1,000,000 gives 1000 + 12500
        // − 3000 = 10500.
        double additionPremiumOnCc=0,subtract=1500;
        if (goodsCarryingCapacity > 4) {
            additionPremiumOnCc = (goodsCarryingCapacity - 3) * 500;
        }

        if (goodsCarryingCapacity > 4) {
            subtract = 3000;
        }

        bp = additionPremiumOnCc + sumInsured * 1.25 / 100 - subtract;
        AppLog.showLog(TAG, "basic premium:" + bp);

        double premiumFortrailor=0;
        double afterAddingTrailor=bp+premiumFortrailor;

        AppLog.showLog(TAG, "after adding trailor" + afterAddingTrailor);


        // if Age of vehicle is less than 5 then nothing
        if (ageOfVehicle < 5) {
            ageOfVehicle = 0;
        } else if (ageOfVehicle >= 5 && ageOfVehicle<=10) {
            ageOfVehicle = 10;
        }
        else {
            ageOfVehicle = 20;
        }

        // ageOfVehicle is reused to hold the loading amount, for example 10% of 10500 = 1050 for a
        // 7-year-old vehicle.
        ageOfVehicle=afterAddingTrailor * ageOfVehicle / 100;

        AppLog.showLog(TAG, "amount after Vehicle age loading amount" + ageOfVehicle);

        bp = ageOfVehicle+afterAddingTrailor;

        AppLog.showLog(TAG, "amount after Vehicle age loading" + bp);

        // Voluntary excess discount, then the no-claim discount on the reduced amount. Example:
        // 10500 at 10% excess gives 9450, then 15% no-claim gives 8032.5.
        ownDamaghe = ((bp) * voulntary) / 100;
        bp = bp - ownDamaghe;

        AppLog.showLog(TAG, "amount after excess" + bp);
        noClaim = ((discount * bp) / 100);
        bp = bp - noClaim;
        AppLog.showLog(TAG, "amount after no claim" + bp);

        /*
        Own good carrying
         */

        if (ownGoodCarryingYesNo.equals("YES")) {
            ownGoodCarry = 25.0;

        } else {
            ownGoodCarry = 0.0;
        }

        AppLog.showLog(TAG,"good carrying true :::"+ownGoodCarry);
        ownGoodCarry=(ownGoodCarry*bp)/100;
        bp=bp-ownGoodCarry;
        AppLog.showLog(TAG, "amount after own goods" + bp);

        double towing=0.0;
        if (towingYesNo.equals("YES")){
            towing=500.0;
        }
        // Towing adds a flat 500 before the direct-business 10% discount, so that discount applies
        // to the towing charge too: 9450 + 500 = 9950, less 995 = 8955.
        amountWithGoods = bp + towing;
        double discountofDirectBusiness=0.0;
        if (directBusinessYesNo.equals("YES")) {
            discountofDirectBusiness = ((amountWithGoods*10.0))/100.0;
        }

        Log.d(TAG,"towing is::"+towing);
        Log.d(TAG,"direct business discoount::"+discountofDirectBusiness);

        amountAfterAppDiscount = amountWithGoods - discountofDirectBusiness;
        normalPremium = amountAfterAppDiscount;

        // The basic premium shown to the user already includes towing and the direct-business
        // discount.
        basicPremiumText = String.valueOf(normalPremium);
        Log.d(TAG,"normql Premium"+normalPremium);
        // Third-party premium is 6500 up to 3 tons and 10000 above, then reduced by the same
        // no-claim percentage, for example 10000 at 25% gives 7500.
        double premiumOfThirdParty=6500;
        if(goodsCarryingCapacity>3) {
            premiumOfThirdParty = 10000;
        }

        AppLog.showLog(TAG, "third party premium" + premiumOfThirdParty);
        double actualpermiumofthirdparty=(premiumOfThirdParty*discount)/100;
        double truethirdpartyPremium=premiumOfThirdParty-actualpermiumofthirdparty;

        AppLog.showLog(TAG,"per:"+actualpermiumofthirdparty);
        double thirdpartyPremium=truethirdpartyPremium;
        Log.d(TAG,"third party premium is"+thirdpartyPremium);



        thirdPartyPremiumuAccount = String.valueOf(thirdpartyPremium);

        // Driver and helper accident covers are fixed at 700 each regardless of the helper count
        // entered, which is only checked for presence.
        accDriver = 700.0;
        accHelper = 700.0;
        accConductor=0.0;
        accPassenger=0.0;

        AppLog.showLog(TAG, "accDriver" + accDriver + ",accHelper" + accHelper + "accident Passenger" + accPassenger);

        double riot = 0.0;
//        Riot cover premium is 0.2% of insured value
        if (riotStrikeVehicleYesNo.equals("YES")) {
            // Riot cover is 0.2% of the sum insured: 1,000,000 gives 2000.
            amountOfRiot = 0.0;
            double tsiRiot = amountOfRiot + sumInsured;
            riot = tsiRiot * 0.2 / 100.0;
        }

        double rsdmdst = 0.0;
//       Premium Rate for RSDMST is Rs. 0.25 per thousand
        if (rsdmdstforallYesNo.equals("YES")) {
            // RSDMST uses a fixed 1,000,000 at 0.25 per thousand, giving 250; the passenger term
            // is multiplied by zero and adds nothing.
            amountOfRSDMST = 1000000.0;
            double tsiRSDMST = amountOfRSDMST + ( 0.0 *(accPassenger ));
            rsdmdst = (tsiRSDMST * 0.25) / 1000.0;
        }
        AppLog.showLog(TAG, "riot" + riot);
        AppLog.showLog(TAG, "rsdm" + rsdmdst);

        amountWithOutStamp = (normalPremium + thirdpartyPremium + accDriver + accHelper + accConductor + accPassenger + riot + rsdmdst);
        totalPreimumAmount = String.valueOf(amountWithOutStamp);

        // Adds the 20 stamp duty to the same sum used for totalPreimumAmount. Example: 9450 +
        // 10000 + 700 + 700 = 20850, with stamp 20870.
        totalPremiumWithStamp = (normalPremium + thirdpartyPremium + accDriver + accHelper + accConductor + accPassenger + riot + rsdmdst) + 20.0;
        amountWithStamp = String.valueOf(totalPremiumWithStamp);
        AppLog.showLog(TAG, "total premium with stamp" + totalPremiumWithStamp);

        // VAT is 13% of the stamped total: 20870 gives 2713.10, so the returned total is 23583.10.
        double vatamount=(totalPremiumWithStamp*13)/100;
        taxAmount=String.format("%.2f",vatamount);

        amountWithVat = ((13.0 * totalPremiumWithStamp) / 100.0) + totalPremiumWithStamp;

        AppLog.showLog(TAG, "total premium with vat" + amountWithVat);

        return amountWithVat;
    }


    private void initView(View v) {
        amountOfVehicle = v.findViewById(R.id.price_of_goodsCarrying);
        ccOfVehicle = v.findViewById(R.id.capacity_of_goodsCarrying);
        ageOfVehicle = v.findViewById(R.id.age_of_goodsCarrying);
        unnamedHelper = v.findViewById(R.id.unnamed_helper_goodsCarrying);
        unnamedConductor = v.findViewById(R.id.unnamed_conductor_goodsCarrying);
        unnamedDriver = v.findViewById(R.id.unnamed_driver_goodsCarrying);
        unnamedPassenger = v.findViewById(R.id.unnamed_passenger_goodsCarrying);
        noClaimDiscountRG = v.findViewById(R.id.no_claim_discount_rg);
        voluntaryPer = v.findViewById(R.id.voluntary_access_percentage_rg);
        ownGoodCarrying = v.findViewById(R.id.radio_group_own_pass_carrying);
        directBusiness = v.findViewById(R.id.radio_group_direct_business);
        towing = v.findViewById(R.id.radio_group_towing);
        coverUnnamedDriver = v.findViewById(R.id.radio_group_unnamed_driver);
        coverUnnamedGood = v.findViewById(R.id.radio_group_unnamed_passenger);
        coverUnnamedHelper = v.findViewById(R.id.radio_group_unnamed_helper);
        riotStrikeVehicle = v.findViewById(R.id.radio_group_riot_goodsCarrying);
        calculateNetPremiumGoodsCarrying = v.findViewById(R.id.net_premium_button_goodsCarrying);
        rsdmdstforall = v.findViewById(R.id.radio_group_rsdmdst_unnamed_all);

        // Locks the unnamed-driver count at 1, the value the click handler always uses.
        unnamedDriver.setText("1");
        unnamedDriver.setEnabled(false);

    }


    private String returnSelectedType(View view, RadioGroup radioGroup) {
        // getCheckedRadioButtonId yields -1 when nothing is checked, and findViewById then returns
        // null.
        int id = radioGroup.getCheckedRadioButtonId();
        AppLog.showLog(TAG, "id is:" + id);
        RadioButton rb = view.findViewById(id);
        // nothing selected: let validation report the missing choice
        if (rb == null) {
            return "";
        }

        return rb.getText().toString();
    }

}
