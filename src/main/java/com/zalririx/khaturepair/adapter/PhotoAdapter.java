/*
 * Shows one image per RefurnishDetail entry, loading it with Glide from a fixed server base
 * followed by the entry's image path.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.GetResalesVehicleListModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MyViewHolder> {

    /**
     * The empty list is only a starting value; the constructor replaces it with the caller's list.
     */
    List<GetResalesVehicleListModel.RefurnishDetail> photoList = new ArrayList<>();
    Context context;

    public PhotoAdapter(Context context,List<GetResalesVehicleListModel.RefurnishDetail> photoList){
        this.context = context;
        this.photoList = photoList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_photo, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The stored path is appended directly to the base, so it must be relative to it, with no
        // separator added here.
        String photo = "http://www.service-host.example/projects/app/" + photoList.get(position).getRefurnishImage();

        // Glide loads the image asynchronously and sets it when ready; a new request into the same
        // view replaces the earlier one left from a recycled row.
        Glide.with(context).load(photo).into(holder.imgVehiclePhoto);

    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView imgVehiclePhoto;

        public MyViewHolder(View itemView) {
            super(itemView);

            imgVehiclePhoto  = itemView.findViewById(R.id.imgVehiclePhoto);

        }

    }
}
