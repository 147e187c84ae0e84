/*
 * Shows a grid of five policy types and opens the matching policy screen when one is tapped. On
 * each creation it copies the age, amount and days extras, plus whether the fromTPC extra is
 * present, into public static fields that other screens read. These statics outlive this activity
 * and are overwritten by every onCreate; absent extras reset them to 0 and false. The navigation
 * in onItemClick relies on grid position, so it must follow the order built in getMenuList.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import veltenix.com.sagarmathainsurance.R;
import veltenix.com.sagarmathainsurance.adapters.MenuPremiumCalculatorAdapter;
import veltenix.com.sagarmathainsurance.model.MenuPremiumCalculatorDTO;

public class InsurancePolicyActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    CoordinatorLayout coordinatorLayout;

    GridView insurancePolicyGrid;

    /**
     * Static and shared process-wide: they hold the values from the most recent onCreate, even
     * after this activity has finished.
     */
    public static double age;
    public static double amount;
    public static double days;

    public static final String EXTRA_AGE = "age";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_DAYS = "days";

    /**
     * Only the presence of this key is checked; its value is never read.
     */
    public static String EXTRA_FROM_TPC = "fromTPC";

    public static boolean isFromTravel = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_policy);

        setUpToolbar();

        // The travel calculator's "Open policy" sends these; TravelPolicyActivity reads the statics.
        isFromTravel = getIntent().hasExtra(EXTRA_FROM_TPC);
        // getDoubleExtra gives 0 both when the key is missing and when the extra was stored as
        // another type, such as an int.
        age = getIntent().getDoubleExtra(EXTRA_AGE, 0);
        amount = getIntent().getDoubleExtra(EXTRA_AMOUNT, 0);
        days = getIntent().getDoubleExtra(EXTRA_DAYS, 0);

        insurancePolicyGrid = (GridView) findViewById(R.id.gridViewInsurancePolicy);
        List<MenuPremiumCalculatorDTO> menuDTOList = getMenuList();
        // Each grid cell is inflated from the given item layout by the adapter.
        MenuPremiumCalculatorAdapter menuItemAdapter = new MenuPremiumCalculatorAdapter(this,R.layout.layout_premium_calculator_menu_item,menuDTOList);

        insurancePolicyGrid.setAdapter(menuItemAdapter);
        insurancePolicyGrid.setOnItemClickListener(this);
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * List order is the contract with onItemClick: index 0 opens the vehicle screen and index 4
     * the corona screen. The enum tag in each entry plays no part in navigation.
     */
    private  List<MenuPremiumCalculatorDTO> getMenuList(){
        List<MenuPremiumCalculatorDTO> menuDTOList = new ArrayList<>();

        menuDTOList.add(new MenuPremiumCalculatorDTO("Third Party Insurance", R.drawable.custom_motorcycle, MenuPremiumCalculatorDTO.menuItem.MOTORCYCLE));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Property Insurance",R.drawable.custom_property, MenuPremiumCalculatorDTO.menuItem.AGRICULTURE));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Travel Policy",R.drawable.custom_travel_icon, MenuPremiumCalculatorDTO.menuItem.TRAVEL));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Personal Accident",R.drawable.custom_personal_accident, MenuPremiumCalculatorDTO.menuItem.TRAVEL));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Health Insurance", R.drawable.ic_health_insurance, MenuPremiumCalculatorDTO.menuItem.CORONA));

        return menuDTOList;
    }
    /**
     * Only calls the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions outside 0 to 4 fall to default and do nothing; reordering getMenuList means
        // updating these cases too.
        switch (position){
            case 0:
                Intent VehicleInsurance = new Intent(InsurancePolicyActivity.this, VehicleInsurancePolicyActivity.class);
                startActivity(VehicleInsurance);
                break;
            case 1:
                Intent PropertyInsurance = new Intent(InsurancePolicyActivity.this, PropertyInsurancePolicyActivity.class);
                startActivity(PropertyInsurance);
                break;
            case 2:
                // Started with no extras; the travel screen gets age, amount and days through the
                // static fields set in onCreate.
                Intent TravelPolicy = new Intent(InsurancePolicyActivity.this, TravelPolicyActivity.class);
                startActivity(TravelPolicy);
                break;
            case 3:
                Intent TravelPolicy_ = new Intent(InsurancePolicyActivity.this, PersonalAccidentPolicyActivity.class);
                startActivity(TravelPolicy_);
                break;
            case 4:
                Intent coronaInsurance = new Intent(InsurancePolicyActivity.this, CoronaInsuranceActivity.class);
                startActivity(coronaInsurance);
                break;

            default:
                break;
        }
    }
}
