/*
 * Fills four text views from the intent extras and requests the map asynchronously. Once the map
 * is ready, a marker goes at the branch's coordinates, which are kept as strings and parsed only
 * then. Without extras the views stay blank and no marker is placed, because latitude stays null.
 */
package veltenix.com.sagarmathainsurance.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import veltenix.com.sagarmathainsurance.R;

/**
 * Shows one branch passed in through the extras BranchAdapter puts (name, address, phone, email)
 * and marks its place on the map.
 */
public class BranchDetailActivity extends AppCompatActivity implements OnMapReadyCallback {
    TextView txtBranchName;
    TextView txtBranchAddress;
    TextView txtBranchPhone;
    TextView txtBranchEmail;
    String branchName;
    String latitude;
    String longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_detail);
        txtBranchName = (TextView) findViewById(R.id.txtBranchDetailName);
        txtBranchAddress = (TextView) findViewById(R.id.txtBranchDetailAddress);
        txtBranchPhone = (TextView) findViewById(R.id.txtBranchDetailPhone);
        txtBranchEmail = (TextView) findViewById(R.id.txtBranchDetailEmail);

        Bundle bundle = getIntent().getExtras();
        // Without extras every field stays null, the text views stay empty, and onMapReady skips
        // the marker.
        if (bundle != null) {
            branchName = bundle.getString("branchName");
            latitude = bundle.getString("latitude");
            longitude = bundle.getString("longitude");
            txtBranchName.setText(branchName);
            txtBranchAddress.setText(bundle.getString("branchAddress"));
            txtBranchPhone.setText(bundle.getString("branchPhone"));
            txtBranchEmail.setText(bundle.getString("branchEmail"));
        }
        // Runs after the extras are read because the toolbar title is the branch name.
        setUpToolbar();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called back on this activity later, by which time the coordinates are
        // already stored.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // the server sends the text "null" when a branch has no coordinates
        if (latitude != null && !latitude.equals("null")) {
            // The strings are parsed here; for example, "27.7" and "85.3" become LatLng(27.7,
            // 85.3), and zoom 15 frames the streets around the marker.
            LatLng atBranch = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            googleMap.addMarker(new MarkerOptions().position(atBranch).title(branchName));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(atBranch, 15));
        }
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(branchName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
