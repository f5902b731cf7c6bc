/*
 * Shows the details of one resale vehicle passed in through the Intent and offers two actions:
 * phoning an inquiry number and sending a buy request. onCreate reads the logged-in user id from
 * SessionManager and starts an asynchronous request for the inquiry number. It then copies the
 * Datum extra into the text views, the read-only switches and a photo list. The buy button sends
 * the ids saved from that Datum plus the user id to the server. The inquiry button dials number
 * only when the CALL_PHONE permission is held and the inquiry response has already filled it.
 * UserID, resaleID, VendorId, VendorCode and number are the state shared by these steps, and each
 * stays null when its source is absent.
 */
package com.zalririx.khaturepair.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.PhotoAdapter;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.GetResalesVehicleListModel;
import com.zalririx.khaturepair.model.ResaleInqueryNumberModel;
import com.zalririx.khaturepair.model.ResalesBuyNowModel;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehilceDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.btnInquery)
    AppCompatButton btnInquery;
    @BindView(R.id.btnBuyNow)
    AppCompatButton btnBuyNow;
    @BindView(R.id.revUploadPhotoList)
    RecyclerView revUploadPhotoList;
    @BindView(R.id.edtVehicleBrandNameDetails)
    AppCompatTextView edtVehicleBrandNameDetails;
    @BindView(R.id.edtVehicleModelNameDetails)
    AppCompatTextView edtVehicleModelNameDetails;
    @BindView(R.id.edtVehicleRegYearDetails)
    AppCompatTextView edtVehicleRegYearDetails;
    @BindView(R.id.edtVehicleDrivenKmDetails)
    AppCompatTextView edtVehicleDrivenKmDetails;
    @BindView(R.id.edtVehiclePriceDetails)
    AppCompatTextView edtVehiclePriceDetails;
    @BindView(R.id.edtVehicleDesDetails)
    AppCompatTextView edtVehicleDesDetails;
    @BindView(R.id.vehicleInsuranceDetails)
    SwitchCompat vehicleInsuranceDetails;
    @BindView(R.id.vehicleGovClamDetails)
    SwitchCompat vehicleGovClamDetails;
    @BindView(R.id.vehicleAccidentDetails)
    SwitchCompat vehicleAccidentDetails;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;

    SessionManager sessionManager;
    SessionUserModel sessionUserModel;

    PhotoAdapter photoAdapter;

    /**
     * Set from the session in onCreate; null when no user is stored, and then passed as null to
     * the buy request.
     */
    String UserID;
    String resaleID;
    String VendorId;
    String VendorCode;
    /**
     * Filled by the inquiry response some time after onCreate; onCall refuses to dial while it is
     * still null.
     */
    String number;

    /**
     * The vehicle passed under the "modelClass" extra; null when that extra is absent, and then
     * every detail view keeps its layout values.
     */
    GetResalesVehicleListModel.Datum datumModel;
    /**
     * Request code that tags the CALL_PHONE permission request made in onCall.
     */
    private final static int REQUEST_CALL = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehilce_details);
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        sessionUserModel = sessionManager.getUserDetails();
        if (sessionUserModel != null) {
            UserID = sessionUserModel.getUserId();
        }

        imgBack.setVisibility(View.VISIBLE);
        txtToolbarTitle.setText("Vehicle Details");

        btnBuyNow.setOnClickListener(this);
        btnInquery.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        // Started before the extras are read because it does not depend on them; its result
        // arrives later on the main thread.
        inquery();

        Intent i = getIntent();
        // If extras exist but hold no "modelClass" entry, getSerializableExtra returns null and
        // datumModel stays null.
        if (i.getExtras() != null) {
            datumModel = (GetResalesVehicleListModel.Datum) i.getSerializableExtra("modelClass");
        }

        if (datumModel != null) {
            resaleID = String.valueOf(datumModel.getId()); //Resale_id
            VendorId = String.valueOf(datumModel.getVendorId()); //Vendor_id
            VendorCode = datumModel.getVendorCode(); //Vendor_code
            edtVehicleBrandNameDetails.setText(datumModel.getBrand());
            edtVehicleModelNameDetails.setText(datumModel.getModel());
            edtVehicleRegYearDetails.setText(String.valueOf(datumModel.getRegYear())); // Reg Year
            edtVehicleDrivenKmDetails.setText(datumModel.getDrivenKm());//Driven Km
            edtVehiclePriceDetails.setText(String.valueOf(datumModel.getFinal_amount())); //Price
            edtVehicleDesDetails.setText(datumModel.getDescription()); //Description
            // The switches only display the stored Yes/No flags, so user taps are turned off.
            vehicleInsuranceDetails.setClickable(false);
            vehicleGovClamDetails.setClickable(false);
            vehicleAccidentDetails.setClickable(false);

            // An empty photo list leaves the RecyclerView without an adapter, so nothing is drawn
            // there.
            if (datumModel.getRefurnishDetail().size() > 0) {
                photoAdapter = new PhotoAdapter(getApplication(), datumModel.getRefurnishDetail());
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                revUploadPhotoList.setLayoutManager(layoutManager);
                revUploadPhotoList.setItemAnimator(new DefaultItemAnimator());
                revUploadPhotoList.setAdapter(photoAdapter);
            }

            // matches requires the whole value to be exactly "Yes"; "yes" or "YES" leaves the
            // switch off.
            if (datumModel.getInsuranceRunning().matches("Yes")) {
                vehicleInsuranceDetails.setChecked(true);
            } else {
                vehicleInsuranceDetails.setChecked(false);
            }

            // A null government-claim value leaves this switch in the state the layout gives it,
            // while a null accident value below forces that switch off.
            if (datumModel.getGovClaim() != null) {
                if (datumModel.getGovClaim().matches("Yes")) {
                    vehicleGovClamDetails.setChecked(true);
                } else {
                    vehicleGovClamDetails.setChecked(false);
                }
            }

            if (datumModel.getVehicleAccident() != null) {
                if (datumModel.getVehicleAccident().matches("Yes")) {
                    vehicleAccidentDetails.setChecked(true);
                } else {
                    vehicleAccidentDetails.setChecked(false);
                }
            } else {
                vehicleAccidentDetails.setChecked(false);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBuyNow:
                butNowVehicle();
                break;
            case R.id.btnInquery:
                onCall();
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    //Call dial
    public void onCall() {

        // Without CALL_PHONE this tap only asks for the permission and places no call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
        } else if (number == null) {
            Toast.makeText(this, "Inquiry number not available.", Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_CALL starts the call directly instead of opening the dialer, which is why the
            // permission check above is needed.
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The prefix +91 is always added, so a stored value of 12345 becomes tel:+9112345.
            intent.setData(Uri.parse("tel:" + "+91" + number));
            startActivity(intent);
        }

    }

    public void inquery() {

        Call<ResaleInqueryNumberModel> call = ApiClient.getClient().create(API.class).getResaleInqueryNumber();
        call.enqueue(new Callback<ResaleInqueryNumberModel>() {
            @Override
            public void onResponse(Call<ResaleInqueryNumberModel> call, Response<ResaleInqueryNumberModel> response) {
                try {
                    if (response.isSuccessful()) {

                        // Only an exact "1" stores the number; any other value leaves number null,
                        // and onCall then shows the not-available message. A null body throws and
                        // is handled by the catch.
                        if (response.body().getSuccess().matches("1")) {

                            number = response.body().getData();

                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(VehilceDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResaleInqueryNumberModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    public void butNowVehicle() {

        // The ids come from the Datum read in onCreate, and the last argument is the fixed text
        // "Address".
        Call<ResalesBuyNowModel> call = ApiClient.getClient().create(API.class).getResaleBuyNow(resaleID, VendorId, VendorCode, UserID, "Address");
        call.enqueue(new Callback<ResalesBuyNowModel>() {
            @Override
            public void onResponse(Call<ResalesBuyNowModel> call, Response<ResalesBuyNowModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            // response.message() is the HTTP status text of the reply, not a field
                            // of the body, and it is shown for any success value.
                            Toast.makeText(VehilceDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(VehilceDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(VehilceDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResalesBuyNowModel> call, Throwable t) {
                // Failures are only logged, so a failed buy request gives the user no feedback.
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });

    }
}
