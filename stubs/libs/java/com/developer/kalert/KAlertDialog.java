// Stand-in for the KAlertDialog library (com.developer.kalert, not served here): an AlertDialog with a title, a
// text, an image and an OK button. The type (4: custom image, as AddSelectAddressActivity passes) is not kept.
package com.developer.kalert;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class KAlertDialog extends AlertDialog {

    public KAlertDialog(Context context, int alertType) {
        super(context);
        setButton(DialogInterface.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
    }

    public KAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public KAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public KAlertDialog setCustomImage(int drawableId) {
        setIcon(drawableId);
        return this;
    }
}
