/*
 * Lists services, each row showing a name, two descriptions, a price followed by " Rs." and an
 * image loaded by Glide. Both the "Book service" button and the whole row report to ItemOnClick
 * with the position, an action tag, the service id and the datum. Pressing the button also
 * switches it to a non-clickable look with white text. Each rebind resets the button to its
 * clickable default, so that look lasts only until the row is bound again.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.dataDB.DatabaseHandler;
import com.zalririx.khaturepair.helper.SessionManager;
import com.zalririx.khaturepair.model.ServiceListByAllIdS;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailsRVAdapter extends RecyclerView.Adapter<ServiceDetailsRVAdapter.MyViewHolder> {
    Context context;
    ItemOnClick itemOnClick;
    List<ServiceListByAllIdS.Datum> datumList = new ArrayList<>();
    int ccid = 0;
    DatabaseHandler handler;
    SessionManager manager;
    int cctypeid=0;

    /**
     * The list is stored by reference, not copied, so later changes to it show once the owner
     * notifies the adapter.
     */
    public ServiceDetailsRVAdapter(List<ServiceListByAllIdS.Datum> datumList, Context context, int id, ItemOnClick itemOnClick) {
        this.context = context;
        this.itemOnClick = itemOnClick;
        this.datumList = datumList;
        handler = new DatabaseHandler(context);
        manager = new SessionManager(context);
        ccid = id;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_service_details, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final ServiceListByAllIdS.Datum datum = datumList.get(position);

        holder.txtD2.setText(datum.getDesc2());
        holder.txtTitleService.setText(datum.getName());
        holder.txtD1.setText(datum.getDesc1());
        // The price is concatenated as text, e.g. a price of 499 gives "499 Rs.".
        holder.txtPriceService.setText(datum.getPrice() + " Rs.");


        // The static session values are logged at error level on every bind; binding does not use
        // them.
        Log.e("serviceid is", SessionManager.getServID());
        Log.e("CCtypeId", SessionManager.getCctypeId());

        // The button is reset on every bind because holders are recycled. Without the reset, a row
        // bound into a holder that was tapped earlier would show the booked look.
        holder.txtButtonBuy.setClickable(true);
        holder.txtButtonBuy.setText("Book service");
        holder.txtButtonBuy.setSelected(true);
        holder.txtButtonBuy.setTextColor(context.getResources().getColor(R.color.colorSlightdarkBlack));
        holder.txtButtonBuy.setBackgroundResource(R.drawable.add_btn_border);

        holder.txtButtonBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button stops responding to taps, so another "buyNow" is not sent until the
                // row is rebound. The text stays "Book service"; only the colour, selection and
                // background change.
                holder.txtButtonBuy.setClickable(false);
                holder.txtButtonBuy.setSelected(false);
                holder.txtButtonBuy.setText("Book service");
                holder.txtButtonBuy.setTextColor(Color.WHITE);
                holder.txtButtonBuy.setBackgroundResource(R.drawable.addede_in_cart);
                itemOnClick.onClick(position, "buyNow", datum.getId(), datum);
                Log.d("TAG", "onClick: id : " + datum.getId());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row reports with the tag "itemClick", which lets the listener tell it apart
                // from the button's "buyNow".
                itemOnClick.onClick(position, "itemClick", datum.getId(), datum);
            }
        });

        // The image URL is the fixed uploads prefix followed by the datum's image name.
        String imagePath = "http://files.example/uploads/" + datum.getImage();
        Glide.with(context).load(imagePath).into(holder.imgServiceDetails);
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtButtonBuy, txtTitleService, txtD1, txtD2, txtPriceService;
        AppCompatImageView imgServiceDetails;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtButtonBuy = itemView.findViewById(R.id.txtButtonBuy);
            txtTitleService = itemView.findViewById(R.id.txtTitleService);
            txtD1 = itemView.findViewById(R.id.txtD1);
            txtD2 = itemView.findViewById(R.id.txtD2);
            txtPriceService = itemView.findViewById(R.id.txtPriceService);
            imgServiceDetails = itemView.findViewById(R.id.imgServiceDetails);

        }
    }

    /**
     * btnName is "buyNow" for a tap on the button and "itemClick" for a tap on the row.
     */
    public interface ItemOnClick {
        void onClick(int position, String btnName, int id, ServiceListByAllIdS.Datum  datum);
    }
}
