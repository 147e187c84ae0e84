/*
 * Collects a taxi's passenger count, engine cc and a yes/no pool-premium choice, then computes a
 * third-party premium with 13% VAT and shows the breakdown through
 * AppUtil.showThirdPartyPremiumCalculation. onViewCreated calls initView, which binds the widgets
 * and attaches two listeners: the radio listener stores the chosen label in pp, and the button
 * runs calculateThirdParty. calculateThirdParty validates the inputs and then calls
 * calculateThirdPartyPremiun, which fills the five breakdown string fields as side effects. The
 * display call reads those fields, so they must be filled by the same click before it runs.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.IdRes;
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
import veltenix.com.sagarmathainsurance.utilities.AppUtil;

public class TaxiThirdPartyFragment extends Fragment {
    /**
     * Static, so it is shared by every instance of this class; it is set in onCreateView and
     * cleared in onDestroyView.
     */
    public static View view;
    private String TAG = TaxiThirdPartyFragment.class.getSimpleName();

    String categoryId;

    /**
     * When Android recreates a fragment it uses the no-argument constructor, so categoryId is null
     * on that path.
     */
    @SuppressLint("ValidFragment")
    public TaxiThirdPartyFragment(String categoryId) {
        this.categoryId = categoryId;
    }

    EditText noOfPassengerText;
    EditText noOfDriverText;
    EditText ccText;
    RadioGroup ppRG;

    Button calculateTpp;


    String passenger, driver, cc;
    /**
     * Label of the checked pool-premium button; it stays null until the user picks one, and
     * calculateThirdParty checks for that.
     */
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

        //default value of driver is 1
        noOfDriverText.setText("1");

        //disable the field, no editing
        noOfDriverText.setEnabled(false);


        ppRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked id is looked up in the root view passed to initView, and its label
                // becomes pp.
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
        // The driver count is fixed at one whatever the disabled field shows.
        driver = "1";
        cc = ccText.getText().toString();


        // Only cc and the pool-premium choice are required, and they are checked in that order, so
        // one tap reports one problem; an empty passenger field counts as zero later.
        if (TextUtils.isEmpty(cc)) {
            ccText.setError("Required");

        } else if (TextUtils.isEmpty(pp)) {
            Toast.makeText(getContext(), "Please select pool premium", Toast.LENGTH_SHORT).show();

        } else {
            double premium = calculateThirdPartyPremiun();
            // The breakdown strings passed here were set by the calculateThirdPartyPremiun call on
            // the line above.
            AppUtil.showThirdPartyPremiumCalculation(getActivity(), "Third Party Taxi", basicPremium, pax, poolpremium, amountwithStamp, vatAmount, String.format("%.2f", premium));
        }

    }

    String basicPremium;
    String pax;
    String poolpremium;
    String amountwithStamp;
    String vatAmount;

    private double calculateThirdPartyPremiun() {
        double premiumByCC = 0;
        double noOfPassenger = 0;
        if (TextUtils.isEmpty(passenger)) {
            noOfPassenger = 0;
        } else
            noOfPassenger = Double.parseDouble(passenger);

        double noOfDriver = Double.parseDouble(driver);
        // cc is non-empty here; Double.parseDouble throws NumberFormatException for text that is
        // not a number.
        double ccs = Double.parseDouble(cc);


        // Engine bands: up to 1000 gives 3500, above 1000 up to 1600 gives 4500, above 1600 gives
        // 6500; e.g. 1200 cc gives 4500.
        if (ccs <= 1000) {
            premiumByCC = 3500;

        } else if (ccs > 1000 && ccs <= 1600) {
            premiumByCC = 4500;

        } else if (ccs > 1600) {
            premiumByCC = 6500;
        }
        Log.d(TAG, "premium by cc is:" + premiumByCC);
        basicPremium = String.valueOf(premiumByCC);

        // 700 per person, driver included; 4 passengers give (1 + 4) * 700 = 3500.
        double paxPremium = ((noOfDriver + noOfPassenger) * 700);
        Log.d(TAG, "pax premium is:" + paxPremium);
        pax = String.valueOf(paxPremium);
        double ppYesNo = 0;
        // Matched case-insensitively; any other label leaves the pool premium at zero. With YES, 5
        // people give 5 * 125 = 625.
        if (pp.equalsIgnoreCase("YES")) {
            ppYesNo = ((noOfDriver + noOfPassenger) * 125);

            poolpremium = String.valueOf(ppYesNo);
        } else {
            ppYesNo = 0;
            poolpremium = String.valueOf(ppYesNo);

        }
        Log.d(TAG, "pp yes no is:" + ppYesNo);


        // Adds a flat 20. Worked: 1200 cc, 4 passengers, YES gives 4500 + 3500 + 20 + 625 = 8645.
        double premiumWithoutVat = premiumByCC + paxPremium + 20 + ppYesNo;
        Log.d(TAG, "premium without vat is:" + premiumWithoutVat);
        amountwithStamp = String.valueOf(premiumWithoutVat);
        // VAT is 13%: 8645 * 0.13 = 1123.85, total 9768.85. The VAT string is rounded to two
        // decimals, but the returned total is left for the caller to format.
        vatAmount = String.format("%.2f", 0.13 * premiumWithoutVat);
        double premiumWithVat = premiumWithoutVat + (0.13 * premiumWithoutVat);
        Log.d(TAG, "premium with vat is:" + premiumWithVat);

        return premiumWithVat;
    }


    /**
     * Both parameters are ignored and the Bundle is empty, so categoryId stays null.
     */
    public static TaxiThirdPartyFragment newInstance(String param1, String param2) {
        TaxiThirdPartyFragment fragment = new TaxiThirdPartyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public TaxiThirdPartyFragment() {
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
        view = inflater.inflate(R.layout.fragment_taxi_third_party, container, false);

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation so that findViewById can find the widgets.
        initView(view);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the static reference so the destroyed view hierarchy is not kept alive.
        view = null;
    }
}
