/*
 * Displays customer reviews fetched from the server. onCreate sets the layout, binds the views
 * through ButterKnife, makes the back arrow act as the back button and titles the toolbar. It then
 * calls getReviewList, which shows a progress indicator and requests the reviews asynchronously.
 * When the reply carries at least one review, the callback fills the RecyclerView through
 * ReviewCustmoreListAdapter. Every path out of the callback hides the progress indicator, and an
 * empty or failed reply leaves the list blank.
 */
package com.zalririx.khaturepair.activity;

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

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.ReviewCustmoreListAdapter;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.model.AllCustomerReviewListModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCustomerReviewListActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.listReview)RecyclerView listReview;
    @BindView(R.id.txtToolbarTitle)AppCompatTextView txtToolbarTitle;
    @BindView(R.id.imgBack)AppCompatImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_customer_review_list);
        // Must follow setContentView, because the generated binding looks the ids up in the
        // window's decor view.
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        txtToolbarTitle.setText("Reviews");
        // Runs on each onCreate, so a recreated activity requests the list again.
        getReviewList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public  void getReviewList() {
      CustomProgress.getInstance().showProgress(AllCustomerReviewListActivity.this, "Please wait", true);

            API api = ApiClient.getClient().create(API.class);
            api.getReviewList().enqueue(new Callback<AllCustomerReviewListModel>() {
                @Override
                public void onResponse(Call<AllCustomerReviewListModel> call, Response<AllCustomerReviewListModel> response) {
                    try {
                        if (response.isSuccessful()) {
                         AllCustomerReviewListModel  data=response.body();
                         List<AllCustomerReviewListModel.Datum> list=new ArrayList<>();
                         // A null body or null data throws a NullPointerException here, which the
                         // catch turns into a hidden progress indicator and a toast.
                         list =data.getData();
                         // Only a non-empty list gets an adapter; with zero reviews the
                         // RecyclerView keeps no adapter and shows nothing.
                         if (list.size()>0){
                             CustomProgress.getInstance().hideProgress();
                             ReviewCustmoreListAdapter reviewCustmoreListAdapter =new ReviewCustmoreListAdapter(getApplicationContext(),list);
                             LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                             listReview.setLayoutManager(mLayoutManager);
                             listReview.setItemAnimator(new DefaultItemAnimator());
                             listReview.setAdapter(reviewCustmoreListAdapter);
                         }
                         else{
                             CustomProgress.getInstance().hideProgress();
                         }
                        } else {
                            CustomProgress.getInstance().hideProgress();
                        }
                    } catch (Exception e) {
                        CustomProgress.getInstance().hideProgress();
                        Log.d("TAG", "onResponse: " + e.getMessage());
                        // The exception message is shown to the user as well as logged.
                        Toast.makeText(AllCustomerReviewListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AllCustomerReviewListModel> call, Throwable t) {
                    CustomProgress.getInstance().hideProgress();
                    // A network failure is only logged; the user sees the spinner close and an
                    // empty list.
                    Log.d("TAG", "onFailure: "+t.getMessage());
                }

            });

        }
    }
