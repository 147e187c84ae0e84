/*
 * Computes a household insurance premium from a sum insured, a pool-cover choice, a
 * direct-business choice and an optional short-term duration, and shows the breakdown in a dialog.
 * Each tap on the calculate button runs inputValidation, which reads the widgets into fields and
 * checks them. It then either hands sums of 20,000,000 or more to PropertyInsuranceActivity or
 * calls calculateNetPremium. calculateNetPremium reads and overwrites shared string fields
 * (poolAmount, basicPremium, withstamp, withvatAmount), so it must run right after inputValidation
 * has refreshed them. The duration text that onItemSelected stores decides which percentage
 * short-term cover applies.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

/**
 * Acts as its own spinner listener, so onItemSelected keeps selectedSpinner and
 * selectedSpinnerPosition in step with the duration spinner.
 */
public class HouseHoldCalculatorActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    EditText editSumInsured;
    CheckBox checkBox;
    RadioGroup rgDirect, rgisPool;
    RadioButton selectedPoolRadio, selectedDirected;
    Button btnCalculate;
    Spinner selectProperty;
    /**
     * poolAmount and directDiscounted first hold the checked radio buttons' labels;
     * calculateNetPremium then replaces poolAmount with the numeric pool premium, and
     * basicPremium, withstamp and withvatAmount carry its results to the dialog.
     */
    String sumInsured, poolAmount, directDiscounted, selectedSpinner, basicPremium, withstamp, withvatAmount;
    int selectedPoolRadioId, selectedDirectId, selectedSpinnerPosition;
    private String TAG = HouseHoldCalculatorActivity.class.getSimpleName();
    /**
     * Mirrors the checkbox; when true, the stored spinner text scales both premium components in
     * calculateNetPremium.
     */
    Boolean subInsuranceChecked = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_house_hold_calculator);
        setUpToolbar();
        selectProperty = (Spinner) findViewById(R.id.selectPropertyType);
        editSumInsured = (EditText) findViewById(R.id.sumInsureHouse);
        rgisPool = (RadioGroup) findViewById(R.id.isPoolHouse);
        rgDirect = (RadioGroup) findViewById(R.id.rgHouseDirectDiscount);
        btnCalculate = (Button) findViewById(R.id.btnHouseHoldCalculate);
        checkBox = (CheckBox) findViewById(R.id.checkBoxSubInsurance);

        // Hidden until the short-term checkbox is ticked; INVISIBLE keeps its layout space,
        // whereas unticking later uses GONE.
        selectProperty.setVisibility(View.INVISIBLE);


        selectProperty.setOnItemSelectedListener(this);
        // Position 0 of this adapter is the placeholder text that inputValidation rejects when
        // short-term cover is ticked.
        setupHouseHoldTypeSpinner();
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                inputValidation();
            }
        });


        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.showLog(TAG, "Checkbox selected ");
                if (isChecked) {
                    subInsuranceChecked = true;
                    selectProperty.setVisibility(View.VISIBLE);


                } else {
                    // Resetting to position 0 puts the placeholder back in selectedSpinner, so
                    // ticking the box again requires choosing a duration before a calculation
                    // runs.
                    selectProperty.setSelection(0);
                    subInsuranceChecked = false;
                    selectProperty.setVisibility(View.GONE);


                }
            }
        });
    }

    private void inputValidation() {
        sumInsured = editSumInsured.getText().toString();
        // The checked button's label is read as text; calculateNetPremium adds pool cover only
        // when that text equals "YES" exactly, case included.
        selectedPoolRadioId = rgisPool.getCheckedRadioButtonId();
        selectedPoolRadio = (RadioButton) findViewById(selectedPoolRadioId);
        poolAmount = selectedPoolRadio.getText().toString();
        AppLog.showLog(TAG, "Pool Premium Content:::" + poolAmount);

        // Same for direct business: a label of exactly "YES" triggers the 10% discount in the
        // bands above the minimum premium.
        selectedDirectId = rgDirect.getCheckedRadioButtonId();
        selectedDirected = (RadioButton) findViewById(selectedDirectId);
        directDiscounted = selectedDirected.getText().toString();
        AppLog.showLog(TAG, "Direct Discount Content:::" + directDiscounted);

        // An empty field stops here with an inline error and no dialog.
        if (TextUtils.isEmpty(sumInsured)) {
            editSumInsured.setError("Required");

        } else {
            if (selectedSpinner.equalsIgnoreCase("--Select Property Type--")) {
                Snackbar.make(btnCalculate, "Please Select Property type", Snackbar.LENGTH_SHORT).show();
            } else {

                // Any text that does not parse as a number is marked on the field here. The
                // 20,000,000 handoff is checked before the duration placeholder, so the property
                // screen can receive position 0.
                double parsedSumInsured;
                try {
                    parsedSumInsured = Double.parseDouble(sumInsured);
                } catch (NumberFormatException e) {
                    editSumInsured.setError("Invalid amount");
                    return;
                }
                // Because of this branch, calculateNetPremium only sees sums below 20,000,000, so
                // its top band in practice covers values above 10,000,000 and below that limit.
                if (parsedSumInsured >= 20000000) {
                    GoToPropertyCalculation(sumInsured, subInsuranceChecked, selectedSpinnerPosition, poolAmount, directDiscounted);

                } else {
                    if (subInsuranceChecked) {
                        // A ticked short-term box with the placeholder still selected blocks the
                        // calculation, since no duration percentage could be applied.
                        if (selectedSpinner.equalsIgnoreCase("--Select Your Insurance Duration--")) {
                            Snackbar.make(btnCalculate, "Please Select Insurance Duration", Snackbar.LENGTH_SHORT).show();
                        }
                        else {
                            // calculateNetPremium must run before the dialog call because it fills
                            // basicPremium, withstamp and withvatAmount and turns poolAmount into
                            // the pool premium figure; only the total is formatted to two
                            // decimals, the others appear as raw double strings such as 400.0.
                            double totalPremium = calculateNetPremium();
                            showTotalPremiumCalculation("HouseHoldPremium", basicPremium, poolAmount, withstamp, withvatAmount, String.format("%.2f", totalPremium));
                        }
                    } else {
                        // Without short-term cover the spinner text is ignored and the full annual
                        // rates apply.
                        double totalPremium = calculateNetPremium();
                        showTotalPremiumCalculation("HouseHoldPremium", basicPremium, poolAmount, withstamp, withvatAmount, String.format("%.2f", totalPremium));
                    }

                }
            }

        }


    }

    /**
     * Splits the sum insured into bands: up to 10,000,000 the basic premium is 0.4 per thousand
     * and pool 0.10 per thousand, above that 1 and 0.5 per thousand. It then adds stamp duty of 20
     * and 13% VAT on the subtotal. Inputs are sumInsured, poolAmount, directDiscounted,
     * subInsuranceChecked and selectedSpinner as set by inputValidation and the listeners.
     */
    private double calculateNetPremium() {
        double withDirectBusiness = 0, userValue = Double.parseDouble(sumInsured), poolPremium = 0, stampDuty = 20, vatAmount = 13, withStampAmount, totalPremium;
        double optionOneAmount = 0, optionTwoAmount = 0, discountedAmount = 0, withDiscount = 0;
        if (userValue <= 10000000) {
            optionOneAmount = (0.4 * userValue) / 1000;
            AppLog.showLog(TAG, "OptionOneAmount" + optionOneAmount);
            optionTwoAmount = (0.10 * userValue) / 1000;
            AppLog.showLog(TAG, "OptionTwoAmount" + optionTwoAmount);

            // optionOneAmount of 400 or less means a sum insured of at most 1,000,000. For
            // example, 500,000 gives 200, replaced by 400 basic plus 100 pool with pool cover, or
            // 500 basic alone without; neither duration scaling nor the direct discount applies in
            // this branch.
            if (optionOneAmount <= 400) {
                // small sums insured fall back to fixed minimum premiums
                if (poolAmount.equals("YES")) {
                    optionOneAmount = 400;
                    optionTwoAmount = 100;
                    AppLog.showLog(TAG, "basicPremiumOne" + optionOneAmount);
                    AppLog.showLog(TAG, "basicPremiumTwo" + optionTwoAmount);
                } else {
                    optionOneAmount = 500;
                    optionTwoAmount = 0;
                    AppLog.showLog(TAG, "basicPremiumOne" + optionOneAmount);
                    AppLog.showLog(TAG, "basicPremiumTwo" + optionTwoAmount);
                }
                if (directDiscounted.equals("YES")) {
                    discountedAmount = 0;

                    AppLog.showLog(TAG, "discounted Amount amount:::" + discountedAmount);
                    withDiscount = optionOneAmount - discountedAmount;
                    AppLog.showLog(TAG, "with discount Amount:::" + withDiscount);
                } else {
                    discountedAmount = 0;
                    withDiscount = optionOneAmount - discountedAmount;
                }

                if (poolAmount.equals("YES")) {
                    poolPremium = optionTwoAmount;
                    AppLog.showLog(TAG, "PoolAmount:::::" + poolPremium);
                } else {
                    poolPremium = 0;
                    AppLog.showLog(TAG, "PoolAmount:::::" + poolPremium);
                }
                // From here poolAmount holds a number, not the radio label, so a second call
                // without inputValidation refreshing it would treat pool cover as unselected.
                poolAmount = String.valueOf(poolPremium);
                basicPremium = String.valueOf(optionOneAmount);
                AppLog.showLog(TAG, "PoolAmount out side selection:::::" + poolPremium);
                AppLog.showLog(TAG, "BasicAmount out side selection:::::" + basicPremium);

            } else {


                // Short-term cover keeps 15, 40, 70 or 85 percent of both components for 1, 3, 6
                // or 9 months; the texts must match the spinner entries character for character,
                // case aside, or no scaling happens.
                if (subInsuranceChecked) {
                    if (selectedSpinner.equalsIgnoreCase("For 1 month Duration(एक महिना सम्मको लागि)")) {

                        optionOneAmount = (15 * optionOneAmount) / 100;
                        optionTwoAmount = (15 * optionTwoAmount) / 100;
                        AppLog.showLog(TAG, "basicPremiumOne" + optionOneAmount);
                        AppLog.showLog(TAG, "basicPremiumTwo" + optionTwoAmount);
                    }

                    if (selectedSpinner.equalsIgnoreCase("For 3 month Duration (तीन महिना सम्मको लागि)")) {
                        optionOneAmount = (40 * optionOneAmount) / 100;
                        optionTwoAmount = (40 * optionTwoAmount) / 100;
                        AppLog.showLog(TAG, "basicPremiumOne" + optionOneAmount);
                        AppLog.showLog(TAG, "basicPremiumTwo" + optionTwoAmount);
                    }

                    if (selectedSpinner.equalsIgnoreCase("For 6 month duration(छ महिना सम्मको लागि)")) {
                        optionOneAmount = (70 * optionOneAmount) / 100;
                        optionTwoAmount = (70 * optionTwoAmount) / 100;
                        AppLog.showLog(TAG, "basicPremiumOne" + optionOneAmount);
                        AppLog.showLog(TAG, "basicPremiumTwo" + optionTwoAmount);
                    }
                    if (selectedSpinner.equalsIgnoreCase("For 9 month duration(नौ  महिना सम्मको लागि)")) {
                        optionOneAmount = (85 * optionOneAmount) / 100;
                        optionTwoAmount = (85 * optionTwoAmount) / 100;
                        AppLog.showLog(TAG, "basicPremiumOne" + optionOneAmount);
                        AppLog.showLog(TAG, "basicPremiumTwo" + optionTwoAmount);
                    }
                }
                // Worked example: 5,000,000 for 3 months with pool and direct business gives 2000
                // and 500, scaled to 800 and 200; 10% of 800 is 80, so the basic premium becomes
                // 720.
                if (directDiscounted.equals("YES")) {
                    discountedAmount = (10 * optionOneAmount) / 100;

                    AppLog.showLog(TAG, "discounted Amount amount:::" + discountedAmount);
                    withDiscount = optionOneAmount - discountedAmount;
                    AppLog.showLog(TAG, "with discount Amount:::" + withDiscount);
                    basicPremium = String.valueOf(withDiscount);

                } else {
                    discountedAmount = 0;
                    withDiscount = optionOneAmount - discountedAmount;
                    basicPremium = String.valueOf(withDiscount);
                }

                if (poolAmount.equals("YES")) {
                    poolPremium = optionTwoAmount;
                    AppLog.showLog(TAG, "PoolAmount:::::" + poolPremium);
                } else {
                    poolPremium = 0;
                    AppLog.showLog(TAG, "PoolAmount:::::" + poolPremium);
                }
                poolAmount = String.valueOf(poolPremium);
                AppLog.showLog(TAG, "PoolAmount out side selection:::::" + poolPremium);

            }

        }
        // A separate if rather than else, but the conditions are exclusive, so exactly one band
        // runs. For example, 15,000,000 gives 15000 basic and 7500 pool before scaling and
        // discount.
        if (userValue > 10000000) {
            optionOneAmount = (1 * userValue) / 1000;
            AppLog.showLog(TAG, "OptionOneAmount" + optionOneAmount);
            optionTwoAmount = (0.5 * userValue) / 1000;
            AppLog.showLog(TAG, "OptionOneAmount" + optionTwoAmount);

            if (subInsuranceChecked) {
                if (selectedSpinner.equalsIgnoreCase("For 1 month Duration(एक महिना सम्मको लागि)")) {

                    optionOneAmount = (15 * optionOneAmount) / 100;
                    optionTwoAmount = (15 * optionTwoAmount) / 100;
                    AppLog.showLog(TAG, "basicPremiumOne" + optionOneAmount);
                    AppLog.showLog(TAG, "basicPremiumTwo" + optionTwoAmount);
                }

                if (selectedSpinner.equalsIgnoreCase("For 3 month Duration (तीन महिना सम्मको लागि)")) {
                    optionOneAmount = (40 * optionOneAmount) / 100;
                    optionTwoAmount = (40 * optionTwoAmount) / 100;
                    AppLog.showLog(TAG, "basicPremiumOne" + optionOneAmount);
                    AppLog.showLog(TAG, "basicPremiumTwo" + optionTwoAmount);
                }

                if (selectedSpinner.equalsIgnoreCase("For 6 month duration(छ महिना सम्मको लागि)")) {
                    optionOneAmount = (70 * optionOneAmount) / 100;
                    optionTwoAmount = (70 * optionTwoAmount) / 100;
                    AppLog.showLog(TAG, "basicPremiumOne" + optionOneAmount);
                    AppLog.showLog(TAG, "basicPremiumTwo" + optionTwoAmount);
                }
                if (selectedSpinner.equalsIgnoreCase("For 9 month duration(नौ  महिना सम्मको लागि)")) {
                    optionOneAmount = (85 * optionOneAmount) / 100;
                    optionTwoAmount = (85 * optionTwoAmount) / 100;
                    AppLog.showLog(TAG, "basicPremiumOne" + optionOneAmount);
                    AppLog.showLog(TAG, "basicPremiumTwo" + optionTwoAmount);
                }
            }
            // The 10% discount feeds withDiscount and hence the total, while basicPremium below is
            // taken from optionOneAmount.
            if (directDiscounted.equals("YES")) {
                discountedAmount = (10 * optionOneAmount) / 100;

                AppLog.showLog(TAG, "discounted Amount amount:::" + discountedAmount);
                withDiscount = optionOneAmount - discountedAmount;
                AppLog.showLog(TAG, "with discount Amount:::" + withDiscount);
            } else {
                discountedAmount = 0;
                withDiscount = optionOneAmount - discountedAmount;
                AppLog.showLog(TAG, "with discount Amount:::" + withDiscount);
            }

            if (poolAmount.equals("YES")) {
                poolPremium = optionTwoAmount;
                AppLog.showLog(TAG, "PoolAmount:::::" + poolPremium);
            } else {
                poolPremium = 0;
                AppLog.showLog(TAG, "PoolAmount:::::" + poolPremium);
            }
            basicPremium = String.valueOf(optionOneAmount);
            poolAmount = String.valueOf(poolPremium);
            AppLog.showLog(TAG, "PoolAmount out side selection:::::" + poolPremium);
        }

        // The subtotal is withDiscount plus the pool premium plus 20 stamp duty, and VAT is 13% of
        // that. Continuing the 5,000,000 example: 720 + 200 + 20 = 940, VAT 122.2, total 1062.2;
        // the 500,000 minimum case gives 400 + 100 + 20 = 520, VAT 67.6, total 587.6.
        withStampAmount = withDiscount + poolPremium + stampDuty;
        withstamp=String.valueOf(withStampAmount);
        // vatAmount starts as the rate 13 and is reused here to hold the VAT money amount.
        vatAmount = (vatAmount * withStampAmount) / 100;
        withvatAmount = String.valueOf(vatAmount);
        totalPremium = vatAmount + withStampAmount;

        AppLog.showLog(TAG, "Total Premium:::" + totalPremium);
        return totalPremium;


    }

    /**
     * Builds the duration list with a placeholder at position 0 followed by four durations;
     * calculateNetPremium matches these exact texts, so renaming an entry here requires the same
     * change there.
     */
    private void setupHouseHoldTypeSpinner() {
        List<String> planListDTOList = new ArrayList<>();
        planListDTOList.add("For 1 month Duration(एक महिना सम्मको लागि)");
        planListDTOList.add("For 3 month Duration (तीन महिना सम्मको लागि)");
        planListDTOList.add("For 6 month duration(छ महिना सम्मको लागि)");
        planListDTOList.add("For 9 month duration(नौ  महिना सम्मको लागि)");
        List<String> categories = new ArrayList<>();
        categories.add("--Select Your Insurance Duration--");
        for (int i = 0; i < planListDTOList.size(); i++) {
            categories.add(planListDTOList.get(i));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        selectProperty.setAdapter(dataAdapter);


    }

    /**
     * Fills a fresh dialog with the breakdown; all values arrive as strings that are already
     * formatted. The stamp line shows a literal 20 that must stay in step with stampDuty in
     * calculateNetPremium.
     */
    private void showTotalPremiumCalculation(String title, String basicPremium, String pool, String withstampAmount, String withvatAmount, String totalCalculation) {
        final Dialog dialog = new Dialog(HouseHoldCalculatorActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_premium_calculation_house);
        AppLog.showLog(TAG, "basicPremium:::" + basicPremium + " pool:::" + pool);
        TextView textViewTitle = (TextView) dialog.findViewById(R.id.textCalculationTittle);
        textViewTitle.setText("Result for " + title);


        TextView textViewBody = (TextView) dialog.findViewById(R.id.textTotalCalculation);
        textViewBody.setText("Total Amount =  NPR." + totalCalculation);
        TextView textBasic = (TextView) dialog.findViewById(R.id.txtNormalPremiumHouse);
        textBasic.setText("Pi Premium= NPR." + basicPremium);
        TextView textPool = (TextView) dialog.findViewById(R.id.txtPoolPremiumHouse);
        textPool.setText("Pool Premium= NPR." + pool);
        TextView txtStamp = (TextView) dialog.findViewById(R.id.txtStampHouse);
        txtStamp.setText("Stamp= " + 20);
        TextView textWithStampAmount = (TextView) dialog.findViewById(R.id.txtSubTotalHouse);
        textWithStampAmount.setText("SubTotal= NPR." + withstampAmount);
        TextView textVat = (TextView) dialog.findViewById(R.id.txtVatHouse);
        textVat.setText("VAT= NPR." + withvatAmount);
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
     * Offers to move the calculation to PropertyInsuranceActivity instead of computing it here.
     * poolAmount and directDiscounted are still the radio labels at this point, because
     * calculateNetPremium has not run.
     */
    private void GoToPropertyCalculation(String userValue, boolean subInsuranceChecked, int selectedSpinnerPosition, String poolAmount, String directDiscounted) {
        final Dialog dialog = new Dialog(HouseHoldCalculatorActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.household_to_property_dialog);

        Button dialogButtonOk = (Button) dialog.findViewById(R.id.btn_OK);
        Button dialogButtonCancel = (Button) dialog.findViewById(R.id.btn_Cancel);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent propertyIntent = new Intent(HouseHoldCalculatorActivity.this, PropertyInsuranceActivity.class);
                // These extra keys are what PropertyInsuranceActivity receives; userValue is
                // passed as the raw typed text, not the parsed number.
                propertyIntent.putExtra("from", "HouseHold");
                propertyIntent.putExtra("userValue", userValue);
                propertyIntent.putExtra("subInsuranceChecked", subInsuranceChecked);
                propertyIntent.putExtra("selectedSpinnerPosition", selectedSpinnerPosition);
                propertyIntent.putExtra("poolAmount", poolAmount);
                propertyIntent.putExtra("directDiscounted", directDiscounted);
                HouseHoldCalculatorActivity.this.startActivity(propertyIntent);

                // finish() removes this screen, so going back from the property screen does not
                // return here; dismiss still runs because finish does not end this method.
                finish();
                dialog.dismiss();


            }
        });


        dialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Stores the displayed text, which inputValidation and calculateNetPremium compare, and
        // the position, which is forwarded to the property screen.
        selectedSpinner = adapterView.getItemAtPosition(position).toString();
        selectedSpinnerPosition = position;

    }

    /**
     * Leaves the last stored selection in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Installs the toolbar as the action bar and makes its up arrow behave like the back button.
     */
    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Household Premium");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

    }
}
