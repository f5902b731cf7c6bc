// Stand-in for play-services-location's FusedLocationProviderApi (the real library needs Google Play services, absent here;
// this one answers from android.location.LocationManager).
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

/** Stand-in for LocationServices.FusedLocationApi, backed by android.location.LocationManager. */
public class FusedLocationProviderApi {
    FusedLocationProviderApi() { }

    public Location getLastLocation(GoogleApiClient client) {
        return LocationServices.lastKnown(client.getContext());
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationListener listener) {
        LocationManager lm = (LocationManager) client.getContext().getSystemService(android.content.Context.LOCATION_SERVICE);
        // This stub always asks the GPS provider and ignores the request's priority, whereas the
        // real fused API chooses sources such as Wi-Fi or cell by priority.
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f,
                listener::onLocationChanged, Looper.getMainLooper());
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
