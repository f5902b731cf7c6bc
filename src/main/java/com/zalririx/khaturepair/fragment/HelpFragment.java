/*
 * Shows the help menu. onCreateView binds the views, wires their clicks and asks for fine-location
 * permission if it is not yet granted. Clicks open the fuel, traffic-rule or petrol-pump map
 * activity, the last only when a network is available. The contact item fetches a support phone
 * number from the server into the number field, and onCall opens the dialer with it, first
 * requesting the call permission if it is missing. onRequestPermissionsResult calls onCall again
 * when that call-permission request is granted.
 */
package com.zalririx.khaturepair.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.activity.FuleActivity;
import com.zalririx.khaturepair.activity.PetrolPumpMapActivity;
import com.zalririx.khaturepair.activity.TrafficruleActivity;
import com.zalririx.khaturepair.model.SupportMemberModelClass;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.txtFuel)
    AppCompatTextView txtFuel;
    @BindView(R.id.txtTrafficRule)
    AppCompatTextView txtTrafficRule;
    @BindView(R.id.txtPetrolPump)
    AppCompatTextView txtPetrolPump;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    @BindView(R.id.txtcontactus)
    AppCompatTextView txtcontactus;



    /**
     * Set in onAttach. It is cast to Activity for permission requests, so the host context must be
     * an Activity.
     */
    Context mContext;
    Unbinder unbinder;
    /**
     * Null until a support-number reply with non-null data arrives; onCall prefixes it with
     * "tel:+91".
     */
    String number;

    /**
     * Both parameters are ignored; the fragment gets an empty arguments Bundle.
     */
    public static HelpFragment newInstance(String param1, String param2) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        unbinder = ButterKnife.bind(this, view);
        txtPetrolPump.setOnClickListener(this);
        txtFuel.setOnClickListener(this);
        txtTrafficRule.setOnClickListener(this);
        imgBack.setVisibility(View.GONE);
        // The back arrow is hidden, but its click handler still replaces this fragment with a
        // HomeFragment.
        imgBack.setOnClickListener(this);
        txtcontactus.setOnClickListener(this);
        txtToolbarTitle.setText("Help");
        // Requests location with code 101, which onRequestPermissionsResult here does not handle.
        // The catch also absorbs a failed Activity cast of mContext.
        try {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtFuel:
                Intent fuelIntent = new Intent(getActivity(), FuleActivity.class);
                startActivity(fuelIntent);
                break;
            case R.id.txtPetrolPump:
                // The map activity is only started with an active or connecting network; otherwise
                // a toast is shown.
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), PetrolPumpMapActivity.class);
                    // Both extras carry the same "gas_station" value for the map activity to read.
                    intent.putExtra("location_name", "gas_station");
                    intent.putExtra("location_type", "gas_station");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No Internet connection.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txtTrafficRule:
                Intent intent = new Intent(getActivity(), TrafficruleActivity.class);
                startActivity(intent);
                break;
            case R.id.imgBack:
                replaceFragment(new HomeFragment());
                break;
            case R.id.txtcontactus:
                getSupportMenberNumber();
                break;
        }
    }

    /**
     * Without CALL_PHONE it only requests the permission (code 123), and the dial happens later
     * through onRequestPermissionsResult. With number "12345" the dialer gets "tel:+9112345".
     * ACTION_DIAL fills in the number without placing the call.
     */
    public void onCall() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 123);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + "+91" + number));
            startActivity(callIntent);
        }
    }

    /**
     * Swaps the given fragment into R.id.fragment_container and adds the transaction to the back
     * stack, so pressing back restores this fragment.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null. getContext must be non-null, so the fragment must be attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Only code 123 is handled. An empty result array, as when the request is interrupted, counts
     * as denied, and a grant retries onCall, which now passes its permission check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 123) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCall();
            } else {
                Log.d("TAG", "Call Permission Not Granted");
            }
        }
    }

    /**
     * A non-2xx reply, null data or a failure only logs or does nothing, with no message to the
     * user. String.valueOf turns the data of any type into the text used by onCall.
     */
    public void getSupportMenberNumber(){
        API api = ApiClient.getClient().create(API.class);
        Call<SupportMemberModelClass> call = api.getSupportMemberNumber();
        call.enqueue(new Callback<SupportMemberModelClass>() {
            @Override
            public void onResponse(@NonNull Call<SupportMemberModelClass> call, @NonNull Response<SupportMemberModelClass> response) {
                try {
                    if (response.isSuccessful()){
                        if (response.body().getData()!=null){
                            number = String.valueOf(response.body().getData());
                            onCall();
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SupportMemberModelClass> call, @NonNull Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }
}
