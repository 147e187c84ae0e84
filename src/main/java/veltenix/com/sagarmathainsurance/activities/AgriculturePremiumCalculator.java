/*
 * Works out a farm insurance premium from the sum the user enters and shows the result in a
 * dialog. onCreate binds the views, fills the type spinner and wires the button. onItemSelected
 * stores the chosen label in selectedAgricultureitem and shows the pond section only for the fish
 * type. The button runs calculatePremiumAgriculture, which picks a rate by matching that label and
 * splits the total into an anudan share (75%) and an owner share (25%). It adds a stamp charge to
 * the owner share and hands both values to showTotalPremiumCalculation.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class AgriculturePremiumCalculator extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    EditText sumInsured_tv, sumInsuredMachaPokhari;
    RadioGroup isPokhari_rg;
    RelativeLayout isPokhari;
    Spinner selectType;
    Button calculatePremium;
    RadioButton selectedRadio;
    int selectedRadioId;
    String sumInsured;
    /**
     * Holds the label last reported by onItemSelected; calculatePremiumAgriculture picks its
     * branch from this text.
     */
    String selectedAgricultureitem;
    String url = "this is alexa\u092a\u0935\u093e\u092a\u092c\u093fthis is alexa";
    final String TAG = AgriculturePremiumCalculator.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agriculture_premium_calculator);

        sumInsured_tv = (EditText) findViewById(R.id.sumInsuredAgriculture);
        isPokhari_rg = (RadioGroup) findViewById(R.id.isPokhariRadioGroup);
        selectType = (Spinner) findViewById(R.id.selectInsuranceType);
        calculatePremium = (Button) findViewById(R.id.calculatePremiumAgriculture);
        isPokhari = (RelativeLayout) findViewById(R.id.isPokhariLayout);
        sumInsuredMachaPokhari = (EditText) findViewById(R.id.sumInsuredPokhari);


        setUpToolbar();
        setupAgricultureTypeSpinner();
        // The listener is attached after the adapter is set, so the spinner's first selection of
        // position 0 also passes through onItemSelected and stores the placeholder label.
        selectType.setOnItemSelectedListener(this);


        calculatePremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculatePremiumAgriculture();
            }
        });


    }


    /**
     * Reads the main sum, validates it, and runs one branch per insurance type. Each branch gets a
     * total premium, takes 75% as anudan and 25% plus a stamp as the owner amount, then opens the
     * result dialog.
     */
    private void calculatePremiumAgriculture() {

        sumInsured = sumInsured_tv.getText().toString();

        // These two shares add up to 1, so anudan plus the owner share before the stamp equals the
        // total premium.
        double anudanConst = 0.75;
        double ownerConst = 0.25;
        double stamp;

        double agricultureConst = 0.05;
        double fishConst = 0.02;
        double pokhariConst = 0.01;
        double henConst = 0.0125;

        // An empty field only flags the error, and no dialog is shown.
        if (TextUtils.isEmpty(sumInsured)) {
            sumInsured_tv.setError("Required");
        } else {

            double sum;
            try {
                // Text that does not parse as a number marks the field and stops before any rate
                // is applied.
                sum = Double.parseDouble(sumInsured);
            } catch (NumberFormatException e) {
                sumInsured_tv.setError("Invalid amount");
                return;
            }
            double ownerPremium;
            double totalPremium;
            double anudan;



            // Matching is by substring, so the label "Agriculture/Animals/Birds" takes this
            // branch. Example: sum 200000 gives a total of 10000, anudan 7500, owner share 2500,
            // and with the stamp of 20 an owner premium of 2520.
            if (selectedAgricultureitem.contains("Agriculture")) {
                totalPremium = sum * agricultureConst;
                anudan = totalPremium * anudanConst;

                double own = totalPremium * ownerConst;
                // The comparison is strict, so a sum of exactly 100000 falls to the 10 stamp. The
                // pond sum never affects the stamp in any branch.
                if (sum > 100000) {
                    stamp = 20;
                    ownerPremium = own + stamp;

                } else {
                    stamp = 10;
                    ownerPremium = own + stamp;

                }
                // Only the owner premium is formatted to two decimals here; anudan is printed as a
                // raw double.
                showTotalPremiumCalculation("Agriculture Insurance", String.valueOf(anudan), String.format("%.2f", ownerPremium));

            } else if (selectedAgricultureitem.contains("Fish")) {
                double sumInsuredPokhari;
                String sumInsPok;

                // The radio text read below decides whether the pond sum is added to the fish
                // premium.
                selectedRadioId =isPokhari_rg.getCheckedRadioButtonId();
                selectedRadio = (RadioButton)findViewById(selectedRadioId);

               String isPokhariYesNo= selectedRadio.getText().toString();
                AppLog.showLog(TAG,"pokhari yes no"+isPokhariYesNo);
                sumInsPok = sumInsuredMachaPokhari.getText().toString();

                // The pond amount is required in this branch even when the answer is no, although
                // it is then not used in the premium.
                if (!TextUtils.isEmpty(sumInsPok)) {

                    try {
                        sumInsuredPokhari = Double.parseDouble(sumInsPok);
                    } catch (NumberFormatException e) {
                        sumInsuredMachaPokhari.setError("Invalid amount");
                        return;
                    }
                    double totalPremium1;
                    // Starts at zero, so a radio text that matches neither test below leaves the
                    // premium at zero and the owner pays only the stamp.
                    totalPremium1 = 0;


                    if (isPokhariYesNo.equalsIgnoreCase("YES")) {

                        // Example: fish sum 50000 and pond sum 20000 give 1000 + 200 = 1200. That
                        // splits into anudan 900 and an owner share of 300, and with the stamp of
                        // 10 the owner pays 310.
                        totalPremium1 = sum * fishConst + sumInsuredPokhari * pokhariConst;
                    } else if (isPokhariYesNo.equals("NO")) {

                        totalPremium1 = sum * fishConst;
                    }

                    AppLog.showLog(TAG,"total premium is"+totalPremium1);

                    anudan = totalPremium1 * anudanConst;
                    double own = totalPremium1 * ownerConst;
                    if (sum > 100000) {
                        stamp = 20;
                        ownerPremium = own + stamp;
                    } else {
                        stamp = 10;
                        ownerPremium = own + stamp;
                    }

                    showTotalPremiumCalculation("Agriculture Insurance", String.valueOf(anudan), String.valueOf(ownerPremium));

                } else {
                    sumInsuredMachaPokhari.setError("Required");
                }
            } else if (selectedAgricultureitem.contains("Hen")) {
                // Example: sum 80000 at 1.25% gives 1000, which is anudan 750 and an owner premium
                // of 250 + 10 = 260.
                totalPremium = sum * henConst;
                anudan = totalPremium * anudanConst;

                double own = totalPremium * ownerConst;
                if (sum > 100000) {
                    stamp = 20;
                    ownerPremium = own + stamp;
                } else {
                    stamp = 10;
                    ownerPremium = own + stamp;

                }


                showTotalPremiumCalculation("Agriculture Insurance", String.valueOf(anudan), String.valueOf(ownerPremium));

            }else {
                // Reached while the spinner still shows the "Insurance Type" placeholder, which
                // matches none of the labels above.
                Toast.makeText(this,"select Insurance  type",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setupAgricultureTypeSpinner() {

        // Each label must keep the word its calculation branch looks for: "Agriculture", "Fish" or
        // "Hen".
        List<String> planListDTOList = new ArrayList<String>();
        planListDTOList.add("Agriculture/Animals/Birds");
        planListDTOList.add("Fish/Ostrich");
        planListDTOList.add("Hen");



        // The placeholder is put at position 0 so that no real type is selected until the user
        // picks one.
        List<String> categories = new ArrayList<String>();
        categories.add("Insurance Type");
        for (int i = 0; i < planListDTOList.size(); i++) {
            categories.add(planListDTOList.get(i));
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        selectType.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Stores the label text, not the position, because the calculation matches on words within
        // it.
        selectedAgricultureitem = parent.getItemAtPosition(position).toString();
       AppLog.showLog(TAG,"selectsss::"+selectedAgricultureitem);
        // The pond section is shown only for the fish label and hidden for every other choice, the
        // placeholder included.
        if(selectedAgricultureitem.contains("Fish")){
            isPokhari.setVisibility(View.VISIBLE);

        }else{
            isPokhari.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }


    /**
     * The dialog has no title bar. Its "Total Amount" line shows the owner premium including the
     * stamp, and its stamp line shows a fixed string resource rather than the stamp value that was
     * computed.
     */
    private void showTotalPremiumCalculation(String title, String anudan, String totalCalculation) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_premium_calculation_agriculture);

        TextView textViewTitle = (TextView) dialog.findViewById(R.id.textCalculationTittle);
        textViewTitle.setText("Result for " + title);

        TextView textViewBody = (TextView) dialog.findViewById(R.id.textTotalCalculation);
        textViewBody.setText("Total Amount =  NPR." + totalCalculation);

        TextView textViewStamp = (TextView) dialog.findViewById(R.id.txtStamp);
        textViewStamp.setText("Stamp =   " + getResources().getText(R.string.charge_stamp));

        TextView txtAnudan = (TextView) dialog.findViewById(R.id.txtAnudan);
        txtAnudan.setText("Anudan =   NPR." + anudan);


        Button dialogButtonOk = (Button) dialog.findViewById(R.id.buttonOK);
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }


    /**
     * The toolbar's up arrow acts as the back button.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Agriculture Premium");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }





}
