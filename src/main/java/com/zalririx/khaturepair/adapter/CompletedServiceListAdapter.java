/*
 * Shows finished orders in a RecyclerView, using the same row layout as the placed-orders list
 * switched into a completed state. Each bind shows the order id and the name and first description
 * taken from the order's service details. It also makes the Review view visible and hides the
 * delivery code button. A tap on Review hands the row position and the order, vendor and user ids
 * to the host through ItemOnClick.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.FinishOrderModel;

import java.util.ArrayList;
import java.util.List;

public class CompletedServiceListAdapter extends RecyclerView.Adapter<CompletedServiceListAdapter.MyViewHolder> {

    List<FinishOrderModel.Datum> placeOrdeList = new ArrayList<>();
    Context context;
    ItemOnClick itemOnClick;
    public CompletedServiceListAdapter(List<FinishOrderModel.Datum> placeOrdeList, Context context, ItemOnClick itemOnClick) {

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

        final FinishOrderModel.Datum plaece = placeOrdeList.get(position);
        // Both visibilities are set on every bind because the layout is shared, so every row shows
        // Review and hides the delivery code button.
        holder.Review.setVisibility(View.VISIBLE);
        holder.btnDeliveryCode.setVisibility(View.GONE);
        holder.txtServiceNumber.setText(String.valueOf(plaece.getOrderId()));
        // Each pass overwrites the same two views, so with three service details the third one's
        // name and description remain.
        for(int k = 0; k < plaece.getServiceDetail().size(); k++) {
            holder.txtTitle.setText(plaece.getServiceDetail().get(k).getName());
            holder.txtD1.setText(plaece.getServiceDetail().get(k).getDesc1());
        }

        holder.Review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when the row was bound.
                itemOnClick.OnClick(position,plaece.getOrderId(),plaece.getVendorId(),plaece.getUserid());
            }
        });

    }

    @Override
    public int getItemCount() {
        return placeOrdeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView txtServiceNumber;
        AppCompatTextView txtTitle;
        AppCompatTextView txtD1;
        AppCompatTextView txtD2;
        AppCompatTextView serviceDate;
        AppCompatTextView Review;
        AppCompatButton btnDeliveryCode;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtServiceNumber = itemView.findViewById(R.id.txtServiceNumber);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtD1 = itemView.findViewById(R.id.txtD1);
            txtD2 = itemView.findViewById(R.id.txtD2);
            Review = itemView.findViewById(R.id.Review);
            btnDeliveryCode = itemView.findViewById(R.id.btnDeliveryCode);
        }
    }

    /**
     * Implemented by the host; it receives the row position and then the order, vendor and user
     * ids, in that order.
     */
    public interface ItemOnClick
    {
        void OnClick(int pos,int order_Id,int vendorId,int userId);

    }
}
