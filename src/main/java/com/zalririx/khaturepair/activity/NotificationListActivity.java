/*
 * Shows the notifications for the UID stored in SessionManager in a list, and lets the user mark
 * some or all of them for deletion. onCreate starts getNotification. Its asynchronous callback
 * builds a new adapter, shows either the list or the empty view, and wires the tap, long-press and
 * select-all listeners. A long-press toggles checkbox mode, and plain taps add or remove a
 * notification's id in checkList. The delete methods send ids to the server and reload the list
 * when the reply's success flag is "1". While long-press mode is set, back reloads the list
 * instead of finishing the activity.
 */
package com.zalririx.khaturepair.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.NotificationAdapter;
import com.zalririx.khaturepair.helper.CustomProgress;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.DeleteNotificationModel;
import com.zalririx.khaturepair.model.NotificationListModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationListActivity extends AppCompatActivity {

    /**
     * Rows the adapter was built on; replaced by a new list on each response, and the tap listener
     * reads from it by position.
     */
    List<NotificationListModel.Datum> data = new ArrayList<>();
    @BindView(R.id.imgBack)
    AppCompatImageView imgBack;
    @BindView(R.id.rvNotification)
    RecyclerView rvNotification;
    @BindView(R.id.empty_view)
    LinearLayout linearLayout;
    NotificationAdapter notificationAdapter;
    @BindView(R.id.txtToolbarTitle)
    AppCompatTextView txtToolbarTitle;
    SessionManager sessionManager;
    String UID;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_icon)
    ImageView imageView;
    @BindView(R.id.delete_btn)
    ImageView delete_btn;
    @BindView(R.id.check_select_all)
    CheckBox selectall;
    /**
     * Set by the select-all checkbox; while true, the delete button also sends every row returned
     * by the adapter's selectAll.
     */
    boolean selectallcheck;
    /**
     * Ids for the latest delete request, rebuilt on each delete click.
     */
    int[] no_id;
    /**
     * Notification ids kept as strings in tap order; created only when a load succeeds with data,
     * and cleared when checkbox mode is left by long-press.
     */
    private List<String> checkList;
    private Menu notification;
    /**
     * True while checkbox mode is on; each long-press flips it and onBackPressed resets it.
     */
    private boolean isShowCheck;
    /**
     * Set by any long-press and cleared by onBackPressed, which then reloads instead of finishing.
     */
    boolean longclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(getApplicationContext());
        // Without a stored UID no request is made, so the layout stays as inflated and no adapter
        // exists.
        if (sessionManager.getUserUID() != null) {
            UID = sessionManager.getUserUID();
            getNotification(UID);
        }
        txtToolbarTitle.setText("Notification List");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Requests the notifications for uid and rebuilds the list. The request is asynchronous and
     * Retrofit delivers the callback on the main thread, so the delete listener below is set
     * before onResponse runs.
     */
    public void getNotification(String uid) {
        API apiInterface = ApiClient.getClient().create(API.class); //Initializing Retrofit functionalities
        Call<NotificationListModel> call = apiInterface.Notification(uid);
        call.enqueue(new Callback<NotificationListModel>() {
            @Override
            public void onResponse(@NonNull Call<NotificationListModel> call, @NonNull Response<NotificationListModel> response) {
                CustomProgress.getInstance().hideProgress();
                // Three outcomes: a body with flag "1" fills the list; a body with any other flag
                // shows the server message; no body (for example an HTTP error status) shows a
                // fixed message. Both non-success paths install an adapter over an empty list and
                // show the empty view.
                if (response.body() != null) {
                    data = new ArrayList<>();
                    // matches needs the whole string to equal "1", so a value such as "10" takes
                    // the failure branch.
                    if (response.body().getSuccess().matches("1")) {
                        if (response.body().getData() != null) {
                            data.clear();
                            // A fresh selection list per load, so ids marked before a reload are
                            // dropped.
                            checkList = new ArrayList<>();
                            data = response.body().getData();
                            notificationAdapter = new NotificationAdapter(data, NotificationListActivity.this, new NotificationAdapter.onClick() {
                                @Override
                                public void onDeleteClick(int pos) {

                                }
                            });
                            rvNotification.setVisibility(View.VISIBLE);
                            linearLayout.setVisibility(View.GONE);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationListActivity.this);
                            rvNotification.setLayoutManager(layoutManager);
                            rvNotification.setItemAnimator(new DefaultItemAnimator());
                            rvNotification.setAdapter(notificationAdapter);
                            rvNotification.setItemViewCacheSize(100000);
                            notificationAdapter.setOnItemClickListener(new NotificationAdapter.onItemClickListener() {
                                @Override
                                public void onClick(View v, int position) {
                                    // Each tap toggles the row's id. For nid 42, a first tap adds
                                    // "42" and a second removes it. The position indexes data,
                                    // which is the list the adapter was built on.
                                    if (checkList.contains(String.valueOf(data.get(position).getNid()))) {
                                        checkList.remove(String.valueOf(data.get(position).getNid()));
                                    } else {
                                        checkList.add(String.valueOf(data.get(position).getNid()));
                                    }
                                }

                                @Override
                                public boolean onLongClick(View v, int position) {
                                    longclick = true;
                                    // Leaving checkbox mode clears the selection, select-all
                                    // included. Entering it shows both the delete button and
                                    // select-all.
                                    if (isShowCheck) {
                                        delete_btn.setVisibility(View.GONE);
                                        selectallcheck = false;
                                        selectall.setChecked(false);
                                        notificationAdapter.unselectall();
                                        notificationAdapter.setShowCheckBox(false);
                                        // The adapter already exists here, so refreshUI only
                                        // redraws the rows.
                                        refreshUI();
                                        checkList.clear();
                                    } else {
                                        notificationAdapter.setShowCheckBox(true);
                                        refreshUI();
                                        delete_btn.setVisibility(View.VISIBLE);
                                        selectall.setVisibility(View.VISIBLE);
                                    }
                                    // Flipped after the branch, so the test above always sees the
                                    // mode being left or entered.
                                    isShowCheck = !isShowCheck;
                                    return false;
                                }
                            });

                            //select all check list
                            selectall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Checking shows the delete button and marks every row through
                                    // the adapter. Unchecking hides both controls and clears the
                                    // adapter's marks, but leaves checkList unchanged.
                                    if (selectall.isChecked()) {
                                        delete_btn.setVisibility(View.VISIBLE);
                                        notificationAdapter.selectAll();
                                        selectallcheck = true;
                                    } else {
                                        selectallcheck = false;
                                        selectall.setVisibility(View.GONE);
                                        delete_btn.setVisibility(View.GONE);
                                        notificationAdapter.unselectall();
                                    }
                                }
                            });
                        }
                    } else {
                        CustomProgress.getInstance().hideProgress();
                        notificationAdapter = new NotificationAdapter(data, NotificationListActivity.this, new NotificationAdapter.onClick() {
                            @Override
                            public void onDeleteClick(int pos) {

                            }
                        });
                        LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationListActivity.this);
                        rvNotification.setLayoutManager(layoutManager);

                        rvNotification.setItemAnimator(new DefaultItemAnimator());
                        rvNotification.setAdapter(notificationAdapter);
                        // Shows the server's own message when the flag is anything but "1".
                        Toasty.error(NotificationListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        rvNotification.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    data = new ArrayList<>();
                    CustomProgress.getInstance().hideProgress();
                    notificationAdapter = new NotificationAdapter(data, NotificationListActivity.this, new NotificationAdapter.onClick() {
                        @Override
                        public void onDeleteClick(int pos) {

                        }
                    });
                    LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationListActivity.this);
                    rvNotification.setLayoutManager(layoutManager);

                    rvNotification.setItemAnimator(new DefaultItemAnimator());
                    rvNotification.setAdapter(notificationAdapter);
                    rvNotification.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    Toasty.error(NotificationListActivity.this, "no  data found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationListModel> call, @NonNull Throwable t) {
                CustomProgress.getInstance().hideProgress();
                // With no response at all, the list is hidden and the current adapter is kept.
                Log.d("TAG", "onFailure: " + t.getMessage());
                rvNotification.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                Toasty.error(NotificationListActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        //-----------------------------------------------------delete all the notification
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With select-all on, the ids come from the list the adapter's selectAll returns,
                // and they go out in their own request.
                if (selectallcheck) {
                    //select all
                    List<NotificationListModel.Datum> orderData = notificationAdapter.selectAll();
                    no_id = new int[orderData.size()];
                    for (int i = 0; i < orderData.size(); i++) {
                        no_id[i] = orderData.get(i).getNid();
                    }
                    deleteNotificationList(no_id);
                }
                // Whether or not the branch above ran, the checkList ids are then parsed back to
                // ints and sent in a separate request. parseInt succeeds because each entry was
                // made with String.valueOf from a nid.
                no_id = new int[checkList.size()];
                for (int i = 0; i < checkList.size(); i++) {
                    no_id[i] = Integer.parseInt(checkList.get(i));
                }
                deleteNotificationList(no_id);
                for (int i : no_id) {
                    Log.e("id", String.valueOf(i));
                }
            }
        });
    }

    /**
     * Sends every given id in one request while a progress dialog shows. HTTP success with flag
     * "1" toasts the server message and reloads through getNotification. An HTTP error shows its
     * status message. HTTP success with any other flag shows nothing.
     */
    private void deleteNotificationList(int[] no_id) {
        CustomProgress.getInstance().showProgress(this, "Please wait", true);

        API apiInterface = ApiClient.getClient().create(API.class); //Initializing Retrofit functionalities
        Call<DeleteNotificationModel> Call = apiInterface.delete_all_notification(no_id);
        Call.enqueue(new Callback<DeleteNotificationModel>() {

            @Override
            public void onResponse(@NonNull Call<DeleteNotificationModel> call, @NonNull Response<DeleteNotificationModel> response) {
                try {
                    CustomProgress.getInstance().hideProgress();
                    // A successful HTTP status with a null body throws here. The catch below still
                    // hides the progress and shows the error.
                    if (response.isSuccessful() && response.body().getSuccess().matches("1")) {
                        Toast.makeText(NotificationListActivity.this, response.body().getMessage() + "", Toast.LENGTH_SHORT).show();
                        getNotification(UID);
                    } else if (!response.isSuccessful()) {
                        Toasty.error(NotificationListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toasty.error(NotificationListActivity.this, e.getMessage() + "", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(@NonNull Call<DeleteNotificationModel> call, @NonNull Throwable t) {
                // On a failed call only the progress is hidden and the error logged; the user sees
                // no message.
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());
            }

        });
    }

    /**
     * Single-id version of the delete above, with the same reload-on-success behaviour but no
     * success toast.
     */
    public void deleteNotificationID(int id) {
        CustomProgress.getInstance().showProgress(this, "Please wait", true);

        API apiInterface = ApiClient.getClient().create(API.class); //Initializing Retrofit functionalities
        Call<DeleteNotificationModel> Call = apiInterface.DeleteNotification(id);
        Call.enqueue(new Callback<DeleteNotificationModel>() {

            @Override
            public void onResponse(@NonNull Call<DeleteNotificationModel> call, @NonNull Response<DeleteNotificationModel> response) {
                try {
                    CustomProgress.getInstance().hideProgress();
                    // As in the bulk delete, HTTP success with a flag other than "1" matches
                    // neither branch and shows nothing.
                    if (response.isSuccessful() && response.body().getSuccess().matches("1")) {

                        getNotification(UID);
                    } else if (!response.isSuccessful()) {
                        Toasty.error(NotificationListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    CustomProgress.getInstance().hideProgress();
                    Log.d("TAG", "onResponse: " + e.getMessage());
                    Toasty.error(NotificationListActivity.this, e.getMessage() + "", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(@NonNull Call<DeleteNotificationModel> call, @NonNull Throwable t) {
                CustomProgress.getInstance().hideProgress();
                Log.d("TAG", "onFailure: " + t.getMessage());

            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, whatever its id, is handled as a back press.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is only stored, with nothing inflated into it; returning true lets it be
        // displayed.
        this.notification = menu;
        return true;
    }

    /**
     * Redraws the current adapter after checkbox mode changes. If no adapter exists yet, it starts
     * a fresh load for the session UID instead.
     */
    private void refreshUI()  {
        if (notificationAdapter == null) {
            sessionManager = new SessionManager(getApplicationContext());
            if (sessionManager.getUserUID() != null) {
                UID = sessionManager.getUserUID();
                getNotification(UID);
            }
        }else {
            notificationAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBackPressed() {
        // The first back after a long-press hides the controls, resets the flags and reloads the
        // list. A later back, or back while no adapter exists, finishes the activity.
        if (notificationAdapter != null) {
            if (longclick) {
                selectallcheck = false;
                selectall.setVisibility(View.GONE);
                delete_btn.setVisibility(View.GONE);
                longclick=false;
                isShowCheck = false;
                sessionManager = new SessionManager(getApplicationContext());
                if (sessionManager.getUserUID() != null) {
                    UID = sessionManager.getUserUID();
                    getNotification(UID);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
