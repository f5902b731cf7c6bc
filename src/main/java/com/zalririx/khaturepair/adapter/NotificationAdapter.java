/*
 * Binds a list of notification rows, each with a message, a title built from its delivery code or
 * status flag, a short date with a 12-hour clock time, and a checkbox used in selection mode.
 * Every tap and long press goes to the registered onItemClickListener with the row position.
 * setShowCheckBox turns selection mode on or off. selectAll forces every bound box on, and
 * unselectall clears the forced and stored checks; each of those two calls notifyDataSetChanged so
 * rows rebind. When a box changes, whether by a tap or during a bind, the row's Datum, the
 * position map and the card colour are updated together.
 */
package com.zalririx.khaturepair.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.model.NotificationListModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists notifications with an optional selection mode. Selection is held in three places: each
 * Datum's selected flag, mCheckStates keyed by adapter position, and isSelectedAll, which, when
 * set, overrides both at the end of every bind.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    List<NotificationListModel.Datum> dataList;
    Context context;
    onClick onClick;
    /**
     * Only checked positions are stored, because unchecking deletes the key, so a missing key
     * reads as unchecked through get(position, false).
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private NotificationAdapter.onItemClickListener onItemClickListener;
    /**
     * While false, every bind hides its box and empties mCheckStates, so leaving selection mode
     * drops all stored checks as soon as any row rebinds.
     */
    private boolean showCheckBox;
    /**
     * Set by selectAll and cleared by unselectall; while true, every bind ends by checking its
     * box.
     */
    private boolean isSelectedAll;


    /**
     * The list reference is kept as given, so later changes the caller makes to it show once the
     * adapter is notified.
     */
    public NotificationAdapter(List<NotificationListModel.Datum> dataList, Context context, NotificationAdapter.onClick onClick) {
        this.context = context;
        this.dataList = dataList;
        this.onClick = onClick;
    }

    @Override
    public NotificationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_list, parent, false);
        return new NotificationAdapter.MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.MyViewHolder holder, final int position) {

        NotificationListModel.Datum notification = dataList.get(position);

        // Default message text; a non-empty delivery code replaces it below.
        holder.txt_message.setText(notification.getNotificationMessage());
        // The tag hands this bind's position to the checked-change listener.
        holder.mCbItem.setTag(position);
        // The listener from this holder's previous bind holds that bind's position, so it is
        // taken off before the box is set for this row.
        holder.mCbItem.setOnCheckedChangeListener(null);
        // Only a first value: the selection-mode branch and the final select-all step below both
        // set the box again.
        holder.mCbItem.setChecked(notification.isSelected());

        // created_at must match yyyy-MM-dd HH:mm:ss, or getTime returns null. The split expects
        // "HH:mm", so 15:05 gives hour = 15 and minute = 5.
        String time = getTime(notification.getCreated_at());

        String[] split = time.split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        // The raw created_at is passed as well, because the date part is parsed again from it.
        onTimeSet(holder.txt_notification_time, hour, minute, notification.getCreated_at());

        // An exception while building the title is printed, and the bind goes on with the checkbox
        // steps.
        try {

            // A null or empty delivery code falls through to the order status title.
            if (notification.getDeliverycode() != null && notification.getDeliverycode().length() > 0) {
                // Both branches make the title visible, so a recycled row never keeps a hidden
                // title.
                holder.txtNotiTitle.setVisibility(View.VISIBLE);
                holder.txtNotiTitle.setText("Delivery Code:" + notification.getDeliverycode());
                holder.txt_message.setText("Your Delivery code is "+notification.getDeliverycode());
            }
            else {

                holder.txtNotiTitle.setVisibility(View.VISIBLE);
                holder.txtNotiTitle.setText("Order Status:" + notification.getNotificationFlag());

            }
        }
            catch (Exception e){

            e.printStackTrace();
        }
        if (showCheckBox) {
            holder.mCbItem.setVisibility(View.VISIBLE);
            // The stored state for this position takes over from the Datum's selected flag set
            // above.
            holder.mCbItem.setChecked(mCheckStates.get(position, false));

        } else {
            holder.mCbItem.setVisibility(View.GONE);
            holder.mCbItem.setChecked(false);
            mCheckStates.clear();
        }

        // In selection mode a tap toggles the box, which fires the listener attached below, and
        // then passes the view and position on; setOnItemClickListener must have been called
        // before any row is tapped or long-pressed.
        holder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showCheckBox) {
                    holder.mCbItem.setChecked(!holder.mCbItem.isChecked());
                }
                onItemClickListener.onClick(view,position);

            }
        });


        holder.mRlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The listener's return value is passed back, so the listener decides whether the
                // long press is consumed.
                return onItemClickListener.onLongClick(view,position);
            }
        });

        // Attached after the setChecked calls above, so they reach no listener.
        holder.mCbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The tag set in this bind equals position, so i and position name the same row.
                int i = (int) compoundButton.getTag();
                if (b) {
                    holder.mCbItem.setChecked(b);
                    dataList.get(position).setSelected(true);
                    mCheckStates.put(i, true);
                    // Checked rows get the emptyColour card and unchecked rows get colorwhite.
                    holder.viewCard.setCardBackgroundColor(context.getResources().getColor(R.color.emptyColour));
                } else {
                    mCheckStates.delete(i);
                    dataList.get(position).setSelected(false);
                    holder.mCbItem.setChecked(b);

                    holder.viewCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorwhite));
                }
            }


        });

        // The card is coloured from the box state here, because the final step reaches the
        // listener only if it changes the box.
        if(holder.mCbItem.isChecked()) {
            holder.viewCard.setCardBackgroundColor(context.getResources().getColor(R.color.emptyColour));
        }else {
            holder.viewCard.setCardBackgroundColor(context.getResources().getColor(R.color.colorwhite));

        }
        // This runs last, with this bind's listener attached, so it sets the final state. Unless
        // select-all is on, the box keeps the check stored for this position. Any change also
        // updates the selected flag, mCheckStates and the card colour.
        if (!isSelectedAll) {
            holder.mCbItem.setChecked(mCheckStates.get(position, false));
        } else {
            holder.mCbItem.setChecked(true);
        }
    }


    /**
     * Converts a 0–23 hour to 12-hour form after the date text and a space: hour 15 with minute 5
     * gives "3:05 pm", 12 gives "12:05 pm", 0 gives "12:05 am" and 9 gives "9:05 am"; the minute
     * is padded to two digits in every branch.
     */
    public void onTimeSet(TextView txt_date, int hourOfDay, int minute, String utcDate) {
        //<----SET TIME WITH AM AND PM------>
        if (hourOfDay > 12) {
            txt_date.setText(parseDateToddMMyyyy(utcDate) + " " + String.valueOf(hourOfDay - 12) + ":" + String.format("%02d", minute) + "  pm");

        } else if (hourOfDay == 12) {

            txt_date.setText(parseDateToddMMyyyy(utcDate) + " " + "12" + ":" + String.format("%02d", minute) + " pm");
        } else if (hourOfDay < 12) {
            if (hourOfDay != 0) {
                txt_date.setText(parseDateToddMMyyyy(utcDate) + " " + String.valueOf(hourOfDay) + ":" + String.format("%02d", minute) + " am");
            } else {
                txt_date.setText(parseDateToddMMyyyy(utcDate) + " 12" + ":" + String.format("%02d", minute) + "  am");
            }
        }


    }


    /**
     * Parses a yyyy-MM-dd HH:mm:ss string and formats it as a month abbreviation and a two-digit
     * day, with a leading space that comes from the pattern; month names follow the default
     * locale, and null is returned if parsing fails.
     */
    public String parseDateToddMMyyyy(String time) {

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        final String NEW_FORMAT = " MMM dd";

        String newDateString = null;

        SimpleDateFormat sdf1 = new SimpleDateFormat(NEW_FORMAT);
        try {
            Date d = inputFormat.parse(time);
            newDateString = sdf1.format(d);
            d = sdf1.parse(newDateString);
        } catch (ParseException e) {

            e.printStackTrace();

        }


        return newDateString;
    }

    /**
     * Takes the 24-hour HH:mm part of a yyyy-MM-dd HH:mm:ss string and returns null on a
     * ParseException. Parsing and formatting both use the default time zone, so the clock value is
     * not shifted.
     */
    public String getTime(String created_at) {
        String time = null;
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        final String NEW_FORMAT = "HH:mm";


        SimpleDateFormat sdf1 = new SimpleDateFormat(NEW_FORMAT);
        try {
            Date d = inputFormat.parse(created_at);
            time = sdf1.format(d);
        } catch (ParseException e) {

            e.printStackTrace();

        }


        return time;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public void setOnItemClickListener(NotificationAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Marks every row to be checked on its next bind and turns on selection mode. The rebind runs
     * on a later layout pass, so setting showCheckBox after notifyDataSetChanged still reaches it.
     * The list returned is the adapter's own, and its selected flags change only as rows are
     * rebound.
     */
    public List<NotificationListModel.Datum> selectAll() {
        isSelectedAll = true;
        notifyDataSetChanged();
        setShowCheckBox(true);
        return dataList;
    }

    /**
     * Leaves checkboxes visible and drops the forced check and every stored check. The next bind
     * then unchecks every row.
     */
    public void unselectall() {
        isSelectedAll = false;
        mCheckStates.clear();
        notifyDataSetChanged();
    }


    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    /**
     * Does not notify, so rows pick up the new mode only when they are next bound; selectAll
     * arranges that rebind itself.
     */
    public void setShowCheckBox(boolean showCheckBox) {

        this.showCheckBox = showCheckBox;
    }

    /**
     * Looks up each row's views once so that later binds reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txt_message, txt_notification_time,txtNotiTitle;
        View mRlItem;
        CheckBox mCbItem;
        CardView viewCard;

        public MyViewHolder(View view) {
            super(view);
            mCbItem = (CheckBox) view.findViewById(R.id.cb_item);
            txtNotiTitle = view.findViewById(R.id.notification_title);
            mRlItem = view.findViewById(R.id.rl_item);
            txt_message = (AppCompatTextView) view.findViewById(R.id.notification_content);
            txt_notification_time = (AppCompatTextView) view.findViewById(R.id.notification_time);
            viewCard = view.findViewById(R.id.notification_card);
        }
    }

    public interface OnItemClick {
        void onItemClick(View v, NotificationListModel.Datum obj, int pos);

        void onLongPress(View v, NotificationListModel.Datum obj, int pos);
    }

    /**
     * Receives taps and long presses with the adapter position captured at bind time.
     */
    public interface onItemClickListener {
        void onClick(View view, int pos);

        boolean onLongClick(View v, int pos);

    }

    public interface onClick {

        public void onDeleteClick(int id);
    }
}
