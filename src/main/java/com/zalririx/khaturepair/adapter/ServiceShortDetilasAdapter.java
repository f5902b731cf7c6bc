/*
 * Binds subcategory Detail entries into rows, each with a text label and an icon. The text comes
 * from getDetail(), and the icon is loaded by Glide from the uploads prefix followed by getIcon().
 * No clicks are handled, so the adapter only displays the data.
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
import com.zalririx.khaturepair.model.GetSubcategoryIdDetilasModel;

import java.util.ArrayList;
import java.util.List;

public class ServiceShortDetilasAdapter extends RecyclerView.Adapter<ServiceShortDetilasAdapter.MyViewHolder> {
    Context context;
    List<GetSubcategoryIdDetilasModel.Detail> detailList = new ArrayList<>();

    public ServiceShortDetilasAdapter(Context context, List<GetSubcategoryIdDetilasModel.Detail> detailList) {
        this.context = context;
        // The list is kept by reference, not copied, so the caller's later edits show once the
        // adapter is notified.
        this.detailList = detailList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_service_detils_short, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Positions map one-to-one onto detailList, so the row count is its size.
        GetSubcategoryIdDetilasModel.Detail detail = detailList.get(position);
        holder.txtServiceShortName.setText(detail.getDetail());

        // String concatenation turns a null icon into the text "null" at the end of the path
        // rather than throwing.
        String imagePath = "http://files.example/uploads/" + detail.getIcon();
        Glide.with(context).load(imagePath).into(holder.imgDetailsShort);

    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imgDetailsShort;
        AppCompatTextView txtServiceShortName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgDetailsShort = itemView.findViewById(R.id.imgDetailsShort);
            txtServiceShortName = itemView.findViewById(R.id.txtServiceShortName);
        }
    }
}
