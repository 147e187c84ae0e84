/*
 * Prices third-party-only cover for a goods-carrying vehicle from its carrying capacity in tons,
 * the numbers of helpers and drivers, and a pool-premium yes/no choice. initView binds the
 * widgets, relabels two reused input hints, records the pool-premium label into pp whenever the
 * selection changes, and wires the button to calculateThirdParty. That method requires a capacity
 * and a pool-premium choice before calling calculateThirdPartyPremiun, which fills the breakdown
 * strings and returns the total with 13% VAT for AppUtil to display.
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
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class GoodsCarryingThirdPartyFragment extends Fragment {

    public static View view;
    Double noDriver,noPassenger,noCC;
    EditText noOfPassengerText,noOfDriverText,ccText;
    RadioGroup ppRG;
    String pp;
    String categoryId;
    Button calculateTpp;
    String basicPremium,pax,poolpremium,amountwithStamp,vatAmount;
    private String TAG = GoodsCarryingThirdPartyFragment.class.getSimpleName();
    String passenger,driver,cc;
    TextInputLayout textInputCC,textInputPassenger;




    public GoodsCarryingThirdPartyFragment() {
    }

    @SuppressLint("ValidFragment")
    public GoodsCarryingThirdPartyFragment(String categoryId) {
        this.categoryId = categoryId;
    }


    public static GoodsCarryingThirdPartyFragment newInstance(String param1, String param2) {
        GoodsCarryingThirdPartyFragment fragment = new GoodsCarryingThirdPartyFragment();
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
        view = inflater.inflate(R.layout.fragment_goods_carrying_third_party, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared static whichever instance set it.
        view = null;
    }

    private void initView(final View v) {

        noOfPassengerText = v.findViewById(R.id.no_of_passenger);
        noOfDriverText = v.findViewById(R.id.no_of_drivers);
        ccText = v.findViewById(R.id.cc);
        ppRG = v.findViewById(R.id.pool_premium_rg);
        calculateTpp = v.findViewById(R.id.calculate_third_party_premium);
        textInputCC = v.findViewById(R.id.text_input_cc);
        textInputPassenger = v.findViewById(R.id.text_input_passenger);
        // The layout's cc and passenger fields are relabelled as carrying capacity and helpers, so
        // the passenger field holds the number of helpers.
        textInputCC.setHint("Carrying Capacity(In Ton)");
        textInputPassenger.setHint("No of Helpers");

        ppRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // pp stays null until the first selection, and TextUtils.isEmpty treats null as
                // empty, so validation catches a group that was never touched.
                RadioButton rb = v.findViewById(checkedId);
                pp = rb.getText().toString();


            }
        });
        calculateTpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateThirdParty();
            }
        });

    }



    private void calculateThirdParty() {
        passenger = noOfPassengerText.getText().toString();
        driver = noOfDriverText.getText().toString();
        cc = ccText.getText().toString();

        // Only capacity and the pool-premium choice are required; empty helper or driver counts
        // become zero in the calculation.
        if (TextUtils.isEmpty(cc)) {
            ccText.setError("Required");
        }else if(TextUtils.isEmpty(pp)){
            Toast.makeText(getContext(), "Please select pool premium", Toast.LENGTH_SHORT).show();
        }else {
            double premium = calculateThirdPartyPremiun();
            AppUtil.showThirdPartyPremiumCalculation(getActivity(), "Third Party Goods Carrying",
                    basicPremium, pax, poolpremium, amountwithStamp, vatAmount, String.format("%.2f", premium));
        }
    }


    private double calculateThirdPartyPremiun(){
        double premiumByCC, paxPremium, premiumWithoutVat, premiumWithVat, vatAmount, ppYesNo;
        double noPassenger, noDriver, noCC;

        if (TextUtils.isEmpty(passenger)) {
            noPassenger = 0.0;
        } else {
            noPassenger = Double.parseDouble(passenger);
        }

        if (TextUtils.isEmpty(driver)) {
            noDriver = 0.0;
        } else {
            noDriver = Double.parseDouble(driver);
        }
        premiumByCC=0.0;
        noCC = Double.parseDouble(cc);

        // Up to 3 tons costs 6500, anything above costs 10000.
        if(noCC<=3){
            premiumByCC=6500.0;
        }else if(noCC>3){
            premiumByCC=10000.0;
        }

        Log.d(TAG,"premium by cc is:"+premiumByCC);
        basicPremium =String.valueOf(premiumByCC);

        // Each helper and driver adds 700. Example: 1 driver + 2 helpers gives 2100.
        paxPremium = (noDriver + noPassenger) * 700.0;
        pax=String.valueOf(paxPremium);

        Log.d(TAG,"pax premium is:"+paxPremium);

        // Pool premium is 125 per person when the label matches "YES" in any case; the same 3
        // people give 375.
        if (pp.equalsIgnoreCase("YES")) {
            ppYesNo = (noDriver + noPassenger) * 125.0;
            poolpremium= String.valueOf(ppYesNo);
        } else {
            ppYesNo = 0.0;
            poolpremium= String.valueOf(ppYesNo);

        }
        Log.d(TAG,"pp yes no is:"+ppYesNo);

        // Adds the fixed 20 stamp. Example: 5 tons gives 10000 + 2100 + 20 + 375 = 12495.
        premiumWithoutVat = premiumByCC + paxPremium + 20.0 + ppYesNo;
        amountwithStamp=String.valueOf(premiumWithoutVat);
        Log.d(TAG,"premium without vat is:"+premiumWithoutVat);

        // This local rate shadows the vatAmount field, which is written through this. as the
        // formatted tax: 13% of 12495 = 1624.35, for a total of 14119.35.
        vatAmount = 13.0 / 100.0;
        this.vatAmount= String.format("%.2f",vatAmount * premiumWithoutVat);

        premiumWithVat = premiumWithoutVat + (vatAmount * premiumWithoutVat);
        Log.d(TAG,"premium with vat is:"+premiumWithVat);

        return premiumWithVat;
    }
}
