/*
 * Shows a toolbar with a back arrow and a button that opens LocationSearchActivity for a result.
 * When that search returns OK with data, its address and coordinates are passed on to the booking
 * screen, and this screen closes.
 */
package com.zalririx.khaturepair.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.activity.AddSelectAddressActivity;
import com.zalririx.khaturepair.activity.LocationSearchActivity;

/**
 * Pick-up location screen opened from the booking screen. The chosen place from
 * LocationSearchActivity goes back to AddSelectAddressActivity as "Address", "lat" and "lon"
 * Strings; the booked service itself stays in SessionManager.
 */
public class LocationActivity extends AppCompatActivity {
    /**
     * Tags the search launch so onActivityResult can tell that reply apart from any other.
     */
    public static final int SEARCH_LOCATION = 1;
    Toolbar toolbar;
    Button btnSearchLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        toolbar = findViewById(R.id.toolbar);
        btnSearchLocation = findViewById(R.id.btnSearchLocation);
        toolbar.setTitle(R.string.location_title);
        // The back arrow only finishes this screen and sends nothing back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSearchLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LocationActivity.this, LocationSearchActivity.class);
                startActivityForResult(intent, SEARCH_LOCATION);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or null data does nothing, and the user stays on this screen.
        if (requestCode == SEARCH_LOCATION && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(LocationActivity.this, AddSelectAddressActivity.class);
            intent.putExtra("Address", data.getStringExtra("address"));
            // The search replies under "sellatitude" and "sellongitude" as doubles. A missing
            // extra gives 0.0, sent on as "0.0", and 26.9124 becomes "26.9124".
            intent.putExtra("lat", String.valueOf(data.getDoubleExtra("sellatitude", 0.0)));
            intent.putExtra("lon", String.valueOf(data.getDoubleExtra("sellongitude", 0.0)));
            // Replaces the booking screen that opened this one instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing means Back from the booking screen does not land here again.
            finish();
        }
    }
}
