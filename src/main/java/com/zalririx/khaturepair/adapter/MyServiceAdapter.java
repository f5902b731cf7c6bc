/*
 * Shows the user's placed orders in a RecyclerView, each row with its order id, status text,
 * pick-up code and service detail. Rows report three actions to the host through ItemOnClick. A
 * tap anywhere on the row passes the whole order, and the delivery code button passes the order,
 * vendor and user ids. The delete icon passes the vendor, user and order ids. The adapter reads
 * the caller's list directly and removes nothing itself, so any change to the list is left to the
 * host.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.PlaceOrderListModel;

import java.util.ArrayList;
import java.util.List;

public class MyServiceAdapter extends RecyclerView.Adapter<MyServiceAdapter.MyViewHolder> {

    List<PlaceOrderListModel.Datum> placeOrdeList = new ArrayList<>();
    Context context;
    ItemOnClick itemOnClick;

    public MyServiceAdapter(List<PlaceOrderListModel.Datum> placeOrdeList, Context context, ItemOnClick itemOnClick) {

        this.context = context;
        this.itemOnClick = itemOnClick;
        this.placeOrdeList = placeOrdeList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_service,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final PlaceOrderListModel.Datum plaece = placeOrdeList.get(position);

        holder.txtServiceNumber.setText(String.valueOf(plaece.getOrderId()));
        holder.serviceStatus.setText(plaece.getServicestatus());
        // A pick-up code of 4821 reads "Pick-Up Code : 4821".
        holder.txtD2.setText(String.format("Pick-Up Code : %s", plaece.getPickupcode()));

        // Each pass overwrites the same views, so the last service detail in the list is the one
        // shown.
        for(int k = 0; k < plaece.getServiceDetail().size(); k++) {
            holder.txtTitle.setText(plaece.getServiceDetail().get(k).getName());
            holder.txtD1.setText(plaece.getServiceDetail().get(k).getDesc1());
        }



        // The listener is on the whole row, so a tap outside the button and the icon hands over
        // the full order object.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClick.OnClick(position,plaece);
            }
        });

        holder.btnDeliveryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids go as order, vendor, user, matching the parameter order of
                // OnClickDeliveryCode.
                itemOnClick.OnClickDeliveryCode(position,plaece.getOrderId(),plaece.getVendorId(),plaece.getUserid());
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ids go as vendor, user, order here, unlike the delivery code call, and
                // swapping them would pass the wrong values.
                itemOnClick.btnDelete(plaece.getVendorId(),plaece.getUserid(),plaece.getOrderId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return placeOrdeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView txtServiceNumber;
        AppCompatTextView serviceStatus;
        AppCompatTextView txtTitle;
        AppCompatTextView txtD1;
        AppCompatTextView txtD2;
        AppCompatImageView imgDelete;
        AppCompatButton btnDeliveryCode;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtServiceNumber = itemView.findViewById(R.id.txtServiceNumber);
            serviceStatus = itemView.findViewById(R.id.serviceStatus);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtD1 = itemView.findViewById(R.id.txtD1);
            txtD2 = itemView.findViewById(R.id.txtD2);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            btnDeliveryCode = itemView.findViewById(R.id.btnDeliveryCode);
        }
    }

    /**
     * Implemented by the host, since the adapter only forwards the bound row's position and data.
     */
    public interface ItemOnClick
    {
        void OnClick(int pos,PlaceOrderListModel.Datum datum);

        void OnClickDeliveryCode(int pos,int orderId,int vendor_id,int user_id);

        void btnDelete(int vendorId,int userId,int orderId);
    }
}
