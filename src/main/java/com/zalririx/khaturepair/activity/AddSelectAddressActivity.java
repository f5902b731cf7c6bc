/*
 * Runs the checkout screen for a service booking. It shows the session cart, the subtotal, the
 * wallet and promo deductions and the net amount, then collects contact, vehicle, address and
 * pick-up date details and posts the order through Retrofit. Amounts pass through shared double
 * fields, which setDetails turns into labels, and placeOrder sends the net figure last computed.
 * Location work runs on a GoogleApiClient and a FusedLocationProviderClient: after permission and
 * settings checks it reverse-geocodes the last fix and closes the screen when the locality differs
 * from one fixed city name. A ConnectionReceiver shows a blocking dialog while offline and
 * reconnects the location client when the network returns.
 */
package com.zalririx.khaturepair.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.developer.kalert.KAlertDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.AddToCartListAdapter;
import com.zalririx.khaturepair.adapter.ScheduleListAdapter;
import com.zalririx.khaturepair.dataDB.DatabaseHandler;
import com.zalririx.khaturepair.helper.ConnectionReceiver;
import com.zalririx.khaturepair.helper.CustomDialogClass;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.location.LocationActivity;
import com.zalririx.khaturepair.model.CartDataModel;
import com.zalririx.khaturepair.model.PostOrderModel;
import com.zalririx.khaturepair.model.PromoCodeModel;
import com.zalririx.khaturepair.model.ScheduleModel;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.model.UserWalletAmount;
import com.zalririx.khaturepair.petrolpump.GoogleApiUrl;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click handler, Razorpay result listener, GoogleApiClient connection and failure
 * callback, location listener, settings-check callback and network-change listener, so every
 * asynchronous path below reports back into this one instance and its shared fields.
 */
public class AddSelectAddressActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult>, ConnectionReceiver.ReceiverListener {

    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null until that call, so nothing that
     * touches them may run earlier.
     */
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    @BindView(R.id.list_cartProducts)
    RecyclerView list_cartProducts;
    @BindView(R.id.edtPromoCodePayment)
    AppCompatEditText edtPromoCodePayment;
    @BindView(R.id.btnAddAddress)
    AppCompatButton btnAddAddress;
    @BindView(R.id.txt_subTotalAmount)
    TextView txt_subTotalAmount;
    @BindView(R.id.txt_tax)
    TextView txt_tax;
    @BindView(R.id.txt_promocode)
    TextView txt_promocode;
    @BindView(R.id.txt_walletamount)
    TextView txt_walletamount;
    @BindView(R.id.txt_netpayable)
    TextView txt_netpayable;
    @BindView(R.id.btnPromoApply)
    AppCompatButton btnPromoApply;
    @BindView(R.id.img_get_location)
    ImageView img_get_location;
    @BindView(R.id.edtUserCurrentAddress)
    AppCompatEditText edtUserCurrentAddress;
    @BindView(R.id.edtUserOtherAddress)
    AppCompatEditText edtUserOtherAddress;
    @BindView(R.id.edtUserOtherAddress1)
    AppCompatEditText edtUserOtherAddress1;
    @BindView(R.id.edtUserNamePayment)
    AppCompatEditText edtUserNamePayment;
    @BindView(R.id.edtUserNumber)
    AppCompatEditText edtUserNumber;
    @BindView(R.id.edtReferralCodePayment)
    AppCompatEditText edtReferralCodePayment;
    @BindView(R.id.edtUser_vehcile_brand_type)
    AppCompatEditText edtUser_vehcile_brand_type;
    @BindView(R.id.edtUser_vehcile_model_number)
    AppCompatEditText edtUser_vehcile_model_number;
    @BindView(R.id.edtUserVEchileNumber)
    AppCompatEditText edtUserVEchileNumber;
    @BindView(R.id.checkboxWalletAmount)
    AppCompatCheckBox checkboxWalletAmount;
    @BindView(R.id.radioCurrent)
    RadioButton radioCurrent;
    @BindView(R.id.radioAddOther)
    RadioButton radioAddOther;
    @BindView(R.id.wallet_layout)
    LinearLayout wallet_layout;
    @BindView(R.id.ll_other_address)
    LinearLayout ll_other_address;
    /**
     * The text of the checked button in this group chooses the address source, both in the change
     * listener and when sendBookedServiceId assembles the order.
     */
    @BindView(R.id.radio)
    RadioGroup radio;
    /**
     * Labels of these four buttons are set in onCreate to dates one to four days ahead.
     */
    @BindView(R.id.radioOne)
    RadioButton radioOne;
    @BindView(R.id.radioTwo)
    RadioButton radioTwo;
    @BindView(R.id.radioThree)
    RadioButton radioThree;
    @BindView(R.id.radioFour)
    RadioButton radioFour;
    @BindView(R.id.scheduleview)
    RecyclerView scheduleview;
    SessionManager sessionManager;
    /**
     * Filled by getAddedcartList from the server response; the rows shown on screen come from the
     * session instead, through setItemOnCart.
     */
    List<CartDataModel.Datum> cartDataModels = new ArrayList<>();
    Fragment fragment = null;
    private DatabaseHandler db;
    /**
     * price is the subtotal, Discount_value the sum of wallet and promo deductions, and BillPrice
     * the net amount. setDetails recomputes the last two every time it runs, so any change to
     * price, walletAmount or Promocode must be followed by setDetails before the labels or a
     * placed order reflect it.
     */
    double price = 0, Discount_value = 0,

            walletAmount = 0, Promocode = 0, tax = 0, BillPrice;
    /**
     * walletCheck comes from the extras and is set to "yes" or "no" by the wallet checkbox;
     * finalPromo holds a code only after the server answers success "1", so a typed but rejected
     * code is never sent with the order.
     */
    String walletCheck = "", finalPromo = "";
    public ViewGroup addressFooterView = null;
    private FusedLocationProviderClient client;
    private LocationRequest mCurrentLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last known fix as "latitude,longitude", written by onConnected and onLocationChanged.
     */
    private String mCurrentLocation = "";
    private ConnectionReceiver connectionReceiver;
    Activity activity;
    /**
     * The no-internet dialog, built once by initDialog and shown or dismissed by checkInternet.
     */
    AlertDialog alert;
    /**
     * lat and lon stay strings because they come from intent extras or the stored pair and are
     * sent to the server unchanged; with no extras they start as "0.0". address1 and otherAdd are
     * set in sendBookedServiceId just before placeOrder reads them.
     */
    String address, lat, lon, otherAdd, serviceId, promo, cartID, CCTypeId, address1, UserID, UserMobileNumber, userEmail;
    SessionUserModel sessionUserModel;
    ScheduleListAdapter scheduleListAdapter;
    /**
     * Pick-up date chosen in the schedule list; it starts empty, and sendBookedServiceId will not
     * place an order while it is empty.
     */
    String selectedText = "";
    /**
     * Shared result of every reverse-geocode call; each caller overwrites it and reads only the
     * first entry.
     */
    List<Address> addresses;
    AlertDialog.Builder builder;
    /**
     * Called by the schedule adapter with the tapped date. The refresh of adapter is posted to
     * scheduleview so it runs after the current click has finished, and the date is kept in
     * selectedText for the order.
     */
    ScheduleListAdapter.ItemClickListener itemClickListener = new ScheduleListAdapter.ItemClickListener() {

        @Override
        public void onClick(String scheduleDate) {
            scheduleview.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
            selectedText = scheduleDate;
        }


    };
    AddToCartListAdapter adapter;
    /**
     * Wallet balance reported by the server; walletAmount is the part of it applied to this bill.
     */
    double Walletprice;
    /**
     * Holds only schedule entries whose type is "on" and is rebuilt on each successful schedule
     * response.
     */
    List<ScheduleModel.Datum> datumList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_select_address);
        ButterKnife.bind(this);
        activity = this;
        // Started before sessionManager is assigned below, which is why getWalletAmount builds its
        // own SessionManager. Its response arrives later on the main thread, after setDetails has
        // already drawn the first totals.
        getWalletAmount();
        // initDialog and buildGoogleApiClient must run before checkConnection, because
        // checkInternet both shows alert and calls connect on mGoogleApiClient; in the other order
        // both fields would still be null.
        initDialog();
        buildGoogleApiClient();
        checkConnection();

        db = new DatabaseHandler(this);

        // With any extras present, the subtotal is first taken from the database total; a missing
        // walletCheck extra leaves the field null, as Bundle.getString returns null for an absent
        // key.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            walletCheck = "";
        } else {
            walletCheck = bundle.getString("walletCheck");
            price = Double.parseDouble(db.getTotalAmount());
        }
        sessionManager = new SessionManager(this);
        sessionUserModel = sessionManager.getUserDetails();
        // Without a stored user, the contact fields, the session total, the referral code and the
        // wallet checkbox handler are all left unset.
        if (sessionUserModel != null) {
            UserID = sessionUserModel.getUserId();
            UserMobileNumber = sessionUserModel.getMobileNumber();
            userEmail = sessionUserModel.getEmail();
            edtUserNamePayment.setText(sessionUserModel.getUsername());
            edtUserNumber.setText(sessionUserModel.getMobileNumber());
            // The session total replaces the database total when it parses. A value that is not a
            // number keeps the earlier price, which is 0 when there were no extras.
            try {
                price = Double.parseDouble(SessionManager.getTotalAmount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            // Prefills the referral code only when the stored value is present, is not the text
            // "null" and is not empty.
            if (!(sessionManager.getRefferalCode() == null || sessionManager.getRefferalCode().equalsIgnoreCase("null") ||
                    sessionManager.getRefferalCode().isEmpty())) {
                edtReferralCodePayment.setText(sessionManager.getRefferalCode());
            }

            // Ticking applies the smaller of the balance and the subtotal, so the wallet alone
            // cannot push the net below zero. For example, a balance of 800 on a subtotal of 500
            // applies 500 and relabels the box with the 300.0 left. Unticking clears the deduction
            // and shows the full balance again.
            checkboxWalletAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (((CheckBox) v).isChecked()) {
                        Log.d("TAG", "onCreate: check :");
                        // With a zero balance, ticking only records "no" and changes no amounts.
                        if (Walletprice > 0) {
                            walletCheck = "yes";
                            walletAmount = Math.min(Walletprice, price);
                            setDetails();
                            checkboxWalletAmount.setText(String.format("Use your wallet amount %s RS.", String.valueOf(Walletprice - walletAmount)));
                        } else {
                            walletCheck = "no";
                        }
                    } else {
                        walletAmount = 0.0;
                        setDetails();
                        checkboxWalletAmount.setText(String.format("Use your wallet amount %s RS.", String.valueOf(Walletprice)));
                    }
                }

            });


        }

        txtToolbarTitle.setText("Select Address");


        imgBack.setOnClickListener(this);

        // The extras decide the starting address. With none, address is null and the coordinates
        // are "0.0"; otherwise the passed address fills the other-address field and the
        // current-address field is hidden. In both cases the other-address option starts checked.
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 == null) {
            address = null;
            lat = "0.0";
            lon = "0.0";
            radioAddOther.setChecked(true);
            radioCurrent.setChecked(false);
            ll_other_address.setVisibility(View.VISIBLE);
            edtUserOtherAddress1.setVisibility(View.VISIBLE);
        } else {
            address = bundle1.getString("Address");
            lat = bundle1.getString("lat");
            lon = bundle1.getString("lon");
            radioAddOther.setChecked(true);
            radioCurrent.setChecked(false);
            edtUserOtherAddress.setText(address);
            ll_other_address.setVisibility(View.VISIBLE);
            edtUserOtherAddress1.setVisibility(View.VISIBLE);
            edtUserCurrentAddress.setVisibility(View.GONE);
            Log.d("TAG", "onCreate: add : " + address);
            Log.d("TAG", "onCreate: lat : " + lat);
            Log.d("TAG", "onCreate: lon : " + lon);
        }


        // A stored location overrides the coordinates taken from the extras. It is expected as
        // "latitude,longitude": for example "12.5,77.25" gives lat "12.5" and lon "77.25", which
        // are then reverse-geocoded to prefill the current address.
        String result = getSharedPreferences("shared_preference_key", Context.MODE_PRIVATE)
                .getString("current_location_data", null);
        if (result != null) {
            String[] splited = result.split(",");
            lat = splited[0];
            lon = splited[1];
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lon);
            Geocoder geocoder = new Geocoder(getApplication(), Locale.getDefault());
            // getFromLocation throws IOException when the lookup fails; addresses then keeps its
            // previous value, which is null on a fresh activity, and the prefill below is skipped.
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && !addresses.isEmpty()) {
                String address = addresses.get(0).getAddressLine(0);
                String area = addresses.get(0).getLocality();
                String city = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String code = addresses.get(0).getPostalCode();
                String name = addresses.get(0).getFeatureName();

                Log.d("TAG", "onSuccess: name : " + name);
                Log.d("TAG", "onSuccess: address: " + address);


                Log.d("TAG", "onCreate: current location :" + result);
                // Only the first address line fills the field, and only when it is not empty.
                if (!address.isEmpty()) {
                    edtUserCurrentAddress.setText(address);
                }

            }

        }

        // Choosing the option labelled exactly "Choose Pickup Location" shows the other-address
        // fields and hides the current address; any other option does the reverse. matches
        // compares the whole string, which is an exact comparison here because the label holds no
        // regex symbols.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(checkedId);
                Log.d("TAG", "onClick: radioButton one : " + radioButton.getText().toString());
                if (radioButton.getText().toString().matches("Choose Pickup Location")) {
                    edtUserOtherAddress1.setVisibility(View.VISIBLE);
                    ll_other_address.setVisibility(View.VISIBLE);
                    edtUserCurrentAddress.setVisibility(View.GONE);
                } else {
                    ll_other_address.setVisibility(View.GONE);
                    edtUserOtherAddress1.setVisibility(View.GONE);
                    edtUserCurrentAddress.setVisibility(View.VISIBLE);
                }
            }
        });

        btnAddAddress.setOnClickListener(this);
        img_get_location.setOnClickListener(this);
        btnPromoApply.setOnClickListener(this);

        // Each pick-up button shows a date 1, 2, 3 or 4 days after today in dd-MM-yyyy form.
        // Calendar.add rolls over month and year ends, so a one-day offset from the last day of a
        // month shows the first day of the next month.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = new GregorianCalendar();
        c.add(Calendar.DATE, 1);
        String radioOnetext = sdf.format(c.getTime());
        radioOne.setText(radioOnetext);

        Calendar c1 = new GregorianCalendar();
        c1.add(Calendar.DATE, 2);
        String radioTwotext = sdf.format(c1.getTime());
        radioTwo.setText(radioTwotext);

        Calendar c2 = new GregorianCalendar();
        c2.add(Calendar.DATE, 3);
        String radioThreetext = sdf.format(c2.getTime());
        radioThree.setText(radioThreetext);

        Calendar c3 = new GregorianCalendar();
        c3.add(Calendar.DATE, 4);
        String radioFourtetext = sdf.format(c3.getTime());
        radioFour.setText(radioFourtetext);


        // setDetails runs after the cart list is built and before the schedule request, so the
        // labels show the subtotal with no deductions until the user applies some.
        setItemOnCart();
        setDetails();
        getScheduleList();

    }


    /**
     * Fetches pick-up slots; only a successful response with success "1" rebuilds datumList and
     * the schedule adapter. Any exception while handling the response, such as a null body or a
     * null type, is shown as a toast, while network failures are only logged.
     */
    private void getScheduleList() {
        API apiInterface = ApiClient.getClient().create(API.class);
        Call<ScheduleModel> call = apiInterface.get_schedulelist();
        call.enqueue(new Callback<ScheduleModel>() {
            @Override
            public void onResponse(Call<ScheduleModel> call, Response<ScheduleModel> response) {
                try {

                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            scheduleview.setLayoutManager(new LinearLayoutManager(AddSelectAddressActivity.this));
                            List<ScheduleModel.Datum> data = response.body().getData();
                            datumList.clear();
                            for (int i = 0; i < data.size(); i++) {

                                ScheduleModel.Datum d = data.get(i);
                                // Entries whose type is not exactly "on" are left out of the list.
                                if(d.getType().toString().equals("on") ){
                                    datumList.add(d);
                                }
                            }
                            scheduleListAdapter = new ScheduleListAdapter(datumList, itemClickListener);
                            scheduleview.setAdapter(scheduleListAdapter);
                            scheduleListAdapter.notifyDataSetChanged();

                        }
                    }


                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(AddSelectAddressActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ScheduleModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });

    }

    /**
     * Recomputes the deductions and the net from the current fields and writes all five amount
     * labels. Example: price 500, walletAmount 120 and Promocode 50 give Discount_value 170 and
     * BillPrice 330, shown as ₹ 330.0. tax is only displayed and takes no part in BillPrice.
     */
    private void setDetails() {


        Discount_value = walletAmount + Promocode;
        BillPrice = price - Discount_value;
        txt_subTotalAmount.setText("₹ " + Html.fromHtml(String.valueOf(price)));
        txt_walletamount.setText("₹ " + Html.fromHtml(String.valueOf(walletAmount)));
        txt_netpayable.setText("₹ " + Html.fromHtml(String.valueOf(BillPrice)));
        txt_promocode.setText("₹ " + Html.fromHtml(String.valueOf(Promocode)));
        txt_tax.setText("₹ " + Html.fromHtml(String.valueOf(tax)));
    }


    /**
     * Back, the location picker, the order button and the promo button all share this handler. The
     * order button does not send anything directly: checkLocation first confirms the locality from
     * the last fix and only then calls sendBookedServiceId.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.img_get_location:
                startActivity(new Intent(AddSelectAddressActivity.this, LocationActivity.class));
                break;

            case R.id.btnAddAddress:

                checkLocation();

                break;

            case R.id.btnPromoApply:
                // An empty promo field is rejected locally; any other text goes to the server,
                // which decides whether it is valid.
                promo = edtPromoCodePayment.getText().toString();
                if (promo.isEmpty()) {
                    Toast.makeText(AddSelectAddressActivity.this, "Please enter valid Promo code", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        applyPromoCode(promo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * Asks the server to validate the code for this user. On success "1" it keeps the code, shows
     * a confirmation dialog, takes the discount from the returned data and refreshes the totals;
     * on "0" it shows the server message. In every other case Promocode keeps its old value, so a
     * failed retry does not clear an earlier discount.
     */
    public void applyPromoCode(final String promocode) {

        API apiInterface = ApiClient.getClient().create(API.class);

        Call<PromoCodeModel> call = apiInterface.checkPromo(promocode, sessionManager.getUserId());
        call.enqueue(new Callback<PromoCodeModel>() {
            @Override
            public void onResponse(Call<PromoCodeModel> call, Response<PromoCodeModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        finalPromo = promocode;
                        new KAlertDialog(AddSelectAddressActivity.this, 4)
                                .setTitleText(getString(R.string.apply_promo))
                                .setContentText(getString(R.string.descriptionText))
                                .setCustomImage(R.drawable.app_logo).show();

                        List<PromoCodeModel.Datum> dataList = response.body().getData();
                        // Each entry overwrites Promocode, so the last entry wins, and intValue
                        // drops any fraction of a floating value: 49.9 becomes 49.0.
                        for (PromoCodeModel.Datum d : dataList) {
                            Promocode = Double.valueOf(d.getValue().intValue());

                        }
                        setDetails();
                        String s = edtPromoCodePayment.getText().toString();

                    }
                    if (response.body().getSuccess().equalsIgnoreCase("0")) {
                        Toast.makeText(AddSelectAddressActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toast.makeText(AddSelectAddressActivity.this, "No Data.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PromoCodeModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
                Toast.makeText(AddSelectAddressActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the cart rows for the numeric cart id and adds each row price, cut to a whole number,
     * onto price. It neither resets price first nor calls setDetails, so the labels change only at
     * the next setDetails. A cart id that is not a number throws in parseInt before any request is
     * made.
     */
    public void getAddedcartList(String cartId) {
        API apiInterface = ApiClient.getClient().create(API.class);

        Call<CartDataModel> call = apiInterface.getCartList(Integer.parseInt(cartId));
        call.enqueue(new Callback<CartDataModel>() {
            @Override
            public void onResponse(Call<CartDataModel> call, Response<CartDataModel> response) {
                try {

                    if (response.isSuccessful()) {


                        cartDataModels = response.body().getData();

                        for (int i = 0; i < cartDataModels.size(); i++) {

                        }

                        for (int i = 0; i < cartDataModels.size(); i++) {

                            price = price + cartDataModels.get(i).getPrice().intValue();

                        }
                    } else {
                        Toast.makeText(AddSelectAddressActivity.this, "No Data.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(AddSelectAddressActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartDataModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }


    /**
     * Reads the form, picks the address fields from the option checked in radio, and validates in
     * a fixed order. placeOrder runs only when every check passes; otherwise the first failing
     * check shows its toast and nothing is sent. payment_status is passed on unchanged.
     */
    public void sendBookedServiceId(String payment_status) {

        String userName = edtUserNamePayment.getText().toString();
        String userNumber = edtUserNumber.getText().toString();
        String brand_Name = edtUser_vehcile_brand_type.getText().toString();
        String model_Number = edtUser_vehcile_model_number.getText().toString();
        String userVechileNumber = edtUserVEchileNumber.getText().toString();
        int id = radioGroup.getCheckedRadioButtonId();


        // A button in radio must be checked here: with none checked the id is -1, and findViewById
        // returns null for it.
        RadioButton radioButton = findViewById(radio.getCheckedRadioButtonId());
        Log.d("TAG", "onClick: radioButton one : " + radioButton.getText().toString());
        String data = radioButton.getText().toString();

        Log.e("data", data);

        // Both of these labels take the typed address and its second field; note that the exact
        // text "Add  Location" has two spaces. Any other label uses the current-address field and
        // sends no second part.
        if (data.matches("Add  Location")) {
            address1 = edtUserOtherAddress1.getText().toString();
            otherAdd = edtUserOtherAddress.getText().toString();
        } else if (data.matches("Choose Pickup Location")) {
            address1 = edtUserOtherAddress1.getText().toString();
            otherAdd = edtUserOtherAddress.getText().toString();
        } else {
            address1 = edtUserCurrentAddress.getText().toString();
            otherAdd = "";
        }

        String refferlByCode = edtReferralCodePayment.getText().toString();

        // Checks run in this order: address, name, number, brand, model, vehicle number, then
        // pick-up date. Only the first empty one is reported.
        if (address1.isEmpty()) {
            Toast.makeText(activity, "Please enter your address.", Toast.LENGTH_SHORT).show();
        } else if (userName.isEmpty()) {
            Toast.makeText(activity, "Please enter your name.", Toast.LENGTH_SHORT).show();
        } else if (userNumber.isEmpty()) {
            Toast.makeText(activity, "Please enter your number.", Toast.LENGTH_SHORT).show();
        } else if (brand_Name.isEmpty()) {
            Toast.makeText(activity, "Please enter Vehicle Brand Name", Toast.LENGTH_SHORT).show();
        } else if (model_Number.isEmpty()) {
            Toast.makeText(activity, "Please enter Model Number", Toast.LENGTH_SHORT).show();
        } else if (userVechileNumber.isEmpty()) {
            Toast.makeText(activity, "Please enter your Vehicle number.", Toast.LENGTH_SHORT).show();
        } else if (selectedText != null && selectedText.isEmpty()) {
            Toast.makeText(activity, "Please enter your pick-up date.", Toast.LENGTH_SHORT).show();
        } else {

            placeOrder(refferlByCode, payment_status, userName, userNumber, selectedText, brand_Name, model_Number, userVechileNumber);

        }
    }


    /**
     * Shows a progress dialog, reads the service and type ids from the session and posts the order
     * with the current BillPrice, walletAmount and finalPromo. Every outcome, including exceptions
     * and network failure, hides the progress dialog; only success "1" clears the session cart and
     * opens HomeActivity.
     */
    private void placeOrder(String refferlByCode, String payment_status, String userName, String userNumber, String selectedText, String brand_Name, String model_Number, String userVechileNumber) {
        CustomProgress.getInstance().showProgress(AddSelectAddressActivity.this, "Please wait", true);
        API apiInterface = ApiClient.getClient().create(API.class);
        serviceId = SessionManager.getServID();
        CCTypeId = SessionManager.getCctypeId();
        // cartID is read through the same session getter as serviceId, so both carry the same
        // value.
        cartID = SessionManager.getServID();
        Log.e("UserId", UserID);
        Log.e("subcatid", serviceId);
        Log.e("cctypeid", CCTypeId);
        Log.e("CartId", cartID);
        Log.e("Address1", address1);
        Log.e("otherAdd", otherAdd);
        Log.e("lat", lat);
        Log.e("long", lon);
        Log.e("refferlByCode", refferlByCode);
        Log.e("walletAmount", String.valueOf(walletAmount));
        Log.e("payment_status", String.valueOf(payment_status));
        Log.e("userName", userName);
        Log.e("userNumber", userNumber);
        Log.e("selectedText", selectedText);
        Log.e("BillPrice", String.valueOf(BillPrice));
        Log.e("brand_Name", brand_Name);
        Log.e("model_Number", model_Number);
        Log.e("userVechileNumber", userVechileNumber);
        Log.e("finalPromo", finalPromo);
        Log.e("Model_Number", model_Number);
        Log.e("Model_Number", model_Number);
        // The address sent is address1 followed directly by otherAdd with nothing between them:
        // "Flat 4" and "Main Road" go as "Flat 4Main Road". lat and lon are the strings settled in
        // onCreate.
        final Call<PostOrderModel> postOrderCall = apiInterface.getPlaceOrder(UserID, serviceId, CCTypeId, cartID,
                address1 + otherAdd, lat, lon, refferlByCode, walletAmount, payment_status, userName, userNumber,
                selectedText, BillPrice, brand_Name, model_Number, userVechileNumber, finalPromo);
        postOrderCall.enqueue(new Callback<PostOrderModel>() {
            @Override
            public void onResponse(Call<PostOrderModel> call, Response<PostOrderModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            CustomProgress.getInstance().hideProgress();
                            // removeCart runs only on success, so after a failed order the items
                            // stay in the session for another attempt.
                            sessionManager.removeCart();
                            Toast.makeText(AddSelectAddressActivity.this, "Add Order Successfully", Toast.LENGTH_SHORT).show();

                            Intent intent = new Intent(AddSelectAddressActivity.this, HomeActivity.class);
                            startActivity(intent);
                        } else {
                            CustomProgress.getInstance().hideProgress();
                            Toast.makeText(AddSelectAddressActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        CustomProgress.getInstance().hideProgress();
                        Toast.makeText(AddSelectAddressActivity.this, "No Data.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(AddSelectAddressActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PostOrderModel> call, Throwable t) {
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }


    /**
     * Replaces whatever is in fragment_container with the given fragment and returns true; a null
     * fragment changes nothing and returns false.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    /**
     * Opens Razorpay Checkout for the net amount. The amount option is in paise, the smallest INR
     * unit, so BillPrice is multiplied by 100 in place: 330 rupees becomes 33000. The field then
     * holds paise until setDetails recomputes it. The phone number gets the country prefix 91, and
     * any JSON or checkout error is shown as a toast.
     */
    public void razorpayPayment() {

        final Checkout checkout = new Checkout();
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Acme Fixit");
            options.put("description", "Acme Fixit Service");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");
            BillPrice = BillPrice * 100;
            options.put("amount", BillPrice);
            JSONObject preFill = new JSONObject();
            preFill.put("contact", "91" + UserMobileNumber);
            preFill.put("email", userEmail);
            options.put("prefill", preFill);

            checkout.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }
    }


    /**
     * Checkout results only reach the log; neither callback places or changes an order.
     */
    @Override
    public void onPaymentSuccess(String s) {

        Log.d("TAG", "onPaymentSuccess: " + s);
    }

    @Override
    public void onPaymentError(int i, String s) {

        Log.d("TAG", "onPaymentError: " + s);
    }

    /**
     * Shows the cart rows kept in the session as maps in list_cartProducts, with a vertical layout
     * and default animations; the delete callback passed in has an empty body.
     */
    private void setItemOnCart() {
        ArrayList<HashMap<String, String>> itemData = sessionManager.getDetails();
        adapter = new AddToCartListAdapter(getApplicationContext(), itemData, new AddToCartListAdapter.DeleteItem() {
            @Override
            public void DeleteItemData(HashMap<String, String> item, int position, String id) {

            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        list_cartProducts.setLayoutManager(mLayoutManager);
        list_cartProducts.setItemAnimator(new DefaultItemAnimator());
        list_cartProducts.setAdapter(adapter);

    }


    /**
     * Accepts two uppercase letters, two digits, two uppercase letters and four digits, matched
     * against the whole string. "AB12CD3456" passes; "AB1CD3456" and lowercase input fail; null
     * returns false. The pattern is compiled again on every call.
     */
    public static boolean isValidLicenseNo(String str) {
        Pattern ptrn = Pattern.compile("^[A-Z]{2}[0-9]{2}[A-Z]{2}[0-9]{4}$");
        //the matcher() method creates a matcher that will match the given input against this pattern
        if (str == null) {
            return false;
        } else {
            Matcher match = ptrn.matcher(str);
            return match.matches();
        }
    }

    /**
     * Fetches the wallet balance and shows the wallet row and checkbox only when it is above zero.
     * A null data block hides the row and toasts the HTTP message; handling errors are toasted and
     * network failures are logged. A session user id that is not numeric throws in parseInt before
     * the request is sent.
     */
    public void getWalletAmount() {
        sessionManager = new SessionManager(this);
        API apiInterface = ApiClient.getClient().create(API.class);

        Call<UserWalletAmount> call = apiInterface.getUserWalletAmount(Integer.parseInt(sessionManager.getUserId()));
        call.enqueue(new Callback<UserWalletAmount>() {
            @Override
            public void onResponse(Call<UserWalletAmount> call, Response<UserWalletAmount> response) {
                try {
                    if (response.isSuccessful()) {

                        if (response.body().getData() != null) {

                            Walletprice = response.body().getData().getWalletAmount();
                            if (Walletprice > 0.0) {
                                wallet_layout.setVisibility(View.VISIBLE);
                                checkboxWalletAmount.setVisibility(View.VISIBLE);
                                checkboxWalletAmount.setText(String.format("Use your wallet amount %s RS.", String.valueOf(Walletprice)));
                            } else {
                                wallet_layout.setVisibility(View.GONE);
                                checkboxWalletAmount.setVisibility(View.GONE);
                            }
                            Log.d("TAG", "onResponse: price : " + Walletprice);

                        } else {
                            wallet_layout.setVisibility(View.GONE);
                            Toast.makeText(AddSelectAddressActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(AddSelectAddressActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserWalletAmount> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });

    }


    /**
     * Disconnects the location client whether it is still connecting or already connected;
     * checkInternet connects it again on the next onResume if the network is up.
     */
    @Override
    protected void onStop() {
        if (mGoogleApiClient.isConnecting() || mGoogleApiClient.isConnected())
            mGoogleApiClient.disconnect();
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkConnection();
    }

    /**
     * checkConnection runs first so that connectionReceiver is registered and non-null, which
     * keeps unregisterReceiver from failing. The field is then cleared so onResume registers a new
     * receiver, and the static Listener is cleared so network events stop reaching this paused
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        checkConnection();
        unregisterReceiver(connectionReceiver);
        connectionReceiver = null;
        ConnectionReceiver.Listener = null;
    }

    /**
     * Builds the client but does not connect it; connecting happens in checkInternet when the
     * network is up and in onConnectionSuspended.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    /**
     * Builds a high-accuracy request with a one-minute interval, which getGPSPermission needs,
     * then starts the permission and settings checks. With permission granted and a cached fix it
     * reverse-geocodes that fix; with no fix it subscribes this activity to location updates
     * instead.
     */
    @Override
    public void onConnected(Bundle bundle) {

        mCurrentLocationRequest = LocationRequest.create();
        mCurrentLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mCurrentLocationRequest.setInterval(60 * 1000);
        // From API 23 the fine-location permission is requested at runtime with code 101, first
        // through a rationale dialog when the system asks for one; declining that dialog does
        // nothing. Below API 23 permissions are granted at install, so the settings check starts
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.location_permission_title)
                            .setMessage(R.string.location_permission_message)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(AddSelectAddressActivity.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                }
            } else {
                getGPSPermission();
            }
        } else {
            getGPSPermission();
        }


        // Without either location permission the method stops here; a later grant reaches
        // getGPSPermission through onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient) != null) {
            mCurrentLocation = String.valueOf(LocationServices.FusedLocationApi
                    .getLastLocation(mGoogleApiClient).getLatitude())
                    + ","
                    + String.valueOf(LocationServices.FusedLocationApi
                    .getLastLocation(mGoogleApiClient).getLongitude());

            Geocoder geocoder;
            geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            try {
                addresses = geocoder.getFromLocation(LocationServices.FusedLocationApi.
                        getLastLocation(mGoogleApiClient).getLatitude(), LocationServices.FusedLocationApi
                        .getLastLocation(mGoogleApiClient).getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {

                    String address = addresses.get(0).getAddressLine(0);
                    String area = addresses.get(0).getLocality();
                    String city = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();
                    String code = addresses.get(0).getPostalCode();
                    String name = addresses.get(0).getFeatureName();

                    // The locality goes into the shared GoogleApiUrl.LOCATIONNAME. Any other
                    // locality shows a closing dialog and finishes the activity two seconds later.
                    // A null locality throws NullPointerException, which the catch below absorbs,
                    // and the screen stays open.
                    GoogleApiUrl.LOCATIONNAME = area;

                    if (!GoogleApiUrl.LOCATIONNAME.equalsIgnoreCase("Ahmedabad")) {
                        CustomDialogClass cdc=new CustomDialogClass(AddSelectAddressActivity.this);
                        cdc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        cdc.finishScreen("This application only for Ahmedabad.");
                        cdc.show();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                finish();

                            }
                        }, 2000);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        } else {
            try {
                // With no cached fix, updates arrive at onLocationChanged at the one-minute
                // interval.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mCurrentLocationRequest, this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reconnects right away after a suspension.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(SplashActivity.TAG, "GoogleApiClient connection has failed");
    }


    /**
     * Keeps the new fix as "latitude,longitude" and runs checkLocation again. On an accepted
     * locality that goes on to sendBookedServiceId, so each update can start the order path, still
     * subject to the form checks.
     */
    @Override
    public void onLocationChanged(Location location) {

        mCurrentLocation = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());

        checkLocation();
    }

    /**
     * SUCCESS goes on to checkLocation; RESOLUTION_REQUIRED opens the system dialog with request
     * code 100, whose answer arrives in onActivityResult. Other status codes are ignored.
     */
    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                checkLocation();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                    status.startResolutionForResult(this, 100);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * For code 100 with RESULT_OK it subscribes to updates and runs checkLocation, behind the same
     * permission guard used elsewhere. Any other result offers a retry of the settings check or
     * closes the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mCurrentLocationRequest, this);
                checkLocation();

                } else {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.gps_permission_title)
                        .setMessage(R.string.gps_permission_message)
                        .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getGPSPermission();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();

                }
            }
        }


    /**
     * The dialog is not cancelable, so back presses and outside taps do not hide it. It closes
     * only through Exit, which finishes the activity, or when checkInternet dismisses it after the
     * network returns.
     */
    private void initDialog() {
        builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Check Your Internet Connection")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.e("tem", "" + dialog + id);
                        finish();
                    }
                });

        //Creating dialog box
        alert = builder.create();

    }

    /**
     * Only request 101 with a first result of granted goes on to the settings check; a denial
     * leaves location work stopped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getGPSPermission();
        }
    }

    /**
     * Precondition: onConnected has already set mCurrentLocationRequest, because the builder reads
     * it. The check is asynchronous and its answer arrives in onResult.
     */
    private void getGPSPermission() {
        LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder().addLocationRequest(mCurrentLocationRequest);
        settingsBuilder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, settingsBuilder.build());
        result.setResultCallback(this);
    }

    /**
     * Registers the receiver only when none is held, points the static Listener back at this
     * activity, then reads the active network right now and passes the result to checkInternet.
     * The dialog state is therefore right even before any broadcast arrives.
     */
    private void checkConnection() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (connectionReceiver == null) {
            connectionReceiver = new ConnectionReceiver();
            registerReceiver(connectionReceiver, intentFilter);
        }

        ConnectionReceiver.Listener = this;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        checkInternet(isConnected);

    }

    //    Show A Message When Network Change
    private void checkInternet(boolean isConnected) {
        // Offline shows the blocking dialog. Online calls connect on the location client unless it
        // reports being both connecting and connected, then dismisses the dialog; dismissing a
        // dialog that is not showing has no effect.
        if (!isConnected) {
            alert.show();
        } else {
            if (!mGoogleApiClient.isConnecting() || !mGoogleApiClient.isConnected())
                mGoogleApiClient.connect();
            alert.dismiss();

        }
    }

    /**
     * Broadcast path from ConnectionReceiver into the same handling that checkConnection uses.
     */
    @Override
    public void onNetworkChange(boolean isConnected) {
        checkInternet(isConnected);
    }


    /**
     * Makes ordering depend on location. It returns silently without permission and does nothing
     * when the last fix is null. Otherwise it reverse-geocodes the fix, stores the locality, and
     * then either closes the screen for any locality other than the fixed city name or calls
     * sendBookedServiceId with the literal text "payment_status".
     */
    public void checkLocation() {
        client = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        client.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    Geocoder geocoder;
                    String featureName, address, state, city, area, country, postCode;
                    geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    try {
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                        if (addresses != null && !addresses.isEmpty()) {

                            address = addresses.get(0).getAddressLine(0);
                            area = addresses.get(0).getLocality();
                            city = addresses.get(0).getAdminArea();
                            country = addresses.get(0).getCountryName();
                            postCode = addresses.get(0).getPostalCode();
                            featureName = addresses.get(0).getFeatureName();

                            GoogleApiUrl.LOCATIONNAME = area;

                            // equalsIgnoreCase makes the city check case-insensitive. A null
                            // locality throws NullPointerException, which is caught below, so
                            // neither the order nor the closing dialog happens.
                            if (!GoogleApiUrl.LOCATIONNAME.equalsIgnoreCase("Ahmedabad")) {
                                CustomDialogClass cdc=new CustomDialogClass(AddSelectAddressActivity.this);
                                cdc.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                cdc.finishScreen("This application only for Ahmedabad.");
                                cdc.show();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        finish();

                                    }
                                }, 2000);
                            } else {
                                sendBookedServiceId("payment_status");

                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
