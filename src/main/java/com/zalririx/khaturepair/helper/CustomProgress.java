/*
 * Keeps one progress dialog app-wide through a single instance, replacing any showing dialog when
 * asked for a new one.
 */
package com.zalririx.khaturepair.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zalririx.khaturepair.R;

/**
 * One modal progress dialog for the whole app. hideProgress may be called when none shows.
 */
public class CustomProgress {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CustomProgress customProgress = null;
    private Dialog mDialog;

    public static CustomProgress getInstance() {
        if (customProgress == null) {
            customProgress = new CustomProgress();
        }
        return customProgress;
    }

    public void showProgress(Context context, String message, boolean cancelable) {
        // Closing the previous dialog first means repeated showProgress calls never stack dialogs.
        hideProgress();
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_custom_progress);
        TextView txtProgressMessage = mDialog.findViewById(R.id.txtProgressMessage);
        txtProgressMessage.setText(message);
        mDialog.setCancelable(cancelable);
        // A touch outside never cancels; when cancelable is true, the back key still can.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void hideProgress() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Clearing the reference makes later hideProgress calls do nothing until showProgress
            // runs again.
            mDialog = null;
        }
    }
}
