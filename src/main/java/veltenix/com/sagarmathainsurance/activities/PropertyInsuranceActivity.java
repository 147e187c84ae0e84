package veltenix.com.sagarmathainsurance.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.SpinnerPropertyTypeAdapter;
import veltenix.com.sagarmathainsurance.model.PropertyTypeDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

/**
 * Premium calculator screen for property insurance, with an optional sub-insurance duration and
 * pool and direct-discount choices.
 */
public class PropertyInsuranceActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    EditText editSumInsured;

    CheckBox checkBoxSubInsurance;
    Spinner selectDuration;
    SpinnerPropertyTypeAdapter dataAdapter;

    SearchableSpinner selectProperty;

    Intent householdIntent;
    /**
     * This is replaced in onCreate by the intent's "from" extra.
     */
    String from = "PremiumCalculator";

    Button btnCalculate;

    private String TAG = PropertyInsuranceActivity.class.getSimpleName();
    int selectedDurationSpinnerPosition;
    Double selectedRate;

    String basicPremium, poolAmount, withstamp, withvatAmount, directDiscounted;
    String selectedDuration = "--Select Your Insurance Duration---";
    String selectedSpinner;


    ArrayList<PropertyTypeDTO> planListDTOList = new ArrayList<PropertyTypeDTO>();
    /**
     * This mirrors the sub-insurance checkbox, and inputValidation uses it to decide whether a
     * duration is required.
     */
    Boolean subInsuranceChecked = false;

    RadioButton rbHousePoolYes, rbHousePoolNo;
    RadioButton houseIsdirectYes, houseIsdirectNo;
    RadioButton selectedPoolRadio, selectedDirected;
    String sumInsured;
    int selectedPoolRadioId, selectedDirectId;
    RadioGroup rgisPooolProperty, rgDirectProperty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_insurance);
        setUpToolbar();
        checkBoxSubInsurance = (CheckBox) findViewById(R.id.checkBoxSubInsurance);
        selectProperty = (SearchableSpinner) findViewById(R.id.selectPropertyType);
        selectDuration = (Spinner) findViewById(R.id.selectPropertyDuration);
        selectDuration.setVisibility(View.GONE);
        selectDuration.setOnItemSelectedListener(this);
        editSumInsured = (EditText) findViewById(R.id.sumInsureProperty);
        rgisPooolProperty = (RadioGroup) findViewById(R.id.isPoolProperty);
        rgDirectProperty = (RadioGroup) findViewById(R.id.rgPropertyDirectDiscount);
        btnCalculate = (Button) findViewById(R.id.btnHouseHoldCalculate);
        setupPropertyDuration();
        selectProperty.setOnItemSelectedListener(this);
        setupPropertyTypeSpinner();
        rbHousePoolYes = (RadioButton) findViewById(R.id.rbHousePoolYes);
        rbHousePoolNo = (RadioButton) findViewById(R.id.rbHousePoolNo);
        houseIsdirectYes = (RadioButton) findViewById(R.id.houseIsdirectYes);
        houseIsdirectNo = (RadioButton) findViewById(R.id.houseIsdirectNo);
        householdIntent = getIntent();
        // Callers must pass a "from" extra. When it is "HouseHold", the "poolAmount" and
        // "directDiscounted" extras must be present as well.
        from = householdIntent.getStringExtra("from");

        // Coming back from the household screen, the entered sum, checkbox, duration position and
        // both radio choices are restored from the intent.
        if (from.equalsIgnoreCase("HouseHold")) {
            editSumInsured.setText(householdIntent.getStringExtra("userValue"));
            checkBoxSubInsurance.setChecked(householdIntent.getBooleanExtra("subInsuranceChecked", false));
            selectedDurationSpinnerPosition = householdIntent.getIntExtra("selectedSpinnerPosition", 0);
            if (checkBoxSubInsurance.isChecked()) {
                subInsuranceChecked = true;
                // The saved duration is restored only when sub-insurance was checked; otherwise
                // the spinner goes back to position 0 and stays hidden.
                selectDuration.setSelection(selectedDurationSpinnerPosition);
                selectDuration.setVisibility(View.VISIBLE);
            } else {
                selectDuration.setSelection(0);
                subInsuranceChecked = false;
                selectDuration.setVisibility(View.GONE);

            }

            if(householdIntent.getStringExtra("poolAmount").equalsIgnoreCase("YES")){
                rbHousePoolYes.setChecked(true);
                rbHousePoolNo.setChecked(false);
            }else {
                rbHousePoolYes.setChecked(false);
                rbHousePoolNo.setChecked(true);
            }

            if(householdIntent.getStringExtra("directDiscounted").equalsIgnoreCase("YES")){
                houseIsdirectYes.setChecked(true);
                houseIsdirectNo.setChecked(false);
            }else {
                houseIsdirectYes.setChecked(false);
                houseIsdirectNo.setChecked(true);
            }


        }

        // The listener is attached only after the HouseHold state is restored, so setChecked above
        // does not fire it; that is why subInsuranceChecked is set by hand in that branch.
        checkBoxSubInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.showLog(TAG, "Checkbox selected ");
                if (isChecked) {
                    subInsuranceChecked = true;
                    selectDuration.setVisibility(View.VISIBLE);

                } else {
                    // Resetting to position 0 keeps a hidden duration from carrying into a later
                    // calculation.
                    selectDuration.setSelection(0);
                    subInsuranceChecked = false;
                    selectDuration.setVisibility(View.GONE);
                }

            }
        });

        // This listener replaces the one set to this activity earlier, so property selections
        // reach only this anonymous listener.
        selectProperty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The spinner position is used directly as an index, so planListDTOList must hold
                // the items in the same order the spinner shows them.
                selectedRate = planListDTOList.get(position).getValue();
                selectedSpinner = planListDTOList.get(position).getType();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputValidation();
            }
        });
    }

    private void inputValidation() {
        sumInsured = editSumInsured.getText().toString();
        selectedPoolRadioId = rgisPooolProperty.getCheckedRadioButtonId();

        // Only the text of the checked button is read, so each radio group needs a checked button
        // before Calculate is pressed.
        selectedPoolRadio = (RadioButton) findViewById(selectedPoolRadioId);
        // poolAmount holds the radio button's label text, and that label is what the dialog later
        // shows as the pool premium.
        poolAmount = selectedPoolRadio.getText().toString();
        AppLog.showLog(TAG, "Pool Premium Content:::" + poolAmount);

        selectedDirectId = rgDirectProperty.getCheckedRadioButtonId();
        selectedDirected = (RadioButton) findViewById(selectedDirectId);
        directDiscounted = selectedDirected.getText().toString();
        AppLog.showLog(TAG, "Direct Discount Content:::" + directDiscounted);

        // The checks run in order: sum first, then property type, and duration only when
        // sub-insurance is checked. Only the first failure is reported.
        if (TextUtils.isEmpty(sumInsured)) {
            editSumInsured.setError("Required");
        } else if (selectedSpinner.equalsIgnoreCase("--Select Property Type--")) {
            Snackbar.make(btnCalculate, "Please Select Property type", Snackbar.LENGTH_SHORT).show();
        } else if (subInsuranceChecked) {
            if (selectedDuration.equalsIgnoreCase("--Select Your Insurance Duration--")) {
                Snackbar.make(btnCalculate, "Please Select Insurance Duration", Snackbar.LENGTH_SHORT).show();
            } else {
                double netPremium = calculateNetPremium();
                // The net premium is shown with two decimals, for example 1234.5 becomes
                // "1234.50".
                showTotalPremiumCalculation("Property Premium", basicPremium, poolAmount, withstamp, withvatAmount, String.format("%.2f", netPremium));

            }

        } else {
            double netPremium = calculateNetPremium();
            showTotalPremiumCalculation("Property Premium", basicPremium, poolAmount, withstamp, withvatAmount, String.format("%.2f", netPremium));
        }


    }


    /**
     * The values are shown as passed. The stamp line is fixed text and does not use withStamp.
     */
    private void showTotalPremiumCalculation(String title, String basicPremium, String pool, String withStamp, String withVat, String totalCalculation) {
        final Dialog dialog = new Dialog(PropertyInsuranceActivity.this);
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
        TextView textDirectDiscount = (TextView) dialog.findViewById(R.id.txtStampHouse);
        textDirectDiscount.setText("Stamp= 20");
        TextView textWithStampAmount = (TextView) dialog.findViewById(R.id.txtSubTotalHouse);
        textWithStampAmount.setText("SubTotal= NPR."+withStamp);
        TextView textVat = (TextView) dialog.findViewById(R.id.txtVatHouse);
        textVat.setText("VAT= NPR." + withVat);

        Button dialogButtonOk = (Button) dialog.findViewById(R.id.buttonOK);
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }



}
