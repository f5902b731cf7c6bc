/*
 * Shows one service fetched from the server and lets the user book it. onCreate reads the ids,
 * vehicle number and a serialised item from the launching intent, and starts an asynchronous
 * request when ServiceId is positive. The request's callback loads the service image and fills two
 * RecyclerViews, one for short details and one for included items. The booking button saves the
 * ids, price and name in SessionManager and opens the address screen for request 105. When that
 * screen returns RESULT_OK, the cart badge is refreshed from the local DatabaseHandler, and going
 * back always returns RESULT_OK with result "105".
 */
package com.zalririx.khaturepair.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.IncludeDataListAdapter;
import com.zalririx.khaturepair.adapter.ServiceShortDetilasAdapter;
import com.zalririx.khaturepair.dataDB.DatabaseHandler;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.AddToCartInServerModel;
import com.zalririx.khaturepair.model.GetSubcategoryIdDetilasModel;
import com.zalririx.khaturepair.model.ServiceListByAllIdS;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * newString holds the NotSave extra and is later normalised to "NotSave" or "Save". UserID is
     * copied from the stored session and is parsed as an integer by DataAddInCart.
     */
    String newString, UserID;

    @BindView(R.id.txtCount)
    AppCompatTextView txtCount;

    @BindView(R.id.rvIncludeData)
    RecyclerView rvIncludeData;

    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;

    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;

    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    List<GetSubcategoryIdDetilasModel.Description> descriptionList = new ArrayList<>();

    IncludeDataListAdapter includeDataListAdapter;

    @BindView(R.id.btnAddToCart)
    AppCompatButton btnAddToCart;

    @BindView(R.id.imgCart)
    AppCompatImageView imgCart;

    @BindView(R.id.rvServiceDetilas)
    RecyclerView rvServiceDetilas;

    List<GetSubcategoryIdDetilasModel.Detail> list = new ArrayList<>();

    ServiceShortDetilasAdapter serviceShortDetilasAdapter;

    /**
     * These ids come from intent extras. getInt yields 0 when a key is absent, and a ServiceId of
     * 0 skips the details request.
     */
    int ServiceId = 0;
    int CategoryId = 0;
    int SubCId = 0;
    int CCTypeId = 0;

    DatabaseHandler handler;
    SessionManager sessionManager;
    SessionUserModel sessionUserModel;

    @BindView(R.id.imgOfferService)
    AppCompatImageView imgOfferService;

    @BindView(R.id.imgSide)
    AppCompatImageView imgSide;


    @BindView(R.id.btnBuyNow)
    AppCompatButton btnBuyNow;


    /**
     * Key under which the launcher passes the vehicle number, read into Vehicle_Number.
     */
    private static final String ARG_PARAM6 = "vehicle_number";
    private String Vehicle_Number;

    /**
     * Service item serialised by the launching screen. Its price and name are saved with the ids
     * when the user books.
     */
    ServiceListByAllIdS.Datum data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        ButterKnife.bind(this);

        // With no extras every id stays 0, no request is made and the button labels keep their
        // layout defaults.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            newString = null;
        } else {
            newString = extras.getString("NotSave");
            ServiceId = extras.getInt("ServiceId");
            SubCId = extras.getInt("SubCId");
            CCTypeId = extras.getInt("CCTypeId");
            CategoryId = extras.getInt("CategoryId");
            Vehicle_Number = extras.getString("vehicle_number");
            data = (ServiceListByAllIdS.Datum) extras.getSerializable("data");
            // The request is asynchronous and Retrofit delivers its callback on the main thread
            // after onCreate returns. That is why handler, created a few lines below, is already
            // set when the callback reads the cart count.
            if (ServiceId > 0) {
                getServiceDetailsByCId(ServiceId);
            }
        }

        sessionManager = new SessionManager(ServiceDetailsActivity.this);
        handler = new DatabaseHandler(ServiceDetailsActivity.this);
        sessionUserModel = sessionManager.getUserDetails();
        if (sessionUserModel != null) {
            UserID = sessionUserModel.getUserId();
        }

        imgCart.setVisibility(View.GONE);

        imgBack.setOnClickListener(this);
        btnAddToCart.setOnClickListener(this);
        imgCart.setOnClickListener(this);
        btnBuyNow.setOnClickListener(this);

        txtToolbarTitle.setText("Details List");

        // matches with a pattern of plain letters is an exact comparison. "NotSave" gives the
        // booking label, and any other non-null value, for example "Save", shows "Service Booked";
        // both branches hide the add-to-cart button.
        if (newString != null) {
            if (newString.matches("NotSave")) {
                newString = "NotSave";
                btnBuyNow.setText("Book service");
                btnAddToCart.setVisibility(View.GONE);
            } else {
                newString = "Save";
                btnBuyNow.setText("Service Booked");
                btnAddToCart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the service by id and fills the screen, acting only when the HTTP call succeeds and
     * the body's success field is exactly "1". An HTTP error status does nothing visible, and
     * another success value shows the HTTP status message. Any exception, such as a null body, is
     * caught, logged and shown as a toast.
     */
    public void getServiceDetailsByCId(int ServiceId) {
        API api = ApiClient.getClient().create(API.class);
        Call<GetSubcategoryIdDetilasModel> call = api.get_subcat_byid(ServiceId);
        call.enqueue(new Callback<GetSubcategoryIdDetilasModel>() {
            @Override
            public void onResponse(Call<GetSubcategoryIdDetilasModel> call, Response<GetSubcategoryIdDetilasModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            // This local shadows the field data for the rest of the block.
                            GetSubcategoryIdDetilasModel.Data data;
                            data = response.body().getData();
                            data.getDetailBanner();
                            String url = "http://www.backend.example/projects/app/";
                            // The image path returned by the server is appended to a fixed base
                            // URL, and the same image is loaded into both the side image and the
                            // offer image.
                            String image = url + response.body().getData().getImage();
                            String ServiceType = response.body().getData().getName();

                            String changeColor = "";
                            // The server name is compared as plain text, and changeColor tells the
                            // adapter to use its "Nochange" mode.
                            if ("Basic Service".equals(ServiceType)) {
                                changeColor = "Nochange";
                            }

                            Glide.with(getApplicationContext()).load(image).into(imgSide);
                            Glide.with(getApplicationContext()).load(image).into(imgOfferService);

                            // Both lists are replaced by the server's lists. An empty detail list
                            // only shows a toast, and processing continues with the description
                            // list.
                            list = response.body().getData().getDetail();
                            descriptionList = response.body().getData().getDescription();
                            if (list.size() > 0) {
                                serviceShortDetilasAdapter = new ServiceShortDetilasAdapter(getApplication(), list);
                                RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
                                rvServiceDetilas.setLayoutManager(mLayoutManager1);
                                rvServiceDetilas.setItemAnimator(new DefaultItemAnimator());
                                rvServiceDetilas.setAdapter(serviceShortDetilasAdapter);
                            } else
                                Toast.makeText(ServiceDetailsActivity.this, "No data found.", Toast.LENGTH_SHORT).show();

                            // The frame layout and cart badge are updated only when the
                            // description list has items, so an empty list leaves the frame as the
                            // layout set it.
                            if (descriptionList.size() > 0) {
                                includeDataListAdapter = new IncludeDataListAdapter(changeColor, getApplicationContext(), descriptionList);

                                RecyclerView.LayoutManager mLayoutManage = new LinearLayoutManager(getApplicationContext());
                                rvIncludeData.setLayoutManager(mLayoutManage);
                                rvIncludeData.setItemAnimator(new DefaultItemAnimator());
                                rvIncludeData.setAdapter(includeDataListAdapter);

                                framelayout.setVisibility(View.VISIBLE);

                                // The badge shows the local cart count, for example 3 items gives
                                // "3", and a count of zero hides it.
                                if (handler.getCartCount() > 0) {
                                    txtCount.setVisibility(View.VISIBLE);
                                    txtCount.setText(String.valueOf(handler.getCartCount()));
                                } else {
                                    txtCount.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(ServiceDetailsActivity.this, "No data found.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ServiceDetailsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(ServiceDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSubcategoryIdDetilasModel> call, Throwable t) {
                // A network failure is logged and shown as a toast, and the screen stays empty.
                Log.d("TAG", "onFailure: " + t.getMessage());
                Toast.makeText(ServiceDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.btnBuyNow:
                // data must have been passed in the extras, since its price and name are read
                // here. The ids and price are saved to the session as strings before the address
                // screen starts, and request code 105 comes back through onActivityResult.
                sessionManager.saveVehicles(String.valueOf(CategoryId), String.valueOf(SubCId), String.valueOf(CCTypeId), String.valueOf(ServiceId), String.valueOf(data.getPrice()), data.getName());
                Intent inn = new Intent(ServiceDetailsActivity.this, AddSelectAddressActivity.class);
                startActivityForResult(inn, 105);
                break;

        }
    }

    /**
     * Posts a cart entry for the session user with the four ids, then opens the payment screen on
     * any successful HTTP status without inspecting the body. UserID must be a decimal string,
     * because Integer.parseInt runs before the call is queued and throws otherwise. A network
     * failure is only logged.
     */
    public void DataAddInCart(int CategoryId, int SubCId, int CCTypeId, int ServiceId) {
        API api = ApiClient.getClient().create(API.class);
        Call<AddToCartInServerModel> call = api.addToCart(Integer.parseInt(UserID), ServiceId, CategoryId, SubCId, CCTypeId);
        call.enqueue(new Callback<AddToCartInServerModel>() {
            @Override
            public void onResponse(Call<AddToCartInServerModel> call, Response<AddToCartInServerModel> response) {
                try {
                    if (response.isSuccessful()) {

                        Intent i = new Intent(ServiceDetailsActivity.this, PaymentActivity.class);
                        startActivity(i);

                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(ServiceDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddToCartInServerModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Reports RESULT_OK with result "105" to the caller and finishes. The back image routes here
     * too, so both exits return the same result.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "105");
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Only the result code is checked, so any child activity returning RESULT_OK refreshes the
     * cart badge from the local database.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (handler.getCartCount() > 0) {
                txtCount.setVisibility(View.VISIBLE);
                txtCount.setText(String.valueOf(handler.getCartCount()));
            } else {
                txtCount.setVisibility(View.GONE);
            }
        }
    }
}
