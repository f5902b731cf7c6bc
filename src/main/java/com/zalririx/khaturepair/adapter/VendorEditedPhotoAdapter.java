/*
 * Always produces three rows of the vendor photo layout and binds nothing into them, so each row
 * shows the layout exactly as inflated.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;

public class VendorEditedPhotoAdapter extends RecyclerView.Adapter<VendorEditedPhotoAdapter.MyViewHolder> {
    Context context;

    public VendorEditedPhotoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_vendor_photos, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binding is empty, so recycled rows keep whatever the inflated layout shows.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // The count is fixed and depends on no data, so the list always has three rows.
        return 3;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
