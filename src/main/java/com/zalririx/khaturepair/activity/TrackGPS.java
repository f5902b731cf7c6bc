/*
 * Takes one position snapshot in the constructor and keeps it in fields. Nothing updates it
 * afterwards, so a new instance is needed to read again. The snapshot is the last known location,
 * GPS first and network as the fallback, and nothing is read when neither location permission is
 * granted. Callers check canGetLocation before using the coordinates and can call
 * showSettingsAlert when it is false.
 */
package com.zalririx.khaturepair.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.zalririx.khaturepair.R;

/**
 * Reads the device's last known position from the LocationManager. canGetLocation() is true only
 * when a position was read, so callers never get a 0,0 position from it.
 */
public class TrackGPS {

    private final Context mContext;
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public TrackGPS(Context mContext) {
        this.mContext = mContext;
        getLocation();
    }

    private void getLocation() {
        // Either fine or coarse permission is enough. The method returns early only when both are
        // missing, which leaves canGetLocation false.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // getLastKnownLocation returns a cached fix and may be null even with the provider on; no
        // new fix is requested.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // The network provider is tried only when GPS gave nothing, for example when GPS is off or
        // has no cached fix.
        if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // The flag is set only here, together with both coordinates.
            canGetLocation = true;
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
     * Offers to open the location settings.
     */
    public void showSettingsAlert() {
        // The dialog is built on mContext, so showing it needs an activity context.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(R.string.gps_title);
        alertDialog.setMessage(R.string.gps_message);
        alertDialog.setPositiveButton(R.string.gps_settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system location settings. The caller is not told when the user comes
                // back.
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
