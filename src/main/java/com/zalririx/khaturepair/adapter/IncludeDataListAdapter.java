/*
 * Lists a subcategory's description lines in a RecyclerView, one text row each. Every row gets the
 * normal dark text color. Unless the changeColor flag is exactly "Nochange", the first row is then
 * recolored red.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.GetSubcategoryIdDetilasModel;

import java.util.ArrayList;
import java.util.List;

public class IncludeDataListAdapter extends RecyclerView.Adapter<IncludeDataListAdapter.MyViewHolder> {

    List<GetSubcategoryIdDetilasModel.Description> descriptionList = new ArrayList<>();
    Context context;
    /**
     * Read on each bind, and only the exact value "Nochange" keeps the first row in the normal
     * color.
     */
    String changeColor;
    public IncludeDataListAdapter(String changeColor, Context context, List<GetSubcategoryIdDetilasModel.Description> descriptionList) {

        this.context = context;
        this.changeColor = changeColor;
        this.descriptionList = descriptionList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_includ_datalist,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final GetSubcategoryIdDetilasModel.Description desc =  descriptionList.get(position);

        // Reset on every bind so that a recycled holder which showed the red first row does not
        // carry that color to another position.
        holder.txtTitleDesc.setTextColor(context.getResources().getColor(R.color.colorSlightdarkBlack));
        // matches tests the whole string against a pattern, and "Nochange" has no special
        // characters, so this acts as an exact comparison.
        if(!changeColor.matches("Nochange"))
        {
            // Only position 0 is red; every other row keeps the layout's color set above.
            if(position == 0)
            {
                holder.txtTitleDesc.setTextColor(Color.parseColor("#EA3E3A"));
            }
        }


        // The text is set after the color, from the description at this position.
        holder.txtTitleDesc.setText(desc.getDescription());
    }

    @Override
    public int getItemCount() {
        return descriptionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView txtTitleDesc;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtTitleDesc = itemView.findViewById(R.id.txtTitleDesc);
        }
    }
}
