/*
 * Lists CC type names in a RecyclerView and reports a tap on a name to the host through
 * OnItemClick. Each row passes its own type id together with the subCat value fixed at
 * construction, so every row in one adapter reports the same subCat. The list given to the
 * constructor replaces the empty default and is read directly for the item count and for binding.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.CCTypeModel;

import java.util.ArrayList;
import java.util.List;

public class CCTypesAdapter extends RecyclerView.Adapter<CCTypesAdapter.MyViewHolder> {

    List<CCTypeModel.Datum> ccTypeModels = new ArrayList<>();
    Context context;
    OnItemClick onItemClick;
    int subCat;
    public CCTypesAdapter(int subCat,List<CCTypeModel.Datum> ccTypeModels, Context context, OnItemClick onItemClick) {

        this.context = context;
        this.onItemClick = onItemClick;
        this.ccTypeModels = ccTypeModels;
        this.subCat = subCat;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cc_type,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final CCTypeModel.Datum ccTypeModel = ccTypeModels.get(position);
        holder.txtCCName.setText(ccTypeModel.getName());
        // The listener sits on the name text and not on the whole row, so only taps on the text
        // are reported.
        holder.txtCCName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClick.ItemClick(ccTypeModel.getId(),subCat);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ccTypeModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{


        AppCompatTextView txtCCName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtCCName = itemView.findViewById(R.id.txtCCName);
        }
    }

    /**
     * Receives the tapped type's id and the adapter's subCat.
     */
    public interface OnItemClick
    {
        void ItemClick(int cctype_Id, int subCat);
    }
}
