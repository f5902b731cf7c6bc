/*
 * Fetches a list of uploaded vehicles from the server when the screen opens and shows it in a
 * vertical list. Tapping a row opens VehilceDetailsActivity with that row's model. getVehicleList
 * is called once from onCreate after binding, and the adapter and layout manager are attached only
 * when the response is successful with success "1". Otherwise the list stays empty. Errors thrown
 * while reading the body are logged and toasted, while network failures are only logged.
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

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.UploadVehicleListAdapter;
import com.zalririx.khaturepair.model.GetResalesVehicleListModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefurnishActivity extends AppCompatActivity {

    @BindView(R.id.revVehicleList)
    RecyclerView revVehicleList;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refurnish);
        // Bind before setting the title and listener, because the view fields are null until then.
        ButterKnife.bind(this);

        txtToolbarTitle.setText("Uploaded Vehicle List");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Called after binding because the callback writes into revVehicleList.
        getVehicleList();
    }

    /**
     * Asynchronous, so it returns immediately and the list is filled later from the callback.
     */
    public void getVehicleList() {

        API api = ApiClient.getClient().create(API.class);
        Call<GetResalesVehicleListModel> getRefurnishObject = api.getResalesList();

        getRefurnishObject.enqueue(new Callback<GetResalesVehicleListModel>() {
            @Override
            public void onResponse(Call<GetResalesVehicleListModel> call, Response<GetResalesVehicleListModel> response) {

                try {
                    // Starts as an empty list and is replaced by the body's data only on success.
                    List<GetResalesVehicleListModel.Datum> vendor = new ArrayList<>();

                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            vendor = response.body().getData();
                            // The click callback receives both the position and the row's Datum,
                            // and only the Datum is forwarded to the details screen.
                            UploadVehicleListAdapter refurnishAdapter = new UploadVehicleListAdapter(RefurnishActivity.this.getApplicationContext(), vendor, new UploadVehicleListAdapter.VehicleClick() {
                                @Override
                                public void itemVehicleClick(int position, GetResalesVehicleListModel.Datum datum) {
                                    Intent intent = new Intent(RefurnishActivity.this, VehilceDetailsActivity.class);
                                    // Datum goes into the intent as an extra, so it must be
                                    // Serializable or Parcelable for putExtra to accept it.
                                    intent.putExtra("modelClass", datum);
                                    startActivity(intent);
                                }
                            });

                            // Each successful callback sets a new layout manager, animator and
                            // adapter, replacing any that were set before.
                            RecyclerView.LayoutManager refurnishManager = new LinearLayoutManager(RefurnishActivity.this.getApplicationContext());
                            revVehicleList.setLayoutManager(refurnishManager);
                            revVehicleList.setItemAnimator(new DefaultItemAnimator());
                            revVehicleList.setAdapter(refurnishAdapter);
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(RefurnishActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            // A transport failure leaves the list as it was and shows nothing to the user.
            @Override
            public void onFailure(Call<GetResalesVehicleListModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }
}
