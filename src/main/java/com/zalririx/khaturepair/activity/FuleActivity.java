/*
 * Resolves a district name from the device's last known position, shows it, then asks the backend
 * for that district's petrol and diesel prices and fills the two price views when the reply
 * reports success. The district field starts at its default and is replaced only by a non-null
 * sub-admin area or, failing that, a non-null locality from the Geocoder, so getFuelPrice always
 * gets a non-null name. The list below is built by PriceDateFuelAdapter from this activity alone,
 * apart from the price request. The request is asynchronous, so the price views keep their layout
 * text until a successful reply arrives.
 */
package com.zalririx.khaturepair.activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.PriceDateFuelAdapter;
import com.zalririx.khaturepair.model.PetrolDirselModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Today's petrol and diesel price for the district the device is in (Ahmedabad when the
 * location or its district is unknown), above the PriceDateFuelAdapter rows.
 */
public class FuleActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txtFuelDistrict, txtPetrolPrice, txtDiesalPrice;
    RecyclerView rvPriceDate;
    private TrackGPS gps;
    String district = "Ahmedabad";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fule);
        toolbar = findViewById(R.id.toolbar);
        txtFuelDistrict = findViewById(R.id.txtFuelDistrict);
        txtPetrolPrice = findViewById(R.id.txtPetrolPrice);
        txtDiesalPrice = findViewById(R.id.txtDiesalPrice);
        rvPriceDate = findViewById(R.id.rvPriceDate);
        toolbar.setTitle(R.string.fuel_price);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvPriceDate.setLayoutManager(new LinearLayoutManager(this));
        rvPriceDate.setAdapter(new PriceDateFuelAdapter(this));

        gps = new TrackGPS(FuleActivity.this);
        // TrackGPS reports true only after it has read a cached position; without one, geocoding
        // is skipped and the default district stands.
        if (gps.canGetLocation()) {
            try {
                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                // Asks for at most one address. Sub-admin area is preferred over locality, and an
                // address with neither leaves the default in place.
                List<Address> addresses = geocoder.getFromLocation(gps.getLatitude(), gps.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    if (addresses.get(0).getSubAdminArea() != null) {
                        district = addresses.get(0).getSubAdminArea();
                    } else if (addresses.get(0).getLocality() != null) {
                        district = addresses.get(0).getLocality();
                    }
                }
            } catch (IOException e) {
                // A Geocoder IOException is only printed, so the screen goes on with the default
                // district.
                e.printStackTrace();
            }
        }
        txtFuelDistrict.setText(district);
        getFuelPrice(district);
    }

    public void getFuelPrice(String district) {
        API api = ApiClient.getClient().create(API.class);
        Call<PetrolDirselModel> call = api.get_petrol_diesel_price(district);
        call.enqueue(new Callback<PetrolDirselModel>() {
            @Override
            public void onResponse(Call<PetrolDirselModel> call, Response<PetrolDirselModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // matches("1") needs the whole success string to be exactly "1"; any other
                        // value leaves the price views unchanged. A null body or null field throws
                        // here and is caught below, so it is only logged.
                        if (response.body().getSuccess().matches("1")) {
                            // Prices are shown as received, with the rupee sign and a space in
                            // front, so 96.42 becomes "₹ 96.42".
                            txtPetrolPrice.setText("₹ " + response.body().getData().getPetrolPrice());
                            txtDiesalPrice.setText("₹ " + response.body().getData().getDieselPrice());
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PetrolDirselModel> call, Throwable t) {
                // Network and parsing failures are only logged; the screen shows no error.
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }
}
