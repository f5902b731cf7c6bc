/*
 * Shows the user's stored referral code and, on a share tap, posts the user id, referral code and
 * a discount value to the server before offering a share sheet. onCreate must run first, because
 * it reads the "DiscountPrice" extra into discountprice and builds the SessionManager that
 * getDiscount later reads from. The Retrofit callback runs the share step only when the HTTP call
 * succeeds and the body's success field is "1". Any other outcome shows a toast.
 */
package com.zalririx.khaturepair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.UserRefferalCodeAmount;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for both the share button and the back icon, so onClick
 * dispatches on the view id.
 */
public class RefereActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.btnShareDiscountCode)
    AppCompatButton btnShareDiscountCode;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    @BindView(R.id.txtReferCode)
    AppCompatTextView txtReferCode;

    /**
     * Built in onCreate, it supplies the referral code shown on screen and also the user id and
     * code sent in getDiscount.
     */
    SessionManager sessionManager;
    /**
     * Taken from the launching intent's "DiscountPrice" extra and passed unchanged as the third
     * request argument.
     */
    String discountprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refere);
        // Binding must come before any use of the view fields below, which stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);

        discountprice = getIntent().getExtras().getString("DiscountPrice");
        btnShareDiscountCode.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        txtToolbarTitle.setText("Refer Code");

        sessionManager = new SessionManager(getApplicationContext());
        // Filled at creation from the session, and the same stored code is read again when
        // sharing, so the screen and the shared text show the same value.
        txtReferCode.setText(sessionManager.getUserRefferalCode());
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnShareDiscountCode:

                getDiscount();

                break;
            case R.id.imgBack:

                onBackPressed();

                break;
        }
    }

    /**
     * The request is sent with enqueue, so this returns at once and the result arrives later in
     * the callback on the main thread.
     */
    public void getDiscount() {

        API api = ApiClient.getClient().create(API.class);
        Call<UserRefferalCodeAmount> getDiscount = api.getReffererAmountCodeUser(sessionManager.getUserUID(), sessionManager.getUserRefferalCode(),
                discountprice);

        getDiscount.enqueue(new Callback<UserRefferalCodeAmount>() {
            @Override
            public void onResponse(Call<UserRefferalCodeAmount> call, Response<UserRefferalCodeAmount> response) {

                try {
                    if (response.isSuccessful()) {
                        // matches treats "1" as a whole-string regular expression, so only a
                        // success value of exactly "1" opens the share sheet.
                        if (response.body().getSuccess().matches("1")) {
                            // response.message() is the HTTP status message, not a field of the
                            // parsed body.
                            Toast.makeText(RefereActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            String sAux = "I'm from  KHATU repair  Please use this referral code '"+sessionManager.getUserRefferalCode()+"' when will you going for vehicle service.";
                            sAux = sAux + "\n\n" + "https://play.google.com/store/apps/details?id=com.zalririx.khaturepair" + "\n\n";
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is referral code.");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                            // createChooser asks the user to pick the target app each time, titled
                            // with the same text as the subject.
                            startActivity(Intent.createChooser(sendIntent, "Here is referral code."));
                        }else{
                            Toast.makeText(RefereActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(RefereActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<UserRefferalCodeAmount> call, Throwable t) {
                // A network failure is logged and shown to the user.
                Log.d("TAG", "onFailure: " + t.getMessage());
                Toast.makeText(RefereActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
