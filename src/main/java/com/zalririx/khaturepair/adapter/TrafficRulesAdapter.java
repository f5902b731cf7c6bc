/*
 * Displays traffic rules, each row showing a rule title and its fine, taken straight from the list
 * passed in. It only displays: there are no listeners, images or network calls.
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
import com.zalririx.khaturepair.model.TrafficRules;

import java.util.ArrayList;
import java.util.List;

public class TrafficRulesAdapter extends RecyclerView.Adapter<TrafficRulesAdapter.MyViewHolder> {
    Context context;
    List<TrafficRules.Datum> trafficRulesList = new ArrayList<>();

    public TrafficRulesAdapter(Context context, List<TrafficRules.Datum> trafficRulesList) {
        this.context = context;
        // The list is kept by reference, not copied, so the caller's changes show after the
        // adapter is notified.
        this.trafficRulesList = trafficRulesList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_traffic_rules, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        TrafficRules.Datum datum = trafficRulesList.get(position);

        // The fine and the title are set exactly as the model returns them, with no formatting or
        // currency suffix.
        holder.txtRulesPrice.setText(datum.getFine());
        holder.txtTitleRules.setText(datum.getTitle());

    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return trafficRulesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtRulesPrice, txtTitleRules;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtRulesPrice = itemView.findViewById(R.id.txtRulesPrice);
            txtTitleRules = itemView.findViewById(R.id.txtTitleRules);
        }
    }
}
