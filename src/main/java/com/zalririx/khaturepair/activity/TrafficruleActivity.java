/*
 * Shows a screen that downloads a list of traffic rules and displays it in a vertical
 * RecyclerView. onCreate binds the views, sets the toolbar title and starts one asynchronous
 * Retrofit request. The callback runs after onCreate has returned. It replaces trafficRulesList
 * with the server data and only then attaches a new adapter and layout manager. The back icon is
 * the only click that is handled.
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
import com.zalririx.khaturepair.adapter.TrafficRulesAdapter;
import com.zalririx.khaturepair.model.TrafficRules;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrafficruleActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.rvTrafficrule)
    RecyclerView rvTrafficrule;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;

    /**
     * Starts empty and is replaced, not filled, by the list from a successful response; the
     * adapter is given that replaced list.
     */
    List<TrafficRules.Datum> trafficRulesList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trafficrule);
        // Binding must come before the view fields below are used, because until then imgBack and
        // txtToolbarTitle are null.
        ButterKnife.bind(this);

        imgBack.setOnClickListener(this);
        txtToolbarTitle.setText("Traffic Rules List");

        // The request is asynchronous, so the list stays blank until the response arrives.
        getTraficRulesData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    public void getTraficRulesData() {

        Call<TrafficRules> call = ApiClient.getClient().create(API.class).getTraficRules();
        call.enqueue(new Callback<TrafficRules>() {
            @Override
            public void onResponse(Call<TrafficRules> call, Response<TrafficRules> response) {
                try {
                    if (response.isSuccessful()) {
                        // matches treats "1" as a regular expression over the whole string, so
                        // only a value of exactly "1" lists the rules; "10" or " 1" goes to the
                        // else branch. A null body throws here and is handled by the catch below.
                        if (response.body().getSuccess().matches("1")) {

                            trafficRulesList = response.body().getData();

                            // The adapter and layout manager are set only when data arrives;
                            // without a successful reply the RecyclerView has no adapter.
                            TrafficRulesAdapter trafficRulesAdapter = new TrafficRulesAdapter(getApplication(), trafficRulesList);
                            RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext());
                            rvTrafficrule.setLayoutManager(layoutManager1);
                            rvTrafficrule.setItemAnimator(new DefaultItemAnimator());
                            rvTrafficrule.setAdapter(trafficRulesAdapter);
                        } else {
                            // The toast text is the raw success value itself.
                            Toast.makeText(TrafficruleActivity.this, response.body().getSuccess(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(TrafficruleActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TrafficRules> call, Throwable t) {
                // Network and conversion failures are only logged, so the user sees nothing and
                // the list stays empty.
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });

    }
}
