/*
 * Inflates item_rv_related_data five times and binds nothing, so each row shows the layout's
 * static content.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;

public class RelatedItemAdapter extends RecyclerView.Adapter<RelatedItemAdapter.MyViewHolder> {

    Context context;

    public RelatedItemAdapter(Context context){
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_related_data, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 5 and is not taken from any data.
        return 5;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {


        public MyViewHolder(View itemView) {
            super(itemView);

        }

    }
}
