/*
 * Builds the home screen. onCreateView binds the views, shows a place name, then sends five
 * independent Retrofit requests whose callbacks fill the banners, category grid, fuel prices and
 * referral text as each reply arrives, in no fixed order. Taps all go through one onClick switch.
 * The call icon chains three steps: getSupportMenberNumber stores the number in a field, onCall
 * checks CALL_PHONE, and onRequestPermissionsResult re-enters onCall once it is granted. The
 * location title takes whatever LocationSearchActivity returns, and a category tap swaps
 * SelectDataServiceFragment into the shared container.
 */
package com.zalririx.khaturepair.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.activity.LocationSearchActivity;
import com.zalririx.khaturepair.activity.NotificationListActivity;
import com.zalririx.khaturepair.activity.RefereActivity;
import com.zalririx.khaturepair.activity.TrackGPS;
import com.zalririx.khaturepair.adapter.CMPViewPagerAdapter;
import com.zalririx.khaturepair.adapter.RVServiceAdapter;
import com.zalririx.khaturepair.helper.AutoScrollViewPager;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.model.DiscountPriceModel;
import com.zalririx.khaturepair.model.HomeBottomBanner;
import com.zalririx.khaturepair.model.HomeFirstBanner;
import com.zalririx.khaturepair.model.PetrolDirselModel;
import com.zalririx.khaturepair.model.Service;
import com.zalririx.khaturepair.model.SupportMemberModelClass;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab: the two banner pagers, the category grid, today's fuel prices, the referral discount,
 * and the notification, call and location icons of its top bar. A category opens
 * SelectDataServiceFragment in the host's R.id.fragment_container.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.viewPagerCMP)
    AutoScrollViewPager viewPagerCMP;
    @BindView(R.id.viewPagerOffer)
    AutoScrollViewPager viewPagerOffer;
    @BindView(R.id.rvService)
    RecyclerView rvService;
    @BindView(R.id.txtTitleLocation)
    AppCompatTextView txtTitleLocation;
    @BindView(R.id.txtDiscount)
    AppCompatTextView txtDiscount;
    @BindView(R.id.rlDiscount)
    RelativeLayout rlDiscount;
    @BindView(R.id.imgDiscountWallet)
    AppCompatImageView imgDiscountWallet;
    @BindView(R.id.txtPetrolPrice)
    AppCompatTextView txtPetrolPrice;
    @BindView(R.id.txtDiesalPrice)
    AppCompatTextView txtDiesalPrice;
    @BindView(R.id.nestesScroll)
    NestedScrollView nestesScroll;
    @BindView(R.id.imgNotification)
    AppCompatImageView imgNotification;
    @BindView(R.id.imgCall)
    AppCompatImageView imgCall;

    /**
     * Request code for LocationSearchActivity; onActivityResult accepts a result only when its
     * requestCode equals this value.
     */
    public static final int SEARCH_LOCATION = 106;

    /**
     * Set in onAttach, which runs before onCreateView, so showLocationName, getCategory and onCall
     * can use it.
     */
    Context mContext;
    Unbinder unbinder;
    /**
     * Written by the getSupportMenberNumber callback just before onCall reads it, so it holds the
     * number from the latest reply (null before the first one).
     */
    String number;
    /**
     * Null until getReffererAmount succeeds, so a tap on rlDiscount before then puts null under
     * "DiscountPrice".
     */
    String discountPrice;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first: every @BindView field is null until ButterKnife.bind fills it
        // from this view, and the listener lines below would throw without it.
        unbinder = ButterKnife.bind(this, view);
        rlDiscount.setOnClickListener(this);
        imgNotification.setOnClickListener(this);
        imgCall.setOnClickListener(this);
        txtTitleLocation.setOnClickListener(this);

        // showLocationName runs synchronously here. Each get call that follows only enqueues a
        // request, so onCreateView returns at once and the views fill in later on the main thread.
        showLocationName();
        getHomeFirstBanner();
        getHomeBottomBanner();
        getCategory();
        // The fuel price request always names "Ahmedabad", whatever city showLocationName put in
        // the title.
        getPetrolDieselPrice("Ahmedabad");
        getReffererAmount();
        return view;
    }

    @Override
    public void onClick(View v) {
        // One listener serves four views, told apart by id; a view with any other id does nothing.
        switch (v.getId()) {
            case R.id.rlDiscount:
                Intent refere = new Intent(getActivity(), RefereActivity.class);
                refere.putExtra("DiscountPrice", discountPrice);
                startActivity(refere);
                break;
            case R.id.imgNotification:
                startActivity(new Intent(getActivity(), NotificationListActivity.class));
                break;
            case R.id.imgCall:
                getSupportMenberNumber();
                break;
            case R.id.txtTitleLocation:
                Intent search = new Intent(getActivity(), LocationSearchActivity.class);
                // The current title goes along as "search_address"; the chosen place comes back
                // through onActivityResult under SEARCH_LOCATION.
                search.putExtra("search_address", txtTitleLocation.getText().toString());
                startActivityForResult(search, SEARCH_LOCATION);
                break;
        }
    }

    /**
     * Shows the locality of the device's location, or "Ahmedabad" when there is none.
     */
    public void showLocationName() {
        // Fallback kept when there is no location, no address, no locality, or any exception.
        String city = "Ahmedabad";
        try {
            TrackGPS gps = new TrackGPS(mContext);
            if (gps.canGetLocation()) {
                Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                // Geocoder.getFromLocation blocks the calling thread and can throw IOException;
                // asking for at most 1 result means only the first address is read.
                List<Address> addresses = geocoder.getFromLocation(gps.getLatitude(), gps.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    city = addresses.get(0).getLocality();
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and the fallback city is shown.
            Log.d("TAG", "showLocationName: " + e.getMessage());
        }
        txtTitleLocation.setText(city);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, a different request code or a missing Intent leaves the title
        // unchanged.
        if (requestCode == SEARCH_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            String address = data.getStringExtra("address");
            // A null or empty "address" extra is ignored so the title is never blanked.
            if (address != null && !address.isEmpty()) {
                txtTitleLocation.setText(address);
            }
        }
    }

    /**
     * Shared by both banner requests. startAutoScroll posts the first turn with the pager's
     * interval at that moment (1500 ms by default), so the 3000 ms set after it governs only the
     * turns posted later.
     */
    private void showBanners(AutoScrollViewPager pager, List<HomeFirstBanner.Datum> banners) {
        pager.setAdapter(new CMPViewPagerAdapter(getActivity(), banners));
        pager.startAutoScroll();
        pager.setInterval(3000);
        pager.setCycle(true);
        pager.setStopScrollWhenTouch(true);
    }

    public void getHomeFirstBanner() {
        // A new API proxy is created from ApiClient's client on every call.
        API api = ApiClient.getClient().create(API.class);
        Call<HomeFirstBanner> call = api.getHomeFirstBanner();
        call.enqueue(new Callback<HomeFirstBanner>() {
            @Override
            public void onResponse(Call<HomeFirstBanner> call, Response<HomeFirstBanner> response) {
                try {
                    if (response.isSuccessful()) {
                        // String.matches requires the whole string to match, so only a success of
                        // exactly "1" passes; "01" or "1 " fall to the else branch.
                        if (response.body().getSuccess().matches("1")) {
                            showBanners(viewPagerCMP, response.body().getData());
                        } else {
                            // response.message() is the HTTP reason phrase, not a message from the
                            // body.
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "onResponse: " + ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HomeFirstBanner> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    public void getHomeBottomBanner() {
        API api = ApiClient.getClient().create(API.class);
        Call<HomeBottomBanner> call = api.getHomeBottomBanner();
        call.enqueue(new Callback<HomeBottomBanner>() {
            @Override
            public void onResponse(Call<HomeBottomBanner> call, Response<HomeBottomBanner> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            // Same flow as getHomeFirstBanner, but the list goes to the lower
                            // pager viewPagerOffer.
                            showBanners(viewPagerOffer, response.body().getData());
                        } else {
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "onResponse: " + ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HomeBottomBanner> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Fills the category grid. A tap opens SelectDataServiceFragment for that category.
     */
    public void getCategory() {
        // The progress dialog opens before the request and is hidden in both onResponse and
        // onFailure, so it closes on every outcome.
        CustomProgress.getInstance().showProgress(mContext, "Please wait", true);
        API api = ApiClient.getClient().create(API.class);
        Call<Service> call = api.getCategory();
        call.enqueue(new Callback<Service>() {
            @Override
            public void onResponse(Call<Service> call, Response<Service> response) {
                CustomProgress.getInstance().hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            RVServiceAdapter rvServiceAdapter = new RVServiceAdapter(getActivity(), response.body().getData(),
                                    new RVServiceAdapter.OnItemClick() {
                                        @Override
                                        public void OnClick(int i, String title, int id) {
                                            Bundle bundle = new Bundle();
                                            // The id goes into the constructor and also into the
                                            // "Id" argument. SelectDataServiceFragment.onCreate
                                            // reads the argument, which is what survives when the
                                            // system recreates a fragment through its no-argument
                                            // constructor.
                                            Fragment selectDataServiceFragment = new SelectDataServiceFragment(id);
                                            bundle.putInt("Id", id);
                                            selectDataServiceFragment.setArguments(bundle);
                                            replaceFragment(selectDataServiceFragment);
                                        }
                                    });
                            // Three categories per row; a new adapter and layout manager are
                            // installed on each successful reply.
                            rvService.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                            rvService.setItemAnimator(new DefaultItemAnimator());
                            rvService.setAdapter(rvServiceAdapter);
                        } else {
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "onResponse: " + ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Service> call, Throwable t) {
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    public void getPetrolDieselPrice(String district) {
        API api = ApiClient.getClient().create(API.class);
        Call<PetrolDirselModel> call = api.get_petrol_diesel_price(district);
        call.enqueue(new Callback<PetrolDirselModel>() {
            @Override
            public void onResponse(Call<PetrolDirselModel> call, Response<PetrolDirselModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Unlike the other requests, a success other than "1" shows no toast here,
                        // and both price views keep their layout text.
                        if (response.body().getSuccess().matches("1")) {
                            PetrolDirselModel.Data data = response.body().getData();
                            // String.valueOf turns whatever type the model returns into text, so a
                            // null object would show as "null".
                            txtPetrolPrice.setText(String.valueOf(data.getPetrolPrice()));
                            txtDiesalPrice.setText(String.valueOf(data.getDieselPrice()));
                        }
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "onResponse: " + ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<PetrolDirselModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Shows the referral discount; the same amount goes to RefereActivity as "DiscountPrice".
     */
    public void getReffererAmount() {
        API api = ApiClient.getClient().create(API.class);
        Call<DiscountPriceModel> call = api.getReffererAmount();
        call.enqueue(new Callback<DiscountPriceModel>() {
            @Override
            public void onResponse(Call<DiscountPriceModel> call, Response<DiscountPriceModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            // Kept in the field so the rlDiscount tap can forward it to
                            // RefereActivity.
                            discountPrice = String.valueOf(response.body().getData().getAmount());
                            txtDiscount.setText("Refer a friend and get Rs. " + discountPrice);
                        }
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "onResponse: " + ex.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DiscountPriceModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    public void replaceFragment(Fragment fragment) {
        // Uses the manager this fragment belongs to, so the new fragment replaces it inside the
        // host's R.id.fragment_container.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // The back stack entry lets Back undo the replace and return to this home screen.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Dials the number from getSupportMenberNumber. Without CALL_PHONE this only requests it (code
     * 123), and onRequestPermissionsResult then comes back here.
     */
    public void onCall() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 123);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // The fetched number gets a "+91" prefix before going into the tel: URI; ACTION_DIAL
            // opens the dialer with it filled in.
            callIntent.setData(Uri.parse("tel:" + "+91" + number));
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 123 is the code onCall passes to requestPermissions; other codes are ignored here.
        if (requestCode == 123) {
            // An empty grantResults array means the request was interrupted, and it is handled the
            // same as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Calling onCall again now passes the permission check and opens the dialer with
                // the number already stored.
                onCall();
            } else {
                Log.d("TAG", "Call Permission Not Granted");
            }
        }
    }

    /**
     * Runs on every tap of the call icon, so the number is fetched again each time before dialing.
     */
    public void getSupportMenberNumber() {
        API api = ApiClient.getClient().create(API.class);
        Call<SupportMemberModelClass> call = api.getSupportMemberNumber();
        call.enqueue(new Callback<SupportMemberModelClass>() {
            @Override
            public void onResponse(@NonNull Call<SupportMemberModelClass> call, @NonNull Response<SupportMemberModelClass> response) {
                try {
                    if (response.isSuccessful()) {
                        // This reply has no success check; any 2xx response stores getData as text
                        // and goes straight to onCall.
                        number = String.valueOf(response.body().getData());
                        onCall();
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
