/*
 * Lists an order's extra services as checkbox rows showing item, quantity and total. Toggling a
 * box sends the new state (1 or 0) to the server through changeCheckStatus and updates
 * arrayListUser, the adapter's running list of checked service ids held as strings. The list, the
 * new state, the row's total and its id are then reported through itemClick. When check is
 * "Delivery" or "Completed", every box is shown checked and disabled.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.ChangeExtraServiceStatus;
import com.zalririx.khaturepair.model.PlaceOrderListModel;
import com.zalririx.khaturepair.retrofit.API;
import com.zalririx.khaturepair.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VendorEditedDataAdapter extends RecyclerView.Adapter<VendorEditedDataAdapter.MyViewHolder> {
    Context context;
    List<PlaceOrderListModel.Extraservice> extraservicesList = new ArrayList<>();
    itemClick itemClick;
    /**
     * The value is compared with equals during binding, so it must not be null.
     */
    String check;

    /**
     * The list is shared by all rows, and the same object is handed to the listener each time, so
     * the listener sees later additions and removals.
     */
    ArrayList<String> arrayListUser = new ArrayList<>();


    SessionManager manager;

    public VendorEditedDataAdapter(String check, Context context, List<PlaceOrderListModel.Extraservice> extraservicesList, itemClick itemClick) {
        this.context = context;
        this.extraservicesList = extraservicesList;
        this.itemClick = itemClick;
        this.check = check;

        manager = new SessionManager(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_vendor_extra_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final PlaceOrderListModel.Extraservice model = extraservicesList.get(position);

        // Only the value 1 enables the box here. The else branch unchecks it but leaves clickable
        // and enabled as the recycled holder last had them.
        if (model.getIsChecked() == 1) {
            holder.checkBoxparent.setChecked(true);
            holder.checkBoxparent.setClickable(true);
            holder.checkBoxparent.setFocusable(true);
            holder.checkBoxparent.setEnabled(true);
        } else {
            holder.checkBoxparent.setChecked(false);
        }
        holder.txtProductName.setText(model.getItem());
        holder.txtxProductQuanity.setText(String.valueOf(model.getQty()));
        holder.txtProductPrice.setText(model.getTotal());


        // This runs after the per-row flag, so for "Delivery" or "Completed" the status overrides
        // it visually. Whether the id is added to arrayListUser still depends on isChecked.
        if (check.equals("Delivery")) {
            holder.checkBoxparent.setChecked(true);
            holder.checkBoxparent.setClickable(false);
            holder.checkBoxparent.setFocusable(false);
            holder.checkBoxparent.setEnabled(false);
        } else if (check.equals("Completed")) {

            holder.checkBoxparent.setChecked(true);
            holder.checkBoxparent.setClickable(false);
            holder.checkBoxparent.setFocusable(false);
            holder.checkBoxparent.setEnabled(false);
        }


        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // above do not trigger a server update.
        holder.checkBoxparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles before its click listener runs, so this reads the new state
                // the user just chose.
                boolean isCheckedStatus = holder.checkBoxparent.isChecked();
                if (isCheckedStatus) {
                    // The server call is asynchronous. The local list and the listener are updated
                    // right away, whatever the server answers.
                    changeCheckStatus(model.getId(), 1);
                    if (!arrayListUser.contains(String.valueOf(extraservicesList.get(position).getId()))) {
                        // The contains check stops duplicates.
                        arrayListUser.add(String.valueOf(extraservicesList.get(position).getId()));
                    }

                    itemClick.onItemclick(arrayListUser, true, model.getTotal(), model.getId());
                } else {

                    changeCheckStatus(model.getId(), 0);
                    // remove(Object) drops the first matching id string; if the id is absent,
                    // nothing happens.
                    arrayListUser.remove(String.valueOf(extraservicesList.get(position).getId()));
                    itemClick.onItemclick(arrayListUser, false, model.getTotal(), model.getId());
                }
            }
        });

        // A row flagged checked appends its id once. The listener is then told the row is
        // checked.
        if (model.getIsChecked() == 1) {
            if (!arrayListUser.contains(String.valueOf(extraservicesList.get(position).getId()))) {
                arrayListUser.add(String.valueOf(extraservicesList.get(position).getId()));
            }

            // This runs on every bind of a checked row, so scrolling such a row back into view
            // reports it to the listener again.
            itemClick.onItemclick(arrayListUser, true, model.getTotal(), model.getId());


        }
    }

    @Override
    public int getItemCount() {
        return extraservicesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBoxparent;
        AppCompatTextView txtxProductQuanity, txtProductName, txtProductPrice;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtxProductQuanity = itemView.findViewById(R.id.txtxProductQuanity);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtProductPrice = itemView.findViewById(R.id.txtProductPrice);
            checkBoxparent = itemView.findViewById(R.id.chbContent);

        }
    }

    public interface itemClick {
        /**
         * The first argument is the shared id list, check is the new state, txtprice is the row's
         * total as text, and the last is the extra service id.
         */
        void onItemclick(ArrayList<String> arratplustotal, boolean check, String txtprice, Integer extraServiceId);
    }


    /**
     * Builds the API from ApiClient and sends the session user id, the extra service id and 0 or
     * 1. The call is enqueued, so it returns at once and the callbacks run later.
     */
    public void changeCheckStatus(Integer extraServiceId, int isChecked) {
        API apiInterface = ApiClient.getClient().create(API.class);
        Call<ChangeExtraServiceStatus> call = apiInterface.ChangeExtraServiceStatus(manager.getUserId(), extraServiceId, isChecked);
        call.enqueue(new Callback<ChangeExtraServiceStatus>() {
            @Override
            public void onResponse(Call<ChangeExtraServiceStatus> call, Response<ChangeExtraServiceStatus> response) {
                // Only a successful HTTP response is read. A success value of "1" triggers nothing
                // further.
                if (response.isSuccessful()) {
                    String status = response.body().getSuccess();
                    if (status.equalsIgnoreCase("1")) {


                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeExtraServiceStatus> call, Throwable t) {
                // On a network failure a toast shows the error message. The checkbox and
                // arrayListUser are not changed back.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
