package com.zalririx.khaturepair.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.ServicePhotoAdapter;
import com.zalririx.khaturepair.adapter.VendorEditedDataAdapter;
import com.zalririx.khaturepair.adapter.VendorEditedPhotoAdapter;
import com.zalririx.khaturepair.fragment.MyServiceFragment;
import com.zalririx.khaturepair.fragment.ShareDialogFragment;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.DownloadTask;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.AcceptExtraServiceModel;
import com.zalririx.khaturepair.model.GetOderDetails;
import com.zalririx.khaturepair.model.PlaceOrderListModel;
import com.zalririx.khaturepair.model.PyamentStatusModel;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click listener for the pay and receipt buttons, the Razorpay result listener, the
 * download-complete callback and the share sheet's item callback, so this activity is the object
 * passed as the listener to each of them.
 */
public class ServiceDetailsDataActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener, DownloadTask.downloadComplete, ShareDialogFragment.ItemClickListener {
    AppCompatTextView ExtraPrice, TotalPrice, Total;
    LinearLayout llExtraService, llTotal;
    AppCompatImageView imgPlay, imgStop, imgBack;
    ImageView image_video_pro;
    AppCompatTextView txtPromo;
    LinearLayout llPromo;
    RecyclerView rvVendorEditedData, rvVendorEditedPhotes;
    Dialog dialog;
    AppCompatTextView txtToolbarTitle, edtUserService, edtUserVehicleName, edtUserVehicleNumber, edtUserVehicleCCtype, edtorder_status, txt_service_photo;
    /**
     * Holds the list most recently reported by VendorEditedDataAdapter's click callback; the
     * accept-extra-service request sends it as it stands and refuses to send when it is empty.
     */
    ArrayList<String> arrayUserData = new ArrayList<>();
    /**
     * Order passed in the intent; only its order id is used, to reload fresh details. It is null
     * when the activity is opened with the "userid"/"orderid" string extras instead.
     */
    PlaceOrderListModel.Datum recivedata;
    VendorEditedDataAdapter vendorEditedDataAdapter;
    AppCompatButton btnAcceptExtraService, btnProcesstoPay;
    SessionUserModel sessionUserModel;
    /**
     * UserID is copied from the session in refreshData; paymentType is the text of the radio
     * button chosen in the payment dialog. Both are sent by paymentOnServer.
     */
    String UserID, paymentType;
    /**
     * Copied from the latest order in refreshData and sent with the payment and extra-service
     * requests; both stay 0 until the first load completes.
     */
    int OrderID, vendorId;
    Activity activity;
    SessionManager sessionManager;
    AppCompatTextView edt_payment_status, edtUser_vehcile_brand_type, edtUser_vehcile_model_number,txt_service_video;

    LinearLayout llImgVideo, ll_payment_status;
    double finaal;
    RelativeLayout video_view_layout;

    public static final int PLAY_VIDEO = 1;
    SwipeRefreshLayout swipeRefreshLayout;
    VendorEditedPhotoAdapter vendorEditedPhotoAdapter;
    /**
     * Sum of the totals of the checked extra services, recomputed from zero on every refreshData.
     */
    double totalExtre = 0;
    Button btn_download_reciept;

    /**
     * Shared request code for the runtime permission dialog below Android 11 and the
     * all-files-access settings screen from Android 11; onRequestPermissionsResult and
     * onActivityResult both match on it.
     */
    private static final int REQUEST_WRITE_PERMISSION = 100;

    /**
     * Binds every view and registers the fixed listeners, then starts the first load. The load is
     * asynchronous, so the screen shows layout defaults until refreshData runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details_data);
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        activity = this;
        sessionManager = new SessionManager(getApplicationContext());
        sessionUserModel = sessionManager.getUserDetails();
        // Default -1 when no "position" extra is given; only getMyService uses it, to index the
        // returned order list.
        position = getIntent().getIntExtra("position", -1);
        // getSerializableExtra returns null when there is no "model" extra, which leaves loading
        // to the string-id branch below.
        recivedata = (PlaceOrderListModel.Datum) getIntent().getSerializableExtra("model");
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        imgBack = findViewById(R.id.imgBack);
        edtUserService = findViewById(R.id.edtUserService);
        edtUserVehicleName = findViewById(R.id.edtUserVehicleName);
        edtUserVehicleNumber = findViewById(R.id.edtUserVehicleNumber_view);
        edtUserVehicleCCtype = findViewById(R.id.edtUserVehicleCCtype);
        edtorder_status = findViewById(R.id.edtorder_status);
        rvVendorEditedData = findViewById(R.id.rvVendorEditedData);
        rvVendorEditedPhotes = findViewById(R.id.rvVendorEditedPhotes);
        btnAcceptExtraService = findViewById(R.id.btnAcceptExtraService);
        btnProcesstoPay = findViewById(R.id.btnProcesstoPay);
        btn_download_reciept = findViewById(R.id.btn_download_reciept);
        llPromo = findViewById(R.id.llPromo);
        txtPromo = findViewById(R.id.txtPromo);
        imgPlay = findViewById(R.id.imgPlay);
        imgStop = findViewById(R.id.imgStop);
        image_video_pro = findViewById(R.id.image_video_pro);
        llImgVideo = findViewById(R.id.llImgVideo);
        llExtraService = findViewById(R.id.llExtraService);
        ExtraPrice = findViewById(R.id.ExtraPrice);
        llTotal = findViewById(R.id.llTotal);
        TotalPrice = findViewById(R.id.TotalPrice);
        Total = findViewById(R.id.Total);
        video_view_layout = findViewById(R.id.view_video);
        txt_service_video = findViewById(R.id.txt_service_video);
        txt_service_photo = findViewById(R.id.txt_service_photo);
        ll_payment_status = findViewById(R.id.ll_payment_status);
        edt_payment_status = findViewById(R.id.edt_payment_status);
        edtUser_vehcile_brand_type = findViewById(R.id.edtUser_vehcile_brand_type);
        edtUser_vehcile_model_number = findViewById(R.id.edtUser_vehcile_model_number);


        // The pay and receipt buttons go through this activity's onClick switch; the other buttons
        // get anonymous listeners, several of them set inside refreshData.
        btnProcesstoPay.setOnClickListener(this);
        btn_download_reciept.setOnClickListener(this);

        txtToolbarTitle.setText("Service History");

        sessionManager = new SessionManager(getApplicationContext());
        sessionUserModel = sessionManager.getUserDetails();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Pull-to-refresh repeats the initial load below; getOrderDetails stops the refresh
        // spinner in both its success and failure callbacks.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // The two checks are independent. If the intent carries both a model and a
                    // "userid" extra, two requests go out, and whichever response arrives last
                    // decides what the screen shows.
                    if (recivedata != null) {
                        getOrderDetails(true, sessionManager.getUserId(), String.valueOf(recivedata.getOrderId()));
                    }
                    if (getIntent().getStringExtra("userid") != null) {
                        getOrderDetails(true, getIntent().getStringExtra("userid"), getIntent().getStringExtra("orderid"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Exceptions thrown while building the initial requests are only printed, so in that case
        // the screen stays at its layout defaults.
        try {
            if (recivedata != null) {
                getOrderDetails(true, sessionManager.getUserId(), String.valueOf(recivedata.getOrderId()));
            }
            if (getIntent().getStringExtra("userid") != null) {
                getOrderDetails(true, getIntent().getStringExtra("userid"), getIntent().getStringExtra("orderid"));

            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one order with Retrofit's enqueue, whose callbacks run on the main thread, so they
     * can touch views directly. showProgress decides whether the blocking progress dialog is
     * shown; every call in this activity passes true.
     */
    private void getOrderDetails(final boolean showProgress, String userId, String orderId) {
        if (showProgress)
            CustomProgress.getInstance().showProgress(ServiceDetailsDataActivity.this, "Please wait", true);
        API apis = ApiClient.getClient().create(API.class);
        Call<GetOderDetails> call = apis.getOrderDetails(userId, orderId);
        call.enqueue(new Callback<GetOderDetails>() {
            @Override
            public void onResponse(Call<GetOderDetails> call, Response<GetOderDetails> response) {
                // The refresh spinner is stopped before the response is inspected, so it stops
                // whether or not the data is usable.
                swipeRefreshLayout.setRefreshing(false);
                if (showProgress)
                    CustomProgress.getInstance().hideProgress();
                if (response.isSuccessful()) {
                    // The server signals success with the string "1" in the body, and only the
                    // first element of the data list is shown.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        refreshData(response.body().getData().get(0));
                    } else {
                        Toast.makeText(ServiceDetailsDataActivity.this, "data not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ServiceDetailsDataActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }


            // A network failure only clears the progress indicators; no message is shown and the
            // current screen content stays.
            @Override
            public void onFailure(Call<GetOderDetails> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                if (showProgress)
                    CustomProgress.getInstance().hideProgress();
            }
        });
    }

    /**
     * total is the bill amount plus the checked extras, and razorpayPayment charges it. billSmount
     * is the server's bill amount alone, and that is what paymentOnServer reports.
     */
    double total = 0, billSmount = 0;
    double walletAmount = 0;

    /**
     * Rebuilds the screen from one order. The four amounts are reset first so that a reload does
     * not add onto the sums from an earlier load. Later status blocks overwrite the visibility set
     * by earlier ones, so the order of the blocks below decides which buttons end up shown.
     */
    private void refreshData(final PlaceOrderListModel.Datum model) {
        total = 0;
        billSmount = 0;
        totalExtre = 0;
        walletAmount = 0;
        if (sessionUserModel != null) {
            UserID = sessionUserModel.getUserId();
        }
        if (model != null) {
            // A paid order ("1") hides the pay and accept buttons and shows the payment type; the
            // Completed block below repeats this for completed orders.
            if (model.getPaymentStatus().equalsIgnoreCase("1")) {
                btnProcesstoPay = findViewById(R.id.btnProcesstoPay);
                btnProcesstoPay.setVisibility(View.GONE);
                ll_payment_status.setVisibility(View.VISIBLE);
                edt_payment_status.setText(model.getPaymentType());
                btnAcceptExtraService.setVisibility(View.GONE);
            }

            // Only rows with isChecked == 1 count, and each row's total is a string parsed by
            // Double.parseDouble. For example, checked rows "150" and "49.50" and an unchecked
            // "200" give totalExtre 199.5.
            if (model.getExtraservices().size() > 0) {
                totalExtre = 0;
                for (int i = 0; i < model.getExtraservices().size(); i++) {
                    if (model.getExtraservices().get(i).getIsChecked() == 1) {
                        totalExtre = totalExtre + Double.parseDouble(model.getExtraservices().get(i).getTotal());
                    }

                }
            }

            // Photos from every attachment are gathered into one list. The adapter is rebuilt on
            // each pass with the photos gathered so far, so after the last pass the two-column
            // grid shows all of them.
            if (model.getAttachmentDetail().size() > 0) {
                llImgVideo.setVisibility(View.VISIBLE);
                List<String> photos = new ArrayList<>();
                // Cleared so that a reload whose attachments have no video does not keep the
                // previous link.
                VIDEO_URL = "";
                for (int k = 0; k < model.getAttachmentDetail().size(); k++) {
                    photos.addAll(model.getAttachmentDetail().get(k).getAttachmentPhoto());
                    if (photos.size() > 0) {
                        rvVendorEditedPhotes.setVisibility(View.VISIBLE);
                        txt_service_photo.setVisibility(View.VISIBLE);
                        ServicePhotoAdapter servicePhotoAdapter = new ServicePhotoAdapter(ServiceDetailsDataActivity.this, photos);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        rvVendorEditedPhotes.setLayoutManager(new GridLayoutManager(this, 2));
                        rvVendorEditedPhotes.setItemAnimator(new DefaultItemAnimator());
                        rvVendorEditedPhotes.setAdapter(servicePhotoAdapter);
                    } else {
                        rvVendorEditedPhotes.setVisibility(View.GONE);
                        txt_service_photo.setVisibility(View.GONE);
                    }
                    try {
                        imgPlay.setVisibility(View.VISIBLE);
                        txt_service_video.setVisibility(View.VISIBLE);
                        image_video_pro.setVisibility(View.VISIBLE);
                        // A non-empty video name builds the URL and loads it with Glide into the
                        // preview image. A later attachment with an empty name only hides the
                        // video views when no earlier one set VIDEO_URL: for attachments ["a.mp4",
                        // ""] the preview for a.mp4 stays, and for ["", ""] the video views are
                        // hidden.
                        if (!model.getAttachmentDetail().get(k).getAttachmentVideo().equals("")) {
                            VIDEO_URL = "http://www.files-host.example/projects/service-app/" + model.getAttachmentDetail().get(k).getAttachmentVideo();
                            RequestOptions options = new RequestOptions();
                            options.isMemoryCacheable();
                            Glide.with(getApplicationContext()).setDefaultRequestOptions(options).load(VIDEO_URL).into(image_video_pro);
                        } else if (VIDEO_URL.equals("")) {
                            imgPlay.setVisibility(View.GONE);
                            image_video_pro.setVisibility(View.GONE);
                            txt_service_video.setVisibility(View.GONE);
                            video_view_layout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        txt_service_video.setVisibility(View.GONE);
                        video_view_layout.setVisibility(View.GONE);
                        llImgVideo.setVisibility(View.GONE);
                    }
                }
            } else {
                llImgVideo.setVisibility(View.GONE);
            }

            // These fields are read later by paymentOnServer and by the accept-extra-service
            // request.
            OrderID = model.getOrderId();
            vendorId = model.getVendorId();
            billSmount = model.getBillAmount();
            walletAmount = model.getWalletAmount();

            // Only the name of the first service detail is shown.
            edtUserService.setText(model.getServiceDetail().get(0).getName());
            edtUserVehicleName.setText(model.getCatName());
            edtUserVehicleNumber.setText(model.getVehiclenumber());
            edtUser_vehcile_brand_type.setText(model.getBrandName());
            edtUser_vehcile_model_number.setText(model.getModelNo());
            edtUserVehicleCCtype.setText(model.getCctypeName());
            edtorder_status.setText(model.getServicestatus());

            // Status strings are compared exactly and case-sensitively. A completed order shows
            // its status in red and hides the payment row, which comes back only if the order is
            // paid; an unpaid completed order gets the pay button.
            if (model.getServicestatus().equals("Completed")) {
                edtorder_status.setTextColor(this.getColor(R.color.colorRed));
                edtorder_status.setVisibility(View.VISIBLE);
                ll_payment_status.setVisibility(View.GONE);
                if (model.getExtraservices().size() > 0) {
                    totalExtre = 0;
                    for (int i = 0; i < model.getExtraservices().size(); i++) {
                        if (model.getExtraservices().get(i).getIsChecked() == 1) {
                            totalExtre = totalExtre + Double.parseDouble(model.getExtraservices().get(i).getTotal());
                        }
                    }
                }

                if (model.getPaymentStatus().equalsIgnoreCase("1")) {
                    btnProcesstoPay = findViewById(R.id.btnProcesstoPay);
                    btnProcesstoPay.setVisibility(View.GONE);
                    ll_payment_status.setVisibility(View.VISIBLE);
                    edt_payment_status.setText(model.getPaymentType());
                    btnAcceptExtraService.setVisibility(View.GONE);
                } else {
                    btnProcesstoPay.setVisibility(View.VISIBLE);
                    btnAcceptExtraService.setVisibility(View.GONE);
                }
            } else {
                btnAcceptExtraService.setVisibility(View.VISIBLE);
            }

            // The else branch shows the accept button for every status other than Delivery,
            // Completed included, so it undoes the hiding done in the Completed block. For
            // "Completed" the trace is: hidden in the Completed block, shown here, hidden again by
            // the next block.
            if (model.getServicestatus().equals("Delivery")) {
                if (model.getExtraservices().size() > 0) {
                    totalExtre = 0;
                    for (int i = 0; i < model.getExtraservices().size(); i++) {
                        if (model.getExtraservices().get(i).getIsChecked() == 1) {
                            totalExtre = totalExtre + Double.parseDouble(model.getExtraservices().get(i).getTotal());
                        }
                    }
                }
                edtorder_status.setTextColor(this.getColor(R.color.blue));
                edtorder_status.setVisibility(View.VISIBLE);
                btnAcceptExtraService.setVisibility(View.GONE);
                btnProcesstoPay.setVisibility(View.GONE);
            } else {
                btnAcceptExtraService.setVisibility(View.VISIBLE);
            }


            // matches treats its argument as a regex that must cover the whole string; for this
            // literal that gives the same result as equals. For example, with billSmount 500 and
            // totalExtre 199.5, total is 699.5: Total first reads "RS 699.5", then String.format
            // replaces it with "699.50", and the pay button reads "Process to Pay : RS 699.5".
            if (model.getServicestatus().matches("Completed")) {
                btnAcceptExtraService.setVisibility(View.GONE);
                if (totalExtre > 0) {
                    llExtraService.setVisibility(View.VISIBLE);
                    total = totalExtre + billSmount;
                    ExtraPrice.setText("RS " + totalExtre);
                    llTotal.setVisibility(View.VISIBLE);
                    TotalPrice.setText("RS " + billSmount);
                    Total.setText("RS " + total);
                    Total.setText(String.format("%.2f", total));
                    btnProcesstoPay.setText("Process to Pay : RS " + total);
                } else {
                    total = billSmount;
                    llExtraService.setVisibility(View.GONE);
                    llTotal.setVisibility(View.VISIBLE);
                    TotalPrice.setText("RS " + billSmount);
                    Total.setText("RS " + billSmount);
                }
            } else {

                // Other statuses show the same price breakdown but leave the pay button text
                // unchanged.
                if (totalExtre > 0) {
                    llExtraService.setVisibility(View.VISIBLE);
                    total = totalExtre + billSmount;
                    ExtraPrice.setText("RS " + totalExtre);
                    llTotal.setVisibility(View.VISIBLE);
                    TotalPrice.setText("RS " + billSmount);
                    Total.setText("RS " + total);
                } else {
                    total = billSmount;
                    llExtraService.setVisibility(View.GONE);
                    llTotal.setVisibility(View.VISIBLE);
                    TotalPrice.setText("RS " + billSmount);
                    Total.setText("RS " + billSmount);
                }
            }

            // The adapter receives the status and the extra-service rows. Its callback hands back
            // the current selection, and the accept button shows only when that selection is
            // non-empty and the status is neither Delivery nor Completed.
            vendorEditedDataAdapter = new VendorEditedDataAdapter(model.getServicestatus(), getApplication(), model.getExtraservices(), new VendorEditedDataAdapter.itemClick() {
                @Override
                public void onItemclick(ArrayList<String> arrayList, boolean check, String txtprice, Integer extraServiceId) {
                    Log.d("TAG", "onItemclick: list : " + arrayList);
                    arrayUserData = arrayList;
                    if (!arrayUserData.isEmpty()) {
                        if (model.getServicestatus().equals("Delivery")) {
                            btnAcceptExtraService.setVisibility(View.GONE);
                        } else if (model.getServicestatus().equals("Completed")) {
                            btnAcceptExtraService.setVisibility(View.GONE);
                        } else {
                            btnAcceptExtraService.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnAcceptExtraService.setVisibility(View.GONE);
                    }

                }
            });
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rvVendorEditedData.setLayoutManager(mLayoutManager);
            rvVendorEditedData.setItemAnimator(new DefaultItemAnimator());
            rvVendorEditedData.setAdapter(vendorEditedDataAdapter);
        }
        // setOnClickListener replaces any earlier listener, so setting these again on every reload
        // does not stack handlers.
        txtPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPromoCodeDilog();
            }
        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the VIDEO_URL field at click time, so it opens the link from
                // the most recent load.
                Intent videoViewIntent = new Intent(ServiceDetailsDataActivity.this, PlayVideoActivity.class);
                videoViewIntent.putExtra("video_url", VIDEO_URL);
                startActivityForResult(videoViewIntent, PLAY_VIDEO);
            }
        });

        // Only swaps the play and stop icons back; nothing here controls playback.
        imgStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPlay.setVisibility(View.VISIBLE);
                imgStop.setVisibility(View.GONE);
            }
        });

        btnAcceptExtraService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends UserID, OrderID and the selected list. On an HTTP success the order is
                // reloaded, using the same two-branch rule as onCreate, so the totals include the
                // accepted extras; then the server's message is shown.
                if (!arrayUserData.isEmpty()) {
                    API api = ApiClient.getClient().create(API.class);
                    Call<AcceptExtraServiceModel> call = api.postExtraService(UserID, OrderID, arrayUserData);
                    call.enqueue(new Callback<AcceptExtraServiceModel>() {
                        @Override
                        public void onResponse(Call<AcceptExtraServiceModel> call, Response<AcceptExtraServiceModel> response) {
                            try {
                                if (response.isSuccessful()) {
                                    try {
                                        if (recivedata != null) {
                                            getOrderDetails(true, sessionManager.getUserId(), String.valueOf(recivedata.getOrderId()));
                                        }
                                        if (getIntent().getStringExtra("userid") != null) {
                                            getOrderDetails(true, getIntent().getStringExtra("userid"), getIntent().getStringExtra("orderid"));

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Toast.makeText(ServiceDetailsDataActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(ServiceDetailsDataActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                Log.d("TAG", "onResponse: " + e.getMessage());
                            }
                        }

                        // A network failure is only logged and the user sees no message.
                        @Override
                        public void onFailure(Call<AcceptExtraServiceModel> call, Throwable t) {
                            Log.d("TAG", "onFailure: " + t.getMessage());

                        }
                    });
                } else {
                    Toast.makeText(ServiceDetailsDataActivity.this, "Please select service.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Builds a full-width dialog with a transparent background. Because setCancelable(false)
     * blocks back presses and outside taps, the OK button is the only way to close it. It reuses
     * the dialog field that sendPaymentData also assigns.
     */
    public void OpenPromoCodeDilog() {
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_promocode);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // getAttributes returns WindowManager.LayoutParams, which is why the cast back in
        // setAttributes holds; the MATCH_PARENT width overrides the dialog theme's default width.
        ViewGroup.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);

        AppCompatButton btnOk = dialog.findViewById(R.id.btnOkPromo);
        RecyclerView rvPromoCode = dialog.findViewById(R.id.rvPromoCode);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        dialog.show();
    }

    public void finalOrderAmount(int finall) {
        API api = ApiClient.getClient().create(API.class);

    }

    public void sendExtraServiceData() {

    }

    /**
     * Dispatches the two buttons registered in onCreate. For the receipt, a DownloadTask for the
     * receipt URL is created with this activity as its completion listener only when storage
     * access is already granted; otherwise access is requested, and the grant callbacks create the
     * same task.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnProcesstoPay:
                sendPaymentData();
                break;
            case R.id.btn_download_reciept:
                if (checkPermission()) {
                    DownloadTask downloadTask = new DownloadTask(this, "http://www.docs-host.example/uploads/lesson_files/53d26d80fe08ebd04d10db2bd8d2c8d8.pdf", this);
                } else {
                    requestPermission();
                }
                break;
        }
    }
    /**
     * From Android 11 this checks all-files access with isExternalStorageManager; below that it
     * checks the runtime WRITE_EXTERNAL_STORAGE grant.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int readCheck = ContextCompat.checkSelfPermission(ServiceDetailsDataActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return readCheck == PackageManager.PERMISSION_GRANTED;
        }
    }


    /**
     * Shows the payment-type dialog. getCheckedRadioButtonId returns -1 when nothing is checked,
     * which the > 0 test rejects. The dialog is dismissed in every case, including no selection,
     * so the user must tap pay again to retry.
     */
    public void sendPaymentData() {
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_paymet_type);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);
        RadioGroup radioGroup = dialog.findViewById(R.id.rgPayment);
        AppCompatButton btnOk = dialog.findViewById(R.id.btnOkPayment);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                if (selectedId > 0) {
                    RadioButton radioButton = dialog.findViewById(selectedId);
                    Log.d("TAG", "onClick: rd : " + radioButton.getText());
                    // Only the exact text "Cash on delivery" skips online payment and records the
                    // payment at once with status "1"; any other option opens Razorpay Checkout.
                    if (radioButton.getText().toString().matches("Cash on delivery")) {
                        paymentType = radioButton.getText().toString();
                        paymentOnServer("1");
                    } else {
                        paymentType = radioButton.getText().toString();
                        razorpayPayment();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "No select payment type.", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Charges total, as computed by the last refreshData, in INR. The result comes back through
     * onPaymentSuccess or onPaymentError, because this activity is the PaymentResultListener.
     */
    public void razorpayPayment() {
        final Checkout co = new Checkout();
        co.setKeyID(getString(R.string.razerpay_key));
        try {
            JSONObject options = new JSONObject();
            options.put("name", "KHATU repair");
            options.put("description", "KHATU repair Service");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");
            // Rounding avoids floating-point truncation when converting to paise: 199.99 * 100
            // evaluates to about 19998.999, and Math.round gives 19999. For 699.5 the amount is
            // 69950.
            long ftotal = Math.round(total * 100);
            Log.e("total", String.valueOf(ftotal));
            // amount is sent in paise
            options.put("amount", ftotal);
            JSONObject preFill = new JSONObject();
            // The session mobile number is prefixed with the country code "91" for the prefill.
            preFill.put("contact", "91" + sessionUserModel.getMobileNumber());
            preFill.put("email", sessionUserModel.getEmail());
            options.put("prefill", preFill);
            co.open(activity, options);

            Log.e("total1", "535");

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Reports the payment with the ids, the bill amount (billSmount, not total), the payment type
     * and status, and the wallet amount, all from the last refreshData and the payment dialog.
     */
    public void paymentOnServer(String paymentStatus) {
        Log.e("UserId", UserID);
        Log.e("OrderId", String.valueOf(OrderID));
        Log.e("vendorId", String.valueOf(vendorId));
        Log.e("billSmount", String.valueOf(billSmount));
        Log.e("paymentType", paymentType);
        Log.e("paymentstatus", paymentStatus);
        Log.e("walletAmount", String.valueOf(walletAmount));
        API api = ApiClient.getClient().create(API.class);
        Call<PyamentStatusModel> call = api.postUserPaymentStatus(UserID, String.valueOf(OrderID), String.valueOf(vendorId), String.valueOf(billSmount), paymentType, paymentStatus, walletAmount);
        call.enqueue(new Callback<PyamentStatusModel>() {
            @Override
            public void onResponse(Call<PyamentStatusModel> call, Response<PyamentStatusModel> response) {
                try {
                    // On an HTTP success it opens HomeActivity without finishing this activity,
                    // then shows the server's message.
                    if (response.isSuccessful()) {
                        Intent intent1 = new Intent(ServiceDetailsDataActivity.this, HomeActivity.class);
                        startActivity(intent1);
                        Toast.makeText(ServiceDetailsDataActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ServiceDetailsDataActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PyamentStatusModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
                Toast.makeText(ServiceDetailsDataActivity.this, "failure" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * s carries the Razorpay payment id, which is only logged. The payment is recorded with status
     * "1", the same status cash on delivery sends; the two differ only by paymentType.
     */
    @Override
    public void onPaymentSuccess(String s) {
        Log.d("TAG", "onPaymentSuccess: " + s);
        paymentOnServer("1");
    }

    /**
     * A failed or cancelled payment is only logged: nothing is sent to the server and no message
     * is shown.
     */
    @Override
    public void onPaymentError(int i, String s) {
        Log.d("TAG", "onPaymentError: " + s);
    }

    /**
     * Loads the user's full order list. recivedata is taken at position, and a position outside
     * the list throws, which the catch turns into a toast. The screen, however, is rebuilt from
     * the first element of the list.
     */
    public void getMyService(String userId) {
        API api = ApiClient.getClient().create(API.class);
        Call<PlaceOrderListModel> call = api.getPlaceOrderList(userId);
        call.enqueue(new Callback<PlaceOrderListModel>() {
            @Override
            public void onResponse(Call<PlaceOrderListModel> call, Response<PlaceOrderListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // The progress dialog is hidden only on an HTTP success; the other paths
                        // only stop the refresh spinner.
                        CustomProgress.getInstance().hideProgress();
                        List<PlaceOrderListModel.Datum> list = response.body().getData();
                        if (list.size() > 0) {
                            swipeRefreshLayout.setRefreshing(false);
                            recivedata = list.get(position);
                            refreshData(response.body().getData().get(0));
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(getApplicationContext(), "No Data.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), "No Data.", Toast.LENGTH_SHORT).show();

                    }
                } catch (
                        Exception e) {
                    swipeRefreshLayout.setRefreshing(false);
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<PlaceOrderListModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    int position = -1;
    String VIDEO_URL = "";

    /**
     * Returns MyServiceFragment.REFRSH_DETAILS as the result code, not RESULT_OK, so the caller
     * can match on it; the intent carries no extras.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(MyServiceFragment.REFRSH_DETAILS, intent);
        finish();
    }

    /**
     * Static helper that reads one frame from a video path or URL. The headers-map overload of
     * setDataSource is the one that accepts remote URLs. getFrameAtTime() with no time argument
     * lets the retriever choose a representative frame and returns null if none can be decoded.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap b = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            b = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return b;
    }

    /**
     * From Android 11 this opens the settings page for this package's all-files access; if no
     * activity handles that, the catch falls back to the general list. The result arrives in
     * onActivityResult. Below Android 11 the runtime dialog is shown and the result arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, REQUEST_WRITE_PERMISSION);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, REQUEST_WRITE_PERMISSION);
            }
        } else {
            //below android 11
            ActivityCompat.requestPermissions(ServiceDetailsDataActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }
    }

    /**
     * grantResults can be empty when the request is interrupted, hence the length check; only the
     * first entry is read because one permission was requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0) {
            int result = grantResults[0];
            if (result == PackageManager.PERMISSION_GRANTED) {
                DownloadTask downloadTask = new DownloadTask(this, "http://www.docs-host.example/uploads/lesson_files/53d26d80fe08ebd04d10db2bd8d2c8d8.pdf", this);
            }
        }
    }


    /**
     * DownloadTask's completion callback passes the downloaded file's name, which showBottomSheet
     * keeps for onItemClick.
     */
    @Override
    public void download(String fileName) {
        showBottomSheet(fileName);
    }

    String pdf_file_name;

    /**
     * The name is stored in pdf_file_name before the sheet opens, because onItemClick builds the
     * file path from that field rather than from its own arguments.
     */
    public void showBottomSheet(String file) {
        pdf_file_name = file;
        ShareDialogFragment actionBottomDialogFragment = new ShareDialogFragment(this);
        Bundle bundle = new Bundle();
        bundle.putString("filename", pdf_file_name);
        actionBottomDialogFragment.setArguments(bundle);
        actionBottomDialogFragment.show(getSupportFragmentManager(), ShareDialogFragment.TAG);
    }

    /**
     * Looks for the file under Downloads/Khatu Repair/ using the stored name. The FileProvider
     * authority, package name plus ".provider", must match the provider declared for the app, and
     * getUriForFile throws if the file lies outside that provider's configured paths.
     */
    @Override
    public void onItemClick(String item, String data) {
        File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "Khatu Repair" + "/" + pdf_file_name);
        String filePath = pdfFile.getName();
        // For "receipt.pdf" this gives "pdf", which MimeTypeMap maps to "application/pdf". A name
        // with no dot makes lastIndexOf return -1, so the whole name becomes the extension.
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", pdfFile);
        if (item.equals(getString(R.string.action_share))) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            startActivity(intent);
        }
        if (item.equals(getString(R.string.action_open))) {
            String mimeTypes = mimeTypeMap.getMimeTypeFromExtension(extension);
            Intent intent = null;
            try {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(fileUri, mimeTypes);
                } else {
                    intent.setDataAndType(Uri.fromFile(pdfFile), mimeTypes);
                }
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(this, "No activity found to open this attachment.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles the return from the all-files-access settings screen. That screen does not report
     * the choice in its result code, so access is checked again before the DownloadTask is
     * created.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WRITE_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                //permission granted
                DownloadTask downloadTask = new DownloadTask(this, "http://www.docs-host.example/uploads/lesson_files/53d26d80fe08ebd04d10db2bd8d2c8d8.pdf", this);
            } else Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
        }
    }
}
