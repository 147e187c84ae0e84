/*
 * Computes a comprehensive insurance premium for a private motor vehicle from a form and shows the
 * breakdown in a dialog. When the view is created, the widgets are bound, and a click on the
 * calculate button copies every text field and the label of each selected radio button into string
 * fields. Validation then checks those strings and, only when all are present, runs the premium
 * calculation. The calculation writes the breakdown strings (basic premium, third party, totals,
 * tax) into fields, which validation passes to the dialog helper, so the calculation must finish
 * before the dialog is shown.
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

public class PrivateMotorComprensiveFragment extends Fragment{
    private String TAG = PrivateMotorComprensiveFragment.class.getSimpleName();
    /**
     * Static, so every instance shares one reference; it is set when the layout is inflated and
     * set back to null when the view is destroyed.
     */
    public static View view;
    //Variables required for this fragment
    private final Double perPerson=500000.0;
    /**
     * Sum insured of 500000 for each unnamed person; it is the base of the unnamed driver accident
     * and rsdmdst covers, and perPerson plays the same role for passengers.
     */
    private final Double sumInsuredOfDriver=500000.0;
    //          Enter Private Motor widet
    EditText private_motorcc, private_motorAge, private_motorAmount, private_motorUnnamedPassenger,
            private_motorUnnamedDriver;
    /**
     * Each group's selected button label is read as text and later compared against "YES", year
     * labels or voluntary amounts.
     */
    RadioGroup noClaimDiscountRG, voluntaryPer, towing, directBusiness, accidentUnnamedPssenger,
            accidentUnnamedDriver, riot, rsdmdstUnnamedDriver, rsdmdstUnnamedPassenger, privateHire;

    // now let's make all the strings required to calculate the premium
    String private_motorCC, ageofPrivateMotor, amountOfPrivateMotor, noOfUnnamedPassenger,
            noOfUnnamedDriver, noClaimDiscount, voluntaryYesNo,
            directBusinessYesNo, accidentUnnamedPassengerYesNo, accidentUnnamedDriverYesNo, riotYesNo, rsdmdstUnnamedDriverYesNo,
            rsdmdstUnnamedPassengerYesNo, towingYesNo,privateHireYesNo;
    Button calculatePremiumOfPrivateMotorBtn;
    String categoryId;
    /**
     * Breakdown values filled as a side effect of calculatePremiumOfPrivateMotor and read right
     * after it returns.
     */
    String basicPremiumText,thirdPartyPremiumuAccount ,totalPreimumAmount, amountWithStamp, taxAmount;
    String checkedRadioButton;

    /**
     * Needs the inflated layout; every widget field used by the click handler and validation is
     * looked up here.
     */
    private void initView(View v) {
        private_motorcc = v.findViewById(R.id.cubic_capacity_of_private_motor);
        private_motorAge = v.findViewById(R.id.age_of_private_motor);
        private_motorAmount = v.findViewById(R.id.price_of_private_motor);
        private_motorUnnamedPassenger = v.findViewById(R.id.unnamed_passenger_private_motor);
        private_motorUnnamedDriver = v.findViewById(R.id.unnamed_driver_private_motor);

        noClaimDiscountRG = v.findViewById(R.id.no_claim_discount_rg);
        voluntaryPer = v.findViewById(R.id.voluntary_access_percentage_rg);
        towing = v.findViewById(R.id.radio_group_towing);
        directBusiness = v.findViewById(R.id.radio_group_direct_business);
        accidentUnnamedPssenger = v.findViewById(R.id.radio_group_unnamed_passenger);
        accidentUnnamedDriver = v.findViewById(R.id.radio_group_unnamed_driver);
        riot = v.findViewById(R.id.radio_group_riot_private_motor);
        rsdmdstUnnamedPassenger = v.findViewById(R.id.radio_group_rsdmdst_unnamed_passenger);
        rsdmdstUnnamedDriver = v.findViewById(R.id.radio_group_rsdmdst_unnamed_driver);
        calculatePremiumOfPrivateMotorBtn = v.findViewById(R.id.net_premium_button_private_motor);
        privateHire=v.findViewById(R.id.radio_group_private_hire);
//        Setting unnamed driver filed default with 1
        private_motorUnnamedDriver.setText("1");
        // With the field preset to one and disabled, the driver count always passes its required
        // check.
        private_motorUnnamedDriver.setEnabled(false);
    }

    /**
     * Text fields are checked one at a time in this order, and only the first empty one gets an
     * error mark. The radio groups are checked together and share a single toast. The premium is
     * calculated only after every check passes.
     */
    private void validation() {
        if (TextUtils.isEmpty(amountOfPrivateMotor)) {
            private_motorAmount.setError("Required");
        } else if (TextUtils.isEmpty(private_motorCC)) {
            private_motorcc.setError("Required");
        } else if (TextUtils.isEmpty(ageofPrivateMotor)) {
            private_motorAge.setError("Required");
        } else if (TextUtils.isEmpty(noOfUnnamedPassenger)) {
            private_motorUnnamedPassenger.setError("Required");
        } else if (TextUtils.isEmpty(noOfUnnamedDriver)) {
            private_motorUnnamedDriver.setError("Required");
        }
        else if (TextUtils.isEmpty(towingYesNo)||TextUtils.isEmpty(noClaimDiscount)||
                TextUtils.isEmpty(directBusinessYesNo)||TextUtils.isEmpty(accidentUnnamedDriverYesNo)||
                TextUtils.isEmpty(accidentUnnamedPassengerYesNo)||TextUtils.isEmpty(riotYesNo)||
                TextUtils.isEmpty(rsdmdstUnnamedDriverYesNo)||TextUtils.isEmpty(rsdmdstUnnamedPassengerYesNo)||
                TextUtils.isEmpty(voluntaryYesNo)){
            Log.d(TAG,"inside to fill form of radio button");
            Toast.makeText(getContext(),"Please fill the form properly",Toast.LENGTH_SHORT).show();
        }
        else {
            Log.d(TAG,"inside completed");
            // Must run before the dialog call, because it fills basicPremiumText,
            // thirdPartyPremiumuAccount, totalPreimumAmount, amountWithStamp and taxAmount.
            Double netPremium = calculatePremiumOfPrivateMotor();
            //Showing the premium breakdown
            AppUtil.showTotalPremiumCalculation(getActivity(), "Private Motor", basicPremiumText,
                    thirdPartyPremiumuAccount,totalPreimumAmount, amountWithStamp, taxAmount, String.format("%.2f", netPremium));
        }
    }

    /**
     * Calculates the premium amount after all filed of private motor has been filled.
     * @return total premium including stamp and VAT
     */
    private double calculatePremiumOfPrivateMotor() {
        //        Changing string to double according to the calculations
        double sumInsured = Double.parseDouble(amountOfPrivateMotor);
        // Double.parseDouble throws NumberFormatException on text that is not a number, and
        // validation only checks for emptiness.
        double cc = Double.parseDouble(private_motorCC);
        double age = Double.parseDouble(ageofPrivateMotor);
        double noOfUPassenger = Double.parseDouble(noOfUnnamedPassenger);
        Double.parseDouble(noOfUnnamedDriver);
        //        Percentage picking
        double voluntary = Double.parseDouble(voluntaryYesNo);
        // The no-claim label is matched with contains, and each later match overwrites the
        // percentage set by an earlier one.
        double noClaimDis = 0;
        //        case for no claim discount% according to the radio button clicked.
        if (noClaimDiscount.contains("0 year")) {
            noClaimDis = 0;
            AppLog.showLog(TAG, "inside 0");
        }
        if (noClaimDiscount.contains("1 year")) {
            noClaimDis = 20;
            AppLog.showLog(TAG, "inside 1");
        }
        if (noClaimDiscount.contains("2 year")) {
            noClaimDis = 30;
            AppLog.showLog(TAG, "inside 2");
        }
        if (noClaimDiscount.contains("3 year")) {
            noClaimDis = 40;
            AppLog.showLog(TAG, "inside 3");
        }
        if (noClaimDiscount.contains("4 year")) {
            noClaimDis = 45;
            AppLog.showLog(TAG, "inside 4");
        }
        if (noClaimDiscount.contains("5 or more year")) {
            noClaimDis = 50;
            AppLog.showLog(TAG, "inside 5");
        }
        AppLog.showLog(TAG, "no claim dis:" + noClaimDis);

        // The selected voluntary amount maps to a discount percent: 1000 gives 10, 2000 gives 15,
        // 5000 gives 20, 10000 gives 25, and any other value leaves 0.
        double vol = 0;
        if (voluntary == 1000) {
            vol = 10;
        }
        if (voluntary == 2000) {
            vol = 15;
        }
        if (voluntary == 5000) {
            vol = 20;
        }
        if (voluntary == 10000) {
            vol = 25;
        }
        double firstbp, secondbp, thirdbp;
//        1st Condition
        if (cc < 1000 && sumInsured <= 2000000) {
            firstbp = sumInsured * 0.84 / 100;
//            Basic Premium Calculation: First Condition
        } else if (cc < 1000 && sumInsured > 2000000) {
            firstbp = sumInsured - 2000000;
            firstbp = 16800 + firstbp * 0.014 * 0.8;
//            Basic Premium Calculation: Second Condition
        } else if (cc <= 1600 && sumInsured <= 2000000) {
            firstbp = sumInsured * 0.87 / 100;
//            Basic Premium Calculation: Third Condition
        } else if (cc <= 1600 && sumInsured > 2000000) {
            firstbp = sumInsured - 2000000;
            firstbp = 17400 + firstbp * 0.014 * 0.8;
//            Basic Premium Calculation: Fourth Condition
        } else if (cc > 1600 && sumInsured <= 2000000) {
            firstbp = sumInsured * 0.009;
//            Basic Premium Calculation: Fifth Condition
        } else if (cc > 1600 && sumInsured > 2000000) {
            firstbp = sumInsured - 2000000;
            firstbp = 18000 + firstbp * 0.014 * 0.8;
        }
//        Basic Premium Calculation: Other Conditions
        else {
            firstbp = 0;
        }

        // A fixed amount per engine band is subtracted from the rate-based figure; cc exactly 1000
        // falls in the middle band, as it does in the chain above.
        if (cc < 1000) {
            secondbp = 3000;
        } else if (cc >= 1000 && cc <= 1600) {
            secondbp = 4000;
        } else
            secondbp = 6000;
        if (age <= 10) {
            thirdbp = 0;
        } else {
            thirdbp = (firstbp - secondbp) * 0;
        }
        // Example: cc 1200, sum insured 1500000, age 5 gives 13050 - 4000 + 0 = 9050.
        double basicPremium = firstbp - secondbp + thirdbp;
        AppLog.showLog(TAG, "basic premium is" + basicPremium + ",first bp is" + firstbp + ",secondBp is" + secondbp + ",third bp" + thirdbp);
//Private Hire Calculation: First Condition
        double privateHire=0.0;
        // The comparison is with "YES" exactly, so it is case-sensitive, and any other label
        // leaves the loading at zero.
        if (privateHireYesNo.equals("YES")){
            privateHire=10*basicPremium/100;
        }
//Amount after Hire Calculation
    double amountAfterHire=basicPremium+privateHire;
    AppLog.showLog(TAG,"amount after hire is:"+amountAfterHire);
//Amount after voluntary calculation
        double amountAftervoluntary = amountAfterHire - vol / 100 * amountAfterHire ;

        AppLog.showLog(TAG,"amount after voluntary:"+amountAftervoluntary);

        double noClaimAmt = amountAftervoluntary * (noClaimDis / 100);
        AppLog.showLog(TAG, "voluntary amt:" + noClaimAmt);
        AppLog.showLog(TAG, "no claim dis is:" + noClaimDis);

        double amountAfterNoClaim = amountAftervoluntary - noClaimAmt;
        AppLog.showLog(TAG, "amount after no claim:" + amountAfterNoClaim);
//    Storing  basic premium to display in dialog box
        basicPremiumText = String.valueOf(amountAfterNoClaim);

        double towing = 0;
        // Towing adds a flat 200.
        if (towingYesNo.equals("YES")) {
            towing = 200;
        }
        double directBus = 0;
        AppLog.showLog(TAG, "directbusiness::" + directBusinessYesNo);
        // The direct business discount is 10% of the amount after no-claim plus towing, so towing
        // is discounted as well.
        if (directBusinessYesNo.equals("YES")) {
            AppLog.showLog(TAG, "inside ye of direct business");
            directBus = (amountAfterNoClaim + towing) * 10 / 100;
            AppLog.showLog(TAG, "amount after no claim/:::" + amountAfterNoClaim);
            AppLog.showLog(TAG, "amount of towing::" + towing);
            AppLog.showLog(TAG, "direct business" + directBus);

        }

        double normalPremium1 = amountAfterNoClaim + towing - directBus;
        AppLog.showLog(TAG, "normal premium" + normalPremium1 + ",towing::" + towing + ",direct business" + directBus);
        double normalPremium;

        // Sets a floor of 2000; a result of exactly 2000 or less becomes 2000.
        if (normalPremium1 > 2000) {
            normalPremium = normalPremium1;

        } else {
            normalPremium = 2000;
        }
        double thirdPartyLiaabilityPremium;
        if (cc < 1000) {
            thirdPartyLiaabilityPremium = 3000;
        } else if (cc <= 1600) {
            thirdPartyLiaabilityPremium = 4000;
        } else {
            thirdPartyLiaabilityPremium = 6000;
        }
        // The same no-claim percentage reduces the third party amount. For example, 4000 with a
        // 20% discount gives 3200.
        double thirdPartyPremium = thirdPartyLiaabilityPremium - (noClaimDis / 100) * thirdPartyLiaabilityPremium;
        AppLog.showLog(TAG, "third party premium" + thirdPartyPremium + ",third party liability" + thirdPartyLiaabilityPremium);
//        Storing third party premium as string
    thirdPartyPremiumuAccount=String.valueOf(thirdPartyPremium);



        // Each unnamed passenger costs 500000*1.4/1000 = 700, so three passengers add 2100. The
        // driver cover below is likewise 700.
        double coverUPassenger = (perPerson * 1.4 / 1000) * noOfUPassenger;
//Change the value of "sumInsuredOfDriver" to the required value of the driver
        double coverUDriver = sumInsuredOfDriver * 0.0014;
        // Riot cover is 0.15% of the vehicle's sum insured; for example, 1500000 gives 2250.
        double riot = sumInsured * 0.0015;
        AppLog.showLog(TAG, "no of unnamed passenger:::" + noOfUPassenger);
        // The rsdmdst cover is 500000*0.25/1000 = 125 per passenger, and 125 for the driver.
        double rsdmdstUPassenger = (perPerson * 0.25 / 1000) * noOfUPassenger;
        double rsdmdstUDriver = (sumInsuredOfDriver * 0.25 / 1000);
        double totalPremium=normalPremium+thirdPartyPremium+coverUPassenger+coverUDriver+riot+rsdmdstUPassenger+rsdmdstUDriver;
        totalPreimumAmount=String.valueOf(totalPremium);
        // Same sum as totalPremium plus a flat 20, the stamp amount.
        double totalPremiumStamp = normalPremium + thirdPartyPremium + coverUPassenger + coverUDriver + riot+ rsdmdstUPassenger + rsdmdstUDriver + 20;
        amountWithStamp = String.valueOf(totalPremiumStamp);
        AppLog.showLog(TAG, "total premium stamp" + totalPremiumStamp + "," +
                "riot:" + riot + ",cover u passenger" + coverUPassenger + ",cover u driver" + coverUDriver + "rsmdst u passenger" +
                rsdmdstUPassenger + "rsd driver" + rsdmdstUDriver);


        // VAT is 13% of the stamp-inclusive total. Only this value is rounded to two places for
        // display; the other breakdown strings keep full double precision.
        double vat = 13 * totalPremiumStamp / 100;
        taxAmount = String.format("%.2f", vat);

        // This recomputes the same 13% and adds it, so the returned value equals totalPremiumStamp
        // + vat.
        double totalPremiumWithVat = totalPremiumStamp + (13 * totalPremiumStamp / 100);
        AppLog.showLog(TAG, "total premium with vat" + totalPremiumWithVat);
          return totalPremiumWithVat;
    }

    //    Method to return the text of the selected radio button
    private String returnSelectedType(RadioGroup rg, View view) {
        // Returns -1 when nothing is checked. An empty string is returned then, so validation can
        // report it.
        int id = rg.getCheckedRadioButtonId();
        AppLog.showLog(TAG, "id is:" + id);
        // Searches the view passed in, which for every call here is the fragment's root view given
        // to onViewCreated.
        RadioButton rb = view.findViewById(id);
        if (rb == null) {
            return "";
        }
        AppLog.showLog(TAG, "selected id is:" + rb.getText().toString());
        // The label text is the value compared in the calculation, so changing button labels in
        // the layout changes which branches match.
        return rb.getText().toString();
    }

    public PrivateMotorComprensiveFragment() {
        // Required empty public constructor
    }
    /**
     * Stores a category id from the caller; a fragment the framework recreates goes through the
     * empty constructor, so the field is not set in that case.
     */
    @SuppressLint("ValidFragment")
    public PrivateMotorComprensiveFragment(String categoryId) {
        this.categoryId=categoryId;
    }

    /**
     * Returns a fragment built with the empty constructor and given an empty argument bundle.
     */
    public static PrivateMotorComprensiveFragment newInstance(String param1, String param2) {
        PrivateMotorComprensiveFragment fragment = new PrivateMotorComprensiveFragment();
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
        view = inflater.inflate(R.layout.fragment_private_motor_comprensive, container, false);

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
        calculatePremiumOfPrivateMotorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click takes fresh snapshots of all inputs into the string fields, so
                // values from an earlier click are always replaced before validation reads them.
                private_motorCC = private_motorcc.getText().toString();
                ageofPrivateMotor = private_motorAge.getText().toString();
                amountOfPrivateMotor = private_motorAmount.getText().toString();
                noOfUnnamedDriver = private_motorUnnamedDriver.getText().toString();
                noOfUnnamedPassenger = private_motorUnnamedPassenger.getText().toString();

                noClaimDiscount = returnSelectedType(noClaimDiscountRG, view);
                directBusinessYesNo = returnSelectedType(directBusiness, view);
                accidentUnnamedPassengerYesNo = returnSelectedType(accidentUnnamedPssenger, view);
                accidentUnnamedDriverYesNo = returnSelectedType(accidentUnnamedDriver, view);
                riotYesNo = returnSelectedType(riot, view);
                rsdmdstUnnamedDriverYesNo =returnSelectedType(rsdmdstUnnamedDriver, view);
                AppLog.showLog(TAG,"rsdmdstUnnamedDriverYesNo"+rsdmdstUnnamedDriverYesNo);
                rsdmdstUnnamedPassengerYesNo =returnSelectedType(rsdmdstUnnamedPassenger, view);
                towingYesNo =returnSelectedType(towing, view);
                privateHireYesNo=returnSelectedType(privateHire,view);
                AppLog.showLog(TAG,"privateHireYesNo"+privateHireYesNo);
                // The voluntary label is parsed as a number during the calculation, so its button
                // text must be numeric.
                voluntaryYesNo= returnSelectedType(voluntaryPer,view);
                // Validation reads the strings gathered above, so it must come last.
                validation();

            }
        });
    }
}
