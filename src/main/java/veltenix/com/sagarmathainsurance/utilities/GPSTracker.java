/*
 * Takes a one-time location snapshot in the constructor and exposes it through getters, plus a
 * dialog that leads to the location settings. The permission must already be granted and a
 * provider switched on when the tracker is built; later changes to either are not seen by an
 * existing tracker.
 */
package veltenix.com.sagarmathainsurance.utilities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * Reads the device's last known location once, when it is created, from the GPS provider or else
 * the network provider. No updates are requested afterwards.
 */
public class GPSTracker {

    private final Context context;
    /**
     * Set true once a permission and at least one enabled provider are found, even when neither
     * provider has a stored fix, so true can still come with coordinates of 0.0.
     */
    private boolean canGetLocation = false;
    /**
     * Both stay 0.0 unless a last known fix is found; since 0.0, 0.0 is also a real point, it
     * cannot mark a missing fix for certain.
     */
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either fine or coarse permission is enough; the check runs before getLastKnownLocation,
        // which throws a SecurityException when no permission is held.
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permitted || (!isGPSEnabled && !isNetworkEnabled)) {
            return;
        }
        canGetLocation = true;
        Location location = null;
        if (isGPSEnabled) {
            // GPS is asked first; the network provider is only asked when GPS is off or has no
            // stored fix, so a GPS fix wins whenever both exist.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (location == null && isNetworkEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks the user to turn the location on, and opens the location settings on "Settings".
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The settings screen is started from the context given to the constructor.
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
