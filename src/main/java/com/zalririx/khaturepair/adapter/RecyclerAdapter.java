/*
 * Binds each string of the given list, in list order, to one reward rule row. The list is kept by
 * reference, so changes to it show only after the adapter is notified.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;

import java.util.List;

/**
 * Read-only list of the reward rule lines.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {
    Context context;
    /**
     * Held as given, not copied. It must not be null, since getItemCount reads its size.
     */
    List<String> stringList;

    public RecyclerAdapter(Context context, List<String> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from the RecyclerView while
        // the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_rule_line, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtRuleLine.setText(stringList.get(position));
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * Keeps the rule text view found once per row, so binding does not look it up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtRuleLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtRuleLine = itemView.findViewById(R.id.txtRuleLine);
        }
    }
}
