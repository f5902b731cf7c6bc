/*
 * Shows cart entries in a RecyclerView and lets the user delete them; each entry is a string map
 * with a service name, price, cctype_id and service_id. The adapter keeps the caller's own list
 * object, so its removals change that list too. A delete first removes the entry from the local
 * database through DatabaseHandler. It then tells the host through DeleteItem while the entry is
 * still in the list, and finally removes it and redraws every row.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.dataDB.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class AddToCartListAdapter extends RecyclerView.Adapter<AddToCartListAdapter.MyViewHolder> {

    ArrayList<HashMap<String,String>> addToCardModelList;
    Context context;
    DatabaseHandler handler;
    DeleteItem deleteItem;
    public AddToCartListAdapter(Context context, ArrayList<HashMap<String,String>> addToCardModelList, DeleteItem deleteItem) {
        this.context = context;
        this.deleteItem = deleteItem;
        this.addToCardModelList = addToCardModelList;
        // One handler is created per adapter on the given context and serves every delete.
        handler = new DatabaseHandler(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_to_cart,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final HashMap<String,String>map=addToCardModelList.get(position);

        // Names longer than 18 characters are cut to their first 17 followed by "...": a
        // 20-character name shows 17 characters and the dots, while an 18-character name appears
        // whole.
        if (map.get("service_name").toString() != null && map.get("service_name").toString().length() > 18) {
            holder.txtServiceName.setText(map.get("service_name").substring(0, 17) + "...");
        }else{
            holder.txtServiceName.setText(map.get("service_name"));
        }

        // A price of "250" reads "250 Rs.".
        holder.txtPrice.setText(String.format("%s Rs.", map.get("price")));
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(context, map.get("cctype_id")+"", Toast.LENGTH_SHORT).show();
                handler.removeItemFromCart(map.get("cctype_id"),map.get("service_id"));
                // Called before the removal below, so the callback can still read the entry at
                // this position.
                deleteItem.DeleteItemData(map,position,map.get("service_id"));
                addToCardModelList.remove(position);
                // Refreshes every row, which rebinds each remaining row with its new position.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return addToCardModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView txtServiceName,txtPrice;
        AppCompatImageView imgDelete;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtServiceName = itemView.findViewById(R.id.txtServiceName);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            txtPrice = itemView.findViewById(R.id.txtPrice);
        }
    }

    /**
     * Implemented by the host to react to a deleted entry; it receives the removed map, its index
     * and its service id.
     */
    public interface DeleteItem
    {
        void DeleteItemData(HashMap<String,String>map,int position,String service_id);
    }

}
