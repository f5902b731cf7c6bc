/*
 * Feeds checkout rows to a list view, one row per cart map, showing the product name and price.
 * getView inflates check_out_to_pay only when no recycled view is passed, and it caches the row's
 * child views in a Holder stored as the view's tag. Later calls read the Holder back instead of
 * searching the layout again. Item ids are simply the positions.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalririx.khaturepair.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckoutToPay_Adapter extends BaseAdapter {

    LayoutInflater inflater = null;
    Context context;
    ArrayList<HashMap<String,String>> addToCardModelList;

    public CheckoutToPay_Adapter(Context context, ArrayList<HashMap<String, String>> addToCardModelList) {
        this.context = context;
        this.addToCardModelList = addToCardModelList;

        // Fetched once, so every inflation in getView uses the same inflater.
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return addToCardModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return addToCardModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder h = null;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // Holder is attached.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.check_out_to_pay, parent, false);
            h = new Holder();

            h.imgDelete = (AppCompatImageView) convertView.findViewById(R.id.imgDelete);
            h.txtPrice = (AppCompatTextView) convertView.findViewById(R.id.txtPrice);
            h.txtServiceName = (AppCompatTextView) convertView.findViewById(R.id.txtServiceName);

            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }

        // Bind on every call so recycled rows show the current item
        final HashMap<String, String> map = addToCardModelList.get(position);

        h.txtServiceName.setText(map.get("product_name"));

        // A price of "99" reads "99 Rs.".
        h.txtPrice.setText(String.format("%s Rs.", map.get("price")));

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter and only caches the row's views.
     */
    private static class Holder {

        AppCompatTextView txtServiceName,txtPrice;
        AppCompatImageView imgDelete;

    }
}
