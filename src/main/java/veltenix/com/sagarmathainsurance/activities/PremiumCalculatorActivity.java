/*
 * Shows a grid menu of premium calculator types and opens the matching calculator screen when a
 * tile is tapped. onCreate builds the entries with getMenuList, hands them to
 * MenuPremiumCalculatorAdapter with the menu item layout, and registers the activity as the grid's
 * click listener. onItemClick routes by the tapped position, not by the entry's enum value, so the
 * order of entries in getMenuList must match the case numbers in its switch. The toolbar's
 * navigation arrow runs the same back handling as the device back key.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * The activity is its own grid click listener, so onCreate can pass this to
 * setOnItemClickListener.
 */
public class PremiumCalculatorActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Assigned once in onCreate; it must be found before the adapter and click listener are
     * attached to it.
     */
    GridView premiumCalculatorGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_calculator);
        premiumCalculatorGrid = (GridView) findViewById(R.id.gridViewPremiumCalculator);
        // setUpToolbar runs before the grid is filled; the two steps do not depend on each other.
        setUpToolbar();
        List<MenuPremiumCalculatorDTO> menuDTOList = getMenuList();
        MenuPremiumCalculatorAdapter menuItemAdapter = new MenuPremiumCalculatorAdapter(this,
                R.layout.layout_premium_calculator_menu_item, menuDTOList);
        // Each entry in menuDTOList becomes one tile, so its index in the list is the position
        // later passed to onItemClick.
        premiumCalculatorGrid.setAdapter(menuItemAdapter);
        premiumCalculatorGrid.setOnItemClickListener(this);
    }

    /**
     * Installs the layout's toolbar as the action bar; setSupportActionBar must run before
     * getSupportActionBar so the up arrow is enabled on this toolbar.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow calls onBackPressed, so it simply closes this screen the same way
        // the back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * method returns the List of Menu Premium Calculator
     *
     * @return
     */
    private List<MenuPremiumCalculatorDTO> getMenuList() {
        // Builds the ten tiles as label, icon drawable and enum value. List order is the contract
        // with onItemClick: for example "Taxi" is the fifth add, index 4, and case 4 opens
        // TaxiPCActivity.
        List<MenuPremiumCalculatorDTO> menuDTOList = new ArrayList<>();
        menuDTOList.add(new MenuPremiumCalculatorDTO("MotorCycle", R.drawable.custom_motorcycle,
                MenuPremiumCalculatorDTO.menuItem.MOTORCYCLE));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Private motor", R.drawable.custom_private_motors,
                MenuPremiumCalculatorDTO.menuItem.PRIVATE_MOTOR));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Goods Carrying", R.drawable.custom_goods_carrying_icon,
                MenuPremiumCalculatorDTO.menuItem.GOODS_CARRYING));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Passenger Carrying", R.drawable.custom_bus_icon,
                MenuPremiumCalculatorDTO.menuItem.PASSENGER_CARRYING));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Taxi", R.drawable.custom_taxi_icon,
                MenuPremiumCalculatorDTO.menuItem.TAXI));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Tractor", R.drawable.custom_tractor_icon,
                MenuPremiumCalculatorDTO.menuItem.TRACTOR));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Travel", R.drawable.custom_travel_icon,
                MenuPremiumCalculatorDTO.menuItem.TRAVEL));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Agriculture", R.drawable.custom_agriculture_icon,
                MenuPremiumCalculatorDTO.menuItem.AGRICULTURE));
        // Navigation never reads the enum value, so the screen this tile opens depends only on its
        // index, 8, and the next tile's on index 9.
        menuDTOList.add(new MenuPremiumCalculatorDTO("Household",R.drawable.custom_household,
                MenuPremiumCalculatorDTO.menuItem.AGRICULTURE));
        menuDTOList.add(new MenuPremiumCalculatorDTO("Property Insurance",R.drawable.custom_property,
                MenuPremiumCalculatorDTO.menuItem.AGRICULTURE));
        return menuDTOList;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 9 line up one to one with the ten entries in getMenuList; inserting or
        // reordering an entry there means renumbering these cases too.
        switch (position){
            case 0:
                Intent motorcyclePC = new Intent(PremiumCalculatorActivity.this, MotorCyclePremiumCalculatorActivity.class);
                startActivity(motorcyclePC);
                break;
            case 1:
                Intent privateMotorPC = new Intent(PremiumCalculatorActivity.this, PrivateMotorPCActivity.class);
                startActivity(privateMotorPC);
                break;
            case 2:
                Intent goodsCarringPC = new Intent(PremiumCalculatorActivity.this, GoodsCarryingPCActivity.class);
                startActivity(goodsCarringPC);
                break;
            case 3:
                Intent passengerCarryingPC = new Intent(PremiumCalculatorActivity.this, PassengerCarryingPCActivity.class);
                startActivity(passengerCarryingPC);
                break;
            case 4:
                Intent taxiPC = new Intent(PremiumCalculatorActivity.this, TaxiPCActivity.class);
                startActivity(taxiPC);
                break;
            case 5:
                Intent tractorPC = new Intent(PremiumCalculatorActivity.this, TractorPCActivity.class);
                startActivity(tractorPC);
                break;
            case 6:
                Intent travelPC = new Intent(PremiumCalculatorActivity.this, TravelPremiumCalculator.class);
                startActivity(travelPC);
                break;
            case 7:
                Intent agriculturePC = new Intent(PremiumCalculatorActivity.this, AgriculturePremiumCalculator.class);
                startActivity(agriculturePC);
                break;
            case 8:
                Intent householdCal = new Intent(PremiumCalculatorActivity.this, HouseHoldCalculatorActivity.class);
                startActivity(householdCal);
                break;
            case 9:
                Intent propertyCal = new Intent(PremiumCalculatorActivity.this, PropertyInsuranceActivity.class);
                // Only this case adds an extra: the key "from" with the value "PremiumCalculator"
                // goes to PropertyInsuranceActivity.
                propertyCal.putExtra("from","PremiumCalculator");
                startActivity(propertyCal);
                break;
            // The grid has only ten tiles, so this branch is not reached by any of them and does
            // nothing.
            default:break;
        }
    }
}
