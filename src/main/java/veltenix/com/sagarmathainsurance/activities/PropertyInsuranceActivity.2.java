package veltenix.com.sagarmathainsurance.activities;
import android.support.v7.app.AppCompatActivity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import veltenix.com.sagarmathainsurance.adapters.SpinnerPropertyTypeAdapter;
import veltenix.com.sagarmathainsurance.model.PropertyTypeDTO;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

public class PropertyInsuranceActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

	private String TAG = PropertyInsuranceActivity.class.getSimpleName();

	Spinner selectDuration;
	String selectedDuration="--Select Your Insurance Duration---";
	SpinnerPropertyTypeAdapter dataAdapter;
	Double selectedRate;
	String sumInsured,poolAmount,directDiscounted,basicPremium,withstamp,withvatAmount;
	Boolean subInsuranceChecked=false;
	ArrayList<PropertyTypeDTO> planListDTOList = new ArrayList<>();

	/**
	 * Computes the total premium from sumInsured, selectedRate, the YES flags and the selected
	 * duration. It writes basicPremium, poolAmount, withstamp and withvatAmount as strings as a
	 * side effect.
	 */
	private double calculateNetPremium() {

		double basicPremiumOne = 0, basicPremiumTwo = 0, PremiumAmount = 0, discountedAmount = 0, withDirectBusiness = 0, isPool=0;

		// Throws if sumInsured is null or not numeric.
		double userValue = Double.parseDouble(sumInsured);

		// Unboxes selectedRate, so a null rate throws NullPointerException. Rate 0.5 splits into
		// 0.4 per mille basic plus 0.1 per mille pool up to 10,000,000.
		if (selectedRate == 0.5) {

			if (userValue <= 10000000) {

				basicPremiumOne = (0.4 * userValue) / 1000;
				AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumOne);

				basicPremiumTwo = (0.1 * userValue) / 1000;
				AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumTwo);

				// Minimum premium: the fixed 400 basic plus 100 pool with pool, or 500 basic
				// without, skips duration scaling and the direct discount. For example, 1,000,000
				// at 0.5 gives exactly 400, so it takes this path.
				if (basicPremiumOne <= 400) {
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
					if (directDiscounted.equals("YES")) {
						discountedAmount = 0;
						AppLog.showLog(TAG,"discounted Amount amount:::" + discountedAmount);
						withDirectBusiness = basicPremiumOne - discountedAmount;
						AppLog.showLog(TAG,"with discount Amount:::" + withDirectBusiness);
					} else {
						discountedAmount = 0;
						withDirectBusiness = basicPremiumOne - discountedAmount;
					}

					if (poolAmount.equals("YES")) {
						isPool = basicPremiumTwo;
						AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
					} else {
						isPool = 0;
						AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
					}
					// From here on poolAmount holds the pool sum instead of the YES flag, so it
					// must be set to YES or another flag again before the next call, or later
					// calls see no pool.
					poolAmount = String.valueOf(isPool);
					basicPremium = String.valueOf(basicPremiumOne);

					AppLog.showLog(TAG,"PoolAmount out side selection:::::" + isPool);
					AppLog.showLog(TAG,"BasicAmount out side selection:::::" + basicPremium);

				} else {
					// Example: 2,000,000 gives 800 and 200. At 3 months that becomes 320 and 80, a
					// 10% direct discount leaves 288, and 288 + 80 + 20 = 388 with 50.44 VAT gives
					// 438.44.
					if (subInsuranceChecked) {

						// Duration matches must equal the spinner entries from
						// setupPropertyDuration exactly apart from case, including the double
						// space in the 9-month entry. Any other value, such as the placeholder,
						// leaves both premiums unscaled.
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

					if (poolAmount.equals("YES")) {
						isPool = basicPremiumTwo;
						AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
					} else {
						isPool = 0;
						AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
					}
					poolAmount = String.valueOf(isPool);

					AppLog.showLog(TAG,"PoolAmount out side selection:::::" + isPool);
				}
			} else if (userValue > 10000000) {

				// Above 10,000,000 the rates become 1 and 0.5 per mille with no minimum check.
				basicPremiumOne = (1 * userValue) / 1000;
				AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumOne);

				basicPremiumTwo = (0.5 * userValue) / 1000;
				AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumTwo);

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

				if (poolAmount.equals("YES")) {
					isPool = basicPremiumTwo;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				} else {
					isPool = 0;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				}
				poolAmount = String.valueOf(isPool);

				AppLog.showLog(TAG,"PoolAmount out side selection:::::" + isPool);
			}

		} else {

			// Any other rate gives (rate - 0.5) per mille basic and a fixed 0.5 per mille pool.
			// For example, 1.5 on 1,000,000 gives 1000 basic and 500 pool.
			basicPremiumOne = ((selectedRate - 0.5) * userValue) / 1000;
			AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumOne);

			basicPremiumTwo = (0.5 * userValue) / 1000;
			AppLog.showLog(TAG,"OptionOneAmount" + basicPremiumTwo);

			if (basicPremiumOne <= 400) {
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

				if (directDiscounted.equals("YES")) {
					discountedAmount = 0;
					AppLog.showLog(TAG,"discounted Amount amount:::" + discountedAmount);
					withDirectBusiness = basicPremiumOne - discountedAmount;
					AppLog.showLog(TAG,"with discount Amount:::" + withDirectBusiness);
				} else {
					discountedAmount = 0;
					withDirectBusiness = basicPremiumOne - discountedAmount;
				}

				if (poolAmount.equals("YES")) {
					isPool = basicPremiumTwo;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				} else {
					isPool = 0;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				}
				poolAmount = String.valueOf(isPool);
				basicPremium = String.valueOf(basicPremiumOne);

				AppLog.showLog(TAG,"PoolAmount out side selection:::::" + isPool);
				AppLog.showLog(TAG,"BasicAmount out side selection:::::" + basicPremium);

			} else {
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

				if (poolAmount.equals("YES")) {
					isPool = basicPremiumTwo;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				} else {
					isPool = 0;
					AppLog.showLog(TAG,"PoolAmount:::::" + isPool);
				}
				poolAmount = String.valueOf(isPool);

				AppLog.showLog(TAG,"PoolAmount out side selection:::::" + isPool);
			}
		}

		// The fixed 20 is added before VAT, so VAT is charged on basic, pool and this fee
		// together.
		double transactionAmount = 20;
		double withstampAmount = withDirectBusiness + isPool + transactionAmount;
		withstamp = String.valueOf(withstampAmount);
		double vatAmount = (13 * withstampAmount) / 100;
		// withvatAmount holds the VAT alone. The returned total is withstamp plus this value.
		withvatAmount = String.valueOf(vatAmount);
		PremiumAmount = withstampAmount + vatAmount;

		AppLog.showLog(TAG,"Total Premium:::" + PremiumAmount);


		return PremiumAmount;
	}



	/**
	 * Fills the duration spinner with a placeholder at position 0 followed by the four durations.
	 * The labels must stay in step with the strings compared in calculateNetPremium.
	 */
	private void setupPropertyDuration() {

		// This local list hides the field of the same name and leaves the field untouched.
		List<String> planListDTOList = new ArrayList<>();
		planListDTOList.add("For 1 month Duration(एक महिना सम्मको लागि)");
		planListDTOList.add("For 3 month Duration (तीन महिना सम्मको लागि)");
		planListDTOList.add("For 6 month duration(छ महिना सम्मको लागि)");
		planListDTOList.add("For 9 month duration(नौ  महिना सम्मको लागि)");

		List<String> categories = new ArrayList<>();
		categories.add("--Select Your Insurance Duration--");

		for(int i = 0; i < planListDTOList.size(); i++){
			categories.add(planListDTOList.get(i));
		}

		// This local adapter hides the dataAdapter field, which stays unassigned here.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectDuration.setAdapter(dataAdapter);
	}
}
