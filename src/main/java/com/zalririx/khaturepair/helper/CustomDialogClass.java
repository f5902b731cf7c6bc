/*
 * Shows a message dialog whose text is set through finishScreen or walletAmount and applied in
 * onCreate when it first shows; OK closes it.
 */
package com.zalririx.khaturepair.helper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalririx.khaturepair.R;

/**
 * Message dialog with one OK button. finishScreen or walletAmount, called before show(), set
 * what it says.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    /**
     * Used to read the wallet title from resources.
     */
    public Activity c;
    String title;
    String message;

    public CustomDialogClass(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);

        TextView txtDialogTitle = findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = findViewById(R.id.txtDialogMessage);
        TextView btnDialogOk = findViewById(R.id.btnDialogOk);
        // finishScreen leaves title null, so that dialog hides the title view and shows only the
        // message.
        if (title == null) {
            txtDialogTitle.setVisibility(View.GONE);
        } else {
            txtDialogTitle.setText(title);
        }
        // If neither setter ran, message is null and the text view shows nothing.
        txtDialogMessage.setText(message);
        btnDialogOk.setOnClickListener(this);
    }

    public void finishScreen(String msg) {
        this.message = msg;
    }

    public void walletAmount(String amount) {
        this.title = c.getString(R.string.wallet_amount_title);
        this.message = amount;
    }

    @Override
    public void onClick(View v) {
        // The only thing the OK button does is dismiss; no result goes back to the caller.
        dismiss();
    }
}
