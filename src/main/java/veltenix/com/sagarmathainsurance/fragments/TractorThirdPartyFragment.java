/*
 * Computes a third-party tractor premium with the same steps as the taxi screen but different rate
 * bands. It reuses that screen's layout ids and relabels the cc field as horsepower and the
 * passenger field as helpers. initView binds the widgets, sets the hints, stores the pool-premium
 * label in pp and wires the button to calculateThirdParty. That method validates, then calls
 * calculateThirdPartyPremiun, which sets the breakdown strings passed to
 * AppUtil.showThirdPartyPremiumCalculation.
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

public class TractorThirdPartyFragment extends Fragment {
    /**
     * Static and shared across instances; set in onCreateView and cleared in onDestroyView.
     */
    public static View view;
    private String TAG = TractorThirdPartyFragment.class.getSimpleName();

    String categoryId;

    /**
     * On recreation Android uses the no-argument constructor, which leaves categoryId null.
     */
    @SuppressLint("ValidFragment")
    public TractorThirdPartyFragment(String categoryId) {
        this.categoryId = categoryId;
    }

    EditText noOfPassengerText;
    EditText noOfDriverText;
    EditText ccText;
    RadioGroup ppRG;

    Button calculateTpp;

    TextInputLayout textInputCC;
    TextInputLayout textInputPassenger;

    String passenger, driver, cc;
    String pp;
    Double noPassenger;
    Double noDriver;
    Double noCC;

    private void initView(final View v) {
        noOfPassengerText = (EditText) v.findViewById(R.id.no_of_passenger);
        noOfDriverText = (EditText) v.findViewById(R.id.no_of_drivers);
        ccText = (EditText) v.findViewById(R.id.cc);
        ppRG = (RadioGroup) v.findViewById(R.id.pool_premium_rg);
        calculateTpp = (Button) v.findViewById(R.id.calculate_third_party_premium);
        textInputCC = (TextInputLayout) v.findViewById(R.id.text_input_cc);
        textInputPassenger = (TextInputLayout) v.findViewById(R.id.text_input_passenger);

        // After relabelling, the variable cc holds horsepower and passenger holds the helper
        // count.
        textInputCC.setHint("Horsepower");
        textInputPassenger.setHint("No of Helpers");


        //default value of driver is 1
        noOfDriverText.setText("1");

        //disable the field, no editing
        noOfDriverText.setEnabled(false);


        ppRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked id is looked up in the root view, and its label becomes pp; pp stays
                // null until the user makes a choice.
                RadioButton rb = (RadioButton) v.findViewById(checkedId);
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
        // The driver count is fixed at one, matching the disabled field.
        driver = "1";
        cc = ccText.getText().toString();


        // Horsepower is checked first and then the pool-premium choice; an empty helper field is
        // allowed and counts as zero.
        if (TextUtils.isEmpty(cc)) {
            ccText.setError("Required");

        } else if (TextUtils.isEmpty(pp)) {
            Toast.makeText(getContext(), "Please select pool premium", Toast.LENGTH_SHORT).show();

        } else {
            double premium = calculateThirdPartyPremiun();
            // The breakdown fields read here were set by calculateThirdPartyPremiun on the line
            // above.
            AppUtil.showThirdPartyPremiumCalculation(getActivity(), "Third Party Tractor", basicPremium, pax, poolpremium, amountwithStamp, vatAmount, String.format("%.2f", premium));
        }

    }

    String basicPremium;
    String pax;
    String poolpremium;
    String amountwithStamp;
    String vatAmount;

    private double calculateThirdPartyPremiun() {
        double premiumByHorsePower = 0;
        double noOfPassenger = 0;
        if (TextUtils.isEmpty(passenger)) {
            noOfPassenger = 0;
        } else
            noOfPassenger = Double.parseDouble(passenger);

        double noOfDriver = Double.parseDouble(driver);
        // Double.parseDouble throws NumberFormatException for text that is not a number.
        double ccs = Double.parseDouble(cc);


        // Horsepower bands: up to 15 gives 1500, above 15 up to 20 gives 2000, above 20 gives
        // 5500; e.g. 18 hp gives 2000.
        if (ccs <= 15) {
            premiumByHorsePower = 1500;

        } else if ((ccs > 15) && (ccs <= 20)) {
            premiumByHorsePower = 2000;

        } else if (ccs > 20) {
            premiumByHorsePower = 5500;
        }
        Log.d(TAG, "premium by cc is:" + premiumByHorsePower);
        basicPremium = String.valueOf(premiumByHorsePower);

        // 700 per person, driver included; 2 helpers give (1 + 2) * 700 = 2100.
        double paxPremium = ((noOfDriver + noOfPassenger) * 700);
        Log.d(TAG, "pax premium is:" + paxPremium);
        pax = String.valueOf(paxPremium);
        double ppYesNo = 0;
        // Matched case-insensitively; with YES, 3 people give 3 * 125 = 375, and any other label
        // gives 0.
        if (pp.equalsIgnoreCase("YES")) {
            ppYesNo = ((noOfDriver + noOfPassenger) * 125);

            poolpremium = String.valueOf(ppYesNo);
        } else {
            ppYesNo = 0;
            poolpremium = String.valueOf(ppYesNo);

        }
        Log.d(TAG, "pp yes no is:" + ppYesNo);


        // Adds a flat 20: 2000 + 2100 + 20 + 375 = 4495.
        double premiumWithoutVat = premiumByHorsePower + paxPremium + 20 + ppYesNo;
        Log.d(TAG, "premium without vat is:" + premiumWithoutVat);
        amountwithStamp = String.valueOf(premiumWithoutVat);
        // 13% VAT gives 584.35 and a total of 5079.35; only the VAT string is rounded here.
        vatAmount = String.format("%.2f", 0.13 * premiumWithoutVat);
        double premiumWithVat = premiumWithoutVat + (0.13 * premiumWithoutVat);
        Log.d(TAG, "premium with vat is:" + premiumWithVat);

        return premiumWithVat;
    }


    /**
     * Both parameters are ignored; the Bundle is empty, so categoryId stays null.
     */
    public static TractorThirdPartyFragment newInstance(String param1, String param2) {
        TractorThirdPartyFragment fragment = new TractorThirdPartyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public TractorThirdPartyFragment() {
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tractor_third_party, container, false);

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation so that findViewById can find the widgets and hint layouts.
        initView(view);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the static reference so the destroyed view hierarchy is not kept alive.
        view = null;
    }
}
