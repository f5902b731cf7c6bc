/*
 * Lets the user search nearby places by typing, and returns the picked one to the calling screen.
 * Each edit of the text field calls autocompleteadd2, which asks the Places nearby-search endpoint
 * through Retrofit for results ranked by distance from the device position read in onResume, and
 * shows them in the list. Tapping a result copies its vicinity into the field and stores its
 * coordinates in sellatitude and sellongitude. gobacktocr then hides the keyboard, puts the text
 * and those coordinates into the result intent and finishes. The back arrow and the back key end
 * through the same gobacktocr exit.
 */
package com.zalririx.khaturepair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.location.Location;
import com.zalririx.khaturepair.location.LocationSearch;
import com.zalririx.khaturepair.location.LocationSearchAdapter;
import com.zalririx.khaturepair.location.Nearbysearch;
import com.zalririx.khaturepair.location.Result;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationSearchActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    TextView txtLayout;
    EditText autoCompleteTextView;
    String search_flag, search_address;
    ListView searchlocationList;
    /**
     * Coordinates of the picked result. They stay 0.0 unless a list item was tapped, and are
     * returned as they are.
     */
    double sellongitude, sellatitude;
    private TrackGPS gps;
    /**
     * Device position from TrackGPS, sent as the search centre. Both are 0.0 until onResume has
     * run.
     */
    double longitude, latitude;
    ImageView imgBack;
    /**
     * Joined in order, these three give the nearby-search JSON endpoint that autocompleteadd
     * builds by hand. autocompleteadd2 passes only the base to Retrofit.
     */
    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place";
    private static final String TYPE_AUTOCOMPLETE = "/nearbysearch";
    private static final String OUT_JSON = "/json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        txtLayout = (TextView) findViewById(R.id.txtLayout);
        txtLayout.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        search_flag = intent.getStringExtra("search_flag");
        search_address = intent.getStringExtra("search_address");

        autoCompleteTextView = (EditText) findViewById(R.id.autoCompleteTextView);
        // The field is filled before the TextWatcher below is added, so the passed-in address does
        // not start a search by itself. The next line puts the cursor at its end.
        autoCompleteTextView.setText(search_address);
        autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
        searchlocationList = (ListView) findViewById(R.id.searchlocationList);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gobacktocr();
            }
        });
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit starts a new request. The list shows only the response for the current text.
                autocompleteadd2(autoCompleteTextView, editable.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


        // A fresh TrackGPS on each resume refreshes the position used by later searches.
        gps = new TrackGPS(LocationSearchActivity.this);
        if (gps.canGetLocation()) {

            longitude = gps.getLongitude();
            latitude = gps.getLatitude();

            // A reading of exactly 0,0 is taken as no fix. The user is sent to the location
            // settings, the same as when no provider is available.
            if (longitude == 0 && latitude == 0) {
                gps.showSettingsAlert();
            }

        } else {

            gps.showSettingsAlert();
        }
    }

    @Override
    public void onBackPressed() {
        gobacktocr();
        super.onBackPressed();
    }

    /**
     * Shared exit. It hides the keyboard, returns goto 1, the trimmed field text and the picked
     * coordinates as RESULT_OK, and closes the screen. The address is whatever is in the field,
     * whether typed or picked.
     */
    private void gobacktocr() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
        Intent intent1 = new Intent();
        intent1.putExtra("goto", 1);
        intent1.putExtra("address", autoCompleteTextView.getText().toString().trim());
        intent1.putExtra("sellongitude", sellongitude);
        intent1.putExtra("sellatitude", sellatitude);

        setResult(RESULT_OK, intent1);
        finish();
    }


    /**
     * Blocking variant. It builds the nearby-search URL by hand and reads the reply on the calling
     * thread in 1024-char chunks until read returns -1. A failed connection leaves the buffer
     * empty, so the JSON parse below throws and is only logged. Each entry of "predictions"
     * becomes a LocationSearch of its description, main text and secondary text.
     */
    public void autocompleteadd(EditText et, String searchString) {
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            String query = "?key=" + getString(R.string.outo_completed_api_key);

            String location = "&location=" + latitude + "," + longitude;

            // The keyword is URL-encoded, so a query such as "a b" goes out as "a+b".
            String keyword = "&rankby=distance&keyword=" + URLEncoder.encode(searchString, "utf8");

            URL url = new URL(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON + query + location + keyword);

            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }

        } catch (MalformedURLException e) {

        } catch (IOException e) {

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        List<LocationSearch> lst = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            for (int i = 0; i < predsJsonArray.length(); i++) {
                JSONObject structuredFormatting = predsJsonArray.getJSONObject(i).getJSONObject("structured_formatting");
                lst.add(new LocationSearch(predsJsonArray.getJSONObject(i).getString("description"), structuredFormatting.getString("main_text"), structuredFormatting.getString("secondary_text")));

            }
        } catch (JSONException e) {
            Log.d("TAG", "autocompleteadd: e :" + e.getMessage());
        }


    }

    /**
     * Sends the same query through Retrofit: key, "lat,lng", rank by distance and the typed text.
     * The call is queued, so typing does not wait for the network. Retrofit delivers the reply on
     * the main thread, where the list can be updated.
     */
    public void autocompleteadd2(EditText et, String searchString) {
        StringBuilder jsonResults = new StringBuilder();
        jsonResults.append(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON);
        jsonResults.append("?key=" + getString(R.string.outo_completed_api_key));
        jsonResults.append("&location=" + latitude + "," + longitude);
        API api = ApiClient.getCustomClient(PLACES_API_BASE + "/").create(API.class);
        Call<Nearbysearch> call = api.getNearbysearchDetails(getString(R.string.outo_completed_api_key), latitude + "," + longitude, "distance", searchString);
        call.enqueue(new Callback<Nearbysearch>() {
            @Override
            public void onResponse(Call<Nearbysearch> call, Response<Nearbysearch> response) {
                int rp_code = response.code();
                // Drops a reply whose query no longer equals the field text. After typing "ca"
                // then "caf", a late reply for "ca" is ignored and cannot replace the "caf" list.
                if (!searchString.equals(et.getText().toString())) {
                    return;
                }
                List<Result> results = response.body().getResults();
                // The adapter and the click listener share the same results list, so a tapped
                // position indexes the row that was shown.
                LocationSearchAdapter addressesAdapter = new LocationSearchAdapter(LocationSearchActivity.this, results);
                searchlocationList.setAdapter(addressesAdapter);
                searchlocationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Result listResult = results.get(position);
                        Location location = listResult.getGeometry().getLocation();

                        sellongitude = location.getLng();
                        sellatitude = location.getLat();
                        String address = listResult.getVicinity().toString();


                        // Writing the vicinity into the field makes the chosen address the text
                        // that gobacktocr returns. The selection call then moves the cursor to its
                        // end.
                        et.setText(address);
                        et.setSelection(et.getText().length());
                        gobacktocr();
                    }
                });
            }

            @Override
            public void onFailure(Call<Nearbysearch> call, Throwable t) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String checkin = (String) adapterView.getItemAtPosition(i);
        Intent intent1 = new Intent();
        intent1.putExtra("checkin", checkin);
        setResult(5, intent1);
        finish();
    }
}
