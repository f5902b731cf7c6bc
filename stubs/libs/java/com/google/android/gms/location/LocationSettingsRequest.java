// Stand-in for play-services-location's LocationSettingsRequest (the real library needs Google Play services, absent here;
// this one answers from android.location.LocationManager).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: carries the requests; the stand-in SettingsApi only looks at the GPS provider. */
public final class LocationSettingsRequest {
    final List<LocationRequest> requests;
    final boolean alwaysShow;

    LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
    }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();
        private boolean alwaysShow;

        public Builder addLocationRequest(LocationRequest request) { requests.add(request); return this; }
        public Builder setAlwaysShow(boolean show) { alwaysShow = show; return this; }
        public LocationSettingsRequest build() { return new LocationSettingsRequest(requests, alwaysShow); }
    }
}
