/*
 * Backs a list widget with a List of Result objects and fills one row per place. The adapter keeps
 * the very list it was given, so changes made to that list appear after notifyDataSetChanged.
 */
package com.zalririx.khaturepair.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalririx.khaturepair.R;

import java.util.List;

/**
 * Shows each place of a nearby search with its name and vicinity.
 */
public class LocationSearchAdapter extends BaseAdapter {
    Context context;
    List<Result> results;

    public LocationSearchAdapter(Context context, List<Result> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse. Passing the parent with attach set
        // to false applies its layout params without adding the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location_search_place, parent, false);
        }
        Result result = results.get(position);
        TextView txtPlaceName = convertView.findViewById(R.id.txtPlaceName);
        TextView txtPlaceVicinity = convertView.findViewById(R.id.txtPlaceVicinity);
        txtPlaceName.setText(result.getName());
        txtPlaceVicinity.setText(result.getVicinity());
        return convertView;
    }
}
