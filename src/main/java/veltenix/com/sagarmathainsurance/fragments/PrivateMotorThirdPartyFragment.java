/*
 * Shows a third-party premium form for a private motor vehicle and turns the entered engine
 * capacity, passenger count and pool-premium choice into a priced breakdown each time the button
 * is pressed. valitade reads the inputs into fields. calculatePremiumthirdParty reads those
 * fields, writes the breakdown strings into other fields, and returns the total. valitade then
 * hands the strings and the total to AppUtil.showThirdPartyPremiumCalculation, so the calculation
 * must only run after valitade has filled its inputs. showAlertDialog builds a simpler total
 * dialog that leads logged-in users to InsurancePolicyActivity.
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
import android.util.Log;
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

public class PrivateMotorThirdPartyFragment extends Fragment {
    private String TAG = PrivateMotorThirdPartyFragment.class.getSimpleName();

    String categoryId;
    /**
     * Static, so it holds the layout of whichever instance inflated last; it is set in
     * onCreateView and cleared in onDestroyView.
     */
    public static View view;
    String amountwithStamp;
    RadioGroup poolPremium;
    Button calculatePremium;
    EditText cc;
    EditText noOfPassengers;
    EditText noOfDrivers;
    /**
     * These breakdown strings, together with amountwithStamp, are written by
     * calculatePremiumthirdParty and passed on to the result display.
     */
    String basicPremium;
    String pax;
    String pp;
    String vatAmount;
    /**
     * Raw inputs captured by valitade; poolPremiumYesNo holds the label text of the selected radio
     * button.
     */
    String ccPrivateMotor, passengerPrivateMotor, driverPrivateMotor, poolPremiumYesNo;
    /**
     * Parsed head counts used by the premium math; valitade always sets noDriver to 1.
     */
    double noPassenger, noDriver;


    public PrivateMotorThirdPartyFragment() {
    }

    /**
     * Keeps the category id in a field; the annotation silences lint's check against fragment
     * constructors that take arguments.
     */
    @SuppressLint("ValidFragment")
    public PrivateMotorThirdPartyFragment(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns a fragment built with the no-argument constructor and an empty argument bundle, so
     * categoryId stays null.
     */
    public static PrivateMotorThirdPartyFragment newInstance(String param1, String param2) {
        PrivateMotorThirdPartyFragment fragment = new PrivateMotorThirdPartyFragment();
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
        view = inflater.inflate(R.layout.fragment_private_motor_third_party, container, false);
        return view;
    }

    /**
     * Binds the form widgets from the freshly inflated layout and wires the calculate button.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cc = (EditText) view.findViewById(R.id.cc_of_private_motor);
        poolPremium = (RadioGroup) view.findViewById(R.id.radio_group_pool_premium);
        calculatePremium = (Button) view.findViewById(R.id.calculate_third_party_premium_private_motor);
        noOfPassengers = (EditText) view.findViewById(R.id.no_of_passenger_pm);
        noOfDrivers = (EditText) view.findViewById(R.id.no_of_drivers_pm);

        calculatePremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This view is the onViewCreated parameter, not the static field, so the selected
                // radio button is looked up in this fragment's own layout.
                valitade(view);
            }
        });
        // The driver count shows 1 and cannot be edited; valitade uses the constant "1" rather
        // than reading this field.
        noOfDrivers.setText("1");
        noOfDrivers.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    /**
     * A blank cc only marks that field and stops. A blank passenger count is taken as zero, so
     * with cc 1200 and no passengers the premium covers only the one driver.
     */
    private void valitade(View v) {
        poolPremiumYesNo = returnSelectedType(poolPremium, v);
        ccPrivateMotor = cc.getText().toString();
        passengerPrivateMotor = noOfPassengers.getText().toString();
        driverPrivateMotor = "1";
        if (TextUtils.isEmpty(ccPrivateMotor)) {
            cc.setError("Required");
        } else {
            if (TextUtils.isEmpty(passengerPrivateMotor)) {
                noPassenger = 0;
            } else {
                // Text that is not a number makes Double.parseDouble throw NumberFormatException.
                noPassenger = Double.parseDouble(passengerPrivateMotor);
            }
            noDriver = Double.parseDouble(driverPrivateMotor);

            double netPremium = calculatePremiumthirdParty();
            // The net total is shown to two decimals; the breakdown strings come from fields set
            // by the call above.
            AppUtil.showThirdPartyPremiumCalculation(getActivity(), "Third Party PrivateMotor", basicPremium, pax, pp, amountwithStamp, vatAmount, String.format("%.2f", netPremium));
        }
    }

    /**
     * Worked example: cc 1200, three passengers and pool YES give a base of 4000, pool of 4 × 125
     * = 500, per-head charge of 4 × 700 = 2800 and stamp of 20. That is 7320 before VAT, VAT of
     * 951.60 and a result of 8271.6.
     */
    private double calculatePremiumthirdParty() {
        double ccMotor = Double.parseDouble(ccPrivateMotor);
        double stamp = 20.0;
        double premium = 0, poolPremium;
        // Compared without regard to case, so a label of "Yes" or "YES" both add 125 per head.
        if (poolPremiumYesNo.equalsIgnoreCase("YES")) {
            poolPremium = 125;
        } else {
            poolPremium = 0;
        }
        Double noOfDriverConstant = 700.0;
        // Bands: below 1000 cc gives 3000, and 1000 through 1600 inclusive gives 4000 because the
        // middle branch is tested first. Above 1600 gives 6000.
        if (ccMotor < 1000) {
            premium = 3000;
        } else if (ccMotor >= 1000 && ccMotor <= 1600) {
            premium = 4000;
        } else if (ccMotor >= 1600) {
            premium = 6000;
        }
        Log.d(TAG, "the premium is:" + premium);
        basicPremium = String.valueOf(premium);
        // The pool premium and the 700 per-head charge both apply to every driver and passenger
        // alike.
        double totalPoolPremium = (noDriver * poolPremium) + (noPassenger * poolPremium);
        double totalPax = (noOfDriverConstant * noDriver) + (noOfDriverConstant * noPassenger);
        pax = String.valueOf(totalPax);
        pp = String.valueOf(totalPoolPremium);
        AppLog.showLog(TAG, "total Pax :::" + totalPax);
        AppLog.showLog(TAG, "total PP :::" + totalPoolPremium);
        // Equals premium + pp + pax + the 20 stamp.
        double totalPremiumWithOutVat = (premium + totalPoolPremium + (noOfDriverConstant * noDriver) + (stamp) + (noPassenger * noOfDriverConstant));
        amountwithStamp = String.valueOf(totalPremiumWithOutVat);
        AppLog.showLog(TAG, "total premium without vat" + totalPremiumWithOutVat);
        AppLog.showLog(TAG, "total premium vat is" + ((13 * totalPremiumWithOutVat) / 100));
        // The displayed VAT is rounded to two places, while the returned total below adds the
        // unrounded 13%.
        vatAmount = String.format("%.2f", (13 * totalPremiumWithOutVat) / 100);
        double priemiumwithVat = totalPremiumWithOutVat + (13 * totalPremiumWithOutVat) / 100;
        AppLog.showLog(TAG, "total premium with vat=" + priemiumwithVat);
        return priemiumwithVat;
    }

    /**
     * Returns the label of the checked button, looked up inside the given view.
     */
    private String returnSelectedType(RadioGroup rg, View view) {
        int id = rg.getCheckedRadioButtonId(); //check the right Radio btn
        RadioButton rb = (RadioButton) view.findViewById(id);
        return rb.getText().toString();
    }

    /**
     * Builds a cancelable dialog titled with t that shows netPremium unformatted; "Okay" just
     * dismisses it.
     */
    public void showAlertDialog(String t, double netPremium) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setTitle("Premium for " + t);
        builder1.setMessage("Total Payment= " + netPremium);
        builder1.setCancelable(true);

        builder1.setPositiveButton(
                "Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder1.setNegativeButton(
                "Open policy",
                new DialogInterface.OnClickListener() {
                    // Users that PrefUtil reports as logged in go to InsurancePolicyActivity;
                    // everyone else gets AppUtil's login dialog instead.
                    public void onClick(DialogInterface dialog, int which) {
                        //open insurance policy form
                        if (PrefUtil.isUserLoggedIn(getActivity())) {
                            //open policy form
                            Intent in = new Intent(getContext(), InsurancePolicyActivity.class);
                            startActivity(in);
                        } else {
                            AppUtil.showLoginDialog(getActivity(), "Login Required", "Please Login from your credential for Open Policy");
                        }
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
