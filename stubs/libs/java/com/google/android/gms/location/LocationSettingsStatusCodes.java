// Stand-in for play-services-location's LocationSettingsStatusCodes (the real library needs Google Play services, absent here;
// this one answers from android.location.LocationManager).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/** SUCCESS (0) and RESOLUTION_REQUIRED (6) come from CommonStatusCodes, as in the real class. */
public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() { }
}
