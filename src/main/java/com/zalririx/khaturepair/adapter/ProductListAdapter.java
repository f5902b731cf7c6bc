/*
 * Shows SubServiceModel entries as a name and a Glide-loaded image, and reports taps through
 * OnItemClick with the row's position, name and id. The caller supplies the list, and each bind
 * reads it by position.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.SubServiceModel;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViweholder> {

    /**
     * The empty list is only a starting value that the constructor replaces with the caller's
     * list.
     */
    List<SubServiceModel.Datum> subList = new ArrayList<>();
    ProductListAdapter.OnItemClick onItemClick;
    Context context;

    public ProductListAdapter(Context context,List<SubServiceModel.Datum> subList,
                          ProductListAdapter.OnItemClick onItemClick) {
        this.subList = subList;
        this.onItemClick = onItemClick;
        this.context = context;
    }

    @Override
    public MyViweholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list, parent, false);
        return new MyViweholder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViweholder holder, final int position) {


        final SubServiceModel.Datum datum = subList.get(position);
        holder.btnPrdName.setText(datum.getName());

        // The image path is appended to the fixed server base with no separator added.
        String product = "http://www.service-host.example/projects/app/" + datum.getImage();

        Glide.with(context).load(product).into(holder.imgProductType);

         // The listener captures this bind's position and datum, and a new one is set on every
         // bind, so a recycled row reports its current entry.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 onItemClick.OnClick(position, datum.getName(), datum.getId());
             }
         });
    }

    @Override
    public int getItemCount() {
        return subList.size();
    }



    public interface OnItemClick{
        /**
         * i is the adapter position, title is the entry's name and id is its id.
         */
        void OnClick(int i,String title,int id); }



    public class MyViweholder extends RecyclerView.ViewHolder {

        AppCompatTextView btnPrdName;
        LinearLayout llProductLiteItem;
        AppCompatImageView imgProductType;

        public MyViweholder(View itemView) {
            super(itemView);
            btnPrdName = itemView.findViewById(R.id.btnPrdName);
            llProductLiteItem = itemView.findViewById(R.id.llProductLiteItem);
            imgProductType = itemView.findViewById(R.id.imgProductType);

        }

    }
}
