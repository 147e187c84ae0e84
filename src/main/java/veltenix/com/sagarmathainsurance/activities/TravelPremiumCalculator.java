/*
 * Computes a travel medical insurance premium in US dollars from the user's age, trip length in
 * days, a cover choice and a destination plan, then shows it in rupees with a stamp charge and VAT
 * added. onCreate wires up the form. The spinner callback keeps the chosen plan label in
 * selectedPlanitem, and each button click runs calculatePremiumForTravel and then
 * showTravelPremiumCalculation. The calculation maps age and duration to band ids and reads a
 * dollar rate from nested branches keyed by plan label, cover and the two bands. The parsed dollar
 * price, age and duration are kept in fields, so both dialogs and the policy screen they can open
 * use the values from the latest calculation.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.utilities.AppLog;

/**
 * The activity is its own listener for the plan spinner, so selection changes arrive in
 * onItemSelected below and update selectedPlanitem without a separate listener object.
 */
public class TravelPremiumCalculator extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Log tag used by showTravelPremiumCalculation when it logs the rupee premium and the total.
     */
    private static String TAG = TravelPremiumCalculator.class.getSimpleName();
    EditText ageOfUser;
    EditText durationOfHoliday, priceOfDollar;
    Spinner planCode;
    RadioGroup coverCode;
    Button calculatePremium;
    /**
     * Label of the spinner entry last reported by onItemSelected. It is compared, ignoring case,
     * against the four plan labels. The placeholder "Plan Code" matches none of them, so while it
     * is selected the rate stays 0.0.
     */
    String selectedPlanitem;
    /**
     * Raw text of the dollar price field as read by the latest calculation. The result dialog
     * prints this text rather than the parsed number, so it shows exactly what the user typed,
     * even text that failed to parse.
     */
    String priceDoll;
    /**
     * Parsed from the age field. Like duration and priceDollar, it keeps the value from an earlier
     * click when a later click stops before reaching its parse, and it is sent to the policy
     * screen as the "age" extra.
     */
    double age;
    /**
     * Rupees per US dollar, multiplied by the dollar rate in both dialogs. It is 0.0 until a price
     * first parses, so a result shown before that has a rupee premium of 0.
     */
    double priceDollar;
    /**
     * Trip length in days as a double, so fractional input such as 7.5 is accepted and banded. It
     * is sent to the policy screen as the "days" extra.
     */
    double duration;
    double amount;


    /**
     * setContentView must come before every findViewById call, because the views only exist once
     * the layout is inflated. The spinner is filled before its listener is registered, and the
     * button handler is attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_premium_calculator);
        // Needs the inflated layout, since it looks up R.id.toolbar and installs it as the support
        // action bar.
        setUpToolbar();
        ageOfUser = (EditText) findViewById(R.id.ageOfuser);
        durationOfHoliday = (EditText) findViewById(R.id.durationOfHoliday);
        priceOfDollar = (EditText) findViewById(R.id.amountOfDollar);
        planCode = (Spinner) findViewById(R.id.spinnerPlanCode);
        coverCode = (RadioGroup) findViewById(R.id.radio_group_cover_code);
        calculatePremium = (Button) findViewById(R.id.calculatePremiumTravel);
        setUpToolbar();
        // Must run after planCode has been looked up, because it sets the adapter on that field.
        setupPlanCodeSpinner();
        planCode.setOnItemSelectedListener(this);
        calculatePremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click recalculates from the current field text. The dialog is shown even
                // when the calculation returned 0.0 for an empty or unparseable field. With rate 0
                // the dialog reduces to the stamp: sub total 20.00, VAT 2.60, total 22.60.
                double travelPremium = calculatePremiumForTravel();
                // The title argument "Travel" appears in the dialog as "Result for Travel".
                showTravelPremiumCalculation("Travel", travelPremium);
            }
        });

    }

    /**
     * Builds a stock AlertDialog that shows the rupee premium (dollar rate times priceDollar) and
     * the dollar rate, with no stamp or VAT. With a rate of 32 and a price of 110 the message
     * reads "Rs.3520.0", because the double is concatenated unformatted. Its negative button opens
     * the policy screen with the same extras as the custom result dialog.
     */
    public void showAlertDialog(String title, double rateInDoll) {
        // Declared final so the anonymous click listener below can capture it and send it as the
        // "amount" extra.
        final double nepaliPremium = rateInDoll * priceDollar;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Premium Calculation for " + title);

        builder.setMessage("Your Total payment Rs." + nepaliPremium + ", and $ Rate=" + rateInDoll);

        // Lets the back key close the dialog without pressing either button.
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes the dialog only. No state in the activity changes.
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(
                "Open policy",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Starts the policy screen on top of this activity. The calculator stays
                        // on the back stack, so returning from the policy screen shows the form
                        // again.
                        Intent in = new Intent(TravelPremiumCalculator.this, InsurancePolicyActivity.class);
                        // The EXTRA_FROM_TPC key tells the receiving activity that it was launched
                        // from this calculator. The value sent is the string "fromTPC".
                        in.putExtra(InsurancePolicyActivity.EXTRA_FROM_TPC, "fromTPC");
                        // age and duration are put as doubles, so the receiving side has to read
                        // them with getDoubleExtra to get the values back.
                        in.putExtra("age", age);
                        // The amount sent is the rupee premium before any stamp or VAT.
                        in.putExtra("amount", nepaliPremium);
                        in.putExtra("days", duration);
                        startActivity(in);

                    }
                });

        AlertDialog alert = builder.create();

        alert.show();
    }


    /**
     * Reads the form, validates it, and returns the dollar rate for the selected plan, cover, age
     * band and period band. A result of 0.0 means a field was empty or unparseable, or no table
     * entry matched. The returned value is in dollars, and the dialog methods convert it to rupees
     * with priceDollar.
     */
    private double calculatePremiumForTravel() {
        String ageU = ageOfUser.getText().toString();
        String durationText = durationOfHoliday.getText().toString();
        // Stored in the field before validation, so the dialog shows this text even when it is
        // empty.
        priceDoll = priceOfDollar.getText().toString();
        // Returns -1 when no radio button is checked. The checked button's label is read before
        // any of the text fields are validated.
        int selectedCoverId = coverCode.getCheckedRadioButtonId();
        // Every early exit below returns this initial 0.0.
        double premium = 0.0;
        String selectedCoverCode = null;
        RadioButton selectedButton = (RadioButton) findViewById(selectedCoverId);
        // Only the button's visible label is used. The cover mapping further down compares it to
        // "Medical Only".
        selectedCoverCode = selectedButton.getText().toString();

        // Only the first empty field gets an error, in the order age, duration, price. isEmpty
        // treats whitespace-only text as filled; such text then fails Double.parseDouble, which
        // trims it to an empty string and throws NumberFormatException.
        if (TextUtils.isEmpty(ageU)) {
            // setError shows the message on the field itself. No fields are updated on this path,
            // so the values from an earlier click remain.
            ageOfUser.setError("Required");

        } else if (TextUtils.isEmpty(durationText)) {
            durationOfHoliday.setError("Required");

        } else if (TextUtils.isEmpty(priceDoll)) {
            priceOfDollar.setError("Required");

        } else {
            // Fields are assigned one at a time, so if age fails to parse, priceDollar has already
            // been updated. Text that does not parse as a number is marked on its field and 0.0 is
            // returned, as for an empty field.
            try {
                priceDollar = Double.parseDouble(priceDoll);
            } catch (NumberFormatException e) {
                priceOfDollar.setError("Invalid amount");
                return premium;
            }

            try {
                age = Double.parseDouble(ageU);
            } catch (NumberFormatException e) {
                ageOfUser.setError("Invalid amount");
                return premium;
            }

            try {
                duration = Double.parseDouble(durationText);
            } catch (NumberFormatException e) {
                durationOfHoliday.setError("Invalid amount");
                return premium;
            }

            double cover;
            double ageId = 0.0;
            double periodId = 0.0;
            // The comparison ignores case. Any other label, such as a second radio option, maps to
            // cover 2.
            if (selectedCoverCode.equalsIgnoreCase("Medical Only")) {
                // Cover 1 selects the first table of each plan, and cover 2 selects the second.
                cover = 1.0;
            } else {
                cover = 2.0;
            }
            // map age to an age band id
            if (age >= 5.0 && age <= 40.0) {
                // Ages 5 through 40 inclusive, for example 40, give band 1. 40.5 falls to the next
                // branch and gives band 2. Ages below 5 match no branch, so ageId stays 0.0, which
                // no rate table tests, and the rate stays 0.0.
                ageId = 1.0;
            } else if (age > 40.0 && age <= 60.0) {
                ageId = 2.0;
            } else if (age > 60.0 && age <= 69.0) {
                // Ages above 60 up to 69 take band 3. The next branch also starts above 60, but it
                // is reached only by ages above 69 up to 70, so 69.5 and 70 give band 4.
                ageId = 3.0;
            } else if (age > 60.0 && age <= 70.0) {
                ageId = 4.0;
            } else if (age > 70.0 && age <= 79.0) {
                // Ages above 70 up to 79 give band 5, and ages above 79 up to 84 give band 6.
                // Anything above 84 keeps ageId at 0.0 and prices at 0.0.
                ageId = 5.0;
            } else if (age > 79.0 && age <= 84.0) {
                ageId = 6.0;
            }
            // map trip duration in days to a period id
            if (duration >= 1.0 && duration <= 7.0) {
                // Bands start at 0 and every upper bound is inclusive: 7 days gives band 0 and 7.5
                // days gives band 1. Durations below 1 or above 180 match nothing and keep the
                // initial periodId of 0.0, the same id as 1 to 7 days, so 200 days is priced as
                // band 0.
                periodId = 0.0;
            } else if (duration > 7.0 && duration <= 14.0) {
                periodId = 1.0;
            } else if (duration > 14.0 && duration <= 21.0) {
                periodId = 2.0;
            } else if (duration > 21.0 && duration <= 28.0) {
                periodId = 3.0;
            } else if (duration > 28.0 && duration <= 35.0) {
                periodId = 4.0;
            } else if (duration > 35.0 && duration <= 47.0) {
                // The first five bands are a week wide. From here they widen: 36-47, 48-60, 61-75,
                // 76-90, 91-120, 121-147 and 148-180 days. For example, 40 days gives band 5.
                periodId = 5.0;
            } else if (duration > 47.0 && duration <= 60.0) {
                periodId = 6.0;
            } else if (duration > 60.0 && duration <= 75.0) {
                periodId = 7.0;
            } else if (duration > 75.0 && duration <= 90.0) {
                periodId = 8.0;
            } else if (duration > 90.0 && duration <= 120.0) {
                periodId = 9.0;
            } else if (duration > 120.0 && duration <= 147.0) {
                periodId = 10.0;
            } else if (duration > 147.0 && duration <= 180.0) {
                periodId = 11.0;
            }
            // Any plan, cover, age band and period band combination that the branches below do not
            // list leaves this at 0.0, and 0.0 is returned.
            double rate = 0.0;


            // Plans are matched by their exact spinner label, ignoring case. If an entry in
            // setupPlanCodeSpinner is renamed without the matching change here, that plan falls
            // through every branch and the rate is 0.0.
            if (selectedPlanitem.equalsIgnoreCase("WorldWide excluding USA and Canada")) {
                if (cover == 1.0) {
                    // The age-band blocks are separate if statements rather than an else-if chain.
                    // ageId holds one value, so at most one block assigns the rate. Example: age
                    // 30 and 10 days give band 1 and period 1, so the rate is 32.
                    if (ageId == 1.0) {
                        if (periodId == 0.0) {
                            rate = 25.0;
                        } else if (periodId == 1.0) {
                            rate = 32.0;
                        } else if (periodId == 2.0) {
                            rate = 33.0;
                        } else if (periodId == 3.0) {
                            rate = 35.0;
                        } else if (periodId == 4.0) {
                            rate = 41.0;
                        } else if (periodId == 5.0) {
                            rate = 46.0;
                        } else if (periodId == 6.0) {
                            rate = 50.0;
                        } else if (periodId == 7.0) {
                            rate = 61.0;
                        } else if (periodId == 8.0) {
                            rate = 70.0;
                        } else if (periodId == 9.0) {
                            rate = 113.0;
                        } else if (periodId == 10.0) {
                            rate = 137.0;
                        } else if (periodId == 11.0) {
                            rate = 168.0;
                        }
                    }
                    // Ages above 40 up to 60. Example: 50 days gives period band 6 (48-60 days),
                    // so the rate is 56.
                    if (ageId == 2.0) {
                        if (periodId == 0.0) {
                            rate = 30.0;
                        } else if (periodId == 1.0) {
                            rate = 34.0;
                        } else if (periodId == 2.0) {
                            rate = 35.0;
                        } else if (periodId == 3.0) {
                            rate = 38.0;
                        } else if (periodId == 4.0) {
                            rate = 45.0;
                        } else if (periodId == 5.0) {
                            rate = 49.0;
                        } else if (periodId == 6.0) {
                            rate = 56.0;
                        } else if (periodId == 7.0) {
                            rate = 67.0;
                        } else if (periodId == 8.0) {
                            rate = 78.0;
                        } else if (periodId == 9.0) {
                            rate = 123.0;
                        } else if (periodId == 10.0) {
                            rate = 150.0;
                        } else if (periodId == 11.0) {
                            rate = 183.0;
                        }
                    }
                    // Band 3 (ages above 60 up to 69) has an entry only for period 0 in this
                    // table. A 61 to 69 year old on a trip longer than 7 days gets 0.0 under this
                    // plan and cover.
                    if (ageId == 3.0) {
                        if (periodId == 0.0) {
                            rate = 38.0;
                        }
                    }
                    // By the age mapping, band 4 covers only ages above 69 up to 70. For example,
                    // 70 years and 30 days give period 4 and a rate of 62.
                    if (ageId == 4.0) {
                        if (periodId == 0.0) {
                            rate = 76.0;
                        } else if (periodId == 1.0) {
                            rate = 45.0;
                        } else if (periodId == 2.0) {
                            rate = 47.0;
                        } else if (periodId == 3.0) {
                            rate = 53.0;
                        } else if (periodId == 4.0) {
                            rate = 62.0;
                        } else if (periodId == 5.0) {
                            rate = 70.0;
                        } else if (periodId == 6.0) {
                            rate = 79.0;
                        } else if (periodId == 7.0) {
                            rate = 98.0;
                        } else if (periodId == 8.0) {
                            rate = 114.0;
                        } else if (periodId == 9.0) {
                            rate = 182.0;
                        } else if (periodId == 10.0) {
                            rate = 216.0;
                        } else if (periodId == 11.0) {
                            rate = 275.0;
                        }
                    }
                    // Ages above 70 up to 79. Example: 20 days gives period band 2 (15-21 days),
                    // so the rate is 94.
                    if (ageId == 5.0) {
                        if (periodId == 0.0) {
                            rate = 76.0;
                        } else if (periodId == 1.0) {
                            rate = 90.0;
                        } else if (periodId == 2.0) {
                            rate = 94.0;
                        } else if (periodId == 3.0) {
                            rate = 106.0;
                        } else if (periodId == 4.0) {
                            rate = 124.0;
                        } else if (periodId == 5.0) {
                            rate = 140.0;
                        } else if (periodId == 6.0) {
                            rate = 158.0;
                        } else if (periodId == 7.0) {
                            rate = 196.0;
                        } else if (periodId == 8.0) {
                            rate = 228.0;
                        } else if (periodId == 9.0) {
                            rate = 364.0;
                        } else if (periodId == 10.0) {
                            rate = 432.0;
                        } else if (periodId == 11.0) {
                            rate = 550.0;
                        }
                    }
                    // Ages above 79 up to 84. The longest band, 148 to 180 days, gives 825 here,
                    // the highest rate for this plan under cover 1.
                    if (ageId == 6.0) {
                        if (periodId == 0.0) {
                            rate = 114.0;
                        } else if (periodId == 1.0) {
                            rate = 135.0;
                        } else if (periodId == 2.0) {
                            rate = 141.0;
                        } else if (periodId == 3.0) {
                            rate = 159.0;
                        } else if (periodId == 4.0) {
                            rate = 186.0;
                        } else if (periodId == 5.0) {
                            rate = 210.0;
                        } else if (periodId == 6.0) {
                            rate = 237.0;
                        } else if (periodId == 7.0) {
                            rate = 294.0;
                        } else if (periodId == 8.0) {
                            rate = 342.0;
                        } else if (periodId == 9.0) {
                            rate = 546.0;
                        } else if (periodId == 10.0) {
                            rate = 648.0;
                        } else if (periodId == 11.0) {
                            rate = 825.0;
                        }
                    }

                } else if (cover == 2.0) {

                    // Cover 2 repeats the band layout with higher figures. Age 30 and 10 days give
                    // 35 here, against 32 under cover 1.
                    if (ageId == 1.0) {
                        if (periodId == 0.0) {
                            rate = 28.0;
                        } else if (periodId == 1.0) {
                            rate = 35.0;
                        } else if (periodId == 2.0) {
                            rate = 36.0;
                        } else if (periodId == 3.0) {
                            rate = 39.0;
                        } else if (periodId == 4.0) {
                            rate = 47.0;
                        } else if (periodId == 5.0) {
                            rate = 52.0;
                        } else if (periodId == 6.0) {
                            rate = 60.0;
                        } else if (periodId == 7.0) {
                            rate = 73.0;
                        } else if (periodId == 8.0) {
                            rate = 85.0;
                        } else if (periodId == 9.0) {
                            rate = 140.0;
                        } else if (periodId == 10.0) {
                            rate = 167.0;
                        } else if (periodId == 11.0) {
                            rate = 208.0;
                        }
                    }
                    // Ages above 40 up to 60 under cover 2. Example: 28 days falls in band 3
                    // (22-28), so the rate is 43.
                    if (ageId == 2.0) {
                        if (periodId == 0.0) {
                            rate = 32.0;
                        } else if (periodId == 1.0) {
                            rate = 37.0;
                        } else if (periodId == 2.0) {
                            rate = 39.0;
                        } else if (periodId == 3.0) {
                            rate = 43.0;
                        } else if (periodId == 4.0) {
                            rate = 51.0;
                        } else if (periodId == 5.0) {
                            rate = 57.0;
                        } else if (periodId == 6.0) {
                            rate = 66.0;
                        } else if (periodId == 7.0) {
                            rate = 80.0;
                        } else if (periodId == 8.0) {
                            rate = 95.0;
                        } else if (periodId == 9.0) {
                            rate = 147.0;
                        } else if (periodId == 10.0) {
                            rate = 175.0;
                        } else if (periodId == 11.0) {
                            rate = 220.0;
                        }
                    }
                    // As under cover 1, band 3 has an entry only for period 0 here. Longer trips
                    // for ages above 60 up to 69 return 0.0.
                    if (ageId == 3.0) {
                        if (periodId == 0.0) {
                            rate = 44.0;
                        }
                    }
                    // This block has no entry for period 0. Trips of 1 to 7 days, and durations
                    // outside 1 to 180 that default to period 0, therefore return 0.0 for band 4
                    // under this cover.
                    if (ageId == 4.0) {
                        if (periodId == 1.0) {
                            rate = 52.0;
                        } else if (periodId == 2.0) {
                            rate = 54.0;
                        } else if (periodId == 3.0) {
                            rate = 61.0;
                        } else if (periodId == 4.0) {
                            rate = 70.0;
                        } else if (periodId == 5.0) {
                            rate = 81.0;
                        } else if (periodId == 6.0) {
                            rate = 93.0;
                        } else if (periodId == 7.0) {
                            rate = 113.0;
                        } else if (periodId == 8.0) {
                            rate = 132.0;
                        } else if (periodId == 9.0) {
                            rate = 219.0;
                        } else if (periodId == 10.0) {
                            rate = 268.0;
                        } else if (periodId == 11.0) {
                            rate = 325.0;
                        }
                    }
                    // Ages above 70 up to 79 under cover 2. Example: 100 days gives band 9
                    // (91-120), so the rate is 438.
                    if (ageId == 5.0) {
                        if (periodId == 0.0) {
                            rate = 88.0;
                        } else if (periodId == 1.0) {
                            rate = 104.0;
                        } else if (periodId == 2.0) {
                            rate = 108.0;
                        } else if (periodId == 3.0) {
                            rate = 122.0;
                        } else if (periodId == 4.0) {
                            rate = 140.0;
                        } else if (periodId == 5.0) {
                            rate = 162.0;
                        } else if (periodId == 6.0) {
                            rate = 186.0;
                        } else if (periodId == 7.0) {
                            rate = 226.0;
                        } else if (periodId == 8.0) {
                            rate = 264.0;
                        } else if (periodId == 9.0) {
                            rate = 438.0;
                        } else if (periodId == 10.0) {
                            rate = 536.0;
                        } else if (periodId == 11.0) {
                            rate = 650.0;
                        }
                    }
                    // This block has no entry for period 8. Trips of 76 to 90 days for ages above
                    // 79 up to 84 return 0.0 under this plan and cover.
                    if (ageId == 6.0) {
                        if (periodId == 0.0) {
                            rate = 132.0;
                        } else if (periodId == 1.0) {
                            rate = 156.0;
                        } else if (periodId == 2.0) {
                            rate = 162.0;
                        } else if (periodId == 3.0) {
                            rate = 183.0;
                        } else if (periodId == 4.0) {
                            rate = 210.0;
                        } else if (periodId == 5.0) {
                            rate = 243.0;
                        } else if (periodId == 6.0) {
                            rate = 279.0;
                        } else if (periodId == 7.0) {
                            rate = 339.0;
                        } else if (periodId == 9.0) {
                            rate = 657.0;
                        } else if (periodId == 10.0) {
                            rate = 804.0;
                        } else if (periodId == 11.0) {
                            rate = 975.0;
                        }
                    }
                }
            } else if (selectedPlanitem.equalsIgnoreCase("WorldWide including USA and Canada")) {
                // This plan has no block for age band 3 under either cover. Ages above 60 up to 69
                // therefore always get 0.0 for it.
                if (cover == 1.0) {
                    // Age 30 and 10 days give 55 here, against 32 for the plan that excludes USA
                    // and Canada.
                    if (ageId == 1.0) {
                        if (periodId == 0.0) {
                            rate = 40.0;
                        } else if (periodId == 1.0) {
                            rate = 55.0;
                        } else if (periodId == 2.0) {
                            rate = 58.0;
                        } else if (periodId == 3.0) {
                            rate = 64.0;
                        } else if (periodId == 4.0) {
                            rate = 75.0;
                        } else if (periodId == 5.0) {
                            rate = 87.0;
                        } else if (periodId == 6.0) {
                            rate = 120.0;
                        } else if (periodId == 7.0) {
                            rate = 168.0;
                        } else if (periodId == 8.0) {
                            rate = 200.0;
                        } else if (periodId == 9.0) {
                            rate = 277.0;
                        } else if (periodId == 10.0) {
                            rate = 364.0;
                        } else if (periodId == 11.0) {
                            rate = 525.0;
                        }
                    }
                    // Ages above 40 up to 60. Example: 30 days is band 4 (29-35), so the rate is
                    // 100.
                    if (ageId == 2.0) {
                        if (periodId == 0.0) {
                            rate = 55.0;
                        } else if (periodId == 1.0) {
                            rate = 74.0;
                        } else if (periodId == 2.0) {
                            rate = 78.0;
                        } else if (periodId == 3.0) {
                            rate = 88.0;
                        } else if (periodId == 4.0) {
                            rate = 100.0;
                        } else if (periodId == 5.0) {
                            rate = 120.0;
                        } else if (periodId == 6.0) {
                            rate = 173.0;
                        } else if (periodId == 7.0) {
                            rate = 245.0;
                        } else if (periodId == 8.0) {
                            rate = 293.0;
                        } else if (periodId == 9.0) {
                            rate = 409.0;
                        } else if (periodId == 10.0) {
                            rate = 541.0;
                        } else if (periodId == 11.0) {
                            rate = 623.0;
                        }
                    }
                    // Band 4, which applies only to ages above 69 up to 70. Example: 1 to 7 days
                    // gives 72.
                    if (ageId == 4.0) {
                        if (periodId == 0.0) {
                            rate = 72.0;
                        } else if (periodId == 1.0) {
                            rate = 80.0;
                        } else if (periodId == 2.0) {
                            rate = 85.0;
                        } else if (periodId == 3.0) {
                            rate = 96.0;
                        } else if (periodId == 4.0) {
                            rate = 112.0;
                        } else if (periodId == 5.0) {
                            rate = 135.0;
                        } else if (periodId == 6.0) {
                            rate = 193.0;
                        } else if (periodId == 7.0) {
                            rate = 274.0;
                        } else if (periodId == 8.0) {
                            rate = 328.0;
                        } else if (periodId == 9.0) {
                            rate = 460.0;
                        } else if (periodId == 10.0) {
                            rate = 609.0;
                        } else if (periodId == 11.0) {
                            rate = 723.0;
                        }
                    }
                    // Ages above 70 up to 79. Example: 60 days is band 6 (48-60), so the rate is
                    // 386.
                    if (ageId == 5.0) {
                        if (periodId == 0.0) {
                            rate = 144.0;
                        } else if (periodId == 1.0) {
                            rate = 160.0;
                        } else if (periodId == 2.0) {
                            rate = 170.0;
                        } else if (periodId == 3.0) {
                            rate = 192.0;
                        } else if (periodId == 4.0) {
                            rate = 224.0;
                        } else if (periodId == 5.0) {
                            rate = 270.0;
                        } else if (periodId == 6.0) {
                            rate = 386.0;
                        } else if (periodId == 7.0) {
                            rate = 548.0;
                        } else if (periodId == 8.0) {
                            rate = 656.0;
                        } else if (periodId == 9.0) {
                            rate = 920.0;
                        } else if (periodId == 10.0) {
                            rate = 1218.0;
                        } else if (periodId == 11.0) {
                            rate = 1446.0;
                        }
                    }
                    // Ages above 79 up to 84. This block contains the plan's largest cover 1
                    // figure, 2169, for 148 to 180 days.
                    if (ageId == 6.0) {
                        if (periodId == 0.0) {
                            rate = 216.0;
                        } else if (periodId == 1.0) {
                            rate = 240.0;
                        } else if (periodId == 2.0) {
                            rate = 255.0;
                        } else if (periodId == 3.0) {
                            rate = 288.0;
                        } else if (periodId == 4.0) {
                            rate = 336.0;
                        } else if (periodId == 5.0) {
                            rate = 405.0;
                        } else if (periodId == 6.0) {
                            rate = 579.0;
                        } else if (periodId == 7.0) {
                            rate = 822.0;
                        } else if (periodId == 8.0) {
                            rate = 984.0;
                        } else if (periodId == 9.0) {
                            rate = 1380.0;
                        } else if (periodId == 10.0) {
                            rate = 1827.0;
                        } else if (periodId == 11.0) {
                            rate = 2169.0;
                        }
                    }

                } else if (cover == 2.0) {
                    // Cover 2 for this plan. Example: age 25 and 5 days give period 0, so the rate
                    // is 50.
                    if (ageId == 1.0) {
                        if (periodId == 0.0) {
                            rate = 50.0;
                        } else if (periodId == 1.0) {
                            rate = 63.0;
                        } else if (periodId == 2.0) {
                            rate = 66.0;
                        } else if (periodId == 3.0) {
                            rate = 74.0;
                        } else if (periodId == 4.0) {
                            rate = 87.0;
                        } else if (periodId == 5.0) {
                            rate = 101.0;
                        } else if (periodId == 6.0) {
                            rate = 143.0;
                        } else if (periodId == 7.0) {
                            rate = 202.0;
                        } else if (periodId == 8.0) {
                            rate = 242.0;
                        } else if (periodId == 9.0) {
                            rate = 337.0;
                        } else if (periodId == 10.0) {
                            rate = 444.0;
                        } else if (periodId == 11.0) {
                            rate = 641.0;
                        }
                    }
                    // Ages above 40 up to 60 under cover 2. Example: 14 days is still band 1, so
                    // the rate is 86.
                    if (ageId == 2.0) {
                        if (periodId == 0.0) {
                            rate = 68.0;
                        } else if (periodId == 1.0) {
                            rate = 86.0;
                        } else if (periodId == 2.0) {
                            rate = 90.0;
                        } else if (periodId == 3.0) {
                            rate = 103.0;
                        } else if (periodId == 4.0) {
                            rate = 121.0;
                        } else if (periodId == 5.0) {
                            rate = 145.0;
                        } else if (periodId == 6.0) {
                            rate = 209.0;
                        } else if (periodId == 7.0) {
                            rate = 297.0;
                        } else if (periodId == 8.0) {
                            rate = 355.0;
                        } else if (periodId == 9.0) {
                            rate = 499.0;
                        } else if (periodId == 10.0) {
                            rate = 662.0;
                        } else if (periodId == 11.0) {
                            rate = 789.0;
                        }
                    }
                    // Band 4 under cover 2. Unlike the cover 2 table of the plan that excludes USA
                    // and Canada, this one lists period 0 (rate 80).
                    if (ageId == 4.0) {
                        if (periodId == 0.0) {
                            rate = 80.0;
                        } else if (periodId == 1.0) {
                            rate = 95.0;
                        } else if (periodId == 2.0) {
                            rate = 100.0;
                        } else if (periodId == 3.0) {
                            rate = 113.0;
                        } else if (periodId == 4.0) {
                            rate = 134.0;
                        } else if (periodId == 5.0) {
                            rate = 162.0;
                        } else if (periodId == 6.0) {
                            rate = 232.0;
                        } else if (periodId == 7.0) {
                            rate = 333.0;
                        } else if (periodId == 8.0) {
                            rate = 399.0;
                        } else if (periodId == 9.0) {
                            rate = 561.0;
                        } else if (periodId == 10.0) {
                            rate = 746.0;
                        } else if (periodId == 11.0) {
                            rate = 886.0;
                        }
                    }
                    // Ages above 70 up to 79 under cover 2. Example: 120 days is band 9, so the
                    // rate is 1122.
                    if (ageId == 5.0) {
                        if (periodId == 0.0) {
                            rate = 160.0;
                        } else if (periodId == 1.0) {
                            rate = 190.0;
                        } else if (periodId == 2.0) {
                            rate = 200.0;
                        } else if (periodId == 3.0) {
                            rate = 226.0;
                        } else if (periodId == 4.0) {
                            rate = 268.0;
                        } else if (periodId == 5.0) {
                            rate = 324.0;
                        } else if (periodId == 6.0) {
                            rate = 464.0;
                        } else if (periodId == 7.0) {
                            rate = 666.0;
                        } else if (periodId == 8.0) {
                            rate = 798.0;
                        } else if (periodId == 9.0) {
                            rate = 1122.0;
                        } else if (periodId == 10.0) {
                            rate = 1492.0;
                        } else if (periodId == 11.0) {
                            rate = 1772.0;
                        }
                    }
                    // Ages above 79 up to 84 under cover 2. 180 days gives 2658, the largest
                    // figure in the method.
                    if (ageId == 6.0) {
                        if (periodId == 0.0) {
                            rate = 240.0;
                        } else if (periodId == 1.0) {
                            rate = 285.0;
                        } else if (periodId == 2.0) {
                            rate = 300.0;
                        } else if (periodId == 3.0) {
                            rate = 339.0;
                        } else if (periodId == 4.0) {
                            rate = 402.0;
                        } else if (periodId == 5.0) {
                            rate = 486.0;
                        } else if (periodId == 6.0) {
                            rate = 696.0;
                        } else if (periodId == 7.0) {
                            rate = 999.0;
                        } else if (periodId == 8.0) {
                            rate = 1197.0;
                        } else if (periodId == 9.0) {
                            rate = 1683.0;
                        } else if (periodId == 10.0) {
                            rate = 2238.0;
                        } else if (periodId == 11.0) {
                            rate = 2658.0;
                        }
                    }
                }
            } else if (selectedPlanitem.equalsIgnoreCase("Asian countries excluding SAARC Countries")) {
                // This plan lists only age bands 1 to 3, so ages above 69 up to 84 get 0.0 under
                // both covers.
                if (cover == 1.0) {
                    // Age 30 and 10 days give 20 under this plan.
                    if (ageId == 1.0) {
                        if (periodId == 0.0) {
                            rate = 16.0;
                        } else if (periodId == 1.0) {
                            rate = 20.0;
                        } else if (periodId == 2.0) {
                            rate = 21.0;
                        } else if (periodId == 3.0) {
                            rate = 22.0;
                        } else if (periodId == 4.0) {
                            rate = 26.0;
                        } else if (periodId == 5.0) {
                            rate = 29.0;
                        } else if (periodId == 6.0) {
                            rate = 33.0;
                        } else if (periodId == 7.0) {
                            rate = 38.0;
                        } else if (periodId == 8.0) {
                            rate = 45.0;
                        } else if (periodId == 9.0) {
                            rate = 71.0;
                        } else if (periodId == 10.0) {
                            rate = 85.0;
                        } else if (periodId == 11.0) {
                            rate = 104.0;
                        }
                    }
                    // Ages above 40 up to 60. Example: 75 days is band 7 (61-75), so the rate is
                    // 42.
                    if (ageId == 2.0) {


                        if (periodId == 0.0) {
                            rate = 18.0;
                        } else if (periodId == 1.0) {
                            rate = 21.0;
                        } else if (periodId == 2.0) {
                            rate = 22.0;
                        } else if (periodId == 3.0) {
                            rate = 24.0;
                        } else if (periodId == 4.0) {
                            rate = 28.0;
                        } else if (periodId == 5.0) {
                            rate = 30.0;
                        } else if (periodId == 6.0) {
                            rate = 35.0;
                        } else if (periodId == 7.0) {
                            rate = 42.0;
                        } else if (periodId == 8.0) {
                            rate = 48.0;
                        } else if (periodId == 9.0) {
                            rate = 78.0;
                        } else if (periodId == 10.0) {
                            rate = 93.0;
                        } else if (periodId == 11.0) {
                            rate = 114.0;
                        }


                    }
                    // Unlike the worldwide plans, this plan has a full table for band 3 (ages
                    // above 60 up to 69). Example: 45 days is band 5, so the rate is 43.
                    if (ageId == 3.0) {
                        if (periodId == 0.0) {
                            rate = 23.0;
                        } else if (periodId == 1.0) {
                            rate = 28.0;
                        } else if (periodId == 2.0) {
                            rate = 30.0;
                        } else if (periodId == 3.0) {
                            rate = 33.0;
                        } else if (periodId == 4.0) {
                            rate = 38.0;
                        } else if (periodId == 5.0) {
                            rate = 43.0;
                        } else if (periodId == 6.0) {
                            rate = 49.0;
                        } else if (periodId == 7.0) {
                            rate = 61.0;
                        } else if (periodId == 8.0) {
                            rate = 70.0;
                        } else if (periodId == 9.0) {
                            rate = 115.0;
                        } else if (periodId == 10.0) {
                            rate = 137.0;
                        } else if (periodId == 11.0) {
                            rate = 200.0;
                        }
                    }
                } else if (cover == 2.0) {
                    // Cover 2 for this plan. Periods 1 and 2 both carry 22, so trips of 8 to 21
                    // days cost the same for band 1.
                    if (ageId == 1.0) {
                        if (periodId == 0.0) {
                            rate = 18.0;
                        } else if (periodId == 1.0) {
                            rate = 22.0;
                        } else if (periodId == 2.0) {
                            rate = 22.0;
                        } else if (periodId == 3.0) {
                            rate = 25.0;
                        } else if (periodId == 4.0) {
                            rate = 30.0;
                        } else if (periodId == 5.0) {
                            rate = 33.0;
                        } else if (periodId == 6.0) {
                            rate = 38.0;
                        } else if (periodId == 7.0) {
                            rate = 45.0;
                        } else if (periodId == 8.0) {
                            rate = 52.0;
                        } else if (periodId == 9.0) {
                            rate = 85.0;
                        } else if (periodId == 10.0) {
                            rate = 102.0;
                        } else if (periodId == 11.0) {
                            rate = 125.0;
                        }
                    }
                    // Ages above 40 up to 60 under cover 2. Example: 147 days is band 10, so the
                    // rate is 111.
                    if (ageId == 2.0) {


                        if (periodId == 0.0) {
                            rate = 20.0;
                        } else if (periodId == 1.0) {
                            rate = 23.0;
                        } else if (periodId == 2.0) {
                            rate = 25.0;
                        } else if (periodId == 3.0) {
                            rate = 26.0;
                        } else if (periodId == 4.0) {
                            rate = 31.0;
                        } else if (periodId == 5.0) {
                            rate = 35.0;
                        } else if (periodId == 6.0) {
                            rate = 41.0;
                        } else if (periodId == 7.0) {
                            rate = 49.0;
                        } else if (periodId == 8.0) {
                            rate = 57.0;
                        } else if (periodId == 9.0) {
                            rate = 94.0;
                        } else if (periodId == 10.0) {
                            rate = 111.0;
                        } else if (periodId == 11.0) {
                            rate = 138.0;
                        }


                    }
                    // Band 3 under cover 2. Example: 3 days is band 0, so the rate is 28.
                    if (ageId == 3.0) {
                        if (periodId == 0.0) {
                            rate = 28.0;
                        } else if (periodId == 1.0) {
                            rate = 32.0;
                        } else if (periodId == 2.0) {
                            rate = 34.0;
                        } else if (periodId == 3.0) {
                            rate = 38.0;
                        } else if (periodId == 4.0) {
                            rate = 43.0;
                        } else if (periodId == 5.0) {
                            rate = 50.0;
                        } else if (periodId == 6.0) {
                            rate = 58.0;
                        } else if (periodId == 7.0) {
                            rate = 71.0;
                        } else if (periodId == 8.0) {
                            rate = 84.0;
                        } else if (periodId == 9.0) {
                            rate = 138.0;
                        } else if (periodId == 10.0) {
                            rate = 165.0;
                        } else if (periodId == 11.0) {
                            rate = 206.0;
                        }
                    }
                }
            } else if (selectedPlanitem.equalsIgnoreCase("SAARC Countries")) {
                // Only cover 1 is listed for this plan. Choosing the other cover leaves the rate
                // at 0.0 for every age and duration.
                if (cover == 1.0) {
                    // Age 30 and 10 days give 14 here, the lowest of the four plans.
                    if (ageId == 1.0) {
                        if (periodId == 0.0) {
                            rate = 11.0;
                        } else if (periodId == 1.0) {
                            rate = 14.0;
                        } else if (periodId == 2.0) {
                            rate = 15.0;
                        } else if (periodId == 3.0) {
                            rate = 16.0;
                        } else if (periodId == 4.0) {
                            rate = 19.0;
                        } else if (periodId == 5.0) {
                            rate = 21.0;
                        } else if (periodId == 6.0) {
                            rate = 23.0;
                        } else if (periodId == 7.0) {
                            rate = 28.0;
                        } else if (periodId == 8.0) {
                            rate = 32.0;
                        } else if (periodId == 9.0) {
                            rate = 51.0;
                        } else if (periodId == 10.0) {
                            rate = 62.0;
                        } else if (periodId == 11.0) {
                            rate = 76.0;
                        }
                    }
                    // Ages above 40 up to 60. Example: 90 days is band 8, so the rate is 35.
                    if (ageId == 2.0) {
                        if (periodId == 0.0) {
                            rate = 13.0;
                        } else if (periodId == 1.0) {
                            rate = 15.0;
                        } else if (periodId == 2.0) {
                            rate = 16.0;
                        } else if (periodId == 3.0) {
                            rate = 17.0;
                        } else if (periodId == 4.0) {
                            rate = 21.0;
                        } else if (periodId == 5.0) {
                            rate = 23.0;
                        } else if (periodId == 6.0) {
                            rate = 25.0;
                        } else if (periodId == 7.0) {
                            rate = 31.0;
                        } else if (periodId == 8.0) {
                            rate = 35.0;
                        } else if (periodId == 9.0) {
                            rate = 56.0;
                        } else if (periodId == 10.0) {
                            rate = 67.0;
                        } else if (periodId == 11.0) {
                            rate = 83.0;
                        }
                    }
                    // Band 3 has 17 for period 0. From period 1 on, its values equal those of band
                    // 2 above.
                    if (ageId == 3.0) {
                        if (periodId == 0.0) {
                            rate = 17.0;
                        } else if (periodId == 1.0) {
                            rate = 15.0;
                        } else if (periodId == 2.0) {
                            rate = 16.0;
                        } else if (periodId == 3.0) {
                            rate = 17.0;
                        } else if (periodId == 4.0) {
                            rate = 21.0;
                        } else if (periodId == 5.0) {
                            rate = 23.0;
                        } else if (periodId == 6.0) {
                            rate = 25.0;
                        } else if (periodId == 7.0) {
                            rate = 31.0;
                        } else if (periodId == 8.0) {
                            rate = 35.0;
                        } else if (periodId == 9.0) {
                            rate = 56.0;
                        } else if (periodId == 10.0) {
                            rate = 67.0;
                        } else if (periodId == 11.0) {
                            rate = 83.0;
                        }
                    }

                }

            }

            // The premium returned is the dollar rate itself. It is not multiplied by the
            // duration, because the length of the trip is already reflected in the period band.
            premium = rate;
            // Logged only when every field parsed, so a 0.0 here means no table entry matched, not
            // a validation failure.
            AppLog.showLog("Travel Premium ", "premium::" + premium);
        }


        // Reached with 0.0 when a field was empty. The caller still shows the dialog with that
        // value.
        return premium;

    }

    /**
     * The plan labels here must match, ignoring case, the strings tested in
     * calculatePremiumForTravel. The placeholder "Plan Code" is inserted at position 0, so the
     * four plans sit at positions 1 to 4.
     */
    private void setupPlanCodeSpinner() {
        List<String> planListDTOList = new ArrayList<>();
        planListDTOList.add("WorldWide excluding USA and Canada");
        planListDTOList.add("WorldWide including USA and Canada");
        planListDTOList.add("Asian countries excluding SAARC Countries");
        planListDTOList.add("SAARC Countries");


        List<String> categories = new ArrayList<>();
        categories.add("Plan Code");
        // Copies the plans after the placeholder, keeping their order.
        for (int i = 0; i < planListDTOList.size(); i++) {

            categories.add(planListDTOList.get(i));

        }
        // Uses the platform's simple item and drop-down layouts, so each entry is rendered as the
        // plain text of its string.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        planCode.setAdapter(dataAdapter);


    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the label rather than the position, which is why the calculation compares
        // strings. Choosing the placeholder stores "Plan Code".
        selectedPlanitem = parent.getItemAtPosition(position).toString();
    }

    /**
     * Leaves selectedPlanitem unchanged, so the last selected label is still used.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Turns the dollar rate into a rupee breakdown. Premium equals rate times priceDollar; the sub
     * total adds a fixed 20.00; VAT is 13 percent of that sub total; the total is sub total plus
     * VAT. Example: rate 25 and price 110 give premium 2750.00, sub total 2770.00, VAT 360.10,
     * total 3130.10.
     */
    public void showTravelPremiumCalculation(String title, double rate) {
        // Declared final so the Open policy listener below can capture it as the "amount" extra.
        final double nepaliPremium = rate * priceDollar;
        // The stamp is added before VAT, so VAT is charged on the stamp as well: 13 percent of
        // 20.00 contributes 2.60.
        double amoutwithStamp = nepaliPremium + 20.00;
        // String.format uses the device's default locale, so on some locales the decimal separator
        // is a comma.
        String withStamp = String.format("%.2f", amoutwithStamp);
        String premiumAmount = String.format("%.2f", nepaliPremium);
        // 13 and 100 are ints, but amoutwithStamp is a double, so the product and the division are
        // done in floating point and no fraction is lost.
        double tax = (13 * amoutwithStamp) / 100;
        String stringTax = String.format("%.2f", tax);

        double totalPremium = amoutwithStamp + tax;
        String totalCalculation = String.format("%.2f", totalPremium);
        AppLog.showLog(TAG, "Premium" + String.format("%.2f", nepaliPremium));
        AppLog.showLog(TAG, "Total Premium" + totalCalculation);

        // A plain Dialog with a custom layout. requestWindowFeature has to come before
        // setContentView, because the platform rejects window features requested after content is
        // added.
        final Dialog dialog = new Dialog(this);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_travel_premium_calculation_dialog_layout);
        TextView textViewTitle = (TextView) dialog.findViewById(R.id.textCalculationTittle);
        textViewTitle.setText("Result for " + title);
        TextView textViewBody = (TextView) dialog.findViewById(R.id.textTotalCalculation);
        textViewBody.setText("Total Amount = NPR." + totalCalculation);
        TextView textViewStamp = (TextView) dialog.findViewById(R.id.txtStamp);
        // The stamp line shows text from a string resource. The arithmetic above adds the literal
        // 20.00, so the two are not linked in code.
        textViewStamp.setText("Stamp = " + getResources().getText(R.string.charge_stamp));
        TextView txtNormal = (TextView) dialog.findViewById(R.id.txtNprAmount);
        txtNormal.setText("Premium Amount= NPR." + premiumAmount);
        TextView usdAmount = (TextView) dialog.findViewById(R.id.txtUsdAmount);
        // The dollar rate itself, formatted to two decimals.
        usdAmount.setText("Amount in USD = $" + String.format("%.2f", rate));
        TextView usd = (TextView) dialog.findViewById(R.id.usd);
        // Prints the raw price text stored by the calculation, not the formatted priceDollar.
        usd.setText("USD $1=NPR." + priceDoll);
        TextView subTotal = (TextView) dialog.findViewById(R.id.txtsubTotal);
        subTotal.setText("Sub Total = NPR." + withStamp);
        TextView view = (TextView) dialog.findViewById(R.id.txtVatAmount);
        view.setText("VAT = NPR." + stringTax);


        Button dialogButtonOk = (Button) dialog.findViewById(R.id.buttonOK);
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing only closes the dialog. The form keeps its input for another
                // calculation.
                dialog.dismiss();

            }
        });

        Button btnOpenOplicy = (Button) dialog.findViewById(R.id.buttonOpenPolicy);
        btnOpenOplicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Sends the same extras as showAlertDialog. The amount is the premium before stamp
                // and VAT, while age and days come from the fields set by the latest calculation.
                // The dialog is not dismissed before the new activity starts.
                Intent in = new Intent(TravelPremiumCalculator.this, InsurancePolicyActivity.class);
                in.putExtra(InsurancePolicyActivity.EXTRA_FROM_TPC, "fromTPC");
                in.putExtra("age", age);
                in.putExtra("amount", nepaliPremium);
                in.putExtra("days", duration);
                startActivity(in);
            }
        });

        dialog.show();
    }


    /**
     * Installs the layout's toolbar as the action bar and titles it. getSupportActionBar returns
     * the toolbar only after setSupportActionBar, so the order of these calls matters.
     */
    private void setUpToolbar() {
        /*Setting Toolbar*/
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        /*This will enable up button*/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Travel Medical Insurance");

        /*This will help to catch click event of up button */
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
