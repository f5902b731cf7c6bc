/*
 * A title-less dialog whose Submit button sends the trimmed code with the user, order and vendor
 * ids kept in its fields, and whose Cancel button closes it. The request runs asynchronously
 * through ApiClient. A shared progress indicator covers the wait, and the server's message is
 * toasted. The dialog closes itself only when the reply's success field is exactly "1", so a
 * rejected code leaves it open for another try.
 */
package com.zalririx.khaturepair.helper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.DeliveryCodeModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the delivery code of an order and posts it to deliverycode_verify. getId keeps the
 * order and must be called before show().
 */
public class DeliveryCustomDialog extends Dialog implements View.OnClickListener {

    /**
     * The activity passed in, used as the context for the progress indicator and every toast.
     */
    public Activity c;
    /**
     * All four stay 0 until getId runs. Only orderId, vendorId and userId go into the request.
     */
    int position, orderId, vendorId, userId;
    EditText edtDeliveryCode;

    public DeliveryCustomDialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delivery_code);

        // Kept in a field because onClick reads the typed code later, long after onCreate has
        // returned.
        edtDeliveryCode = findViewById(R.id.edtDeliveryCode);
        TextView btnSubmitCode = findViewById(R.id.btnSubmitCode);
        TextView btnCancelCode = findViewById(R.id.btnCancelCode);
        btnSubmitCode.setOnClickListener(this);
        btnCancelCode.setOnClickListener(this);
    }

    public void getId(int position, int orderId, int vendorId, int userId) {
        this.position = position;
        this.orderId = orderId;
        this.vendorId = vendorId;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmitCode:
                // Trimming drops stray spaces around the code. An empty field is still sent, as
                // "".
                sendDeliveryCode(edtDeliveryCode.getText().toString().trim());
                break;
            case R.id.btnCancelCode:
                dismiss();
                break;
        }
    }

    private void sendDeliveryCode(String code) {
        // Shown before the request starts; both callbacks hide it, so it never outlives the call.
        CustomProgress.getInstance().showProgress(c, "Please wait", true);
        API api = ApiClient.getClient().create(API.class);
        api.insertDeliveryCode(userId, orderId, vendorId, code).enqueue(new Callback<DeliveryCodeModel>() {
            @Override
            public void onResponse(Call<DeliveryCodeModel> call, Response<DeliveryCodeModel> response) {
                CustomProgress.getInstance().hideProgress();
                // A null body makes getMessage throw, which lands in the catch and toasts the
                // exception message instead.
                try {
                    if (response.isSuccessful()) {
                        Toast.makeText(c, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // matches is a full regular-expression match, so "1" closes the dialog
                        // while "10" or " 1" do not.
                        if (response.body().getSuccess().matches("1")) {
                            dismiss();
                        }
                    } else {
                        // For a non-2xx reply the HTTP reason phrase is toasted and the dialog
                        // stays open.
                        Toast.makeText(c, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeliveryCodeModel> call, Throwable t) {
                // Reached on network errors or when the body cannot be parsed into
                // DeliveryCodeModel.
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
                Toast.makeText(c, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
