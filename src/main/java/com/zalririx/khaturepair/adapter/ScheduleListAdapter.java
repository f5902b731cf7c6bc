/*
 * Shows schedule dates as a single-choice list of radio buttons. A tap on a row or its button
 * stores that row's position in selectedPosition, passes the button's text to the
 * ItemClickListener, and redraws every row. On redraw, onBindViewHolder checks only the row whose
 * position equals selectedPosition, so at most one button is on.
 */
package com.zalririx.khaturepair.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.ScheduleModel;

import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.ViewHolder> {
   List<ScheduleModel.Datum> arrayList;
   ItemClickListener itemClickListener;
   /**
    * -1 matches no row, so every radio button starts unchecked until the first tap.
    */
   int selectedPosition = -1;
   public  ScheduleListAdapter(List<ScheduleModel.Datum> arrayList, ItemClickListener itemClickListener) {
       this.arrayList = arrayList;
       this.itemClickListener = itemClickListener;
   }


    @NonNull
    @Override
    public ScheduleListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_schedulelist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleListAdapter.ViewHolder holder, int position) {
        // Any exception thrown while filling the row is caught and ignored, so the holder keeps
        // the text and checked state it already had.
        try {
            holder.radioButton.setText(arrayList.get(position).getScheduleDate());

            // False must be set explicitly because holders are recycled; otherwise a reused view
            // could still show an earlier selection.
            holder.radioButton.setChecked(position == selectedPosition);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // One slot per schedule date
        if(arrayList.size() > 0){
            return arrayList.size();
        }else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = (RadioButton)itemView.findViewById(R.id.radio_button);
            // One listener serves both the row and its radio button, so a tap on either gives the
            // same result.
            View.OnClickListener myClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has
                    // no current position, which leaves no row selected.
                    selectedPosition = getAdapterPosition();
                    itemClickListener.onClick(radioButton.getText().toString());
                    // A full refresh rebinds every row, which is what unchecks the previously
                    // selected button.
                    notifyDataSetChanged();
                }
            };
            itemView.setOnClickListener(myClickListener);
            radioButton.setOnClickListener(myClickListener);

        }
    }

    public interface ItemClickListener{
        public void onClick(String s);
    }
}
