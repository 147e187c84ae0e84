/*
 * Computes a property insurance premium from a sum insured, a property type picked from a fixed
 * rate table, optional short-period cover, pool cover and a direct-business discount, then shows
 * the breakdown in a dialog. onCreate binds the views and fills both spinners. When the launching
 * intent's "from" extra is HouseHold, it also restores the earlier inputs from that intent.
 * Selection listeners keep the chosen rate, type label and duration label in fields. The Calculate
 * button runs inputValidation, which reads the radio groups, checks the inputs and calls
 * calculateNetPremium. That method reads those fields, writes the basicPremium, poolAmount,
 * withstamp and withvatAmount strings as side results and returns the total, which
 * showTotalPremiumCalculation displays alongside them.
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

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.SpinnerPropertyTypeAdapter;
import veltenix.com.sagarmathainsurance.model.PropertyTypeDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

/**
 * Besides being the screen, the activity is registered as the item-selected listener for both
 * spinners in onCreate. The property spinner's registration is later replaced by an anonymous
 * listener, so in practice the activity's own onItemSelected only hears from the duration spinner.
 */
public class PropertyInsuranceActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Source of the sum insured. inputValidation copies its text into sumInsured on every click,
     * and calculateNetPremium parses that copy again as a double, so the text must stay a plain
     * decimal number.
     */
    EditText editSumInsured;

    /**
     * Ticking this box turns on short-period cover. The change listener mirrors its state into
     * subInsuranceChecked and shows or hides the duration spinner to match.
     */
    CheckBox checkBoxSubInsurance;
    /**
     * Short-period duration picker. Position 0 is a placeholder label and positions 1 to 4 are the
     * four duration labels added in setupPropertyDuration. It starts hidden and is only shown
     * while the sub-insurance box is ticked.
     */
    Spinner selectDuration;
    SpinnerPropertyTypeAdapter dataAdapter;

    /**
     * Searchable property-type picker. Its adapter is built from planListDTOList in the same
     * order, so a spinner position is also an index into that list.
     */
    SearchableSpinner selectProperty;

    /**
     * Kept so onCreate can read the values passed in when the screen is reopened from the
     * household flow.
     */
    Intent householdIntent;
    /**
     * The initial value never survives onCreate, because it is overwritten with the intent's
     * "from" extra before any check uses it.
     */
    String from = "PremiumCalculator";

    Button btnCalculate;

    private String TAG = PropertyInsuranceActivity.class.getSimpleName();
    /**
     * Spinner position restored from the intent. It indexes the duration adapter, so 0 is the
     * placeholder and 1 to 4 are the real durations.
     */
    int selectedDurationSpinnerPosition;
    /**
     * Per-thousand rate of the chosen property type, copied from the PropertyTypeDTO at the
     * selected position. calculateNetPremium multiplies it by the sum insured and divides by 1000,
     * and it treats the value 0.5 as a separate case.
     */
    Double selectedRate;

    /**
     * Display strings that calculateNetPremium fills in as side results before inputValidation
     * passes them to the dialog. poolAmount and directDiscounted first hold the radio labels read
     * in inputValidation; poolAmount is then overwritten with the computed pool premium.
     */
    String basicPremium, poolAmount, withstamp, withvatAmount, directDiscounted;
    /**
     * Default duration label until the duration spinner reports a selection. Afterwards
     * onItemSelected replaces it with the adapter's text at the chosen position.
     */
    String selectedDuration = "--Select Your Insurance Duration---";
    /**
     * Label of the chosen property type. inputValidation compares it with the placeholder entry's
     * label to decide whether a real type has been picked.
     */
    String selectedSpinner;


    /**
     * Rate table behind the property spinner. setupPropertyTypeSpinner replaces this empty list
     * with a fresh one, and the property listener reads from whichever list is current.
     */
    ArrayList<PropertyTypeDTO> planListDTOList = new ArrayList<PropertyTypeDTO>();
    /**
     * Mirror of the checkbox state. calculateNetPremium only applies a duration percentage while
     * this is true.
     */
    Boolean subInsuranceChecked = false;

    /**
     * Radio buttons whose checked state onCreate restores from the intent's "poolAmount" extra.
     */
    RadioButton rbHousePoolYes, rbHousePoolNo;
    /**
     * Radio buttons whose checked state onCreate restores from the intent's "directDiscounted"
     * extra.
     */
    RadioButton houseIsdirectYes, houseIsdirectNo;
    /**
     * Whichever button in each group is checked at click time. Their visible text becomes
     * poolAmount and directDiscounted.
     */
    RadioButton selectedPoolRadio, selectedDirected;
    /**
     * Text copy of the sum-insured field, taken at click time and parsed by calculateNetPremium.
     */
    String sumInsured;
    /**
     * Ids returned by getCheckedRadioButtonId. RadioGroup returns -1 when nothing in the group is
     * checked.
     */
    int selectedPoolRadioId, selectedDirectId;
    /**
     * Pool-cover and direct-discount groups. inputValidation reads their checked buttons on each
     * click.
     */
    RadioGroup rgisPooolProperty, rgDirectProperty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be inflated before any findViewById call below. Otherwise every lookup
        // returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_insurance);
        // Installs the toolbar as the action bar, titled "Property Premium", with an up arrow that
        // acts like Back.
        setUpToolbar();
        checkBoxSubInsurance = (CheckBox) findViewById(R.id.checkBoxSubInsurance);
        selectProperty = (SearchableSpinner) findViewById(R.id.selectPropertyType);
        selectDuration = (Spinner) findViewById(R.id.selectPropertyDuration);
        // Hidden from the start. It only appears once the sub-insurance box is ticked, either by
        // the user or by the restored intent state.
        selectDuration.setVisibility(View.GONE);
        // The activity's onItemSelected filters on this spinner's id, so only duration changes
        // update selectedDuration.
        selectDuration.setOnItemSelectedListener(this);
        editSumInsured = (EditText) findViewById(R.id.sumInsureProperty);
        rgisPooolProperty = (RadioGroup) findViewById(R.id.isPoolProperty);
        rgDirectProperty = (RadioGroup) findViewById(R.id.rgPropertyDirectDiscount);
        btnCalculate = (Button) findViewById(R.id.btnHouseHoldCalculate);
        // Must run before the intent handling further down. setSelection on the duration spinner
        // needs an adapter in place, or the restored position has nothing to select.
        setupPropertyDuration();
        // This registration is superseded by the anonymous listener set later in onCreate. A
        // spinner keeps only one listener, so property selections end up in that anonymous class.
        selectProperty.setOnItemSelectedListener(this);
        // Builds planListDTOList and the property adapter together, keeping spinner positions and
        // list indexes aligned for the property listener.
        setupPropertyTypeSpinner();
        rbHousePoolYes = (RadioButton) findViewById(R.id.rbHousePoolYes);
        rbHousePoolNo = (RadioButton) findViewById(R.id.rbHousePoolNo);
        houseIsdirectYes = (RadioButton) findViewById(R.id.houseIsdirectYes);
        houseIsdirectNo = (RadioButton) findViewById(R.id.houseIsdirectNo);
        householdIntent = getIntent();
        // Overwrites the default "from" value. The equalsIgnoreCase call just below needs a
        // non-null extra, so callers of this screen are expected to supply "from".
        from = householdIntent.getStringExtra("from");

        // Only the household entry path carries saved inputs. From any other entry point the
        // screen opens with the layout's defaults.
        if (from.equalsIgnoreCase("HouseHold")) {
            editSumInsured.setText(householdIntent.getStringExtra("userValue"));
            // The box is set before its change listener is attached further down, so this call
            // does not run that listener. The branch below therefore updates subInsuranceChecked
            // and visibility by hand.
            checkBoxSubInsurance.setChecked(householdIntent.getBooleanExtra("subInsuranceChecked", false));
            // Falls back to 0, the placeholder position, when the extra is missing.
            selectedDurationSpinnerPosition = householdIntent.getIntExtra("selectedSpinnerPosition", 0);
            if (checkBoxSubInsurance.isChecked()) {
                subInsuranceChecked = true;
                // Restores the earlier duration. For example, a saved position of 2 selects the
                // second real duration, because position 0 is the placeholder. The spinner's
                // selection callback then copies that label into selectedDuration.
                selectDuration.setSelection(selectedDurationSpinnerPosition);
                selectDuration.setVisibility(View.VISIBLE);
            } else {
                // With short-period cover off, the spinner goes back to the placeholder so a stale
                // duration cannot be picked up if the box is ticked later.
                selectDuration.setSelection(0);
                subInsuranceChecked = false;
                selectDuration.setVisibility(View.GONE);

            }

            // Compared case-insensitively here. calculateNetPremium, however, compares the radio
            // button text with an exact, case-sensitive "YES".
            if(householdIntent.getStringExtra("poolAmount").equalsIgnoreCase("YES")){
                rbHousePoolYes.setChecked(true);
                rbHousePoolNo.setChecked(false);
            }else {
                rbHousePoolYes.setChecked(false);
                rbHousePoolNo.setChecked(true);
            }

            // Same restoration for the direct-discount group. Exactly one button of the pair ends
            // up checked, which inputValidation depends on when it reads the group.
            if(householdIntent.getStringExtra("directDiscounted").equalsIgnoreCase("YES")){
                houseIsdirectYes.setChecked(true);
                houseIsdirectNo.setChecked(false);
            }else {
                houseIsdirectYes.setChecked(false);
                houseIsdirectNo.setChecked(true);
            }


        }

        // Keeps subInsuranceChecked, the duration spinner's visibility and its selection
        // consistent on every later toggle of the box.
        checkBoxSubInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.showLog(TAG, "Checkbox selected ");
                if (isChecked) {
                    subInsuranceChecked = true;
                    selectDuration.setVisibility(View.VISIBLE);

                } else {
                    // Unticking resets the duration to the placeholder before hiding the spinner.
                    // A later re-tick then shows the placeholder, and validation asks for a
                    // duration again.
                    selectDuration.setSelection(0);
                    subInsuranceChecked = false;
                    selectDuration.setVisibility(View.GONE);
                }

            }
        });

        // Replaces the activity as this spinner's listener. From here on, property selections are
        // handled only by this anonymous class.
        selectProperty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position is used directly as an index into planListDTOList. This works
                // because setupPropertyTypeSpinner fills the adapter from the same list in the
                // same order. Selecting the placeholder at position 0 gives a rate of 0.0.
                selectedRate = planListDTOList.get(position).getValue();
                // Saved so inputValidation can tell the placeholder from a real choice by its
                // label.
                selectedSpinner = planListDTOList.get(position).getType();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All reading, validation and calculation start here, once per click.
                inputValidation();
            }
        });
    }

    /**
     * Reads both radio groups first and then validates. On invalid input it sets an error on the
     * field or shows a Snackbar and stops. Otherwise it calls calculateNetPremium, which also
     * fills the breakdown fields, and opens the result dialog with the total formatted to two
     * decimals.
     */
    private void inputValidation() {
        sumInsured = editSumInsured.getText().toString();
        // The groups are read before any validation. One button in each group must be checked,
        // because findViewById(-1) finds no view and the getText call would then have nothing to
        // act on.
        selectedPoolRadioId = rgisPooolProperty.getCheckedRadioButtonId();

        selectedPoolRadio = (RadioButton) findViewById(selectedPoolRadioId);
        // The button's visible text is stored as the flag. calculateNetPremium checks it against
        // "YES", so the layout's label for the affirmative button must read exactly that.
        poolAmount = selectedPoolRadio.getText().toString();
        AppLog.showLog(TAG, "Pool Premium Content:::" + poolAmount);

        selectedDirectId = rgDirectProperty.getCheckedRadioButtonId();
        selectedDirected = (RadioButton) findViewById(selectedDirectId);
        // Read fresh on every click. calculateNetPremium never rewrites directDiscounted, unlike
        // poolAmount.
        directDiscounted = selectedDirected.getText().toString();
        AppLog.showLog(TAG, "Direct Discount Content:::" + directDiscounted);

        // Empty text stops here with an inline error. Nothing is calculated and no dialog is
        // shown.
        if (TextUtils.isEmpty(sumInsured)) {
            editSumInsured.setError("Required");
            return;
        }
        try {
            // Parsed only to check the format, and the result is discarded; calculateNetPremium
            // parses the same string again. Input such as "abc" is rejected, while signed values
            // and forms like "1e6" parse and pass this check.
            Double.parseDouble(sumInsured);
        } catch (NumberFormatException e) {
            editSumInsured.setError("Invalid amount");
            return;
        }
        // A property type has been chosen only when the saved label differs from the placeholder
        // entry's label. The comparison ignores case.
        if (selectedSpinner.equalsIgnoreCase("--Select Property Type--")) {
            Snackbar.make(btnCalculate, "Please Select Property type", Snackbar.LENGTH_SHORT).show();
        } else if (subInsuranceChecked) {
            // With short-period cover on, a duration must also be picked. The compared text equals
            // the placeholder added at position 0 in setupPropertyDuration, so the two strings
            // have to stay identical.
            if (selectedDuration.equalsIgnoreCase("--Select Your Insurance Duration--")) {
                Snackbar.make(btnCalculate, "Please Select Insurance Duration", Snackbar.LENGTH_SHORT).show();
            } else {
                // Must run before the dialog call because it fills basicPremium, poolAmount,
                // withstamp and withvatAmount, which are passed on next.
                double netPremium = calculateNetPremium();
                // String.format with "%.2f" rounds the total to two decimals. For example, 587.6
                // is shown as 587.60.
                showTotalPremiumCalculation("Property Premium", basicPremium, poolAmount, withstamp, withvatAmount, String.format("%.2f", netPremium));

            }

        } else {
            // With short-period cover off, no duration is needed, and the calculation applies no
            // duration percentage.
            double netPremium = calculateNetPremium();
            showTotalPremiumCalculation("Property Premium", basicPremium, poolAmount, withstamp, withvatAmount, String.format("%.2f", netPremium));
        }


    }


    /**
     * Fills a title-less dialog with the breakdown strings passed in, exactly as computed, and
     * dismisses it on OK. The values are not reformatted, so every field except the total shows
     * whatever String.valueOf produced in calculateNetPremium.
     */
    private void showTotalPremiumCalculation(String title, String basicPremium, String pool, String withStamp, String withVat, String totalCalculation) {
        final Dialog dialog = new Dialog(PropertyInsuranceActivity.this);
        // The title bar is requested off before setContentView, as Dialog requires for window
        // features. The dialog then uses its own title view instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_premium_calculation_house);
        AppLog.showLog(TAG, "basicPremium:::" + basicPremium + " pool:::" + pool);

        TextView textViewTitle = (TextView) dialog.findViewById(R.id.textCalculationTittle);
        textViewTitle.setText("Result for " + title);
        TextView textViewBody = (TextView) dialog.findViewById(R.id.textTotalCalculation);
        textViewBody.setText("Total Amount =  NPR." + totalCalculation);
        TextView textBasic = (TextView) dialog.findViewById(R.id.txtNormalPremiumHouse);
        // Shows the basic premium after any direct-business discount, because calculateNetPremium
        // stores the discounted amount in basicPremium.
        textBasic.setText("Pi Premium= NPR." + basicPremium);
        TextView textPool = (TextView) dialog.findViewById(R.id.txtPoolPremiumHouse);
        // By this point poolAmount holds the computed pool premium, not the radio label. For
        // example, a label of "YES" with a 200 pool premium displays "200.0".
        textPool.setText("Pool Premium= NPR." + pool);
        TextView textDirectDiscount = (TextView) dialog.findViewById(R.id.txtStampHouse);
        // Fixed text that matches the 20 added as transactionAmount in calculateNetPremium. A
        // change to one must be made to the other.
        textDirectDiscount.setText("Stamp= 20");
        TextView textWithStampAmount = (TextView) dialog.findViewById(R.id.txtSubTotalHouse);
        // Subtotal is basic premium plus pool plus the 20 stamp, before VAT.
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



	/**
	 * Turns the sum insured and selectedRate into a total premium. Rate 0.5 has its own
	 * per-thousand split depending on whether the sum is up to or over 10,000,000. Every other
	 * rate splits into (rate − 0.5) per thousand for the basic part and 0.5 per thousand for the
	 * pool part. Small premiums get a fixed minimum instead. Duration percentages and a 10 percent
	 * direct discount apply outside the minimum. Finally, the 20 stamp and 13 percent VAT are
	 * added, and the breakdown is written to the display fields.
	 */
	private double calculateNetPremium() {

		// Each amount starts at zero, so a branch that never assigns one contributes nothing to
		// the sums at the end.
		double basicPremiumOne = 0, basicPremiumTwo = 0, PremiumAmount = 0, discountedAmount = 0, withDirectBusiness = 0, isPool=0;

		// Parses the same text that inputValidation already checked, so no NumberFormatException
		// is expected here.
		double userValue = Double.parseDouble(sumInsured);

		// selectedRate is a Double, so this comparison unboxes it and needs a property to have
		// been selected. The 0.5 stored in the table compares exactly equal to the literal 0.5.
		if (selectedRate == 0.5) {

			// The boundary itself belongs to this lower band. At exactly 10,000,000 the parts are
			// 4000 and 1000, while 10,000,001 moves to the 1.0 and 0.5 per-thousand band.
			if (userValue <= 10000000) {

				// Basic part at 0.4 per thousand. For example, 5,000,000 gives 2000.
				basicPremiumOne = (0.4 * userValue) / 1000;
				AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumOne);

				// Pool part at 0.1 per thousand. For example, 5,000,000 gives 500.
				basicPremiumTwo = (0.1 * userValue) / 1000;
				AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumTwo);

				// The minimum applies while the basic part is at most 400, which means a sum
				// insured of at most 1,000,000 in this band. The duration percentage and the
				// direct discount are skipped on this path.
				if (basicPremiumOne <= 400) {
					// Exact, case-sensitive comparison with the radio text read in
					// inputValidation.
					if (poolAmount.equals("YES")) {
						// Minimum with pool cover is 400 basic plus 100 pool. For example,
						// 1,000,000 with pool: 400 + 100 + 20 stamp = 520, VAT 67.6, total 587.6.
						basicPremiumOne = 400;
						basicPremiumTwo = 100;
						AppLog.showLog(TAG,"basicPremiumOne" + basicPremiumOne);
						AppLog.showLog(TAG,"basicPremiumTwo" + basicPremiumTwo);
					} else {
						// Minimum without pool puts all 500 into the basic part. For example, 500
						// + 0 + 20 = 520, VAT 67.6, total 587.6, the same total as the pool case.
						basicPremiumOne = 500;
						basicPremiumTwo = 0;
						AppLog.showLog(TAG,"basicPremiumOne" + basicPremiumOne);
						AppLog.showLog(TAG,"basicPremiumTwo" + basicPremiumTwo);
					}
					// Both outcomes here set the discount to 0, so on the minimum path the basic
					// amount is the same whether or not direct business was chosen.
					if (directDiscounted.equals("YES")) {
						discountedAmount = 0;
						AppLog.showLog(TAG,"discounted Amount amount:::" + discountedAmount);
						withDirectBusiness = basicPremiumOne - discountedAmount;
						AppLog.showLog(TAG,"with discount Amount:::" + withDirectBusiness);
					} else {
						discountedAmount = 0;
						withDirectBusiness = basicPremiumOne - discountedAmount;
					}

					// Still compares the radio text. poolAmount is replaced with the number only
					// after this check, so every "YES" test must stay above that assignment.
					if (poolAmount.equals("YES")) {
						isPool = basicPremiumTwo;
						AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
					} else {
						isPool = 0;
						AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
					}
					// From here on, poolAmount holds the computed pool premium as text for the
					// dialog. The next click reads the radio label again in inputValidation.
					poolAmount = String.valueOf(isPool);
					// basicPremiumOne is used directly because the discount on this path is always
					// 0.
					basicPremium = String.valueOf(basicPremiumOne);

					AppLog.showLog(TAG,"PoolAmount out side selection:::::" + isPool);
					AppLog.showLog(TAG,"BasicAmount out side selection:::::" + basicPremium);

				} else {
					// Duration percentages are applied to both parts before the discount, so the
					// 10 percent discount works on the already-shortened basic amount.
					if (subInsuranceChecked) {

						// The compared labels must match the ones added in setupPropertyDuration
						// character for character, spaces included. A label that matches none of
						// these four applies no percentage and leaves the annual amounts.
						if (selectedDuration.equalsIgnoreCase("For 1 month Duration(एक महिना सम्मको लागि)")) {

							// One-month cover is 15 percent of the annual parts. For example, 2000
							// and 500 become 300 and 75.
							basicPremiumOne = (15 * basicPremiumOne) / 100;
							basicPremiumTwo = (15 * basicPremiumTwo) / 100;
						}
						// Three-month cover is 40 percent. For example, 2000 and 500 become 800
						// and 200.
						if (selectedDuration.equalsIgnoreCase("For 3 month Duration (तीन महिना सम्मको लागि)")) {

							basicPremiumOne = (40 * basicPremiumOne) / 100;
							basicPremiumTwo = (40 * basicPremiumTwo) / 100;
						}
						// Six-month cover is 70 percent. For example, 2000 and 500 become 1400 and
						// 350.
						if (selectedDuration.equalsIgnoreCase("For 6 month duration(छ महिना सम्मको लागि)")) {

							basicPremiumOne = (70 * basicPremiumOne) / 100;
							basicPremiumTwo = (70 * basicPremiumTwo) / 100;
						}
						// Nine-month cover is 85 percent. For example, 2000 and 500 become 1700
						// and 425.
						if (selectedDuration.equalsIgnoreCase("For 9 month duration(नौ  महिना सम्मको लागि)")) {

							basicPremiumOne = (85 * basicPremiumOne) / 100;
							basicPremiumTwo = (85 * basicPremiumTwo) / 100;
						}
					}

					// Direct business takes 10 percent off the basic part only; the pool part is
					// never discounted.
					if (directDiscounted.equals("YES")) {
						// For example, a basic part of 800 gives a discount of 80, leaving 720.
						discountedAmount = (10 * basicPremiumOne) / 100;
						AppLog.showLog(TAG,"discounted Amount amount:::" + discountedAmount);
						withDirectBusiness = basicPremiumOne - discountedAmount;
						AppLog.showLog(TAG,"with discount Amount:::" + withDirectBusiness);
						// The discounted amount is what the dialog shows as the basic premium.
						basicPremium = String.valueOf(withDirectBusiness);
					} else {
						discountedAmount = 0;
						withDirectBusiness = basicPremiumOne - discountedAmount;
						basicPremium = String.valueOf(withDirectBusiness);
					}

					// Only the pool part depends on the pool radio. With it off, the computed
					// basicPremiumTwo is dropped.
					if (poolAmount.equals("YES")) {
						isPool = basicPremiumTwo;
						AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
					} else {
						isPool = 0;
						AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
					}
					// Full trace for 5,000,000 with 3-month cover, direct business and pool: 720
					// basic + 200 pool + 20 = 940, VAT 122.2, total 1062.2.
					poolAmount = String.valueOf(isPool);

					AppLog.showLog(TAG,"PoolAmount out side selection:::::" + isPool);
				}
			} else if (userValue > 10000000) {

				// Above 10,000,000 the basic rate rises to 1.0 per thousand. For example,
				// 20,000,000 gives 20,000.
				basicPremiumOne = (1 * userValue) / 1000;
				AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumOne);

				// Pool rate here is 0.5 per thousand. For example, 20,000,000 gives 10,000.
				basicPremiumTwo = (0.5 * userValue) / 1000;
				AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumTwo);

				// There is no minimum check in this band, since its basic part already exceeds
				// 10,000. Only the duration percentage and discount apply.
				if (subInsuranceChecked) {

					if (selectedDuration.equalsIgnoreCase("For 1 month Duration(एक महिना सम्मको लागि)")) {

						basicPremiumOne = (15 * basicPremiumOne) / 100;
						basicPremiumTwo = (15 * basicPremiumTwo) / 100;
					}
					if (selectedDuration.equalsIgnoreCase("For 3 month Duration (तीन महिना सम्मको लागि)")) {

						basicPremiumOne = (40 * basicPremiumOne) / 100;
						basicPremiumTwo = (40 * basicPremiumTwo) / 100;
					}
					if (selectedDuration.equalsIgnoreCase("For 6 month duration(छ महिना सम्मको लागि)")) {

						basicPremiumOne = (70 * basicPremiumOne) / 100;
						basicPremiumTwo = (70 * basicPremiumTwo) / 100;
					}
					if (selectedDuration.equalsIgnoreCase("For 9 month duration(नौ  महिना सम्मको लागि)")) {

						basicPremiumOne = (85 * basicPremiumOne) / 100;
						basicPremiumTwo = (85 * basicPremiumTwo) / 100;
					}
				}
				// For example, 20,000,000 with no duration and direct business gives a discount of
				// 2000 and a basic amount of 18,000.
				if (directDiscounted.equals("YES")) {
					discountedAmount = (10 * basicPremiumOne) / 100;
					AppLog.showLog(TAG,"discounted Amount amount:::" + discountedAmount);
					withDirectBusiness = basicPremiumOne - discountedAmount;
					AppLog.showLog(TAG,"with discount Amount:::" + withDirectBusiness);
					basicPremium = String.valueOf(withDirectBusiness);
				} else {
					discountedAmount = 0;
					withDirectBusiness = basicPremiumOne - discountedAmount;
					basicPremium = String.valueOf(withDirectBusiness);
				}

				// For example, 20,000,000 with pool and no discount: 20,000 + 10,000 + 20 =
				// 30,020, VAT 3902.6, total 33,922.6.
				if (poolAmount.equals("YES")) {
					isPool = basicPremiumTwo;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				} else {
					isPool = 0;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				}
				// As in the other branches, the pool number replaces the radio text only after its
				// last comparison.
				poolAmount = String.valueOf(isPool);

				AppLog.showLog(TAG,"PoolAmount out side selection:::::" + isPool);
			}

		} else {

			// For every rate other than 0.5, the basic part uses the rate minus 0.5 per thousand.
			// For example, rate 2.0 on 2,000,000 gives 1.5 × 2000 = 3000.
			basicPremiumOne = ((selectedRate - 0.5) * userValue) / 1000;
			AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumOne);

			// The other 0.5 per thousand becomes the pool part. For example, 2,000,000 gives 1000.
			basicPremiumTwo = (0.5 * userValue) / 1000;
			AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumTwo);

			// The minimum starts at a sum insured of 400,000 for rate 1.5, about 266,667 for 2.0,
			// 160,000 for 3.0, 100,000 for 4.5, 80,000 for 5.5, about 57,143 for 7.5 and about
			// 47,059 for 9.0.
			if (basicPremiumOne <= 400) {
				// Same fixed minimums as the 0.5 band: 400 plus 100 with pool, or 500 plus 0
				// without.
				if (poolAmount.equals("YES")) {
					basicPremiumOne = 400;
					basicPremiumTwo = 100;
					AppLog.showLog(TAG,"basicPremiumOne" + basicPremiumOne);
					AppLog.showLog(TAG,"basicPremiumTwo" + basicPremiumTwo);
				} else {
					basicPremiumOne = 500;
					basicPremiumTwo = 0;
					AppLog.showLog(TAG,"basicPremiumOne" + basicPremiumOne);
					AppLog.showLog(TAG,"basicPremiumTwo" + basicPremiumTwo);
				}

				// The discount is 0 on both paths here, so the minimum is never reduced.
				if (directDiscounted.equals("YES")) {
					discountedAmount = 0;
					AppLog.showLog(TAG,"discounted Amount amount:::" + discountedAmount);
					withDirectBusiness = basicPremiumOne - discountedAmount;
					AppLog.showLog(TAG,"with discount Amount:::" + withDirectBusiness);
				} else {
					discountedAmount = 0;
					withDirectBusiness = basicPremiumOne - discountedAmount;
				}

				// Pool is taken from the fixed 100 minimum, or set to 0 when the radio is not
				// "YES".
				if (poolAmount.equals("YES")) {
					isPool = basicPremiumTwo;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				} else {
					isPool = 0;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				}
				// From this point poolAmount is display text holding the pool number.
				poolAmount = String.valueOf(isPool);
				// Undiscounted minimum basic amount, 400 or 500.
				basicPremium = String.valueOf(basicPremiumOne);

				AppLog.showLog(TAG,"PoolAmount out side selection:::::" + isPool);
				AppLog.showLog(TAG,"BasicAmount out side selection:::::" + basicPremium);

			} else {
				// Same duration percentages as the 0.5 band, applied to both parts before the
				// discount.
				if (subInsuranceChecked) {

					if (selectedDuration.equalsIgnoreCase("For 1 month Duration(एक महिना सम्मको लागि)")) {

						basicPremiumOne = (15 * basicPremiumOne) / 100;
						basicPremiumTwo = (15 * basicPremiumTwo) / 100;
					}
					if (selectedDuration.equalsIgnoreCase("For 3 month Duration (तीन महिना सम्मको लागि)")) {

						basicPremiumOne = (40 * basicPremiumOne) / 100;
						basicPremiumTwo = (40 * basicPremiumTwo) / 100;
					}
					if (selectedDuration.equalsIgnoreCase("For 6 month duration(छ महिना सम्मको लागि)")) {

						basicPremiumOne = (70 * basicPremiumOne) / 100;
						basicPremiumTwo = (70 * basicPremiumTwo) / 100;
					}
					if (selectedDuration.equalsIgnoreCase("For 9 month duration(नौ  महिना सम्मको लागि)")) {

						basicPremiumOne = (85 * basicPremiumOne) / 100;
						basicPremiumTwo = (85 * basicPremiumTwo) / 100;
					}
				}

				// For example, rate 2.0 on 2,000,000 with direct business: 3000 basic less 300
				// gives 2700.
				if (directDiscounted.equals("YES")) {
					discountedAmount = (10 * basicPremiumOne) / 100;
					AppLog.showLog(TAG,"discounted Amount amount:::" + discountedAmount);
					withDirectBusiness = basicPremiumOne - discountedAmount;
					AppLog.showLog(TAG,"with discount Amount:::" + withDirectBusiness);
					basicPremium = String.valueOf(withDirectBusiness);
				} else {
					discountedAmount = 0;
					withDirectBusiness = basicPremiumOne - discountedAmount;
					basicPremium = String.valueOf(withDirectBusiness);
				}

				// Continuing that example with pool: 2700 + 1000 + 20 = 3720, VAT 483.6, total
				// 4203.6.
				if (poolAmount.equals("YES")) {
					isPool = basicPremiumTwo;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				} else {
					isPool = 0;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				}
				// Last use of the radio text in this branch, so the numeric overwrite cannot
				// affect any comparison.
				poolAmount = String.valueOf(isPool);

				AppLog.showLog(TAG,"PoolAmount out side selection:::::" + isPool);
			}
		}

		// Flat stamp charge added on every path. The dialog shows it as fixed text, so the two
		// values must agree.
		double transactionAmount = 20;
		// Subtotal is the discounted basic part plus pool plus stamp. This is the figure VAT is
		// charged on.
		double withstampAmount = withDirectBusiness + isPool + transactionAmount;
		// String.valueOf gives an unrounded double text such as "940.0". Only the final total is
		// formatted to two decimals.
		withstamp = String.valueOf(withstampAmount);
		// VAT is 13 percent of the subtotal, stamp included. For example, 940 gives 122.2.
		double vatAmount = (13 * withstampAmount) / 100;
		withvatAmount = String.valueOf(vatAmount);
		// Total is subtotal plus VAT. inputValidation formats this returned value for the dialog.
		PremiumAmount = withstampAmount + vatAmount;

		AppLog.showLog(TAG,"Total Premium:::" + PremiumAmount);


		return PremiumAmount;
	}



	/**
	 * Fills the duration spinner with a placeholder at position 0 followed by four duration
	 * labels. Those labels are the exact strings calculateNetPremium compares against to pick a
	 * percentage, so any wording change must be made in both places.
	 */
	private void setupPropertyDuration() {

		// Local list of the selectable durations. It shadows the field of the same name and does
		// not touch the property rate table.
		List<String> planListDTOList = new ArrayList<>();
		planListDTOList.add("For 1 month Duration(एक महिना सम्मको लागि)");
		planListDTOList.add("For 3 month Duration (तीन महिना सम्मको लागि)");
		planListDTOList.add("For 6 month duration(छ महिना सम्मको लागि)");
		planListDTOList.add("For 9 month duration(नौ  महिना सम्मको लागि)");

		List<String> categories = new ArrayList<>();
		// Placeholder at position 0. The reset code selects position 0, and inputValidation
		// rejects this label while short-period cover is on.
		categories.add("--Select Your Insurance Duration--");

		// Copied after the placeholder, so the duration labels occupy positions 1 to 4.
		for(int i = 0; i < planListDTOList.size(); i++){
			categories.add(planListDTOList.get(i));
		}

		// Local adapter that shadows the field of the same name. The spinner keeps its own
		// reference through setAdapter.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Setting the adapter here lets onCreate restore a saved position with setSelection
		// afterwards.
		selectDuration.setAdapter(dataAdapter);
	}

    /**
     * Builds the rate table as PropertyTypeDTO entries, each a label and a per-thousand rate, then
     * shows the labels in the searchable spinner. The list's order sets the spinner positions,
     * which the property listener uses as indexes to look the rate back up. Entries are grouped by
     * rate in ascending order from 0.5 to 9.0, after a placeholder.
     */
    private void setupPropertyTypeSpinner() {
        // A fresh list on every call, so calling it again cannot append a second copy of the
        // table.
        planListDTOList = new ArrayList<>();
        // Placeholder at index 0 with rate 0.0. inputValidation stops on its label before any
        // calculation, so its rate is never used.
        planListDTOList.add(new PropertyTypeDTO("--Select Property Type--", 0.0));
        // The only entry with rate 0.5, so it is the only choice that takes the separate 0.5
        // branch with the 10,000,000 band split in calculateNetPremium.
        planListDTOList.add(new PropertyTypeDTO("\u0906\u0935\u093e\u0938\u0940\u092f \u092d\u0935\u093f \u0935\u093e \u0918\u0930, \u092e\u0920 \u092e\u0928\u0928\u094d\u0926\u0930, \u0927\u094d\u092f\u093e\u093f, \u092a\u0942\u0930\u094d\u091c\u093e \u0924\u0925\u093e \u092a\u094d\u0930\u093e\u0925\u0917\u093f\u093e\u0938\u094d\u0925\u0932 \u0924\u0925\u093e \u0924\u094d\u092f\u0938\u0928\u092d\u0924\u094d\u0930 \u0930\u0939\u0947\u0915\u094b \u0938\u092e\u094d\u092a\u0928\u093f \u0935\u093e \u0938\u093e\u092e\u093e\u093f (Residential Building or home, Temples, Meditation and Pray or Worship Place including Goods and Properties inside)", 0.5));
        // Start of the 1.5 group. Basic part is 1.0 per thousand plus 0.5 pool; for example,
        // 1,000,000 gives 1000 and 500.
        planListDTOList.add(new PropertyTypeDTO("\u0907\u091f\u093e\u0901 (\u0915\u0941\u0928\u0948 \u092a\u0928\u093f \u092a\u094d\u0930\u0915\u093e\u0930\u0915\u094b) (Brickworks of any Type)", 1.5));
        planListDTOList.add(new PropertyTypeDTO(" \u0916\u093e\u0928\u093f\u092c\u093e\u091f \u0922\u0941\u0919\u094d\u0917\u093e  \u0928\u093f\u0915\u093e\u0932\u094d\u0928\u0947 \u0915\u093e\u092e (Stone Quarries)", 1.5));
        planListDTOList.add(new PropertyTypeDTO("\u0917\u094d\u0930\u0947\u093f\u093e\u0907\u091f (Granite)", 1.5));
        planListDTOList.add(new PropertyTypeDTO("\u0922\u0941\u0919\u094d\u0917\u093e  \u0915\u0941\u091f\u094d\u0928\u0947 \u0915\u093e\u092e (Stone Crushing)", 1.5));
        planListDTOList.add(new PropertyTypeDTO("\u0922\u0941\u0919\u094d\u0917\u093e\u0915\u094b \u092e\u0941\u0928\u0924\u0917\u0915\u0932\u093e (Stone Art)", 1.5));
        planListDTOList.add(new PropertyTypeDTO("\u0922\u0941\u0919\u094d\u0917\u093e\u0915\u094b \u0938\u093e\u092e\u0917\u094d\u0930\u0940 (Stoneware)", 1.5));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u093e\u0932\u0941\u0935\u093e (Sand)", 1.5));
        planListDTOList.add(new PropertyTypeDTO("\u0922\u092e\u093e\u091f\u094b (Soil)", 1.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0938\u0939\u092e\u0930\u092e\u0930 (Marble)", 1.5));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u094b\u0932\u094b \u0928\u093f\u0915\u094d\u0938 (Hollow Bricks)", 1.5));
        // Start of the 2.0 group. For example, 1,000,000 gives a basic part of 1500 and pool of
        // 500.
        planListDTOList.add(new PropertyTypeDTO("\u0905\u091a\u093e\u0930, \u0928\u0924\u0924\u094c\u0930\u093e, \u0930\u094d\u0941\u0928\u094d\u093f\u0941\u0915, \u092e\u0938\u094d\u092f\u094c\u0930\u093e, \u092e\u093e\u0921\u093e, \u092a\u093e\u093e\u0901\u0909 [\u0918\u0930\u0947\u0932\u0941] (Condiment, Sour Candies and Nepali Local Edible Sour and Dry Items) [Home Made]", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0905\u0928\u092a\u094d\u091f\u0915\u0932 \u092b\u093e\u0907\u0935\u0930 (Optical Fiber)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0905\u0938\u094d\u092a\u0924\u093e\u0932 (Hospital)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0906\u0907\u0938 (Ice)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0906\u0907\u0938\u0928\u0915\u094d\u0930\u092e \u0924\u0925\u093e \u0906\u0907\u0938 \u0915\u094d\u092f\u093e\u0928\u094d\u0921\u0940 (Ice Cream and Ice Candy)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0906\u0915\u093e\u093f\u0947 \u092a\u0941\u0932, \u0905\u0923\u094d\u0921\u0930\u092a\u093e\u0938, \u092b\u094d\u0932\u093e\u0907\u0913\u092d\u0930, \u0938\u0935\u0935\u0947 (Overhead Bridge, Underpass, Flyover and Subway)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0907\u0928\u0928\u094d\u0930\u094d\u091c\u0928\u093f\u092f\u0930\u0930\u0919 \u0935\u0915\u0917\u093f\u092a (Engineering Workshop)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0907\u0928\u0928\u094d\u0938\u094d\u091f\u091a\u094d\u092f\u0941\u091f (Institute)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0908\u0932\u0947\u0915\u094d\u0930\u094b\u0928\u093f\u0915 \u0935\u093e \u0906\u0908\u091f\u0940 \u092a\u093e\u0915\u0917 (Electronic or IT Parks)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u090f\u0915\u094d\u0938 \u0930\u0947, \u0928\u0938\u091f\u0940 \u0938\u094d\u0915\u094d\u092f\u093e\u093f, \u090f\u092e\u0906\u0930\u0906\u0908 (X-Ray, CT Scan, MRI)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u093e\u092f\u093e\u0917\u0932\u092f (Office)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0947\u0935\u0932 \u0915\u093e\u0930 (Cable Car)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u092f\u093e\u091f\u0930\u0930\u0919 \u0938\u094d\u0925\u0932 (Catering Place)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u092f\u093e\u092a\u094d\u0938\u0941\u0932 [\u0914\u0937\u0927\u0940 \u092c\u093e\u0939\u0947\u0915](Capsule [Except Medicine])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u092f\u093e\u092b\u0947 (Cafe)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u0932\u0935 (Club)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0915\u094d\u0932\u0928\u093f\u0915 (Clinic)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u0924\u0930\u093e\u092a\u0942\u0923\u0917 \u0938\u093e\u092e\u093e\u093f \u092c\u093e\u0939\u0947\u0915 \u0905\u0928\u094d\u092f \u0938\u093e\u092e\u093e\u093f\u0915\u094b \u0915\u093e\u0930\u094b\u0935\u093e\u0930 \u0924\u0925\u093e \u0928\u0935\u0915\u094d\u0930\u0940 \u0928\u0935\u0924\u0930\u0923 \u0930\u094d\u093f\u0947 \u092a\u0938\u0932 (Shops of Goods other than Hazardous Goods)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u093e\u0932\u0940 \u0930\u094d\u094b\u0926\u093e\u092e \u0935\u093e \u0916\u093e\u0932\u0940 \u092d\u0923\u094d\u0921\u093e\u0930 \u0938\u094d\u0925\u093e\u093f (Empty Warehouse or Empty Open Store)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u094b\u0930 (Shed)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u094b\u0920 (Shed)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0917\u094d\u0930\u0947\u093f\u093e\u0907\u091f [\u092a\u094d\u0930\u091c\u094d\u0935\u093f\u093f\u0940\u0932 \u0938\u0932\u094d\u092d\u0947\u0928\u094d\u091f \u092a\u094d\u0930\u092f\u094b\u0930\u094d \u093f\u0939\u0941\u093f\u0947 \u0909\u0926\u094d\u092f\u094b\u0930\u094d \u0938\u092e\u0947\u0924] (Granite [Including Factory using Inflammable Solvent])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0917\u094d\u0932\u094b \u0938\u093e\u0907\u093f \u092c\u094b\u0921\u0917 (Glow Sign Board)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0918\u0921\u0940 \u0909\u0924\u094d\u092a\u093e\u0926\u093f (Clock and Watch Manufacturing)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u091b\u093e\u093f\u093e \u091b\u093e\u0909\u093f\u0947 \u091f\u093e\u092f\u0932, \u0928\u091d\u093e\u0901\u0930\u094d\u091f\u0940 \u0924\u0925\u093e \u0916\u092a\u091f\u093e (Roofing Tile, Mini Tile and Curved Tile)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0930\u094d\u091c\u092a\u0932\u093e\u0907\u093f (Jipline)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u091c\u0941\u0935\u093e\u0918\u0930 (Casino)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u093e\u092f\u0932 [\u0928\u092d\u093f\u093e \u0935\u093e \u092d\u0941\u093e\u0901\u0908\u092e\u093e \u0932\u0930\u094d\u093e\u0909\u093f\u0947] (Tile)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0947\u093f \u0938\u094d\u091f\u0947\u093f\u093f \u0935\u093e \u0930\u0947\u093f \u091f\u0928\u092e\u0917\u093f\u0932 (Train Station or Train Terminal)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0921\u0938\u094d\u0915\u094b \u0924\u0925\u093e \u0926\u094b\u0939\u094b\u0930\u0940 \u0938\u093e\u093e\u0901\u091d (Disco and Dohori Sanjh)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u094d\u0930\u093e\u0907\u0928\u0915\u094d\u0932\u0928\u093f\u0919 (Drycleaning)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u0921\u094d\u0930\u0947\u093f\u0947\u0930\u094d\u091c (Drainage)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0924\u0935\u0947\u0932\u093e (\u0930\u094d\u091c\u093f\u093e\u0935\u0930 \u092c\u093e\u0939\u0947\u0915) (Stables (Excluding Animals)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0924\u093e\u0928\u0932\u092e \u0915\u0915\u094d\u0937, \u0924\u093e\u0928\u0932\u092e \u0930\u094d\u0943\u0939 \u0924\u0925\u093e \u0924\u093e\u0928\u0932\u092e \u0939\u0932 (Training Room, Training House and Training Hall)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u0925\u094b\u0915 \u0935\u093e \u0916\u0941\u093f\u093e \u092a\u0938\u0932 (Wholesale and Retail)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u0928\u0938\u0917\u0919 \u0939\u094b\u092e (Nursing Home)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u093f\u092f\u094b\u093f \u0938\u093e\u0907\u093f \u092c\u094b\u0921\u0917 (Neon Sign Board)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u093f\u092e\u093e\u0917\u0923\u093e\u0927\u0940\u093f \u092d\u0935\u093f (Building under Construction)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u0941\u093f \u0927\u0941\u0932\u094d\u092f\u093e\u0909\u093f\u0947 \u0924\u0925\u093e \u0930\u0930\u092b\u093e\u0907\u093f \u0930\u094d\u093f\u0947 [Salt Crushing Factories and Refineries]", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u092e\u094d\u092a \u0939\u093e\u0909\u0938 [\u092a\u093e\u093f\u0940] (Pump House [Water])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u093e\u093f (Betel)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u093e\u093f \u0924\u0925\u093e \u092a\u093e\u093f \u092e\u0938\u0932\u093e (Pan and Pan Masala)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u093e\u093f\u0938\u0919\u094d\u0930\u094d \u0916\u093e\u093f\u0947 \u0938\u0941\u092a\u093e\u0930\u0940 (Betelnut)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u093e\u093f\u0940 \u091f\u094d\u092f\u093e\u0919\u094d\u0915\u0940 (Water Tank)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u093e\u093f\u0940 \u092a\u094d\u0930\u093f\u094b\u0927\u093f \u0915\u0947\u0928\u094d\u093f, \u092a\u093e\u0907\u092a \u0932\u093e\u0907\u093f(Water Processing Plant and Pipe Line)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u092a\u093e\u0915\u0917 (Park )", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u093e\u091f\u0940 \u092a\u094d\u092f\u093e\u0932\u0947\u0938 (Party Palace)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u093e\u093f\u092a\u0941\u0932 [\u0915\u0902\u0928\u0915\u094d\u0930\u091f \u0924\u0925\u093e \u0928\u0938\u094d\u091f\u0932\u0915\u094b] (Bridges [Concrete/Steel])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u092a\u0941\u0938\u094d\u0924\u0915\u093e\u0932\u092f (Library)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u092a\u094b\u0932\u094d\u0930\u0940 \u092b\u093e\u092e\u0917 [\u092a\u0928\u094d\u091b\u0940 \u092c\u093e\u0939\u0947\u0915] (Poultry Farms [Excluding birds therein]", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u092a\u094d\u0930\u092f\u094b\u0930\u094d\u093f\u093e\u0932\u093e (Laboratory)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u092b\u0932\u093e\u092e \u0924\u0925\u093e \u092b\u0932\u093e\u092e\u0930\u094d\u091c\u0928\u094d\u092f \u0909\u0926\u094d\u092f\u094b\u0930\u094d (Iron and Iron Related Factory)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u092c\u0926\u092e \u0924\u0925\u093e \u092c\u0926\u093e\u092e (Peanuts and Almond)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u093f\u0938\u094d\u092a\u0924\u0940\u0915\u094b \u0915\u0932\u092e\u0940 [\u092c\u093e\u0932\u0940 \u092c\u093e\u0939\u0947\u0915] (Tissue Culture [Excluding Crops])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u092c\u0928\u094d\u0930\u094d\u091c\u0940 \u0930\u094d\u091c\u0928\u092e\u094d\u092a\u0919 (Bunjy Jumping)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u0938\u092a\u093e\u0915\u0917 \u0938\u094d\u091f\u0947\u093f\u093f \u0935\u093e \u092c\u0938 \u091f\u0928\u092e\u0917\u093f\u0932 (Bus Park Station or Bus Terminal)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u0938\u094d\u093f\u0947 \u0924\u0925\u093e \u0916\u093e\u093f\u0947 \u0920\u093e\u093e\u0901\u0909 (Rest House, Refreshment and Recreation Center)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u093e\u093e\u0901\u0927, \u0928\u0938\u093e\u0901\u091a\u093e\u0908 \u0906\u092f\u094b\u0930\u094d\u091c\u093f\u093e (Dam, Irrigation Project)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u0940\u092e\u093e \u0915\u092e\u094d\u092a\u093f\u0940 (Insurance Company)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u0948\u0902\u0915, \u0928\u0935\u093f\u0940\u092f \u0938\u093e\u0901\u0938\u094d\u0925\u093e, \u0938\u0939\u0915\u093e\u0930\u0940 (Bank, Financial Institution and Cooperatives)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u0948\u0920\u0915 \u0915\u0915\u094d\u0937 (Meeting Hall)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u094b\u0928\u0921\u0917\u0919 \u0924\u0925\u093e \u0906\u0935\u093e\u0938 \u0930\u094d\u0943\u0939 (Boarding and Boarding House)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u094d\u092f\u093e\u0930\u0940 \u091a\u093e\u0930\u094d\u091c\u0917 \u0938\u094d\u091f\u0947\u0938\u093f (Battery Charge Station)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u094d\u092f\u0941\u091f\u0940 \u092a\u093e\u0932\u0917\u0930 (Beauty Parlor)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u094d\u0935\u093e\u0907\u0932\u0930 \u0918\u0930 (Boiler House)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092d\u094b\u0930\u094d\u091c\u0918\u0930 (Bhojghar)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u093f\u094b\u0930\u091e\u094d\u0930\u094d\u091c\u093f \u092a\u093e\u0915\u0917 (Entertainment Park)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0938\u093e\u0930\u094d\u091c \u0938\u0947\u0928\u094d\u091f\u0930 (Massage Center)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0938\u0940 [\u091b\u092a\u093e\u0908\u0915\u094b \u092e\u0938\u0940 \u092c\u093e\u0939\u0947\u0915] (Ink [Excluding Printing Ink])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0939\u093e\u0928\u0935\u0926\u094d\u092f\u093e\u0932\u092f (College)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u093e\u091f\u094b \u0924\u0925\u093e \u0915\u093e\u0932\u094b\u092e\u093e\u091f\u094b\u0915\u094b \u0938\u093e\u092e\u093e\u093f (Pottery and Clay Work)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u093e\u0938\u0941 \u092a\u0938\u0932 (Meat Shop)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u092e\u0920\u093e\u0907 \u0924\u0925\u093e \u093f\u092e\u0928\u0915\u093f (Sweat and Namkin)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u094b\u091f\u0947\u0932 (Motel)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u092f\u094b\u0930\u094d\u0938\u094d\u0925\u0932, \u0928\u0930\u094d\u091c\u092e\u0916\u093e\u093f\u093e, \u092c\u094d\u092f\u093e\u092f\u093e\u092e\u093f\u093e\u0932\u093e (Yoga Center or Gym and Health Club)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0947\u0937\u094d\u091f\u0941\u0941\u0930\u0947\u0928\u094d\u091f (Restaurant)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094b\u092a\u0935\u0947 (Ropeway)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0932\u0918\u0941 \u0909\u0926\u094d\u092f\u092e [\u0967\u0966 \u0932\u093e\u0916 \u0930\u0942\u092a\u0948\u0902\u092f\u093e \u092d\u0928\u094d\u0926\u093e \u0915\u092e \u092c\u0940\u092e\u093e\u0919\u094d\u0915 \u092d\u090f\u0915\u094b] (Micro Enterprises with values at risk not exceeding Rs 10 Lakhs)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0932\u0930\u094d\u091c (Lodge)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0932\u0928\u094d\u0921\u094d\u0930\u0940 (Laundry)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0926\u094d\u092f\u093e\u0932\u092f (School)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0926\u094d\u092f\u0941\u0924 \u0909\u0924\u094d\u092a\u093e\u0926\u093f \u0938\u094d\u091f\u0947\u093f\u093f [\u0930\u094d\u091c\u0932\u0928\u0935\u0926\u094d\u092f\u0941\u0924, \u0935\u093e\u092f\u0941 \u0909\u0930\u094d\u091c\u093e\u0917, \u0938\u094c\u092f\u0917 \u0909\u0930\u094d\u091c\u093e\u0917] (Electric Generation Stations [Hydro, Wind and Solar])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0926\u094d\u092f\u0941\u0924 \u0938\u0935 \u0938\u094d\u091f\u0947\u093f\u093f (Electric Sub Station)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u092e\u093e\u093f\u0938\u094d\u0925\u0932 \u091f\u0928\u092e\u0917\u093f\u0932 [\u092d\u0935\u093f, \u0915\u094d\u092f\u093e\u092b\u0947, \u092a\u0938\u0932 \u0932\u0930\u094d\u093e\u092f\u0924 \u0938\u092c\u0948 \u0915\u0941\u0930\u093e \u0938\u092e\u093e\u0935\u0947\u093f \u0930\u094d\u0930\u0930\u090f\u0915\u094b] (Airport Terminal Buildings [including all facilities like Cafes, Shops etc.])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0915\u094b (Lid)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0936\u094d\u0935\u0928\u0935\u0926\u094d\u092f\u093e\u0932\u092f (University)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u0948\u0928\u0915\u094d\u0937\u0915 \u0915\u0947\u0928\u094d\u093f, \u093f\u0948\u0928\u0915\u094d\u0937\u0915 \u092a\u0930\u093e\u092e\u093f\u0917\u0930\u094d\u0943\u0939, \u0905\u0927\u094d\u092f\u092f\u093f \u0924\u0925\u093e \u0905\u093f\u0941\u0938\u0928\u094d\u0927\u093e\u093f \u0915\u0947\u0928\u094d\u093f (Educational Center, Education Consultancy, Education and Research Center)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u094b\u0930\u0942\u092e (Showroom)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0921\u0915, \u0930\u093e\u0930\u094d\u091c\u092e\u093e\u0930\u094d\u0917, \u0938\u0928\u092d\u0917\u0938 \u0930\u094b\u0921 (Road, Highway and Service Road)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u092d\u093e\u0930\u094d\u0943\u0939 (City Hall)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0935\u093e\u0930\u0940 \u0938\u093e\u0927\u093f\u0915\u094b \u0917\u094d\u092f\u093e\u0930\u0947\u0930\u094d\u091c [\u092e\u092e\u0917\u0924 \u0938\u092e\u094d\u092c\u0928\u094d\u0927\u0940 \u0915\u093e\u092f\u0917 \u092c\u093e\u0939\u0947\u0915] (Motor Vehicle Garages [Except Work of Maintenance])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0935\u093e\u0930\u0940 \u0938\u093e\u0927\u093f\u0915\u094b \u0928\u0935\u0915\u094d\u0930\u0940 \u0924\u0925\u093e \u0938\u0928\u092d\u0917\u0938 \u0915\u0915\u094d\u0937 (Sales and Service Center of Vehicle)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0935\u093e\u0930\u0940 \u0938\u093e\u0927\u093f\u0915\u094b \u0938\u094b\u0930\u0942\u092e (Showroom of Vehicle)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093e\u0907\u0915\u0932 \u0938\u0947\u0921 (Bicycle Shed)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093e\u092e\u093e\u093f \u0928\u0935\u0915\u094d\u0930\u0940 \u093f\u0930\u094d\u0930\u0930\u093f\u0947 \u0924\u0930 \u0926\u0947\u0916\u093e\u0907\u093f\u0947 \u0921\u0940\u0938\u094d\u092a\u094d\u0932\u0947 \u0915\u0947\u0928\u094d\u093f (Display Center [Non Sales])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093e\u092e\u0942\u0928\u0939\u0915 \u092d\u094b\u0930\u094d\u091c\u093f\u093e\u0932\u092f (Mess)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093e\u0935\u0917\u0930\u094d\u091c\u0928\u093f\u0915 \u092d\u0935\u093f (Public Hall)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0938\u092e\u0947\u0928\u094d\u091f \u092c\u094d\u0932\u0915 (Cement Block)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0938\u092e\u0947\u0928\u094d\u091f\u0915\u093e \u0938\u093e\u092e\u093e\u093f (Cements\u2019 Products)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0940\u092e\u093e\u093f\u093e \u092a\u0916\u093e\u0917\u0932 [\u0916\u0941\u0932\u094d\u0932\u093e \u0930\u094d\u091c\u0917\u094d\u0930\u094d\u093e\u0915\u094b] (Boundary Wall [Open Land])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0941\u092a\u093e\u0930\u0940 (Arecanut)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0947\u0930\u093e\u0928\u092e\u0915 (Ceramic Products)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u091f\u0947\u0928\u0921\u092f\u092e [\u0907\u0928\u094d\u0921\u094b\u0930 \u0924\u0925\u093e \u0906\u0909\u091f\u0921\u094b\u0930] (Stadium [Indoor and Outdoor])", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u092a\u093e (Spa)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u092a\u094b\u091f\u094d\u0917\u0938 \u0917\u094d\u092f\u093e\u0932\u0930\u0940 (Sports Gallary)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u093e\u0907\u091f\u0947\u0928\u094d\u0938\u093f \u0932\u093e\u0907\u093f, \u0916\u092e\u094d\u092c\u093e \u0935\u093e \u091f\u093e\u0935\u0930 (Hi-Tension Line, Pole and Tower)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u094b\u091f\u0932 (Hotel)", 2.0));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u094b\u0930\u094d\u0926\u093f\u0919 \u092c\u094b\u0930\u094d\u0921 (Hoarding Board)", 2.0));
        // Start of the 3.0 group. For example, 1,000,000 gives a basic part of 2500 and pool of
        // 500.
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0905\u0930\u094d\u0930\u0935\u093f\u0940 \u0924\u0925\u093e \u0927\u0941\u092a (Agarbatti and Dhoop)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0905\u0932\u0948\u0902\u091a\u0940 (Cardamom)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0907\u093f\u0930\u094d\u091c\u0940 \u0928\u0921\u094d\u0930\u0919\u094d\u0915 (Energy Drink)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0909\u093f \u0928\u092e\u0932 (Woolen Mills)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0909\u093f \u0938\u092b\u093e \u0930\u094d\u093f\u0947 \u0924\u0925\u093e \u0928\u0925\u091a\u094d\u093f\u0947 (Wool Cleaning and Pressing)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u090f\u0905\u0930\u0915\u094d\u0930\u093e\u092b\u094d\u091f \u0939\u094d\u092f\u093e\u0919\u094d\u0930\u094d\u0930 (Aircraft Hangers)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0928\u094d\u092b\u0947\u0915\u094d\u0938\u093f\u0930\u0940 (Confectionary)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u092a\u0921\u093e\u092e\u093e \u0935\u0941\u091f\u094d\u091f\u093e \u092d\u093f\u0947 (Embroidery)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0928\u092b \u0915\u0947\u0932\u093e\u0909\u093f\u0947, \u0924\u0924\u093e\u0909\u093f\u0947, \u0928\u092a\u0938\u094d\u093f\u0947 \u0924\u0925\u093e \u091b\u094b\u0921\u093e\u0909\u093f\u0947 (Coffee Curing, Roasting, Grinding and Pulping)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u093e\u0930\u094d\u091c\u0941 (Cashew Nut)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u093e\u092a\u0947\u091f \u0924\u0925\u093e \u0926\u0930\u0940 [\u0905\u0928\u094d\u092f] (Carpet and Drugget [Others])", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u093e\u092a\u0947\u091f \u0924\u0925\u093e \u0926\u0930\u0940 \u0928\u0925\u091a\u094d\u093f\u0947 (Carpet and Drugget Press)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0928\u0915\u0928\u094d\u093f\u093e\u092e\u094b\u092e (Cinnamon)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0947\u0935\u0932 [\u0938\u092c\u0948 \u092a\u094d\u0930\u0915\u093e\u0930\u0915\u094b] (Cable [All Kinds])", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094b\u0932\u094d\u0921 \u0938\u094d\u091f\u094b\u0930\u0947\u0930\u094d\u091c (Cold Storage)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u0932\u0948\u0902\u091a\u093e, \u0930\u093e\u0921\u0940, \u092a\u093e\u0916\u0940, \u0926\u0930\u0940 (Carpet and Drugget Manufacturing [Cotton/Jute/Wool])", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u093e\u092e\u0947\u0928\u094d\u091f (Garment)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0928\u091a\u093f\u0940 (Sugar)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u091a\u093f\u0940 \u0915\u094d\u092f\u093e\u0928\u094d\u0921\u0940 (Sugar Candy)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u091a\u092f\u093e \u092c\u094d\u0932\u0947\u0928\u0928\u094d\u0921\u0919, \u092a\u094d\u092f\u093e\u0928\u0915\u0919 \u0924\u0925\u093e \u092a\u094d\u0930\u093f\u094b\u0927\u093f (Tea Blending, Packing and, Tea Processing)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u091a\u094d\u092f\u093e\u0909 (Mushroom)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u091b\u093e\u0924\u093e (Umbrella)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u091d\u0941\u0932 (Mosquito Cutrain)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u093e\u0907\u092a\u0930\u093e\u0907\u091f\u0930 \u0930\u0930\u0935\u093f (Typewriter Ribbon)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u0947\u0915\u094d\u0938\u094d\u091f\u093e\u0907\u0932 \u0928\u092e\u0932 (Textile Mills)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u093e\u092f\u0917\u094d\u093f\u094b\u0928\udbc0\udd36\u0915 \u0938\u0947\u0928\u094d\u091f\u0930 (Diagnostic Center)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0921\u0938\u094d\u092a\u094d\u0932\u0947 \u0915\u0947\u0928\u094d\u093f [\u0938\u093e\u092e\u093e\u093f \u0928\u0935\u0915\u094d\u0930\u0940 \u092c\u093e\u0939\u0947\u0915] (Display Center [Except Sales])", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u0941\u0902\u0930\u094d\u093e, \u0921\u0941\u0902\u0930\u094d\u093e\u0915\u094b \u092a\u093e\u0932 \u0935\u093e \u0916\u093e\u093e\u0901\u0935\u094b (Boat and Jiggery)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u0947\u0930\u0940 \u0924\u0925\u093e \u0921\u0947\u0930\u0940 \u092a\u094d\u0932\u093e\u0928\u094d\u091f (Milk Pasteurizing Plants and Dairies)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u094b\u0930\u0940\u0915\u094b \u0915\u093e\u092e [\u092a\u094d\u0932\u093e\u0928\udbc0\udd36\u0915, \u0930\u0935\u0930 \u0930 \u0928\u0938\u0928\u094d\u0925\u0947\u0928\u091f\u0915 \u092c\u093e\u0939\u0947\u0915 \u0905\u0928\u094d\u092f] (Rope Works [Except Plastic, Rubber and Synthetics])", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0924\u093e\u0930\u0928\u0935\u0928\u0939\u093f \u092a\u094d\u0930\u0938\u093e\u0930\u0923 \u0938\u094d\u091f\u0947\u093f\u093f (Wireless Transmission Stations)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0924\u0941\u093f\u093e (Lace)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0926\u093e\u093f\u093e [\u092a\u093f\u0941\u092a\u0928\u094d\u091b\u0940\u0915\u094b] (Animal and Birds\u2019 Food)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0926\u0941\u0917\u094d\u0927 \u0909\u0926\u094d\u092f\u094b\u0930\u094d (Condensed Milk Factories)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u092e\u0917 \u0915\u093e\u093e\u0901\u091f\u093e \u0935\u093e \u0930\u094d\u091c\u094b\u0916\u094d\u093f\u0947 \u092f\u0928\u094d\u0924\u094d\u0930 (Weighing Machine and Bridges)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0930\u094d\u094b (Thread)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0930\u094d\u094b \u0915\u093e\u0930\u0916\u093e\u093f\u093e \u092c\u093e\u0928\u0939\u0930\u0915\u094b \u0932\u0941\u0930\u094d\u093e \u092a\u094d\u0930\u093f\u094b\u0927\u093f \u0915\u0947\u0928\u094d\u093f (Cloth Processing Units situated Outside the Compound of Textile Mills)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0930\u094d\u094b \u092a\u094d\u0930\u093f\u094b\u0927\u093f (Yarn Processing)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0932\u0940 \u0924\u0925\u093e \u092b\u094b\u0939\u094b\u0930 \u092a\u094d\u0930\u093f\u094b\u0927\u093f \u0915\u0947\u0928\u094d\u093f (Effluent/Sewage Treatment Plant)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u092e\u094d\u092a \u0939\u093e\u0909\u0938, \u092a\u093e\u093f\u0940 \u092c\u093e\u0939\u0947\u0915 \u0905\u0928\u094d\u092f (Pump House (Other than Water)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0928\u0938\u094d\u092e\u093f\u093e (Pashmina", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u0932\u092b\u0941\u0932 \u0924\u0925\u093e \u0938\u093e\u0930\u094d\u092a\u093e\u0924 \u0938\u0941\u0915\u093e\u0909\u093f\u0947 (Fruit and Vegetable Drying and Dehydrating)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u0932\u092b\u0942\u0932 \u0924\u0925\u093e \u092b\u0932\u092b\u0942\u0932\u0915\u094b \u0930\u094d\u0941\u0926\u0940 \u0928\u093f\u0915\u093e\u0932\u094d\u093f\u0947 \u0915\u093e\u092e (Fruit and fruit pulp making)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u091f\u094d\u091f\u093e (Canning )", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u093e\u092f\u0941 \u092a\u094d\u0930\u092d\u093e\u0928\u0935\u0924 \u092a\u093e\u093f\u0940 (Aerated Water)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u0941\u093f\u093e\u0907 \u0930\u094d\u093f\u0947 \u0928\u092e\u0932 (Weaving Mills)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u0947\u0915\u0930\u0940 (Bakery)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u0928\u094d\u0926 \u0905\u0935\u0938\u094d\u0925\u093e\u0915\u094b \u0915\u093e\u0930\u0916\u093e\u093f\u093e (Closed Factory)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u094d\u0930\u0941\u0905\u0930\u0940 (Breweries)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0916\u092e\u0932\u0915\u094b \u0915\u092a\u0921\u093e (Velvet Cloth)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0928\u0926\u0930\u093e \u0909\u0926\u094d\u092f\u094b\u0930\u094d (Distilleries)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u093e\u091b\u093e/ \u092e\u093e\u091b\u093e \u092a\u094d\u0930\u093f\u094b\u0927\u093f (Fish and Fish Processing)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u092e\u093f\u0930\u0932 \u0935\u093e\u091f\u0930 (Mineral Water)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0948\u093f\u0935\u093f\u0940 (Candle)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u094b\u0930\u094d\u091c\u093e \u0924\u0925\u093e \u0939\u094b\u0928\u0930\u094d\u091c\u092f\u093e\u0930\u0940 \u0938\u093e\u092e\u093e\u093f (Shocks anf Hosiery Goods)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u094b\u0930\u094d\u091c\u093e\u0907\u0915 (Mosaic)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0947\u0932\u0935\u0947 \u0930\u094d\u092f\u093e\u0915 (Railways Tracks)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0947\u093f\u092e \u0924\u0925\u093e \u0915\u093e\u0924\u0947\u0915\u094b \u0928\u0938\u0932\u094d\u0915 \u0928\u092e\u0932 (Silk Mills / Spun Silk Mills)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0930\u094d\u091c\u0941\u0932\u0940 \u092c\u093f\u0940 (Electric Lamp)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0926\u094d\u092f\u0941\u0924 \u0909\u0924\u094d\u092a\u093e\u0926\u093f \u0915\u0947\u0928\u094d\u093f (\u0930\u094d\u091c\u0932\u0928\u0935\u0926\u094d\u092f\u0941\u0924, \u092c\u093e\u092f\u0941 \u0930 \u0938\u094c\u092f\u0917 \u092c\u093e\u0939\u0947\u0915) Electric Generation Stations [Except Hydro, Wind and Solar]", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0926\u094d\u092f\u0941\u0924\u0940\u092f \u092a\u094d\u0930\u0938\u093e\u0930\u0923/\u0928\u0935\u0924\u0930\u0923 \u0915\u0947\u0928\u094d\u093f (Electric Transmission/Distribution Lines)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0936\u094d\u0932\u0947\u0937\u0923\u093e\u0924\u094d\u092e\u0915/\u0930\u094d\u0941\u0923 \u0928\u093f\u092f\u0928\u094d\u0924\u094d\u0930\u0923 \u092a\u094d\u0930\u092f\u094b\u0930\u094d\u093f\u093e\u0932\u093e (Analytical/Quality Control Laboratories)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0938\u094d\u0915\u0941\u091f (Biscuit)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0935\u0947\u0935\u0930\u0947\u0930\u094d\u091c (Beverage)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u092b\u094d\u091f \u0928\u0921\u094d\u0930\u0919\u094d\u0915 (Soft Drinks)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u092e\u0941\u0928\u094d\u093f\u0940 \u0916\u093e\u0926\u094d\u092f \u092a\u094d\u0930\u093f\u094b\u0927\u093f [Sea Food Processing]", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0941\u0915\u093e\u0909\u093f\u0947 \u0935\u093e \u0938\u0941\u0916\u094d\u0916\u093e \u092c\u093f\u093e\u0909\u093f\u0947 (Dehydration)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0941\u0916\u094d\u0916\u093e \u092b\u0932 (Dry Fruit)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0941\u093f\u0915\u094b \u0924\u093e\u0930 \u0924\u0925\u093e \u0938\u0941\u093f\u0915\u094b \u0930\u094d\u091c\u0932\u092a (Gold thread and Gilding)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0947\u0935\u0908 (Vermicelli or Spaghetti)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094b\u0921\u093e \u0935\u093e\u091f\u0930 (Soda Water)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0938\u094d\u092a\u0928\u093f\u0919 \u0928\u092e\u0932 (Spinning Mills)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u0935\u0940\u091f \u0928\u092e\u091f (Sweat Meat)", 3.0));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u0930\u0930\u0924 \u0930\u094d\u0943\u0939, \u090f\u0932\u094d\u0930\u094d\u0940 \u0924\u0925\u093e \u0928\u0938\u094d\u092a\u0930\u0940\u0928\u0932\u093f\u093e (Green Houses/ Algae/ Spirulina)", 3.0));
        // Start of the 4.5 group. For example, 1,000,000 gives a basic part of 4000 and pool of
        // 500.
        planListDTOList.add(new PropertyTypeDTO("\u0969\u0968\u2070 \u092d\u0928\u094d\u0926\u093e \u092c\u0922\u0940 \u0930 \u096c\u096b\u2070 \u092d\u0928\u094d\u0926\u093e \u0915\u092e \u0924\u093e\u092a\u0915\u094d\u0930\u092e\u092e\u093e \u092c\u0932\u094d\u093f\u0947 \u0915\u0941\u093f\u0948 \u092a\u0928\u093f \u092a\u0926\u093e\u0925\u0917 [\u092f\u0938 \u0905\u093f\u0941\u0938\u0942\u091a\u0940\u092e\u093e \u0909\u0932\u094d\u0932\u0947\u0916 \u092d\u090f \u092d\u0928\u094d\u0926\u093e \u092c\u093e\u0939\u0947\u0915\u0915\u094b \u092c\u0938\u094d\u0924\u0941\u0915\u094b] (Anything having Flash Point below 65\u2070 Flash point [Materials other than this Schedule])", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0905\u0928\u0921\u092f\u094b \u0928\u092d\u0928\u0921\u092f\u094b \u0915\u094d\u092f\u093e\u0938\u0947\u091f, \u0928\u0938\u0928\u0921, \u0928\u0921\u0928\u092d\u0928\u0921, \u090f\u092e\u0928\u0921, \u090f\u0932\u0928\u0921 (Audio Video Cassette\u0964, CD, DVD, MD, LD )", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0905\u0932\u094b\u0907 \u092b\u093e\u0907\u0935\u0930 (Aloe Fibers)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0906\u0907\u0930\u0930\u0938 \u0924\u0947\u0932 (Iris Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0906\u092f\u094b\u0928\u0921\u093f (Iodine)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0907\u0915\u094d\u092f\u0941\u0928\u092a\u094d\u0932\u091f\u0938 \u0924\u0947\u0932 (Eucalyptus Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0907\u0928\u0917\u094d\u093f\u0938\u093f \u0915\u0921\u094d\u0917\u0938 (Ignition Chords)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0907\u093f\u093e\u092e\u0947\u0932 \u0924\u0925\u093e \u0907\u093f\u093e\u092e\u0947\u0932 \u0915\u094b\u091f \u0930\u094d\u0930\u0930\u090f\u0915\u093e \u0938\u093e\u092e\u093e\u093f (Enamel-Ware)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0907\u0932\u0947\u0928\u0915\u094d\u0930\u0915\u094d\u0938 \u0924\u0925\u093e \u0907\u0932\u0947\u0915\u094d\u0930\u094b\u0928\u093f\u0915\u094d\u0938 (Electrics & Electronics)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u090f\u0928\u094d\u0930\u094d\u091c\u0947\u0928\u0932\u0915\u093e \u0924\u0947\u0932 (Angelica Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u090f\u0932\u0941\u0928\u092e\u0928\u093f\u092f\u092e \u0915\u093e\u0935\u093e\u0917\u0907\u0921 (Aluminum Carbide)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u090f\u0932\u0941\u0928\u092e\u0928\u093f\u092f\u092e \u092a\u093e\u0909\u0921\u0930 [\u092b\u093e\u0907\u0935\u0930] (Aluminum Powder/Dust)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0914\u0937\u0927\u0940 (Drug and Pharmaceuticals)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u092a\u0930 \u093f\u093e\u0907\u0930\u0947\u091f (Copper Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0915\u0917 (Cork)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u093e\u093e\u0901\u091a [\u0938\u092c\u0948 \u092a\u094d\u0930\u0915\u093e\u0930\u0915\u094b] (Glass of all type)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u093e\u093e\u0901\u091a\u0915\u094b \u0915\u0932\u093e\u0924\u094d\u092e\u0915 \u0938\u093e\u092e\u093e\u093f \u092c\u093f\u093e\u0909\u093f\u0947 (Art Work of Glass)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u093e\u0930\u094d\u0930\u094d\u091c \u0924\u0925\u093e \u0915\u093e\u0921\u0917\u0935\u094b\u0921\u0917 \u0928\u092e\u0932 (Paper and Cardboard Mills)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u093e\u0920\u0915\u094b \u0928\u0938\u0930\u094d\u091c\u0928\u093f\u0919, \u0928\u0930\u091f\u092e\u0947\u0928\u094d\u091f \u0924\u0925\u093e \u0907\u092e\u094d\u092a\u094d\u0930\u0947\u0917\u094d\u093f\u0947\u093f\u093f (Wood Seasoning/Treatment/ Impregnation)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u0915\u093e\u0921\u0917\u092c\u094b\u0921\u0917 \u0935\u093e \u0930\u094d\u093f\u093e\u0915\u094b \u092c\u093e\u0915\u0938 (Cardboard Box)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u093e\u0935\u0917\u093f \u092a\u0947\u092a\u0930 (Carbon paper)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094b\u0935\u093e\u0932\u094d\u091f \u093f\u093e\u0907\u0930\u0947\u091f (Cobalt Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u092f\u093e\u0928\u0932\u094d\u0938\u092f\u092e \u0915\u093e\u0935\u093e\u0917\u0907\u0921 (Calcium carbide)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u092f\u093e\u0928\u0932\u094d\u0938\u092f\u092e \u092a\u093e\u0909\u0921\u0930 (Calcium Powder)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u092f\u093e\u0928\u0932\u094d\u0938\u092f\u092e \u0915\u094d\u0932\u094b\u0930\u0947\u091f (Calcium Chlorate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u0932\u094b\u092d \u0924\u0947\u0932 (Clove Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u0932\u094b\u0930\u0930\u093f (Chlorine)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\"\u0916\u0928\u093f\u0930\u094d\u091c \u0924\u0947\u0932 \u0924\u0925\u093e \u0916\u093e\u093f\u0947 \u0924\u0947\u0932 \u092c\u093e\u0939\u0947\u0915\u0915\u093e \u0938\u092c\u0948 \u0924\u0947\u0932 (Mineral Oil and All Oils other than Edible Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\"\u0916\u093e\u0915\u094d\u0938\u0940, \u0928\u091a\u0932\u094d\u0932\u094b \u092a\u093e\u093f\u0947 (Abrasive Manufacturing)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u093e\u093f\u093e \u092a\u0915\u093e\u0909\u093f\u0947 \u0917\u094d\u092f\u093e\u0938 (\u0930\u094d\u092e, \u0917\u094d\u0932\u0941 \u0924\u0925\u093e \u0917\u094d\u092f\u093e\u0932\u0947\u091f\u093e\u0907\u093f (Gum/Glue/Gelatine)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u0941\u0932\u093e\u0935\u0915\u094b \u0924\u0947\u0932 (Rose Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0917\u094d\u0930\u0947\u092b\u093e\u0907\u091f \u0907\u0932\u0947\u0915\u094d\u0930\u094b\u0921 (Graphite Electrode)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0928\u0918\u090a (Ghee)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u091a\u093e\u0909\u0928\u092e\u093f \u0935\u093e \u091a\u093e\u0909\u091a\u093e\u090a (Chowmin and Noodles)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0928\u091a\u0909\u0930\u093e \u0928\u092e\u0932 (Beaten Rice Mill)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u091a\u0941\u0930\u094b\u091f \u0924\u0925\u093e \u0928\u0938\u0930\u094d\u093e\u0930 (Cigarette and Cigar)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u091a\u0941\u0930\u094b\u091f\u0915\u094b \u0928\u092b\u0932\u094d\u091f\u0930 (Cigarette Filter)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u091a\u0940\u0930\u094d\u091c\u092c\u0932\u094d\u0938 (Chese Balls)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u091b\u093e\u092a\u093e\u0916\u093e\u093f\u093e (Printing Press)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u091b\u093e\u0932\u093e \u0924\u0925\u093e \u0915\u093e\u093e\u0901\u091a\u094b \u091b\u093e\u0932\u093e \u0928\u0925\u091a\u094d\u093f\u0947 \u0915\u093e\u092f\u0917 (Presses for Hides and Skins)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u091b\u093e\u0932\u093e \u0924\u0925\u093e \u091b\u093e\u0932\u093e \u0930\u094d\u091c\u0941\u093f\u093e (Leather and Leather Goods)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u091b\u093e\u0932\u093e \u092a\u094d\u0930\u093f\u094b\u0927\u093f (Tanneries)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u091b\u093e\u0932\u093e\u0915\u094b \u0932\u0941\u0930\u094d\u093e (Leather Cloth)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u091c\u0928\u0938\u094d\u092e\u093f \u0924\u0947\u0932 (Jasmine Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0930\u094d\u091c\u0902\u0915 \u093f\u093e\u0907\u0930\u0947\u091f (Zinc Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0930\u094d\u091c\u0919\u094d\u0915 \u092a\u093e\u0909\u0921\u0930 (Zinc Powder)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0930\u094d\u091c\u0919\u094d\u0915 \u092a\u0947\u0930\u094b\u0905\u0915\u094d\u0938\u093e\u0907\u0921 (Zinc Peroxide)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0930\u094d\u091c\u092a \u092b\u093e\u0938\u094d\u091f\u094d\u093f\u0938\u0917 (Zip Fasteners)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0930\u094d\u091c\u092a\u094d\u0938\u092e \u092c\u094b\u0921\u0917 (Gypsum Board)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0930\u094d\u091c\u0941\u0928\u093f\u092a\u0930 \u0924\u0947\u0932 (Juniper Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u091c\u094c \u0930\u094d\u091c\u092e\u0917 (Malt Germ)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u091f\u093e\u0928\u092a\u0913\u0915\u093e (Tapioca)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u093e\u092f\u0930 \u0924\u0925\u093e \u091f\u094d\u092f\u0941\u0935 (Tyres and Tubes)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u093e\u092f\u0930 \u0930\u0930\u0928\u0930\u0928\u0921\u0919 \u0924\u0925\u093e \u0930\u0930\u0938\u094b\u0928\u0932\u0919 (Tyre Retreading and Resoling)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0920\u0947\u0915\u0947\u0926\u093e\u0930\u0915\u094b \u092f\u0928\u094d\u0924\u094d\u0930 \u0924\u0925\u093e \u0909\u092a\u0915\u0930\u0923 [\u090f\u0915\u0948 \u0938\u094d\u0925\u093e\u093f\u092e\u093e \u092d\u090f\u0915\u094b] (Contractors Plant and Machinery [At one Location Only]", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0921\u091f\u0930\u0930\u094d\u091c\u0947\u0928\u094d\u091f (Detergent)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u094b\u0930\u0940\u0915\u094b \u0915\u093e\u092e [\u092a\u094d\u0932\u093e\u0928\u0938\u094d\u091f\u0915] (Rope Works [Plastic])", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0924\u0947\u0932 [\u0916\u093e\u093f\u0947] (Oil [Edible])", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0924\u0947\u0932 \u0928\u0921\u0928\u0938\u094d\u091f\u0932 \u092a\u094d\u0932\u093e\u0928\u094d\u091f (Oil Distillation Plants)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0924\u0947\u0932\u0915\u094b \u092c\u0940\u0930\u094d\u091c (Oil Seeds)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0926\u093e\u093f\u093e \u091b\u094b\u0921\u093e\u0909\u093f\u0947 \u0935\u093e \u091b\u0941\u091f\u094d\u092f\u093e\u0909\u093f\u0947 \u0924\u0925\u093e \u092a\u0947\u0932\u094d\u093f\u0947 \u0928\u092e\u0932 Grain/Seeds Disintegrating/crushing/ Decorticating factories/ Dal Mills", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0926\u093e\u0932\u092e\u094b\u0920 \u0924\u0925\u093e \u092a\u093e\u092a\u0921 (Dalmoth and Papad)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u093f \u0928\u092e\u0932 (Rice Mills)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u0941\u093e\u0901\u0935\u093e \u0909\u0924\u094d\u0938\u0930\u094d\u091c\u0917\u0915 (Smoke Generators)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u094b\u0915\u094d\u0930\u094b \u0935\u093e \u0915\u092a\u0921\u093e \u092d\u090f\u0915\u094b \u0915\u093e\u0930\u094d\u0930\u094d\u091c (Hessian Paper and Cloth)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0928\u0930\u0915 \u090f\u0928\u0938\u0921 (Nitric Acid)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0930\u094b \u0915\u091f\u093f \u0925\u094d\u0930\u0947\u0921 (Nitro Cotton Thread)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0930\u094b \u0928\u0938\u0932\u094d\u0915 (Nitro Silk)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0930\u094b\u0938\u0947\u0932\u0941\u0932\u094b\u0930\u094d\u091c \u0928\u092b\u0932\u094d\u092e (Nitrocellulose Film)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093f\u093e\u0907\u0932\u093f \u092b\u093e\u0907\u0935\u0930 (Nylon Fiber)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u0928\u093f\u0915\u0947\u0932 \u093f\u093e\u0907\u0930\u0947\u091f (Nickel Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u093e\u0930\u094d\u091f\u0940\u0915\u0932 \u092c\u094b\u0930\u094d\u0921 (Particle Board)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u092a\u0941\u0928\u0926\u093f\u093e \u0935\u093e \u0935\u093e\u0935\u0930\u0940\u0915\u094b \u0924\u0947\u0932 (Peppermint Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u092a\u0941\u0938\u094d\u0924\u0915 \u092c\u093e\u0907\u0928\u0928\u094d\u0921\u0919 \u0924\u0925\u093e \u092a\u094d\u0930\u0915\u093e\u093f\u093f (Book Binding and Manufacturing)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u092a\u0947\u0930\u094b\u0928\u0932\u092f\u092e \u0915\u094b\u0915 \u0915\u094d\u092f\u093e\u0928\u0932\u094d\u0938\u093f\u0947\u0938\u093f (Petroleum Coke Calcination)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u092a\u094b\u091f\u093e\u0928\u0938\u092f\u092e \u093f\u093e\u0907\u0930\u0947\u091f (Potassium Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094b\u091f\u093e\u0928\u0938\u092f\u092e \u092a\u0947\u0930\u094b\u0905\u0915\u094d\u0938\u093e\u0907\u0921 (Potassium Peroxide)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094d\u0932\u093e\u0928\u0938\u094d\u091f\u0915\u0915\u094b \u0938\u093e\u092e\u093e\u093f [\u092b\u094b\u092e \u092a\u094d\u0932\u093e\u0928\u0938\u094d\u091f\u0915 \u092c\u093e\u0939\u0947\u0915] (Plastic Goods Manufacturing [Excluding Foam Plastics])", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u093e\u092f\u0930\u0932\u093e\u0907\u091f\u0938\u0917 (Firelighters)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u0947\u0930\u0930\u0915 \u093f\u093e\u0907\u0930\u0947\u091f (Ferric Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u0947\u0930\u094b\u0928\u0938\u0928\u0932\u0915\u093f (Ferrosilicon)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u092b\u094b\u092e \u092a\u094d\u0932\u093e\u0928\u0938\u094d\u091f\u0915 (Foam Plastics)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u094b\u0930\u092e\u093e\u0907\u0915\u093e (Formica)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u094d\u092f\u0941\u0930\u094d\u091c (Fuse)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u094d\u0932\u094b\u0930 \u0935\u093e\u0915\u094d\u0938 (Floor Wax)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u094d\u0932\u094d\u092f\u093e\u0938 \u092a\u093e\u0909\u0921\u0930, \u092b\u094b\u091f\u094b\u0917\u094d\u0930\u093e\u0928\u092b\u0915 (Flash Powder, Photographic)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u092c\u093f\u0938\u094d\u092a\u0928\u0924 \u0924\u0947\u0932 (Vegetable Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u093f\u0938\u094d\u092a\u0924\u0940 \u0928\u0918\u090a (vegetable Ghee)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u0928\u094d\u0926\u0930\u0930\u094d\u093e\u0939 \u0924\u0925\u093e \u0938\u0941\u0916\u094d\u0916\u093e \u092c\u0928\u094d\u0926\u0930\u0930\u094d\u093e\u0939 (Port and Dry Port)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u093e\u093e\u0901\u0938 [\u092a\u0941\u0930\u0948 \u0935\u093e \u091f\u0941\u0915\u094d\u0930\u093e] (Bamboos [Whole and Pieces])", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u092c\u093e\u092f\u094b \u0917\u094d\u092f\u093e\u0938 (Bio Gas)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u092c\u094d\u092f\u093e\u0930\u0940 \u0935\u093e \u093f\u0947\u0932 [\u0938\u092c\u0948 \u092a\u094d\u0930\u0915\u093e\u0930\u0915\u094b ] (Battery of any Kind)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u094d\u0930\u093e\u093f \u0921\u0938\u094d\u091f (Bran Dust)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u092c\u094d\u0930\u094b\u0928\u094d\u0930\u094d\u091c \u092a\u093e\u0909\u0921\u0930 (Bronze Powder)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u092c\u094d\u0932\u0928\u091a\u0919 \u092a\u093e\u0909\u0921\u0930 (Bleaching Powder)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u092d\u093f\u0947\u0930\u094d\u0930 (Vinegar)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092d\u0947\u0930\u092e\u093e\u0909\u0925 \u0924\u0947\u0932 (Vermouth Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092d\u094b\u0932\u094d\u092f\u0941\u092e \u092c\u093e\u0915\u0917, \u092b\u093e\u0907\u0935\u0930 (Volume Bark, Fibre)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092d\u094d\u092f\u093e\u0932\u0947\u0930\u0930\u092f\u093f \u0924\u0947\u0932 (Valerian Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0915\u0948 \u092c\u094d\u0930\u093e\u093f (Maize Bran)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0915\u094d\u092f\u0941\u0917\u0930\u0938 \u093f\u093e\u0907\u0930\u0947\u091f (Mercurous Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0932 \u0938\u0928\u092e\u0936\u094d\u0930\u0923 \u0915\u093e\u092f\u0917 (Manure Blending Works)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0932\u0916\u093e\u0926 (Fertilizer)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u093e\u091b\u093e\u0915\u094b \u0926\u093e\u093f\u093e/\u0938\u094d\u0915\u094d\u0930\u094d\u092f\u093e\u092a (Fish Meal/Scrap)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u093e\u0921 (Starch)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u092e\u0932 [\u0905\u0928\u094d\u093f, \u0926\u0932\u0939\u093f, \u0928\u092a\u0920\u094b \u0928\u092a\u0938\u094d\u093f\u0947 \u0924\u0925\u093e \u092a\u094b\u0928\u0932\u0938 \u0930\u094d\u093f\u0947] (Mill [Cereal, Rice, Flour, Dal])", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0947\u0939\u0947\u0928\u094d\u0926\u0940 \u0935\u093e \u0928\u0924\u0909\u0930\u0940\u0915\u094b \u0924\u0947\u0932 (Rosemary Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0948\u0928\u094d\u091f\u094b\u0932 (Incandescent Gas mantle)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u094d\u092f\u093e\u0902\u0930\u094d\u093e\u0928\u093f\u0930\u094d\u091c \u093f\u093e\u0907\u0930\u0947\u091f (Manganese Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u094d\u092f\u093e\u0902\u0930\u094d\u093e\u0928\u093f\u0930\u094d\u091c \u092a\u0947\u0930\u094b\u0905\u0915\u094d\u0938\u093e\u0907\u0921 (Manganese Peroxide)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u094d\u092f\u093e\u0917\u094d\u093f\u0947\u0928\u0938\u092f\u092e \u093f\u093e\u0907\u0930\u0947\u091f (Magnesium Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u094d\u092f\u093e\u0917\u094d\u093f\u0947\u0928\u0938\u092f\u092e \u092a\u0947\u0930\u094b\u0905\u0915\u094d\u0938\u093e\u0907\u0921 (Magnesium Peroxide)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092f\u0941\u0930\u093e\u0928\u093f\u092f\u092e (Uranium)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u092f\u0941\u0930\u0930\u092f\u093e \u093f\u093e\u0907\u0930\u0947\u091f (Urea Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0919\u094d\u0930\u094d [\u0905\u0928\u094d\u092f] \u0924\u0925\u093e \u092c\u093e\u0928\u093f\u0917\u0938 (Color [Others] and Varnish)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0935\u0930 \u0909\u0926\u094d\u092f\u094b\u0930\u094d [Rubber]", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0935\u0930\u0915\u094b \u0938\u093e\u092e\u093e\u093f \u0909\u0924\u094d\u092a\u093e\u0926\u093f [\u0938\u094d\u092a\u094d\u0930\u0947\u0928\u0921\u0919 \u0928\u0935\u093f\u093e] (Rubber Goods Manufacturing without spreading)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0938\u093e\u092f\u093f [\u092f\u0938 \u0924\u093e\u0928\u0932\u0915\u093e\u092e\u093e \u0905\u0928\u094d\u092f\u0924\u094d\u0930 \u0909\u0932\u094d\u0932\u0947\u0916 \u092d\u090f\u0915\u094b \u092c\u093e\u0939\u0947\u0915] (Chemical [Other than mentioned in this table])", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0932\u0921 \u093f\u093e\u0907\u0930\u0947\u091f (Lead Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0932\u0921 \u092a\u0947\u0930\u094b\u0905\u0915\u094d\u0938\u093e\u0907\u091f (Lead Peroxide)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0932\u0925\u094b\u0917\u094d\u0930\u093e\u092b \u092a\u094d\u0930\u0947\u0938 (Lithographic Presses)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0932\u094d\u092f\u093e\u092d\u0947\u0923\u094d\u0921\u0930 \u0924\u0947\u0932 (Lavender Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0932\u094d\u092f\u093e\u0928\u092e\u093f\u0947\u091f\u0947\u0921 \u0915\u093e\u0930\u094d\u0930\u094d\u091c \u0924\u0925\u093e \u0915\u093e\u0921\u0917\u092c\u094b\u0921\u0917 \u0928\u092e\u0932 (Laminated Paper and Cardboard Mills)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0926\u094d\u092f\u0941\u0924\u0940\u092f \u0938\u093e\u092e\u093e\u093f \u090f\u0938\u0947\u092e\u094d\u092c\u094d\u0932\u0940 \u0924\u0925\u093e \u0909\u0924\u094d\u092a\u093e\u0926\u093f (Electronic Goods Assembly and Manufacturing)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0916\u094d\u0916\u0930 (Khandsari Sugar)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093f\u092e\u093e\u0907\u0915\u093e (Sunmica)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0930\u0938\u092b\u093e\u0908 \u0938\u092e\u094d\u092c\u0928\u094d\u0927\u0940 \u0938\u093e\u092e\u093e\u093f (Toiletry products and Sanitation Goods)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0932\u094d\u092b\u094d\u092f\u0941\u0930\u0930\u0915 \u090f\u0928\u0938\u0921 (Sulphuric Acid)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0932\u094d\u0932\u093e\u0915\u094b \u0916\u094b\u091f\u094b (Pine Tar)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0932\u094d\u0932\u093e\u0915\u094b \u0924\u0947\u0932 (Pine Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093e\u0935\u0941\u093f (Soap)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093e\u0935\u0941\u093f (Soap)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0938\u0930\u094b\u093f\u0947\u0932\u093e \u0924\u0947\u0932 (Citronella Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0938\u0932\u094d\u092d\u0930 \u093f\u093e\u0907\u0930\u0947\u091f (Silver Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0941\u0928\u094d\u0924\u0932\u093e\u0915\u094b \u0924\u0947\u0932 (Orange Oil)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0941\u0924\u0940 \u0915\u0947\u0932\u093e\u0909\u093f\u0947 \u0924\u0925\u093e \u092a\u0941\u093f\u0903 \u0938\u0941\u0915\u093e\u0909\u093f\u0947 (Tobacco Curing / Re-drying)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0941\u0924\u0940 \u0928\u0925\u091a\u094d\u093f\u0947 (Presses for Tobacco)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0941\u0924\u0940 \u092a\u0947\u0932\u094d\u093f\u0947 (Tobacco Drinding/ Crushing)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0947\u0932\u0941\u0932\u094b\u0930\u094d\u091c \u093f\u093e\u0907\u0930\u0947\u091f \u0928\u0938\u0932\u094d\u0915 (Cellulose Nitrate Film)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094b\u0928\u0921\u092f\u092e \u0905\u092e\u093e\u0932\u094d\u0930\u094d\u092e (Sodium Amalgam)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094b\u0928\u0921\u092f\u092e \u093f\u093e\u0907\u0930\u0947\u091f (Sodium Nitrate)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094b\u0928\u0921\u092f\u092e \u092a\u0947\u0930\u094b\u0905\u0915\u094d\u0938\u093e\u0907\u0921 (Sodium Peroxide)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094b\u092f\u093e\u0928\u0935\u093f (Soyabean)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u092a\u093e\u0915\u0917\u0932\u094d\u0938 (Sparkles)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u092a\u094b\u0928\u094d\u0930\u094d\u091c \u092b\u0932\u093e\u092e \u092a\u094d\u0932\u093e\u0928\u094d\u091f (Sponge Iron Plants)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u092a\u094d\u0930\u0938 \u0909\u0921 \u091f\u093e\u0930 (Spruce Wood Tar)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u093e\u0907\u0921\u094d\u0930\u094b\u0915\u094d\u0932\u094b\u0930\u0930\u0915 \u090f\u0928\u0938\u0921 (Hydrochloric Acid)", 4.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0939\u0930\u093e (Diamonds)", 4.5));
        // Start of the 5.5 group. For example, 1,000,000 gives a basic part of 5000 and pool of
        // 500.
        planListDTOList.add(new PropertyTypeDTO("\u0905\u0928\u0915\u094d\u0938\u0930\u094d\u091c\u093f \u0938\u0928\u0939\u0924\u0915\u094b \u0905\u0928\u0915\u094d\u0938\u0921\u093e\u0907\u0928\u0930\u094d\u091c\u0919 \u090f\u0930\u094d\u091c\u0947\u0928\u094d\u091f (Oxidizing Agents and Oxygen)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0905\u0928\u0924 \u0928\u0935\u0937\u093e\u093f \u092c\u0938\u094d\u0924\u0941 (Highly Toxic Materials)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0905\u0932\u0915\u0924\u094d\u0930\u093e \u092d\u090f\u0915\u094b \u0915\u093e\u0930\u094d\u0930\u094d\u091c \u0935\u093e \u0915\u092a\u0921\u093e (Bituminized Paper and Cloth)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0914\u0926\u094d\u092f\u094b\u0928\u0930\u094d\u0915 \u0917\u094d\u092f\u093e\u0938 (Industrial Gas)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u092a\u093e\u0938\u0915\u094b \u0928\u0935\u090a \u0938\u092b\u093e\u0908 \u0924\u0925\u093e \u0928\u0921\u0928\u0932\u0919\u094d\u0928\u0915\u0919 (Cotton Seed cleaning and Delinking)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u093e\u0920\u0915\u094b \u0938\u093e\u092e\u093e\u093f, \u0909\u0932 \u0909\u0921 \u0924\u0925\u093e \u092b\u0928\u093f\u0917\u091a\u0930 [\u0938-\u0928\u092e\u0932 \u092c\u093e\u0939\u0947\u0915] (Carpenters, Wood Wool, Furniture (Excluding Saw Mill)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u093e\u092e \u0924\u0925\u093e \u0915\u093e\u0930\u094d\u0930\u094d\u091c\u0915\u094b \u091d\u094b\u0932\u093e (Envelope and Paper Bag)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u0947\u0932\u094c\u093f\u093e (Doll)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u0948\u093f\u0940 (Khaini)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u0941\u091f\u094d\u0916\u093e (Gutkha)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0917\u094d\u0930\u0930\u094d\u091c \u0924\u0925\u093e \u092e\u0948\u093f (Grease or Wax)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0918\u0941\u092e\u094d\u0924\u0940 \u093f\u093e\u091f\u0915 \u091f\u094b\u0932\u0940 \u0924\u0925\u093e \u0918\u0941\u092e\u094d\u0924\u0940 \u091a\u0928\u0932\u0928\u091a\u0924\u094d\u0930 \u092d\u0935\u093f (Touring Drama Troupes and Touring Cinema Theatres)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u091a\u0932\u0928\u091a\u0924\u094d\u0930 \u0928\u0916\u091a\u094d\u093f\u0947, \u0938\u092e\u094d\u092a\u093e\u0926\u093f \u0930\u094d\u093f\u0947, \u092a\u094d\u0930\u092f\u094b\u0930\u094d\u093f\u093e\u0932\u093e, \u0927\u094d\u0935\u093f\u0940 \u0938\u092e\u094d\u092a\u093e\u0926\u093f \u0924\u0925\u093e \u0928\u092b\u0932\u094d\u092e \u092a\u094d\u0930\u094b\u0938\u0947\u0938 \u0930\u094d\u093f\u0947 \u0920\u093e\u093e\u0901\u0909 (Cinematography Film Editing, Laboratory and Sound Recording Rooms where Film Processing is carried out)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u091a\u0932\u0928\u091a\u0924\u094d\u0930 \u0928\u092b\u0932\u094d\u092e \u0909\u0924\u094d\u092a\u093e\u0926\u093f \u0938\u094d\u091f\u0941\u0921\u092f\u094b (Cinema Film Production Studios)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u091a\u0932\u0928\u091a\u0924\u094d\u0930 \u092d\u0935\u093f (Cinema Hall)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u091a\u0941\u093f \u0924\u0925\u093e \u091a\u0941\u093f \u092a\u094b\u0932\u094d\u093f\u0947 \u092d\u091f\u094d\u091f\u0940 (Lime and Lime Kiln)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u091b\u093e\u092a\u093e\u0916\u093e\u093f\u093e\u0915\u094b \u092e\u0938\u0940 \u0924\u0925\u093e \u0930\u094b\u0932\u0930 \u0915\u092e\u094d\u092a\u094b\u0928\u0930\u094d\u091c\u0938\u093f (Printing Ink and Roller Composition)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u093e\u0930\u092a\u0941\u0928\u0932\u093f \u0924\u0925\u093e \u0915\u094d\u092f\u093e\u093f\u092d\u093e\u0938 \u092a\u094d\u0930\u0941\u0928\u092b\u0919 (Tarpaulin and Canvas Proofing)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u093e\u093e\u0901\u091a\u093e \u092e\u093e\u093f\u0947, \u0928\u0925\u091a\u094d\u093f\u0947 (Stamping, Pressing)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u091f\u093f\u0915\u094b \u091b\u092a\u093e\u0908 (Tin Printers)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u0941\u0915\u094d\u0930\u093e \u092a\u093e\u093f\u0947 \u0935\u093e \u0927\u0941\u0932\u094d\u092f\u093e\u0909\u093f\u0947 \u092a\u094d\u0932\u093e\u0928\u094d\u091f [\u0905\u0928\u094d\u092f](Pulverizing Plants [Others])", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0922\u0941\u0935\u093e\u093f\u0940\u0915\u0924\u093e\u0917\u0915\u094b \u0930\u094d\u094b\u0926\u093e\u092e (Transporters Warehouse)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0924\u093e\u0924\u094b \u0935\u093e \u0928\u091a\u0938\u094b \u0930\u094b\u0928\u0932\u0919 (Hot or Cold Rolling)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0909 \u092a\u094d\u0930\u093f\u094b\u0927\u093f (\u090f\u0932\u092e\u0941\u0928\u093f\u092f\u092e, \u0915\u092a\u0930 \u0930 \u0928\u0930\u094d\u091c\u0919\u094d\u0915 \u092c\u093e\u0939\u0947\u0915) (Ore Processing [Other than Aluminum, Copper, Zinc])", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0909\u092c\u093e\u091f \u0927\u093e\u0924\u0941 \u091b\u0941\u091f\u094d\u092f\u093e\u0909\u093f\u0947, \u0927\u093e\u0924\u0941 \u091b\u0941\u091f\u094d\u092f\u093e\u0909\u093f\u0947 \u0924\u0925\u093e \u0927\u093e\u0924\u0941 \u092a\u0930\u094d\u093e\u0932\u094d\u093f\u0947 \u0928\u092e\u0932 [\u090f\u0932\u092e\u0941\u0928\u093f\u092f\u092e, \u0915\u092a\u0930 \u0930 \u0928\u0930\u094d\u091c\u0919\u094d\u0915 \u092c\u093e\u0939\u0947\u0915] (Metal Smelting, Extraction and Forging Mills [Other than Aluminum, Copper, Zinc])", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0924\u0941 \u0924\u0925\u093e \u0930\u094d\u0948\u0930 \u0916\u0924\u0930\u093e\u0930\u094d\u091c\u0928\u094d\u092f \u0938\u093e\u092e\u093e\u093f\u0932\u093e\u0908 \u091f\u0941\u0915\u094d\u0930\u094d\u092f\u093e\u0909\u093f\u0947 (Pulverizing Plants [Metals and non-hazardous Goods])", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0924\u0941 \u0935\u093f\u093e\u0909\u093f\u0947 \u0915\u093e\u092f\u0917 [\u0905\u0928\u094d\u092f] (Metallizing Works [Others])", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0924\u0941\u0915\u094b \u092a\u093e\u0907\u092a (Metal Pipe)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0924\u0941\u0915\u094b \u092a\u093e\u0907\u092a\u0932\u093e\u0908 \u0928\u0935\u0928\u092d\u0928\u094d\u093f \u0930\u0942\u092a \u0928\u0926\u093f\u0947 (Metal Pipe Extruding)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0924\u0941\u0915\u094b \u0932\u0947\u092a \u0932\u0930\u094d\u093e\u0909\u093f\u0947 (Galvanizing Works)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0927\u093e\u0924\u0941\u0932\u0947 \u092e\u094b\u0921\u094d\u093f\u0947 \u0915\u093e\u092f\u0917 (Metallizing works [Involving Metals Only])", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u0938 (Snuff)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0941\u0932 [\u0915\u093e\u0920\u0915\u094b] (Bridges Wooden)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094b\u0928\u0932\u0938\u094d\u091f\u0930 \u0928\u092b\u0932\u094d\u092e \u0924\u0925\u093e \u0928\u0935\u0913\u0928\u092a\u0928\u092a (Polyester Film Manufacturing/ BOPP Film Manufacturing)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094d\u092f\u093e\u0928\u0915\u0919 \u0924\u0925\u093e \u0916\u094b\u0932 [\u092a\u094d\u0932\u093e\u0928\udbc0\udd36\u0915 \u0924\u0925\u093e \u0930\u0935\u0930 \u092c\u093e\u0939\u0947\u0915] (Packing and Lagging [Except Plastic and Rubber])", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094d\u0930\u091c\u094d\u0935\u0932\u093f\u093f\u0940\u0932 \u0938\u0932\u094d\u092d\u0947\u0928\u094d\u091f \u092a\u094d\u0930\u092f\u094b\u0930\u094d \u0939\u0941\u093f\u0947 \u0917\u094d\u0930\u0947\u093f\u093e\u0907\u091f \u0909\u0926\u094d\u092f\u094b\u0930\u094d (Granite Factories using Inflammable Solvents)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u092a\u094d\u0930\u092b\u094d\u092f\u093e\u0935\u0915\u093e \u0938\u093e\u092e\u0917\u094d\u0930\u0940 (Prefab Goods)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u093e\u0907\u0935\u0930 \u0909\u0926\u094d\u092f\u094b\u0930\u094d [\u092e\u093e\u093f\u0935 \u0928\u093f\u0928\u092e\u0917\u0924] (Fiber Manufacturing [Man-Made])", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u093e\u0909\u0928\u0928\u094d\u0921\u094d\u0930\u0930\u094d\u091c (Foundries)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u092b\u0932\u094d\u091f\u0930 \u0924\u0925\u093e \u092e\u0948\u093f \u0915\u093e\u0930\u094d\u0930\u094d\u091c (Filter and Wax Paper)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u094b\u092e (Foam)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u094b\u092e \u092a\u094d\u0932\u093e\u0928\u0938\u094d\u091f\u0915 \u0924\u0925\u093e \u0915\u0928\u094d\u092d\u0928\u091f\u0917\u0919 \u092a\u094d\u0932\u093e\u0928\u094d\u091f (Foamed Plastics and Converting Plants)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u094b\u092e \u0930\u0935\u0930 (Foam Rubber)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u094d\u0930\u0947\u0928\u094d\u091a \u092a\u094b\u0928\u0932\u0938 (French Polish)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u093e\u093e\u0901\u0938, \u092c\u0947\u0924 \u0924\u0925\u093e \u091a\u094b\u092f\u093e \u092c\u0941\u093f\u0947\u0930 \u092c\u093f\u093e\u090f\u0915\u094b \u0938\u093e\u092e\u093e\u093f \u0924\u0925\u093e \u092b\u0928\u093f\u0917\u091a\u0930 (Basket Weavers, Cane and Bamboo Furniture Makers)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u0941\u093f\u093e\u0908 \u093f\u0930\u094d\u0930\u0947\u0915\u094b \u092b\u094d\u092f\u093e\u0928\u093f\u0915 (Non-woven Fabric Manufacturing)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u093e\u0907\u0915\u093e \u0909\u0924\u094d\u092a\u093e\u0926\u093f (Mica Products)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u093e\u0932\u094d\u091f \u0928\u093f\u0915\u093e\u0932\u094d\u093f\u0947 \u092a\u094d\u0932\u093e\u0928\u094d\u091f (Malt Extraction Plants)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u092e\u0925\u093e\u0907\u0932\u0947\u091f\u0947\u0921 \u0928\u0938\u094d\u092a\u0930\u0930\u091f (Methylated Spirit)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0935\u0930\u0915\u094b \u0938\u093e\u092e\u093e\u093f \u092c\u093f\u093e\u0909\u093f\u0947 \u0930 \u0924\u0928\u094d\u0915\u093e\u0909\u093f\u0947 (Rubber Goods Manufacturing with Spreading)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u0932\u094d\u092f\u0928\u0915\u094d\u0930\u092f\u093e\u0915\u094b \u0932\u093e\u0928\u0930\u094d \u091a\u093e\u0928\u0939\u093f\u0947 \u0915\u092a\u093e\u0938 (Surgical Cotton)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0935\u093e\u0930\u0940 \u0938\u093e\u0927\u093f\u0915\u094b \u0909\u0924\u094d\u092a\u093e\u0926\u093f (Automobile Production)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0938\u091f \u092e\u0947\u091f\u0932 \u092b\u094d\u092f\u093e\u0928\u093f\u0915\u0947\u091f\u0938\u0917 (Sheet Metal Fabricators)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u091f\u0947\u0928\u0928\u094d\u0938\u0932 \u092a\u0947\u092a\u0930 \u0924\u0925\u093e \u0921\u0941\u0928\u092a\u094d\u0932\u0915\u0947\u0928\u091f\u0919 (Duplicating/stencil Paper)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u0930\u0915\u094d\u091a\u0930\u0932 \u0928\u0938\u094d\u091f\u0932 \u092b\u094d\u092f\u093e\u0928\u093f\u0915\u0947\u091f\u0938\u0917 (Structural Steel Fabricators)", 5.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u092a\u094d\u0930\u0947 \u092a\u0947\u0928\u0928\u094d\u091f\u0919 \u0924\u0925\u093e \u092a\u093e\u0909\u0921\u0930 \u0915\u094b\u0928\u091f\u0919 (Spray Painting and Powder Coating)", 5.5));
        // Start of the 7.5 group. For example, 1,000,000 gives a basic part of 7000 and pool of
        // 500.
        planListDTOList.add(new PropertyTypeDTO("\u0969\u0968\u2070 \u092d\u0928\u094d\u0926\u093e \u0915\u092e \u0924\u093e\u092a\u0915\u094d\u0930\u092e\u092e\u093e \u092c\u0932\u094d\u093f\u0947 \u0915\u0941\u093f\u0948 \u092a\u0928\u093f \u092a\u0926\u093e\u0925\u0917 [\u092f\u0938 \u0905\u093f\u0941\u0938\u0942\u091a\u0940\u092e\u093e \u0909\u0932\u094d\u0932\u0947\u0916 \u092d\u090f \u092d\u0928\u094d\u0926\u093e \u092c\u093e\u0939\u0947\u0915\u0915\u094b \u092c\u0938\u094d\u0924\u0941\u0915\u094b] (Anything having Flash Point below 32\u2070 Flash point [Materials other than this Schedule])", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0906\u0907\u0930\u093f \u0915\u093e\u0935\u094b\u0928\u093f\u0932 (Iron Carbonyl)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0906\u092b\u0948\u0902 \u092c\u0932\u094d\u093f\u0947 \u092a\u0926\u093e\u0925\u0917 (Self-Ignitable or Spontaneous Combustible Materials)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0906\u0930\u0928\u0921\u090f\u0915\u094d\u0938 [\u0930\u0930\u092e\u094b\u091f \u0928\u0921\u091f\u094b\u093f\u0947\u091f\u0947\u0921 \u090f\u0915\u094d\u0938\u094d\u092a\u094d\u0932\u094b\u0928\u0938\u092d] (RDX [Remote Detonated Explosive])", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0907\u0925\u0930 (Ether)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0907\u0925\u093e\u0907\u0928\u0932\u093f \u093f\u093e\u0907\u0930\u0947\u091f (Ethylene Nitrate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0907\u0928\u094d\u0938\u094d\u091f\u094d\u092f\u093e\u093f\u0923\u094d\u091f \u0907\u0928\u0917\u094d\u093f\u0938\u093f \u0915\u0921\u0917 (Instant Ignition Chord)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0909\u0916\u0941\u0915\u094b \u091b\u094b\u0915\u094d\u0930\u093e \u0935\u093e \u0916\u094b\u0907\u0932\u094b [\u0927\u094b\u0915\u094d\u0930\u094b\u092e\u093e \u0930\u093e\u0916\u0947\u0915\u094b] (Bagasse in Bales)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u090f\u092e\u094b\u0928\u093f\u092f\u092e \u0915\u094d\u0932\u094b\u0930\u0947\u091f (Ammonium Chlorate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u090f\u092e\u094b\u0928\u093f\u092f\u092e \u093f\u093e\u0907\u0930\u0947\u091f (Ammonium Nitrate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u090f\u092e\u094b\u0928\u093f\u092f\u092e \u093f\u093e\u0907\u0930\u0947\u091f \u090f\u0915\u094d\u0938\u094d\u092a\u094d\u0932\u094b\u0928\u0938\u092d (Ammonium Nitrate Explosive)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u090f\u092e\u094b\u0928\u093f\u092f\u092e \u092a\u0930\u0915\u094d\u0932\u094b\u0930\u0947\u091f (Ammonium Perchlorate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u090f\u0932\u0928\u092e\u0928\u093f\u092f\u092e, \u0930\u094d\u091c\u0938\u094d\u0924\u093e \u0924\u0925\u093e \u0924\u093e\u092e\u093e \u0909\u0926\u094d\u092f\u094b\u0930\u094d [\u0927\u093e\u0909\u092c\u093e\u091f \u0927\u093e\u0924\u0941 \u091b\u0941\u091f\u094d\u092f\u093e\u0909\u093f\u0947, \u0927\u093e\u0924\u0941 \u091b\u0941\u091f\u094d\u092f\u093e\u0909\u093f\u0947 \u0924\u0925\u093e \u0927\u093e\u0924\u0941 \u092a\u0930\u094d\u093e\u0932\u094d\u093f\u0947 \u0938\u092e\u0947\u0924] (Aluminum, Zinc, Copper Industry [ Including Metal Smelting, Extraction and Forging Mills])", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0914\u0926\u094d\u092f\u094b\u0928\u0930\u094d\u0915 \u0938\u0932\u094d\u092d\u0947\u0928\u094d\u091f (Industrial Solvent)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0921\u093e \u0905\u0928\u0915\u094d\u0938\u0921\u093e\u0907\u0928\u0930\u094d\u091c\u0919 \u090f\u0930\u094d\u091c\u0947\u0928\u094d\u091f\u094d\u0938 (Strong Oxidizing Agents)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u092a\u0930 \u0915\u093e\u0935\u093e\u0917\u0907\u0921 (Copper Carbide)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u092a\u0941\u0930 (Camphor)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0915\u091f\u093e\u0923\u0941\u093f\u093e\u093f\u0915 \u0924\u0925\u093e \u0928\u0915\u0930\u093e \u092e\u093e\u093f\u0947 (Pesticides and Insecticides)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u0943\u0928\u0924\u092e \u0930\u0947\u093f\u092e \u0924\u0925\u093e \u092b\u093e\u0907\u0935\u0930 (Rayon Fiber or Fiber)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094b\u0907\u0932\u093e \u092a\u094d\u0930\u093f\u094b\u0927\u093f \u092a\u094d\u0932\u093e\u0928\u094d\u091f (Coal Processing Plants)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094b\u0932 (Coal)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u092f\u093e\u0928\u0932\u094d\u0938\u092f\u092e \u0915\u094d\u0932\u094b\u0930\u093e\u0907\u0921 (Calcium Chloride)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u092f\u093e\u0928\u0932\u094d\u0938\u092f\u092e \u093f\u093e\u0907\u0930\u0947\u091f \u090f\u0915\u094d\u0938\u094d\u092a\u094d\u0932\u094b\u0928\u0938\u092d (Calcium Nitrate Explosive)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094d\u0932\u094b\u0930\u0947\u091f \u090f\u0915\u094d\u0938\u094d\u092a\u094b\u0928\u0938\u092d (Chlorate Explosive)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u0924\u0930\u093e\u092a\u0942\u0923\u0917 \u0938\u093e\u092e\u093e\u093f\u0915\u094b \u092b\u094b\u0939\u094b\u0930 (Waste of Hazardous Materials)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u093e\u093f\u0940\u0915\u094b \u0932\u093e\u0928\u0930\u094d \u0906\u0935\u0936\u094d\u092f\u0915 \u0928\u0935\u0938\u094d\u092b\u094b\u091f\u0915 (Mining Charges)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u0941\u0932\u094d\u0932\u093e \u0930\u094d\u091c\u0941\u091f (Jute Loose)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u093f \u0915\u091f\u093f (Gun Cotton)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u093f \u0915\u091f\u093f \u0938\u094b\u0932\u0941\u0938\u093f (Gun Cotton Solution)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u093f \u092a\u093e\u0909\u0921\u0930 (Gun Powder)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u0939\u0941\u093e\u0901\u0915\u094b \u0925\u094d\u0930\u0947\u0938\u0930 (Wheat Threshers)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0917\u094d\u092f\u093e\u0932\u0947\u0928\u091f\u093f\u093e\u0907\u091c\u094d\u0921 \u0928\u093f\u0930\u094b\u0938\u0947\u0932\u0941\u0932\u094b\u0930\u094d\u091c \u092a\u093e\u0909\u0921\u0930 (Gelatinezed Nitrocellulose Powder)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0917\u094d\u092f\u093e\u0938 \u0939\u094b\u0932\u094d\u0921\u0938\u0917, \u092c\u0941\u0932\u0947\u091f, \u0938\u094d\u092b\u0947\u092f\u0930 [\u093f\u093e\u0907\u0930\u094b\u0930\u094d\u091c\u093f, \u0915\u093e\u0935\u0917\u093f \u0921\u093e\u0907\u0905\u0915\u094d\u0938\u093e\u0907\u0921 \u0924\u0925\u093e \u0928\u093f\u0928\u0938\u094d\u0915\u094d\u0930\u092f \u0917\u094d\u092f\u093e\u0938 \u092c\u094b\u0915\u094d\u093f\u0947] (Gas Holders/Bullets/Spheres for Nitrogen, Carbon Dioxide and Inert Gases)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0917\u094d\u0932\u0928\u0938\u0930\u0930\u093f \u093f\u093e\u0907\u0930\u0947\u091f (Glycerin Nitrate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u091b\u094d\u0935\u093e\u0932\u0940, \u0938\u0941\u0915\u0947\u0915\u094b \u092a\u093e\u0924 [\u0928\u0925\u091a\u0947\u0915\u094b \u092c\u094b\u0930\u093e\u092e\u093e \u0930\u093e\u0916\u0947\u0915\u094b] (Straw in Pressed Bales)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0930\u094d\u091c\u0919\u094d\u0915 \u092a\u093e\u0907\u0915\u094d\u0930\u0947\u091f (Zinc Picrate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0930\u094d\u091c\u0919\u094d\u0915 \u092b\u0938\u094d\u092b\u093e\u0907\u0921 (Zinc Phosphide)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0930\u094d\u091c\u0915\u094b\u0928\u093f\u092f\u092e \u0939\u093e\u0907\u0921\u094d\u0930\u093e\u0907\u0921 (Zirconium Hydride)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u094d\u091c\u0941\u091f \u0928\u092e\u0932 (Jute Mills)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u091f\u091f\u093e\u0928\u093f\u092f\u092e \u0939\u093e\u0907\u0921\u094d\u0930\u093e\u0907\u0921 (Titanium Hydride)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u0940\u090f\u093f\u091f\u0940 (TNT)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u0947\u0930\u093e\u093f\u093e\u0907\u0930\u094b\u093f\u093e\u0907\u0928\u0932\u093f (Tetranitroniline)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u0947\u0930\u093e\u093f\u093e\u0907\u0930\u094b\u093f\u093e\u092a\u094d\u0925\u093e\u0928\u0932\u093f (Tetranitronaphthalene)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u0947\u0930\u093e\u093f\u093e\u0907\u0930\u094b\u093f\u093e\u092a\u094d\u0925\u093e\u0928\u0932\u093f (Tetranitronapthalene)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u0947\u0930\u093e\u093f\u093e\u0907\u0930\u094b\u0928\u092b\u093f\u094b\u0932 (Tetranitrophenol)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u091f\u0947\u0930\u093e\u093f\u093e\u0907\u0930\u094b\u0935\u0947\u0928\u094d\u0930\u094d\u091c\u0947\u093f (Tetranitrobenzene)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u093e\u0907\u093f\u093e\u0907\u0930\u094b\u0928\u0917\u094d\u0932\u0928\u0938\u0930\u0930\u093f (Trinitroglycerin)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u093e\u0907\u093f\u093e\u0907\u0930\u094b\u091f\u0941\u0932\u0947\u093f (Trinitotulene)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u093e\u0907\u093f\u093e\u0907\u0930\u094b\u092b\u0947\u093f\u094b\u0932\u0928\u092e\u0925\u093e\u0907\u0932\u093e\u0907\u093f\u093e\u0907\u0930\u093e\u092e\u093e\u0907\u093f (Trinitrophenolmethylinitramine)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u093e\u0907\u093f\u093e\u0907\u0930\u094b\u0938\u0947\u0932\u0941\u0932\u094b\u0930\u094d\u091c (Trinitrocellulose)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u093e\u0907\u092a\u094d\u0930\u094b\u092a\u093e\u0907\u0932\u0941\u0928\u092e\u0928\u093f\u092f\u092e (Tripropyluminum)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u0938\u093f\u093e \u0924\u0925\u093e \u0924\u0928\u0915\u092f\u093e \u092c\u093f\u093e\u0909\u093f\u0947 (Mattress and Pillow Making)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u093e\u0907\u093f\u093e\u0907\u0930\u094b \u0917\u094d\u0932\u093e\u0907\u0915\u094b\u0932 (Dinitro Glycol)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u093e\u0907\u0928\u093f\u0930\u094b \u0928\u0917\u094d\u0932\u0928\u0938\u0930\u0930\u093f (Dinitro Glycirne)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u093e\u092f\u093f\u093e\u092e\u093e\u0907\u091f (Dynamite)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0928\u0921\u091f\u094b\u093f\u0947\u0928\u091f\u0919 \u092b\u094d\u092f\u0941\u0930\u094d\u091c (Detonating Fuse)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0921\u0947\u091f\u094b\u093f\u0947\u091f\u0930 (Detonators)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0924\u0930\u0932 \u0917\u094d\u092f\u093e\u0938\u0915\u094b \u0928\u0935\u0915\u094b \u0932\u0930\u094d\u093e\u0909\u093f\u0947 \u092a\u094d\u0932\u093e\u0928\u094d\u091f (Liquefied Gas Bottling Plants)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0924\u0947\u0932 \u0928\u093f\u0915\u093e\u0932\u094d\u093f\u0947 [\u0916\u093e\u093f\u0947 \u0924\u0947\u0932 \u092c\u093e\u0939\u0947\u0915] (Oil Extraction [Except Edible Oil])", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0924\u0947\u0932 \u0928\u092e\u0932 \u0930\u0930\u092b\u093e\u0907\u0928\u093f\u0919 [\u0916\u093e\u093f\u0947 \u0924\u0947\u0932 \u092c\u093e\u0939\u0947\u0915] (Oil Mills Refining [Except Edible Oil])", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u0930\u0930\u0935\u0932\u0915\u094b \u0930\u094d\u091c\u091f\u093e, \u0915\u092a\u093e\u0938 \u0935\u093e \u0928\u0938\u092f\u093f\u093e\u0915\u094b \u092a\u093e\u0924 (Coir yarn / Cotton/ Sienna Leaves)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0930\u0938 [\u0938\u092c\u0948 \u092a\u094d\u0930\u0915\u093e\u0930\u0915\u094b] (Nitrites of all Kinds)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u093f\u093e\u0907\u0930\u0947\u091f [\u0938\u092c\u0948 \u092a\u094d\u0930\u0915\u093e\u0930\u0915\u094b] (Nitrate of all Kinds)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0930\u0947\u091f \u090f\u0915\u094d\u0938\u094d\u092a\u094d\u0932\u094b\u0928\u0938\u092d\u094d\u0938 (Nitrate Explosives)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0930\u094b \u0938\u0941\u0930\u094d\u0930 (Nitro Sugar)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0930\u094b \u0938\u094d\u091f\u093e\u091a\u0917 (Nitro Starch)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0930\u094b\u0928\u0917\u094d\u0932\u0928\u0938\u0930\u0930\u093f (Nitroglycerine)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u093f\u093e\u0907\u0930\u094b\u0928\u0917\u094d\u0932\u0928\u0938\u0930\u0930\u093f \u092a\u093e\u0909\u0921\u0930 (Nitroglycirine Powder)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0930\u094b\u0930\u094d\u091c\u093f \u0915\u094d\u0932\u094b\u0930\u093e\u0907\u0921 (Nitrogen Chloride)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u093f\u093e\u0907\u0930\u094b\u0930\u094d\u091c\u093f \u0930\u093e\u0907\u0915\u094d\u0932\u094b\u0930\u093e\u0907\u0921 (Nitrogen Trichloride)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u093f\u0930\u094b \u0915\u093e\u0935\u094b\u093f\u093e\u0907\u0930\u0947\u091f (Nitro Carbonitrate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u093f\u0930\u094b \u0938\u0947\u0932\u0941\u0932\u094b\u0930\u094d\u091c \u092a\u094d\u0932\u093e\u0928\u0938\u094d\u091f\u0915 (Nitro Cellulose Plastics)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u093f\u0930\u094b\u0930\u094d\u0947\u0932\u093e\u0928\u091f\u093f \u0921\u093e\u092f\u093f\u093e\u092e\u093e\u0907\u091f (Nitrogelatine Dynamite)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u093f\u0930\u094b\u0938\u0947\u0932\u0941\u0932\u094b\u0930\u094d\u091c (Nitrocellulose)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0921\u094d\u0915\u093e\u0909\u093f\u0947 \u0938\u093e\u092e\u0917\u094d\u0930\u0940 (\u092c\u0928\u094d\u0926\u0941\u0915\u092e\u093e \u0930\u093e\u0916\u094d\u093f\u0947) (Explosive Charges)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0930\u093e\u0932 [\u0916\u093e\u093e\u0901\u0928\u0926\u090f\u0915\u094b \u092c\u094b\u0930\u093e\u092e\u093e] (Hey in Pressed Bale)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0930\u093e\u0932, \u091b\u094d\u0935\u093e\u0932\u0940 (Hay/Straw)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0915\u094d\u092f\u0941\u0917\u0928\u0938\u092f\u093f \u0915\u094d\u092f\u093e\u092a\u094d\u0938\u0941\u0932\u094d\u0938 (Percussion Capsules)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0915\u094d\u0930\u094b\u092e\u0947\u091f\u094d\u0938 (Perchromates)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0915\u094d\u0932\u094b\u0930\u0930\u0915 \u090f\u0928\u0938\u0921 (Perchloric Acid)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0915\u094d\u0932\u094b\u0930\u0947\u091f [\u0938\u092c\u0948 \u092a\u094d\u0930\u0915\u093e\u0930\u0915\u094b] (Perchlorate of all Kind)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0915\u094d\u0932\u094b\u0930\u0947\u091f \u0928\u0935\u0938\u094d\u092b\u094b\u091f\u0915 (Perchlorate Explosives)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u093e\u093f\u0940\u0915\u094b \u0938\u092e\u094d\u092a\u0915\u0917\u092e\u093e \u0906\u093e\u0901\u0909\u0926\u093e \u092a\u094d\u0930\u091c\u094d\u0935\u093f\u093f\u0940\u0932 \u0917\u094d\u092f\u093e\u0938 \u0928\u093f\u0915\u093e\u0932\u094d\u093f\u0947 \u092a\u0926\u093e\u0925\u0917 (Materials which evolves Combustible Gases in Contact of Water)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u0947\u0930\u094b\u0915\u0947\u0928\u092e\u0915\u0932 (Petrochemicals)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094b\u091f\u093e\u0928\u0938\u092f\u092e (Potassium)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094b\u091f\u093e\u0928\u0938\u092f\u092e \u0905\u092e\u093e\u0932\u094d\u0930\u094d\u092e (Potassium Amalgam)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094b\u091f\u093e\u0928\u0938\u092f\u092e \u0939\u093e\u0907\u0921\u094d\u0930\u093e\u0907\u0921 (Potassium Hydride)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094d\u0930\u091c\u094d\u0935\u0932\u093f\u093f\u0940\u0932 \u0917\u094d\u092f\u093e\u0938 (Combustible Gases)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094d\u0930\u091c\u094d\u0935\u0932\u093f\u093f\u0940\u0932 \u0917\u094d\u092f\u093e\u0938 (Combustible Gases)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094d\u0930\u091c\u094d\u0935\u0932\u093f\u093f\u0940\u0932 \u0928\u093f\u0928\u0938\u094d\u0915\u094d\u0930\u092f \u0917\u094d\u092f\u093e\u093e\u0901\u0938 (Inert Gases- Combustible)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092a\u094d\u0930\u093e\u0907\u092e\u0938\u0917 [\u0928\u0935\u0938\u094d\u092b\u094b\u091f\u0915] (Primers)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u0938\u094d\u092b\u093e\u0907\u0921\u094d\u0938 (Phosphides)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u0938\u094d\u092b\u093e\u0907\u093f (Phosphine)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092b\u0938\u094d\u092b\u094b\u0930\u0938 [\u092a\u0939\u0947\u093e\u0901\u0932\u094b \u0935\u093e \u0938\u0947\u0924\u094b] (Phosphorus [Yellow or White])", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092c\u093f\u0938\u094d\u092a\u0928\u0924\u0915\u094b \u0930\u0947\u093f\u093e (Vegetable Fibers)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0930\u091f\u094d\u091f\u0924\u0947\u0932, \u0928\u0921\u0930\u094d\u091c\u0932 \u0924\u0925\u093e \u092a\u0947\u0930\u094b\u0932 (Kerosene, Diesel and Petrol)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0915\u094d\u092f\u0941\u0917\u0930\u0930\u0915 \u0915\u094d\u092f\u093e\u093f\u0947\u091f (Mercuric Cyanate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0947\u0928\u0921\u0915\u0932 \u0938\u093e\u092e\u093e\u093f (Medical Equipment)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u094d\u092f\u093e\u0930\u0947\u0938 (Mattress)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092f\u0941\u0930\u0930\u092f\u093e \u092a\u0947\u0930\u094b\u0905\u0915\u094d\u0938\u093e\u0907\u0921 (Urea Peroxide)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0935\u0930 \u0928\u0938\u092e\u0947\u0928\u094d\u091f (Rubber Cement)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0932\u093e\u0939\u093e (Lac or Shellac)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0932\u0921 \u0930\u093e\u0907\u093f\u093e\u0907\u0930\u094b\u0930\u0947\u0938\u094b\u0928\u0938\u0917\u093f\u0947\u091f (Lead Trinitroresorcinate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0932\u0928\u0925\u092f\u092e \u090f\u0932\u0941\u0928\u092e\u0928\u093f\u092f\u092e \u0939\u093e\u0907\u0921\u094d\u0930\u093e\u0907\u0921 (Lithium Aluminum Hydride)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0921\u0940 (Beedi)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0902\u0915\u094d\u0930\u092e\u0923 \u092a\u094d\u0930\u0928\u0924\u0930\u094b\u0928\u0927 \u0924\u0930\u0932 \u0924\u0925\u093e \u0924\u0930\u0932 \u0928\u0915\u091f\u093f\u093e\u093f\u0915 (Disinfectant Liquids and Liquid Insecticides)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093f\u092a\u093e\u091f (Hemp)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093f\u092a\u093e\u091f, \u0930\u094d\u093e\u093e\u0901\u0930\u094d\u091c\u093e, \u0905\u0932\u094d\u0932\u094b, \u0915\u094d\u092f\u093e\u093f\u0941\u0915\u0947 \u0928\u092e\u0932 (Flax and Hemp Mills)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093e\u0932\u094d\u091f\u0928\u092a\u091f\u0930 \u092c\u094d\u0932\u093e\u0928\u0938\u094d\u091f\u0919 \u092a\u093e\u0909\u0921\u0930 (Saltpeter Blasting Powder)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0938\u0932\u094d\u092d\u0930 \u090f\u0928\u0938\u091f\u093e\u0907\u0928\u0932\u093f (Silver Acetylene)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0938\u0938\u093e\u0915\u0932\u092e (Pencil)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0941\u0930\u094d\u0930 \u093f\u093e\u0907\u0930\u0947\u091f (Sugar Nitrate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0947\u092b\u094d\u091f\u0940 \u090f\u0915\u094d\u0938\u094d\u0915\u094d\u0932\u0941\u0928\u0938\u092d (Safety Exclusive)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094b\u0928\u0921\u092f\u092e (Sodium)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094b\u0928\u0921\u092f\u092e \u0921\u093e\u0907\u093f\u093e\u0907\u0930\u094b \u0928\u092b\u093f\u094b\u0932 (Sodium Dinitro Phenol)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094b\u0928\u0921\u092f\u092e \u0939\u093e\u0907\u0921\u094d\u0930\u093e\u0907\u0921 (Sodium Hydride)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094b\u0928\u0921\u092f\u092e \u0939\u093e\u0907\u092a\u094b\u0938\u0932\u094d\u092b\u093e\u0907\u0921 (Sodium Hyposulphide)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u094d\u091f\u093e\u091a\u0917 \u093f\u093e\u0907\u0930\u0947\u091f (Start Nitrate)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u0928\u0924\u092f\u093e\u0930 \u0924\u0925\u093e \u0930\u094d\u094b\u0928\u0932\u0930\u094d\u0920\u094d\u0920\u093e (Arms and Ammunitions)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u093e\u0907\u0921\u094d\u0930\u093e\u0907\u0921\u094d\u0938 (Hydrides)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u093e\u0907\u0921\u094d\u0930\u094b\u0930\u094d\u091c\u093f \u0915\u094d\u092f\u093e\u093f\u093e\u0907\u0921 (Hydrogen Cyanide)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u093e\u0907\u0921\u094d\u0930\u094b\u0930\u094d\u091c\u093f \u092a\u0947\u0930\u094b\u0905\u0915\u094d\u0938\u093e\u0907\u0921 (Hydrogen Peroxide)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u093e\u0907\u0921\u094d\u0930\u094b\u0930\u094d\u091c\u093f \u0938\u0932\u094d\u092b\u093e\u0907\u0921 (Hydrogen Sulphide)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u092e\u0930\u091f\u094d\u091f\u0924\u0947\u0932, \u0928\u0921\u0930\u094d\u091c\u0932 \u0924\u0925\u093e \u092a\u0947\u0930\u094b\u0932 (Kerosene, Diesel and Petrol)", 7.5));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u093e\u0907\u0921\u094d\u0930\u094b\u0928\u0932\u0925 (Hydrolith)", 7.5));
        // Start of the 9.0 group, the highest rate. For example, 1,000,000 gives a basic part of
        // 8500 and pool of 500, so 9020 before VAT without discount.
        planListDTOList.add(new PropertyTypeDTO("\u090f\u0932\u092e\u0941\u0928\u093f\u092f\u092e \u0924\u0925\u093e \u092e\u094d\u092f\u093e\u0917\u094d\u093f\u0947\u0928\u0938\u092f\u092e \u092a\u093e\u0909\u0921\u0930 \u092a\u094d\u0932\u093e\u0928\u094d\u091f (Aluminum/ Magnesium Powder Plants)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u091f\u093f \u0928\u0930\u094d\u091c\u093f \u0924\u0925\u093e \u092a\u094d\u0930\u0947\u0938 \u0939\u093e\u0909\u0938 (Cotton Gin and Press Houses)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0915\u094b\u0907\u0932\u093e, \u0915\u094b\u0915, \u091a\u093e\u0930\u0915\u094b\u0932 \u092c\u0932 \u0924\u0925\u093e \u0928\u093f\u0915\u0947\u091f (Coal/Coke/Charcoal Ball & Briquettes)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0916\u094b\u091f\u094b \u0924\u0925\u093e \u0924\u093e\u0930\u0928\u092a\u093f \u0928\u0921\u0938\u094d\u091f\u0940\u0932\u0930\u0940 (Turpentine and Rosin Distilleries)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u0917\u094d\u092f\u093e\u0938 \u0939\u094b\u0932\u094d\u0921\u0938\u0917, \u092c\u0941\u0932\u0947\u091f, \u0938\u094d\u092b\u0947\u092f\u0930 [\u093f\u093e\u0907\u0930\u094b\u0930\u094d\u091c\u093f, \u0915\u093e\u0935\u0917\u093f \u0921\u093e\u0907\u0905\u0915\u094d\u0938\u093e\u0907\u0921 \u0924\u0925\u093e \u0928\u093f\u0928\u0938\u094d\u0915\u094d\u0930\u092f \u0917\u094d\u092f\u093e\u0938 \u092c\u093e\u0939\u0947\u0915] (Gas Holders/Bullets/Spheres except Nitrogen, Carbon Dioxide and Inert Gases)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u091a\u093e\u0930\u0915\u094b\u0932 (Charcoal)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u092a\u094d\u0930\u0926\u093f\u0917\u093f\u0940, \u092a\u0935\u0917, \u0909\u0924\u094d\u0938\u0935, \u092e\u0923\u094d\u0921\u092a (Exhibition, Fetes, Celebration and Mandup)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u092a\u094d\u0932\u093e\u0907\u0909\u0921, \u0915\u093e\u0920\u0932\u093e\u0908 \u0930\u093e\u092e\u094d\u0930\u094b \u092a\u093e\u093f\u0947 \u0924\u0925\u093e \u0932\u094d\u092f\u093e\u0928\u092e\u093f\u0947\u091f \u0930\u094d\u093f\u0947 (Plywood / Wood Veneering Factories/ Laminating)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u092d\u0941\u0908\u0902\u091a\u092e\u094d\u092a\u093e, \u092a\u091f\u0915\u093e \u0924\u0925\u093e \u0906\u0928\u0924\u0938\u092c\u093e\u0930\u094d\u091c\u0940 (Crackers and Fire Works)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0930\u0947\u093f\u093e, \u092b\u094b\u0939\u094b\u0930, \u0918\u093e\u093e\u0901\u0938, \u092a\u0924\u0915\u0930 \u0935\u093e \u092d\u0941\u0938\u093e \u0928\u0925\u091a\u094d\u093f\u0947 (Presses for Coir Fibers/Waste/Grass/Fodder/Boosa/Jute)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0938\u094d\u092b\u094b\u091f\u0915 \u0924\u0925\u093e \u0928\u0935\u0938\u094d\u092b\u094b\u091f\u0915 \u092a\u0926\u093e\u0925\u0917 (Explosives of any Kind and Blasting Materials)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0928\u0935\u0938\u094d\u092b\u094b\u091f\u0915 \u092a\u0926\u093e\u0925\u0917 \u092c\u093f\u093e\u0909\u093f\u0947 \u0930\u0938\u093e\u092f\u093f (Pyrotechnic Chemical)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u092e\u093f\u0932 (Saw Mills)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0930\u094d\u0915\u0938 (Circus)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0932\u093e\u0908 (Match)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093e\u0935\u0917\u0930\u094d\u091c\u0928\u093f\u0915 \u0915\u093e\u092f\u0917\u0915\u094d\u0930\u092e (Public Progarm)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u093e\u093e\u0901\u0919\u094d\u0928\u0930\u094d\u0928\u0924\u0915 \u0938\u092e\u093e\u0930\u094b\u0939, \u0938\u093e\u093e\u0901\u0938\u094d\u0915\u0943\u0928\u0924\u0915 \u0915\u093e\u092f\u0917\u0915\u094d\u0930\u092e (Music Concert and Cultural Program)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0947\u0932\u0941\u0932\u094b\u0907\u0921 (Celluloid)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0938\u0947\u0932\u0941\u0932\u094b\u0907\u0921 \u0928\u092b\u0932\u094d\u092e (Celluloid Film)", 9.0));
        planListDTOList.add(new PropertyTypeDTO("\u0939\u0938\u0947\u0932\u0941\u0932\u094b\u0907\u0921 \u0938\u093e\u092e\u093e\u093f (Celluloid Goods)", 9.0));

        // The adapter shows plain strings, so only each entry's label is copied. The rate is read
        // back from planListDTOList by position.
        List<String> categories = new ArrayList<>();
        // Same order as the list, which keeps the position-to-entry mapping used by the property
        // listener.
        for (int i = 0; i < planListDTOList.size(); i++) {
            categories.add(planListDTOList.get(i).getType());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // SearchableSpinner accepts an ordinary ArrayAdapter here. Its search lets users find one
        // label among the long list.
        selectProperty.setAdapter(dataAdapter);
    }

    /**
     * Makes the layout's toolbar the action bar and sets the screen title. The navigation arrow
     * then behaves like the Back button.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // getSupportActionBar returns the toolbar only after this call, so the two lines below
        // depend on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Property Premium");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same effect as pressing Back: the activity finishes unless something overrides
                // onBackPressed.
                onBackPressed();
            }
        });
    }

    /**
     * Receives events only from spinners that still have the activity as their listener, which in
     * practice means the duration spinner. The id check keeps any other spinner from changing the
     * duration.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.selectPropertyDuration) {
            // Stores the label, not the position, because calculateNetPremium and inputValidation
            // both match durations by their text.
            selectedDuration = parent.getItemAtPosition(position).toString();
        }

    }

    /**
     * No action is needed: the last selected label stays in selectedDuration.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
