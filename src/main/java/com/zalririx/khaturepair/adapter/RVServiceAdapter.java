/*
 * Shows top-level Service entries with a name and an image, and forwards taps with position, name
 * and id. It inflates the same item_rv_service_home layout as RvSubServiceAdapter. It leaves the
 * nested rvSubCat list as the layout sets it, while that adapter hides it.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.Service;

import java.util.ArrayList;
import java.util.List;

public class RVServiceAdapter extends RecyclerView.Adapter<RVServiceAdapter.MyViewHolder> {

    Context context;
    /**
     * Replaced by the list passed to the constructor.
     */
    private List<Service.Datum> serviceList = new ArrayList<>();
    RVServiceAdapter.OnItemClick onItemClick;
    RvSubServiceAdapter rvSubServiceAdapter;

    public RVServiceAdapter(Context context,List<Service.Datum> serviceList,
                            RVServiceAdapter.OnItemClick onItemClick) {
        this.context = context;
        this.serviceList = serviceList;
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_service_home, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Service.Datum datum = serviceList.get(position);
        holder.txtRvServiceName.setText(datum.getName());

        // The image path is appended to the fixed server base without a separator.
        String service = "http://www.service-host.example/projects/app/" + datum.getImage();

        Glide.with(context).load(service).into(holder.imgRvServiceItem);
        // A fresh listener on each bind keeps a recycled row reporting its current position and
        // entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 onItemClick.OnClick(position, datum.getName(), datum.getId());
            }
        });

    }

    public interface OnItemClick{
        /**
         * RvSubServiceAdapter takes this same type, so a single listener can serve both adapters.
         */
        void OnClick(int i,String title,int id); }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtRvServiceName;
        AppCompatImageView imgRvServiceItem;
        /**
         * Looked up here, but this adapter's bind does not change it.
         */
        RecyclerView rvSubCat;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtRvServiceName = itemView.findViewById(R.id.txtRvServiceName);
            imgRvServiceItem = itemView.findViewById(R.id.imgRvServiceItem);
            rvSubCat = itemView.findViewById(R.id.rvSubCat);

        }

    }
}
