// Stand-in for play-services-location's FusedLocationProviderClient (the real library needs Google Play services, absent here;
// this one answers from android.location.LocationManager).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in: the last known location from android.location.LocationManager, as a completed Task. */
public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(LocationServices.lastKnown(context));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
