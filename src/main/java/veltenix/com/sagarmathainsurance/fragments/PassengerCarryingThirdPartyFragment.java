/*
 * Computes a third-party premium for a passenger-carrying vehicle from seat counts, engine
 * capacity and a pool-premium choice, and hands the itemised figures to a display helper.
 * onViewCreated binds the inputs and wires the listeners. The radio group listener keeps the
 * chosen pool-premium label in pp, and the button runs calculateThirdParty, which validates and
 * then calls calculateThirdPartyPremiun. That method fills the string fields basicPremium, pax,
 * poolpremium, amountwithStamp and vatAmount as side effects, so they only hold meaningful values
 * after it returns. The driver count is fixed at one.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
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

public class PassengerCarryingThirdPartyFragment extends Fragment {
    /**
     * Static, so it is shared by every instance of this class; it is set in onCreateView and
     * cleared in onDestroyView.
     */
    public static View view;
    EditText noOfPassengerText, noOfDriverText, ccText;
    private String TAG=PassengerCarryingThirdPartyFragment.class.getSimpleName();
    Button calculateTpp;
    TextInputLayout textInputCC,textInputPassenger;

    /**
     * pp holds the label of the checked pool-premium button and stays null until a button is
     * checked; the last five fields carry the formatted parts of the most recent calculation.
     */
    String categoryId,passenger,driver,cc,pp,basicPremium,pax,poolpremium,amountwithStamp,vatAmount;



    Double noPassenger,noDriver,noCC;
    RadioGroup ppRG;

    public PassengerCarryingThirdPartyFragment(){
    }
    @SuppressLint("ValidFragment")
    public PassengerCarryingThirdPartyFragment(String category){
        categoryId=category;
    }
    /**
     * Returns the label of the button checked in rg, looked up by its id inside view.
     */
    private  String returnSelectedType(RadioGroup rg,View view){
        int id=rg.getCheckedRadioButtonId();
        AppLog.showLog(TAG,"id is:"+id);
        RadioButton rb=(RadioButton)view.findViewById(id);
        return rb.getText().toString();
    }
    public static PassengerCarryingThirdPartyFragment newInstance(String param1, String param2) {
        PassengerCarryingThirdPartyFragment fragment = new PassengerCarryingThirdPartyFragment();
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
        view = inflater.inflate(R.layout.fragment_passenger_carrying_third_party, container, false);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(final View v){
        noOfPassengerText=(EditText)v.findViewById(R.id.no_of_passenger);
        noOfDriverText=(EditText)v.findViewById(R.id.no_of_drivers);
        ccText=(EditText)v.findViewById(R.id.cc);
        ppRG=(RadioGroup)v.findViewById(R.id.pool_premium_rg);
        calculateTpp=(Button)v.findViewById(R.id.calculate_third_party_premium);
        textInputCC=(TextInputLayout)v.findViewById(R.id.text_input_cc);
        textInputPassenger=(TextInputLayout)v.findViewById(R.id.text_input_passenger);


        // The driver field always shows 1 and cannot be edited; calculateThirdParty also sets
        // driver to "1" whatever this text says.
        noOfDriverText.setText("1");
        noOfDriverText.setEnabled(false);

        ppRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton rb=(RadioButton)v.findViewById(checkedId);
                // Stores the label rather than the id, because the calculation compares this text
                // against "YES".
                pp=rb.getText().toString();
            }
        });
        calculateTpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateThirdParty();
            }
        });



    }

    private void calculateThirdParty(){
        passenger=noOfPassengerText.getText().toString();
        driver="1";
        cc=ccText.getText().toString();
        // Checks run in order and stop at the first failure. A missing capacity is flagged first,
        // and a missing pool choice (pp null or empty) stops the calculation before
        // calculateThirdPartyPremiun calls equalsIgnoreCase on it.
        if(TextUtils.isEmpty(cc)){
           ccText.setError("Required");
        }
        else if (TextUtils.isEmpty(pp)){
            Toast.makeText(getContext(),"Please select pool premium",Toast.LENGTH_SHORT).show();
        }

        else{
            // This call must come before the display call, since it fills the string fields passed
            // there.
            double premium=calculateThirdPartyPremiun();
            AppUtil.showThirdPartyPremiumCalculation(getActivity(),"Third Party Passenger Carrying",basicPremium,pax,
                     poolpremium, amountwithStamp,vatAmount, String.format("%.2f", premium));

        }

    }

    private double calculateThirdPartyPremiun(){
        double noOfPassenger = 0;
        // An empty passenger field counts as zero seats, so pax still charges for the one driver.
        if (TextUtils.isEmpty(passenger)){
            noOfPassenger=0.0;
        }
        else {
            noOfPassenger=Double.parseDouble(passenger);
        }
        double noOfDriver =Double.parseDouble(driver);
        AppLog.showLog(TAG,"no of driver::"+noOfDriver);


       double premiumByPax, ppYesNo;
        double  premiumByCC = 0;
        double ccs=Double.parseDouble(cc);
        // Sets the basic premium by capacity band: up to 14 gives 6500, 15 to 18 gives 7500, 19 to
        // 35 gives 9000, and above 35 gives 10000. For example, 16 gives 7500.
        if(ccs<=14){
            premiumByCC=6500;
        }
        else if (ccs>=15&&ccs<=18){
            premiumByCC=7500;
        }
        else if (ccs>=19&&ccs<=35){
            premiumByCC=9000;
        }
        else if(ccs>35){
            premiumByCC=10000;
        }
        Log.d(TAG,"premium by cc is:"+premiumByCC);
        basicPremium=String.valueOf(premiumByCC);

        // Charges 700 per person, driver included: 10 passengers plus 1 driver gives 11 × 700 =
        // 7700.
        premiumByPax =(noOfDriver+noOfPassenger)*700;
        Log.d(TAG,"pax premium is:"+premiumByPax);
        pax= String.valueOf(premiumByPax);

        // Matches the label case-insensitively, and any other label means no pool premium. With
        // YES and 11 people, the pool premium is 11 × 125 = 1375.
        if(pp.equalsIgnoreCase("YES")){
            ppYesNo=(noOfDriver+noOfPassenger)*125;
            poolpremium= String.valueOf((noOfDriver+noOfPassenger)*125);
        }
        else {
            ppYesNo=0.0;
            poolpremium=String.valueOf(0);
        }
        Log.d(TAG,"pp yes no is:"+ppYesNo);

        // Adds a fixed 20 to the three parts; with the figures above, 7500 + 7700 + 20 + 1375 =
        // 16595.
        double premiumWithoutVat=premiumByCC+premiumByPax+20+ppYesNo;
        amountwithStamp=String.valueOf(premiumWithoutVat);
        Log.d(TAG,"premium without vat is:"+premiumWithoutVat);

        // This holds the VAT amount on the stamped total.
        vatAmount=String.format("%.2f",0.13*premiumWithoutVat);

        // Adds 13 percent on top: 16595 + 2157.35 = 18752.35, which calculateThirdParty formats to
        // two decimals.
        double premiumWithVat=premiumWithoutVat+0.13*premiumWithoutVat;


        Log.d(TAG,"premium with vat is:"+premiumWithVat);
        return premiumWithVat;

    }

}
