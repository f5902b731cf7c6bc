/*
 * Shows one won reward that arrives in the launching intent under the key "data" as a serializable
 * Reward_Detail_Model.Data. The screen shows the reward's price, promo code and valid date, with a
 * fixed list of three usage rules in a RecyclerView below them. onCreate binds the views, attaches
 * the rules adapter and gets the clipboard service before it calls getData. getData reads the
 * extra, fills the text views and wires the copy button. Pressing the button puts the code on the
 * clipboard as plain text and confirms it in a Snackbar on the main layout.
 */
package com.zalririx.khaturepair.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.adapter.RecyclerAdapter;
import com.zalririx.khaturepair.model.Reward_Detail_Model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WinDetail_Activity extends AppCompatActivity {

    RecyclerView listView;
    String[] listItem;
    Button copy_promocode_btn;
    TextView txtwinprice,txtpromo,txtvalidate,textView;
    /**
     * Set in onCreate before getData runs, so the copy listener that getData installs always finds
     * it assigned.
     */
    private ClipboardManager myClipboard;
    /**
     * Holds the clip most recently placed on the clipboard and is replaced on each copy.
     */
    private ClipData myClip;
    ConstraintLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_detail_);

        listView = (RecyclerView) findViewById(R.id.listView);
        copy_promocode_btn = (Button) findViewById(R.id.copy_promo_btn);
        txtwinprice = findViewById(R.id.tv_reward_value);
         txtpromo = findViewById(R.id.tv_promo_value);
         txtvalidate = findViewById(R.id.tv_validdate_value);
        layout = findViewById(R.id.mainlayout);

        listView.setLayoutManager(new LinearLayoutManager(this));

        // The rules list is built once here from getList, and its three strings do not depend on
        // the reward shown.
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(getApplicationContext(),getList());
        listView.setAdapter(recyclerAdapter);



        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Runs last because it writes into the text views found above.
        getData();
    }

    private void getData() {
        // Read once, and the same object is captured by the click listener below, so the code that
        // is copied is the code on screen.
        final Reward_Detail_Model.Data data = (Reward_Detail_Model.Data) getIntent().getSerializableExtra("data");
        // The price is shown after a currency sign and a space.
        txtwinprice.setText("\u20B9 " + data.getPrice());
        txtpromo.setText(data.getCode());
        // The stored timestamp is shown day first without the time of day, through formatDate.
        txtvalidate.setText(formatDate(data.getValidDate()));
        copy_promocode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text;
                text = data.getCode();

                // "text" is only the clip's label, and the content that gets pasted is the promo
                // code.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);

                Snackbar snackbar = Snackbar.make(layout, "Your promo code: " + data.getCode() + " is Copied ", Snackbar.LENGTH_LONG);

                // The action's listener is empty, so tapping OK only dismisses the bar.
                snackbar.setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                snackbar.show();

            }
        });

    }

    /**
     * Returns a new list on each call with three fixed rule lines, and the numbering is part of
     * the text itself.
     */
    private List<String> getList() {
        List<String> data = new ArrayList<>();
        data.add("1. You have use promo code only one time");
        data.add("2. you have win reward in every week one time");
        data.add("3. after win reward , copy promo code and paste when place your order");
        return data;

    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" timestamp to "dd-MM-yyyy": the time of day is dropped and
     * the date becomes day first. Any other form is returned unchanged.
     */
    public String formatDate(String input) {
        // Both formats are built on each call with the default locale, so no formatter state is
        // shared between calls.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

        Date date = null;
        try {
            // A parse failure is logged, and the date is shown as it came.
            date = inputFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return input;
        }

        String formattedDate = outputFormat.format(date);
        return formattedDate;
    }
}
