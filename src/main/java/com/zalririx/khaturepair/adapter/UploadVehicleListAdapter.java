/*
 * Lists resale vehicles, each row showing brand, final amount, model, registration year and one
 * photo. The photo comes from the vehicle's refurbish detail list and is loaded by Glide from the
 * uploads prefix. A row with no photos has its image cleared. Tapping a row passes its position
 * and the vehicle model to VehicleClick.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.GetResalesVehicleListModel;

import java.util.ArrayList;
import java.util.List;

public class UploadVehicleListAdapter extends RecyclerView.Adapter<UploadVehicleListAdapter.MyViewHolder> {
    Context context;
    VehicleClick vehicleClick;
    List<GetResalesVehicleListModel.Datum> list = new ArrayList<>();
    /**
     * The field is overwritten on every bind with the current row's list, so it holds only the
     * photos of the last row bound, not per-row state.
     */
    List<GetResalesVehicleListModel.RefurnishDetail> photo = new ArrayList<>();

    public UploadVehicleListAdapter(Context context, List<GetResalesVehicleListModel.Datum> list, VehicleClick vehicleClick) {
        this.vehicleClick = vehicleClick;
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_reslaes_data, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final GetResalesVehicleListModel.Datum model = list.get(position);
        // Each bind replaces the shared photo field with this row's list before the image is
        // chosen.
        photo = model.getRefurnishDetail();

        // Every pass loads index 0, so the image shown is the first refurbish photo. With an empty
        // list, imgVehicle is cleared of the photo an earlier row loaded into it.
        if (photo.isEmpty()) {
            Glide.with(context).clear(holder.imgVehicle);
        }
        // For a row with three photos, the same first image is requested three times into one
        // view; each new Glide load into a target replaces the previous request.
        for (int i = 0; i < photo.size(); i++) {
            String photoPath = "http://files.example/uploads/" + photo.get(0).getRefurnishImage();
            Glide.with(context).load(photoPath).into(holder.imgVehicle);
        }

        holder.txtVehicleBrand.setText(model.getBrand());
        // String.valueOf makes setText receive text; a raw int would be read as a string resource
        // id.
        holder.txtVehiclePrice.setText(String.valueOf(model.getFinal_amount()));
        holder.txtVehicleModelName.setText(model.getModel());
        holder.txtVehicleRegYear.setText(String.valueOf(model.getRegYear()));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is the one captured when the row was bound.
                vehicleClick.itemVehicleClick(position, model);

            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imgVehicle;
        AppCompatTextView txtVehicleBrand, txtVehiclePrice, txtVehicleModelName, txtVehicleRegYear;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgVehicle = itemView.findViewById(R.id.imgVehicle);
            txtVehicleBrand = itemView.findViewById(R.id.txtVehicleBrand);
            txtVehiclePrice = itemView.findViewById(R.id.txtVehiclePrice);
            txtVehicleModelName = itemView.findViewById(R.id.txtVehicleModelName);
            txtVehicleRegYear = itemView.findViewById(R.id.txtVehicleRegYear);
        }
    }

    public interface VehicleClick {
        void itemVehicleClick(int position, GetResalesVehicleListModel.Datum datum);
    }
}
