// Stand-in for play-services-location's LocationListener (the real library needs Google Play services, absent here;
// this one answers from android.location.LocationManager).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
