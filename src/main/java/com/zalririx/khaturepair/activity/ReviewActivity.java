/*
 * Collects a written review and a star rating and posts them with the order, vendor and user ids
 * received from the launching intent. onCreate stores those ids and wires the submit and back
 * buttons to onClick. A submit with empty text only shows a toast. Otherwise postReview shows a
 * progress dialog, sends the request asynchronously and hides the dialog on every outcome. A
 * successful HTTP response opens HomeActivity.
 */
package com.zalririx.khaturepair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.model.ReviewModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.edtReview)
    AppCompatEditText edtReview;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.btnReview)
    AppCompatButton btnReview;
    /**
     * These ids are sent in postReview in the order user, order, vendor, ahead of the review text
     * and rating.
     */
    int orderId, vendorId, userId;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;


    int noofstars;
    /**
     * Set from the rating bar on each submit tap, just before postReview reads it, so the value
     * sent is the one shown at tap time.
     */
    float getrating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);

        imgBack.setOnClickListener(this);
        btnReview.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();

        // Without extras the getInt calls are skipped and all three ids stay at their default of
        // 0.
        if (extras != null) {

            orderId = extras.getInt("orderId");
            vendorId = extras.getInt("vendorId");
            userId = extras.getInt("userId");

        }

        txtToolbarTitle.setText("Your Review");

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnReview:

                // The text is not trimmed, so a review made only of spaces passes the empty check
                // below.
                String Review = edtReview.getText().toString();
                noofstars = ratingBar.getNumStars();
                getrating = ratingBar.getRating();

                if (Review.isEmpty()) {
                    Toast.makeText(this, "Please enter your review", Toast.LENGTH_SHORT).show();
                } else {
                    postReview(Review);
                }

                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }

    }

    public void postReview(String review) {

        // The dialog shown here is hidden on every path below: on success, on an error status, on
        // a thrown exception and on a network failure.
        CustomProgress.getInstance().showProgress(ReviewActivity.this, "Please wait", true);

        API api = ApiClient.getClient().create(API.class);

        Call<ReviewModel> reviewObject = api.customerReview(userId, orderId, vendorId, review, getrating);

        reviewObject.enqueue(new Callback<ReviewModel>() {
            @Override
            public void onResponse(Call<ReviewModel> call, Response<ReviewModel> response) {

                try {
                    // Success here means only an HTTP 2xx status, and the body is not inspected
                    // before going home.
                    if (response.isSuccessful()) {

                        CustomProgress.getInstance().hideProgress();

                        Intent intent = new Intent(ReviewActivity.this, HomeActivity.class);
                        // HomeActivity is started on top and this activity is not finished, so it
                        // stays in the back stack.
                        startActivity(intent);

                    } else {
                        CustomProgress.getInstance().hideProgress();
                        Toast.makeText(ReviewActivity.this, "No Data.", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(ReviewActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReviewModel> call, Throwable t) {
                // On failure the dialog closes and the error is shown.
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
                Toast.makeText(ReviewActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
