/*
 * Takes the place type from the launching intent and reads the device position once through
 * TrackGPS. It then sends a nearby search to the Places web service with that position, a distance
 * ranking and the type. The reply's results go straight to LocationSearchAdapter to fill the list.
 */
package com.zalririx.khaturepair.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.location.LocationSearchAdapter;
import com.zalririx.khaturepair.location.Nearbysearch;
import com.zalririx.khaturepair.location.Result;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the places of the "location_type" extra (gas_station from the Help tab) nearest the
 * device, from the Places nearby search; no map is drawn.
 */
public class PetrolPumpMapActivity extends AppCompatActivity {
    /**
     * Base address for the custom Retrofit client, so this search goes to the Places service and
     * not to the app's own backend.
     */
    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place/";
    Toolbar toolbar;
    ListView listPetrolPump;
    String locationName, locationType;
    private TrackGPS gps;
    double longitude, latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_petrol_pump_map);
        toolbar = findViewById(R.id.toolbar);
        listPetrolPump = findViewById(R.id.listPetrolPump);
        locationName = getIntent().getStringExtra("location_name");
        locationType = getIntent().getStringExtra("location_type");
        toolbar.setTitle(R.string.petrol_pump);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gps = new TrackGPS(PetrolPumpMapActivity.this);
        // When no cached position exists the user is offered the location settings. The
        // coordinates are not read again after returning from them.
        if (gps.canGetLocation()) {
            longitude = gps.getLongitude();
            latitude = gps.getLatitude();
        } else {
            gps.showSettingsAlert();
        }
        getNearbyPlaces();
    }

    public void getNearbyPlaces() {
        API api = ApiClient.getCustomClient(PLACES_API_BASE).create(API.class);
        // The position is sent as "lat,lng" text, for example 23.02 and 72.57 become
        // "23.02,72.57". The "distance" value asks for nearest-first ordering, and the key comes
        // from a string resource.
        Call<Nearbysearch> call = api.getNearbysearchDetails(getString(R.string.outo_completed_api_key), latitude + "," + longitude, "distance", locationType);
        call.enqueue(new Callback<Nearbysearch>() {
            @Override
            public void onResponse(Call<Nearbysearch> call, Response<Nearbysearch> response) {
                try {
                    // A null body throws here and is caught, so the list stays empty.
                    List<Result> results = response.body().getResults();
                    listPetrolPump.setAdapter(new LocationSearchAdapter(PetrolPumpMapActivity.this, results));
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Nearbysearch> call, Throwable t) {
                // Failures are only logged; the list is never filled.
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }
}
