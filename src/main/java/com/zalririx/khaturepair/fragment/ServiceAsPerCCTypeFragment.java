/*
 * Shows the services for one sub-category, CC type and main category, fetched from the server,
 * above an auto-scrolling banner and a horizontal related-item list, with a cart badge read from
 * the local database. newInstance packs the ids into arguments. onCreate unpacks them and loads
 * the session user and DatabaseHandler. onCreateView binds the views and starts the service-list
 * and banner requests, whose callbacks build the adapters. Tapping a service opens
 * ServiceDetailsActivity for a result, and a RESULT_OK return from it or from PaymentActivity
 * refreshes the badge and reloads the list; back, from the toolbar icon or the IOnBackPressed
 * hook, swaps in SelectCCTypeFragment for the same ids.
 */
package com.zalririx.khaturepair.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.activity.PaymentActivity;
import com.zalririx.khaturepair.activity.ServiceDetailsActivity;
import com.zalririx.khaturepair.adapter.CMPViewPagerAdapter;
import com.zalririx.khaturepair.adapter.DetailsViewPagerBanner;
import com.zalririx.khaturepair.adapter.RelatedItemAdapter;
import com.zalririx.khaturepair.adapter.ServiceDetailsRVAdapter;
import com.zalririx.khaturepair.dataDB.DatabaseHandler;
import com.zalririx.khaturepair.helper.AutoScrollViewPager;
import com.zalririx.khaturepair.helper.IOnBackPressed;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.AddToCartInServerModel;
import com.zalririx.khaturepair.model.CartDataModel;
import com.zalririx.khaturepair.model.HomeFirstBanner;
import com.zalririx.khaturepair.model.PlaceOrderListModel;
import com.zalririx.khaturepair.model.ServiceListByAllIdS;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceAsPerCCTypeFragment extends Fragment implements View.OnClickListener, IOnBackPressed {
    /**
     * These keys are shared by newInstance, which writes them, and onCreate, which reads them back
     * with defaults, so the two only agree while both use these constants.
     */
    private static final String ARG_PARAM1 = "postion";
    private static final String ARG_PARAM2 = "ListData";
    private static final String ARG_PARAM3 = "SubId";
    private static final String ARG_PARAM4 = "ccID";
    private static final String ARG_PARAM5 = "MainCId";
    private static final String ARG_PARAM6 = "vehicle_number";
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    @BindView(R.id.detailsViewPager)
    AutoScrollViewPager detailsViewPager;
    @BindView(R.id.rvServiceDetails)
    RecyclerView rvServiceDetails;
    @BindView(R.id.rvRelatedService)
    RecyclerView rvRelatedService;

    @BindView(R.id.imgCart)
    AppCompatImageView imgCart;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.txtCount)
    AppCompatTextView txtCount;
    @BindView(R.id.txtNoDataa)
    AppCompatTextView txtNoDataa;
    @BindView(R.id.llData)
    LinearLayout llData;
    int currentPage = 0;
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    Timer timer;
    /**
     * Holds the ButterKnife binding made in onCreateView; calling unbind on it nulls every bound
     * view field.
     */
    Unbinder unbinder;
    private int mParam1;
    /**
     * These come from the arguments and are 0 when absent: CategoryId from SubId, CCID from ccID,
     * mainID from MainCId. The same three feed the list request, the details extras and the back
     * navigation.
     */
    int CategoryId, CCID, mainID;

    RelatedItemAdapter relatedItemAdapter;

    CMPViewPagerAdapter cmpViewPagerAdapter;
    DetailsViewPagerBanner detailsViewPagerBanner;
    private String DataName;

    String VEHICLE_NUMBER;

    ServiceDetailsRVAdapter serviceDetailsRVAdapter;
    /**
     * Taken from the stored session user, and stays null when there is none; it is sent as-is with
     * the service-list request.
     */
    String UserID;
    /**
     * Replaced by the server list on each successful "1" response before the adapter is rebuilt
     * around it.
     */
    List<ServiceListByAllIdS.Datum> datumList = new ArrayList<>();

    SessionUserModel sessionUserModel;
    SessionManager sessionManager;
    /**
     * The request code for both PaymentActivity and ServiceDetailsActivity; onActivityResult never
     * checks it, so both returns are handled alike.
     */
    public static final int GOTO_CART = 105;
    /**
     * Created only when a session user exists; it supplies the cart count for the badge.
     */
    DatabaseHandler handler;
    /**
     * Sent under the "NotSave" extra with each details launch and set back to "NotSave" right
     * after, so every launch sends that value.
     */
    String DataSave = "NotSave";

    public ServiceAsPerCCTypeFragment() {
        // Required empty public constructor
    }

    /**
     * Writes the arguments onCreate reads: position 0, the sub-category, CC type and main category
     * ids, the vehicle number and the list name.
     */
    public static ServiceAsPerCCTypeFragment newInstance(String ListData, String vehicleNumber, int subId, int ccId, int mainCId) {
        ServiceAsPerCCTypeFragment fragment = new ServiceAsPerCCTypeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, 0);
        args.putInt(ARG_PARAM3, subId);
        args.putInt(ARG_PARAM4, ccId);
        args.putInt(ARG_PARAM5, mainCId);
        args.putString(ARG_PARAM6, vehicleNumber);
        args.putString(ARG_PARAM2, ListData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session user and the database handler are loaded only inside this branch, and the
        // handler only when a user is stored.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1, 0);
            CategoryId = getArguments().getInt(ARG_PARAM3, 0);
            CCID = getArguments().getInt(ARG_PARAM4, 0);
            mainID = getArguments().getInt(ARG_PARAM5, 0);
            VEHICLE_NUMBER = getArguments().getString(ARG_PARAM6, "");
            DataName = getArguments().getString(ARG_PARAM2, "");
            sessionManager = new SessionManager(getActivity());
            sessionUserModel = sessionManager.getUserDetails();
            if (sessionUserModel != null) {
                UserID = sessionUserModel.getUserId();
                handler = new DatabaseHandler(getContext());
            }
        }

    }

    /**
     * Fetches the server-side cart for userId and writes its item count into the badge text
     * without touching the badge's visibility. userId must parse as an int, or parseInt throws
     * before any request is sent. For example, a body holding 3 items sets the text to "3".
     */
    public void getAddedcartList(String userId) {
        API api = ApiClient.getClient().create(API.class);
        Call<CartDataModel> call = api.getCartList(Integer.parseInt(userId));
        call.enqueue(new Callback<CartDataModel>() {
            @Override
            public void onResponse(Call<CartDataModel> call, Response<CartDataModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body or null data list throws here and is caught below, which
                        // turns the exception message into a toast.
                        cartDataModels = response.body().getData();
                        int number = cartDataModels.size();
                        txtCount.setText(String.valueOf(number));
                    } else {
                        Toast.makeText(getActivity(), "No Data.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "onResponse: " + ex.getMessage());
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartDataModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_related, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The frame holding the cart icon and badge is shown on every view creation.
        framelayout.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(this);
        imgCart.setOnClickListener(this);
        txtToolbarTitle.setText("Service Details");

        // The list request is made only for a positive id. Without a SubId argument it stays 0, so
        // no request is sent and the view keeps its layout defaults.
        if (CategoryId > 0) {
            Log.d("TAG", "onCreateView: sub_cat_ID : " + CategoryId);
            getServiceByIDS(CategoryId, CCID, mainID);
        }


        // The banner request runs on every view creation whatever the ids are, so the pager fills
        // even when no service list is requested.
        getHomeFirstBanner();


        relatedItemAdapter = new RelatedItemAdapter(getActivity());
        // A horizontal manager makes the related items scroll sideways, unlike the vertical
        // service list set up in getServiceByIDS.
        RecyclerView.LayoutManager mLayoutManagers = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvRelatedService.setLayoutManager(mLayoutManagers);
        rvRelatedService.setItemAnimator(new DefaultItemAnimator());
        rvRelatedService.setAdapter(relatedItemAdapter);
        // The badge mirrors the local database count and is hidden at zero. With 2 stored items it
        // becomes visible showing "2". getCartCount is called once for the test and again for the
        // text.
        if (handler.getCartCount() > 0) {
            txtCount.setVisibility(View.VISIBLE);
            txtCount.setText(String.valueOf(handler.getCartCount()));
        } else {
            txtCount.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Filled only by getAddedcartList, which replaces the whole list with the server cart.
     */
    List<CartDataModel.Datum> cartDataModels = new ArrayList<>();

    /**
     * Loads the banner list. Only a body whose success field matches "1" builds the pager adapter
     * and starts auto-scroll every PERIOD_MS (3000 ms), cycling past the end and pausing while
     * touched. Any other success value toasts the HTTP message, and a non-2xx response does
     * nothing.
     */
    public void getHomeFirstBanner() {
        API api = ApiClient.getClient().create(API.class);
        Call<HomeFirstBanner> call = api.getHomeFirstBanner();
        call.enqueue(new Callback<HomeFirstBanner>() {
            @Override
            public void onResponse(Call<HomeFirstBanner> call, Response<HomeFirstBanner> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            homeBannerFirst = response.body().getData();
                            cmpViewPagerAdapter = new CMPViewPagerAdapter(getActivity(), homeBannerFirst);
                            detailsViewPager.setAdapter(cmpViewPagerAdapter);
                            detailsViewPager.startAutoScroll();
                            detailsViewPager.setInterval(PERIOD_MS);
                            detailsViewPager.setCycle(true);
                            detailsViewPager.setStopScrollWhenTouch(true);

                        } else {
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "onResponse: " + ex.getMessage());
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HomeFirstBanner> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Holds the last banner list given to CMPViewPagerAdapter.
     */
    List<HomeFirstBanner.Datum> homeBannerFirst = new ArrayList<>();
    List<PlaceOrderListModel.Datum> placeOrdeList = new ArrayList<>();
    List<Integer> orderId = new ArrayList<>();

    /**
     * The cart icon opens PaymentActivity for a GOTO_CART result. The back icon takes the same
     * route as onBackPressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCart:
                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                startActivityForResult(intent, GOTO_CART);
                break;
            case R.id.imgBack:
                replaceFragment(new SelectCCTypeFragment(CategoryId, mainID, ""));
                break;
        }
    }

    /**
     * Replaces whatever is in R.id.fragment_container and records the transaction on the back
     * stack, so each call pushes one more entry instead of popping one.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Requests services with the main category first, then the sub-category, CC type and user id,
     * which is a different order from this method's parameters. Only a 2xx response whose success
     * matches "1" and whose list is non-empty shows llData and rebuilds rvServiceDetails. An empty
     * list, another success value, a thrown exception or a network failure each show txtNoDataa
     * and hide llData, while a non-2xx response changes no view.
     */
    public void getServiceByIDS(final int sub_cat_ID, final int cc_typeId, final int category_id) {
        API api = ApiClient.getClient().create(API.class);
        Call<ServiceListByAllIdS> call = api.getServiceList(category_id, sub_cat_ID, cc_typeId, UserID);
        call.enqueue(new Callback<ServiceListByAllIdS>() {
            @Override
            public void onResponse(Call<ServiceListByAllIdS> call, Response<ServiceListByAllIdS> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().matches("1")) {
                            datumList = response.body().getData();
                            if (datumList.size() > 0) {
                                txtNoDataa.setVisibility(View.GONE);
                                llData.setVisibility(View.VISIBLE);
                                // The adapter is given the CCID field, while the request used the
                                // cc_typeId parameter; the callers shown in this class pass CCID
                                // for both.
                                serviceDetailsRVAdapter = new ServiceDetailsRVAdapter(datumList, getActivity(), CCID, new ServiceDetailsRVAdapter.ItemOnClick() {
                                    @Override
                                    public void onClick(int postition, String DataType, int serviceId, ServiceListByAllIdS.Datum datum) {


                                        // A tap whose DataType is null is ignored, so no details
                                        // screen opens.
                                        if (DataType != null) {
                                            Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);

                                            intent.putExtra("NotSave",DataSave);
                                            // The extras use the ids this request was made with,
                                            // captured as final parameters, not whatever the
                                            // fields hold when the tap happens.
                                            intent.putExtra("ServiceId",serviceId);
                                            intent.putExtra("SubCId",sub_cat_ID);
                                            intent.putExtra("CCTypeId",cc_typeId);
                                            intent.putExtra("CategoryId",category_id);
                                            intent.putExtra("vehicle_number",VEHICLE_NUMBER);
                                            // putExtra only accepts the datum because its type is
                                            // Serializable or Parcelable; the whole row travels to
                                            // the details screen.
                                            intent.putExtra("data", datum);
                                            // A RESULT_OK return from this launch reaches
                                            // onActivityResult, which reloads this list.
                                            startActivityForResult(intent, GOTO_CART);
                                            DataSave = "NotSave";
                                        }
                                    }

                                });
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                                rvServiceDetails.setLayoutManager(mLayoutManager);
                                rvServiceDetails.setItemAnimator(new DefaultItemAnimator());
                                rvServiceDetails.setAdapter(serviceDetailsRVAdapter);
                            } else {
                                txtNoDataa.setVisibility(View.VISIBLE);
                                llData.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "No data found.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            txtNoDataa.setVisibility(View.VISIBLE);
                            llData.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    // Reached when the body or its data is null or the adapter setup throws; the
                    // no-data view replaces the list, and the message is logged and toasted.
                    txtNoDataa.setVisibility(View.VISIBLE);
                    llData.setVisibility(View.GONE);
                    Log.d("TAG", "onResponse: " + ex.getMessage());
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServiceListByAllIdS> call, Throwable t) {
                txtNoDataa.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Adds one service to the server cart for the current user, with the ids in the order user,
     * service, CC type, sub-category, category. UserID must be a numeric string for parseInt. The
     * callback only toasts a message and leaves the badge alone.
     */
    public void DataAddInCart(final int service_id, final int sub_cat_ID, final int category_id, final int cc_type_id) {
        API api = ApiClient.getClient().create(API.class);
        Call<AddToCartInServerModel> call = api.addToCart(Integer.parseInt(UserID), service_id, cc_type_id, sub_cat_ID, category_id);
        call.enqueue(new Callback<AddToCartInServerModel>() {
            @Override
            public void onResponse(Call<AddToCartInServerModel> call, Response<AddToCartInServerModel> response) {
                try {
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "No Data.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Log.d("TAG", "onResponse: " + ex.getMessage());
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddToCartInServerModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Acts on RESULT_OK from either launched activity without checking requestCode. It recomputes
     * the badge from the database and, for a positive CategoryId, hides llData before reloading.
     * llData comes back only if the reload returns a non-empty list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (handler.getCartCount() > 0) {
                txtCount.setVisibility(View.VISIBLE);
                txtCount.setText(String.valueOf(handler.getCartCount()));
            } else {
                txtCount.setVisibility(View.GONE);
            }
            if (CategoryId > 0) {
                Log.d("TAG", "onCreateView: sub_cat_ID : " + CategoryId);
                llData.setVisibility(View.GONE);
                getServiceByIDS(CategoryId, CCID, mainID);
            }
        }
    }

    /**
     * Returns true in every case, after replacing this fragment with SelectCCTypeFragment for the
     * current sub-category and main category.
     */
    @Override
    public boolean onBackPressed() {
        replaceFragment(new SelectCCTypeFragment(CategoryId, mainID, ""));
        return true;
    }
}
