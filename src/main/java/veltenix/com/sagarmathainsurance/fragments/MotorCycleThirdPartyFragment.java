/*
 * Calculates a third-party-only motorcycle premium from engine capacity and an optional pool
 * premium, and shows the breakdown through AppUtil.showThirdPartyPremiumCalculation. After
 * onViewCreated binds the widgets and the button, each click runs valitade, which stores the
 * inputs in fields and calls calculatePremiumthirdParty. That method fills the basicPremium, pax,
 * pp, amountwithStamp and vatAmount strings, which the dialog call then reads. showAlertDialog
 * builds a separate dialog whose Open policy button leads to InsurancePolicyActivity for logged-in
 * users and to a login prompt otherwise.
 */
package veltenix.com.sagarmathainsurance.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.activities.InsurancePolicyActivity;
import veltenix.com.sagarmathainsurance.utilities.AppLog;
import veltenix.com.sagarmathainsurance.utilities.AppUtil;
import veltenix.com.sagarmathainsurance.utilities.PrefUtil;

public class MotorCycleThirdPartyFragment extends Fragment {
    /**
     * Static, so every instance shares it; it is set in onCreateView and cleared in onDestroyView.
     */
    public static View view;
    private String TAG = MotorCycleThirdPartyFragment.class.getSimpleName();
    Button calculatePremium;
    RadioGroup poolPremium;
    EditText cc;
    String ccMotorCycle, poolPremiumYesNo,
            pax,  pp;
    /**
     * Display strings overwritten on each calculation; inside calculatePremiumthirdParty a local
     * variable shadows basicPremium, so that method writes this field through this.
     */
    String basicPremium,vatAmount,amountwithStamp;
    String categoryId;


    public MotorCycleThirdPartyFragment() {
        // Required empty public constructor
    }

    //In order to get Category id
    @SuppressLint("ValidFragment")
    public MotorCycleThirdPartyFragment(String categoryId) {
        this.categoryId = categoryId;
    }


    public static MotorCycleThirdPartyFragment newInstance(String param1, String param2) {
        MotorCycleThirdPartyFragment fragment = new MotorCycleThirdPartyFragment();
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
        view = inflater.inflate(R.layout.fragment_motor_cycle_third_party, container, false);
        // Inflate the layout for this fragment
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

        cc = (EditText) view.findViewById(R.id.cc_of_motor_cycle);
        poolPremium = (RadioGroup) view.findViewById(R.id.radio_group_pool_premium);
        calculatePremium = (Button) view.findViewById(R.id.calculate_third_party_premium_motorcycle);

        calculatePremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment root view rather than the clicked button v, so that
                // returnSelectedType can find the pool premium radio button by id.
                valitade(view);

            }
        });
    }

    private void valitade(View v) {
        //       getting users input
        poolPremiumYesNo = returnSelectedType(poolPremium, v);
        ccMotorCycle = cc.getText().toString();
        // Only capacity is required; an unselected pool group yields an empty string, which is
        // treated as no pool premium.
        if (TextUtils.isEmpty(ccMotorCycle)) {
            cc.setError("Required");

        } else {
            double netPremium = calculatePremiumthirdParty();
            AppUtil.showThirdPartyPremiumCalculation(getActivity(),
                    "Third Party Motorcycle",
                    basicPremium,
                    pax,
                    pp,
                    amountwithStamp,
                    vatAmount,
                    String.format("%.2f", netPremium));
        }

    }

    private double calculatePremiumthirdParty() {
        // called only when third party motor cycle button clicked
        double ccMotor = Double.parseDouble(ccMotorCycle);
        double basicPremium = 0, pool;
        double paxPremium = 0;
        // paxPremium is never changed, so pax is always reported as "0.0".
        pax = String.valueOf(paxPremium);

        // Case-insensitive match: a YES label adds a flat pool premium of 250; any other label
        // adds 0.
        if (poolPremiumYesNo.equalsIgnoreCase("YES")) {
            pool = 250;
            pp = String.valueOf(pool);
        } else {
            pool = 0;
            pp = String.valueOf(pool);
        }

        // Same capacity bands as the comprehensive tariff: under 150 is 1500, 150 to 250 is 1700
        // and above 250 is 1900.
        if (ccMotor < 150) {
            basicPremium = 1500;
            this.basicPremium=String.valueOf(basicPremium);
        } else if ((ccMotor >= 150) && (ccMotor <= 250)) {
            basicPremium = 1700;
            this.basicPremium=String.valueOf(basicPremium);
        } else if ((ccMotor >= 250)) {
            basicPremium = 1900;
            this.basicPremium=String.valueOf(basicPremium);
        }

        // premium plus pool premium plus stamp duty of 20
        double totalPremiumWithOutVat = (basicPremium + pool+20);
        amountwithStamp=String.valueOf(totalPremiumWithOutVat);
        AppLog.showLog(TAG, "total premium without vat" + totalPremiumWithOutVat);
        AppLog.showLog(TAG, "total premium vat is" + (13 * totalPremiumWithOutVat) / 100);
        // VAT is 13% of the stamped amount, 256.10 for 1970, so 2226.10 is returned; vatAmount is
        // formatted to two decimals while amountwithStamp is not.
        double vat = (13 * totalPremiumWithOutVat) / 100;
        double premiumWithVat = (totalPremiumWithOutVat + ((13 * totalPremiumWithOutVat) / 100));
        vatAmount=String.format("%.2f", vat);

        AppLog.showLog(TAG, "total premium with vat=" + premiumWithVat);
        return premiumWithVat;
    }

    //    get the selected yes or no radioGroup
    private String returnSelectedType(RadioGroup rg, View view) {
        int id = rg.getCheckedRadioButtonId();
        // An unchecked group reports -1, for which findViewById returns null, so the null check
        // returns an empty string in that case.
        RadioButton rb = (RadioButton) view.findViewById(id);
        if (rb == null) {
            return "";
        }
        return rb.getText().toString();

    }

    /**
     * Shows netPremium as an unformatted double; the Ok button only cancels the dialog.
     */
    public void showAlertDialog(String title, double netPremium) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setTitle("Premium for " + title);
        builder1.setMessage("Total Payment= " + netPremium);
        builder1.setCancelable(true);

        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder1.setNegativeButton(
                "Open policy",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //       to check first either the user is logged in or not
                        if (PrefUtil.isUserLoggedIn(getActivity())) {
                            Intent in = new Intent(getContext(), InsurancePolicyActivity.class);
                            startActivity(in);
                        } else {
//               login from his credential
                            AppUtil.showLoginDialog(getActivity(),
                                    "Login Required",
                                    "Please Login from your credential for Open Policy");
                        }
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
