/*
 * Shows the logged-in customer's completed service orders in a vertical list and opens a review
 * screen for a tapped order. onCreate reads the user from SessionManager and calls getMyService
 * only when a session exists. getMyService shows a progress dialog, requests the finished-order
 * list through Retrofit and, in the callback, fills the RecyclerView with a
 * CompletedServiceListAdapter. Every path of the callback hides the dialog, and empty or
 * unsuccessful replies end with a "No Data." toast.
 */
package com.zalririx.khaturepair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.CompletedServiceListAdapter;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.FinishOrderModel;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerCompletedServiceListActivity extends AppCompatActivity {

    @BindView(R.id.rvMyService)
    RecyclerView rvMyService;

    Unbinder unbinder;
    SessionManager sessionManager;

    SessionUserModel sessionUserModel;
    String UserID;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;

    /**
     * Replaced as a whole by the response's data list on each successful reply; it starts empty,
     * so its size is zero before any reply arrives.
     */
    List<FinishOrderModel.Datum> placeOrdeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_service);

        // Must follow setContentView and come before imgBack is touched, since it assigns the
        // bound view fields from the inflated layout.
        ButterKnife.bind(this);
        imgBack.setVisibility(View.VISIBLE);

        sessionManager = new SessionManager(getApplicationContext());

        sessionUserModel = sessionManager.getUserDetails();
        // With no stored session no request is made, the list stays empty and the progress dialog
        // is never shown.
        if (sessionUserModel != null) {
            UserID = sessionUserModel.getUserId();
            getMyService(UserID);
        }
        txtToolbarTitle.setText("Completed Service ");
        imgBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Returns right after enqueueing the request; the results are applied later in onResponse or
     * onFailure.
     */
    public void getMyService(String userId) {
        CustomProgress.getInstance().showProgress(CustomerCompletedServiceListActivity.this, "Please wait", true);
        API api = ApiClient.getClient().create(API.class);
        Call<FinishOrderModel> orderModelCall = api.getFinishOrderList(userId);
        orderModelCall.enqueue(new Callback<FinishOrderModel>() {
            @Override
            public void onResponse(Call<FinishOrderModel> call, Response<FinishOrderModel> response) {

                try {
                    if (response.isSuccessful()) {
                        CustomProgress.getInstance().hideProgress();
                        // A successful HTTP reply without a body makes response.body() null, and
                        // the resulting exception is caught below and shown as a toast.
                        placeOrdeList = response.body().getData();
                        if (placeOrdeList.size() > 0) {
                            CustomProgress.getInstance().hideProgress();

                            // The adapter reports the tapped row's order, vendor user and user
                            // ids, which go to ReviewActivity as int extras under orderId,
                            // vendorId and userId.
                            CompletedServiceListAdapter adapter = new CompletedServiceListAdapter(placeOrdeList, getApplicationContext(), new CompletedServiceListAdapter.ItemOnClick() {
                                @Override
                                public void OnClick(int position, int orderId, int vendorUsrId, int userIs) {

                                    Intent intent = new Intent(CustomerCompletedServiceListActivity.this, ReviewActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("vendorId", vendorUsrId);
                                    intent.putExtra("userId", userIs);
                                    startActivity(intent);
                                }
                            });
                            // Layout manager, animator and adapter are set again on every
                            // non-empty reply, so a repeated call replaces the previous list.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            rvMyService.setLayoutManager(layoutManager);
                            rvMyService.setItemAnimator(new DefaultItemAnimator());
                            rvMyService.setAdapter(adapter);

                        } else {
                            CustomProgress.getInstance().hideProgress();
                            Toast.makeText(CustomerCompletedServiceListActivity.this, "No Data.", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        CustomProgress.getInstance().hideProgress();
                        Toast.makeText(CustomerCompletedServiceListActivity.this, "No Data.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null data list, still
                    // dismisses the dialog before its message is shown.
                    CustomProgress.getInstance().hideProgress();
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(CustomerCompletedServiceListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FinishOrderModel> call, Throwable t) {
                // Network or parse failures only dismiss the dialog and log; the user sees no
                // toast and the list stays as it was.
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }
}
