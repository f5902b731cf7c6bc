/*
 * Shows the signed-in user's placed service orders in a list loaded from the server through
 * Retrofit. onCreateView binds the views, reads the user from SessionManager into UserID and
 * starts getMyService. getMyService builds a new MyServiceAdapter on each reply. The adapter's
 * callbacks open the details screen for a result, delete an order through DeleteService, or open
 * the delivery-code dialog. A successful delete and every return from the details screen both call
 * getMyService again, with the progress dialog off, using the shared UserID.
 */
package com.zalririx.khaturepair.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.activity.ServiceDetailsDataActivity;
import com.zalririx.khaturepair.adapter.MyServiceAdapter;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.DeliveryCustomDialog;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.DeleteListModel;
import com.zalririx.khaturepair.model.PlaceOrderListModel;
import com.zalririx.khaturepair.model.SessionUserModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyServiceFragment extends Fragment {

    @BindView(R.id.rvMyService)
    RecyclerView rvMyService;
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    SessionManager sessionManager;
    SessionUserModel sessionUserModel;
    /**
     * Set from the session in onCreateView and again in onActivityResult. DeleteService reuses it
     * to reload the list after a delete.
     */
    String UserID;
    Unbinder unbinder;
    /**
     * Starts as an empty list and is replaced by the data list of each successful reply. The
     * adapter holds whichever list was current when it was built.
     */
    List<PlaceOrderListModel.Datum> placeOrdeList;
    /**
     * Request code passed to startActivityForResult for the details screen. onActivityResult
     * compares against it before reloading.
     */
    public static int REFRSH_DETAILS = 105;

    /**
     * Attaches an empty argument Bundle. The fragment reads no arguments and takes the user from
     * the session instead.
     */
    public static MyServiceFragment newInstance(String param1, String param2) {
        MyServiceFragment fragment = new MyServiceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MyServiceFragment() {
        // placeOrdeList is therefore non-null before the first reply arrives.
        placeOrdeList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_service, container, false);
        // Fills rvMyService, imgBack and txtToolbarTitle through MyServiceFragment_ViewBinding. It
        // must run before the toolbar lines below touch those fields.
        unbinder = ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getActivity());
        sessionUserModel = sessionManager.getUserDetails();
        // With no stored user nothing is fetched and the list stays empty, but the toolbar is
        // still set.
        if (sessionUserModel != null) {
            UserID = sessionUserModel.getUserId();
            getMyService(UserID, true);
        }
        txtToolbarTitle.setText("My Service");
        imgBack.setVisibility(View.GONE);
        return view;
    }

    /**
     * Enqueues the order-list request for user and fills rvMyService on the main thread when it
     * returns. isProgress is true only for the first load from onCreateView; reloads after a
     * delete or after the details screen pass false, so no dialog is shown.
     */
    public void getMyService(String user, boolean isProgress) {
        if(isProgress)
            CustomProgress.getInstance().showProgress(getContext(), "Please wait", true);
        Call<PlaceOrderListModel> call = ApiClient.getClient().create(API.class).getPlaceOrderList(user);
        call.enqueue(new Callback<PlaceOrderListModel>() {
            @Override
            public void onResponse(Call<PlaceOrderListModel> call, Response<PlaceOrderListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if(isProgress)
                            CustomProgress.getInstance().hideProgress();
                        // A null body or a null data list throws here. The catch then hides the
                        // progress dialog and toasts the exception message.
                        placeOrdeList = response.body().getData();
                        if (placeOrdeList.size() > 0) {
                            CustomProgress.getInstance().hideProgress();
                            // A new adapter and layout manager are set on every load, so a reload
                            // replaces all rows at once.
                            MyServiceAdapter adapter = new MyServiceAdapter(placeOrdeList, getContext(), new MyServiceAdapter.ItemOnClick() {
                                @Override
                                public void OnClick(int position, PlaceOrderListModel.Datum model) {
                                    Intent intent = new Intent(getActivity(), ServiceDetailsDataActivity.class);
                                    intent.putExtra("position",position);
                                    // The row model travels as the "model" extra, so Datum has to
                                    // be Serializable or Parcelable for this putExtra call to
                                    // compile.
                                    intent.putExtra("model",model);
                                    // Started for a result so that onActivityResult can reload the
                                    // list when the details screen closes.
                                    startActivityForResult(intent,REFRSH_DETAILS);
                                }

                                @Override
                                public void btnDelete(int vendorId, int userId, int orderId) {
                                    // The adapter hands over vendorId, userId and orderId in the
                                    // same order DeleteService takes them.
                                    DeleteService(vendorId,userId,orderId);
                                }
                                @Override
                                public void OnClickDeliveryCode(int position, int orderId, int vendorId,int userId) {
                                    final DeliveryCustomDialog dialog=new DeliveryCustomDialog(getActivity());
                                    // The dialog window background is made transparent. After that
                                    // the dialog receives the row's position and ids through getId
                                    // before it is shown.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getId(position,orderId,vendorId,userId);
                                    dialog.show();
                                }
                            });

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            rvMyService.setLayoutManager(layoutManager);
                            rvMyService.setItemAnimator(new DefaultItemAnimator());
                            rvMyService.setAdapter(adapter);
                        } else {
                            CustomProgress.getInstance().hideProgress();
                            // Clears the list on an empty reply. For example, deleting the last
                            // order reloads zero items and the old rows disappear.
                            rvMyService.setAdapter(null);
                            Toast.makeText(getActivity(), "No Data.", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Any unsuccessful HTTP status is reported with the same "No Data." toast
                        // as an empty list.
                        CustomProgress.getInstance().hideProgress();
                        Toast.makeText(getActivity(), "No Data.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<PlaceOrderListModel> call, Throwable t) {
                if(isProgress)
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }
    /**
     * Shows the progress dialog and sends the three ids as strings. A success value of "1"
     * triggers a quiet reload with the stored UserID; any other value toasts the server's message.
     */
    public void DeleteService(int vendorId,int userId,int orderId) {
        CustomProgress.getInstance().showProgress(getActivity(), "Please wait", true);
        // The API receives orderId, userId, vendorId, which is the reverse of this method's
        // parameter order.
        Call<DeleteListModel> call = ApiClient.getClient().create(API.class).postDeleteService(String.valueOf(orderId),String.valueOf(userId),String.valueOf(vendorId));
        call.enqueue(new Callback<DeleteListModel>() {
            @Override
            public void onResponse(Call<DeleteListModel> call, Response<DeleteListModel> response) {
                try {
                    // Hidden first, so every reply path, including a refusal from the server,
                    // closes the dialog.
                    CustomProgress.getInstance().hideProgress();
                    if (response.body()!=null) {
                        // matches("1") needs the whole string to be exactly 1, so "01" or "1 "
                        // count as failure. A null success value throws into the catch.
                        if (response.body().getSuccess().matches("1")) {
                            getMyService(UserID, false);
                        } else {
                            Toast.makeText(getActivity(),  response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A reply without a body shows the HTTP status message.
                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<DeleteListModel> call, Throwable t) {
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REFRSH_DETAILS) {
            // The session is read again, so the reload uses the stored user as it is now.
            sessionManager = new SessionManager(getActivity());
            sessionUserModel = sessionManager.getUserDetails();
            if (sessionUserModel != null) {
                UserID = sessionUserModel.getUserId();
                getMyService(UserID, false);
            }
        }
    }
}
