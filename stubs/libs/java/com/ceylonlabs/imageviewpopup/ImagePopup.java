// Stand-in for the AndroidImagePopup library (com.ceylonlabs.imageviewpopup, not served here): a Dialog showing
// one image from a URL, loaded with Glide (the real one loads with Picasso, which isn't served).
package com.ceylonlabs.imageviewpopup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ImagePopup {

    private final Context context;
    private int backgroundColor;
    private boolean fullScreen;
    private boolean hideCloseIcon;
    private boolean imageOnClickClose;
    private Dialog dialog;

    public ImagePopup(Context context) {
        this.context = context;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setHideCloseIcon(boolean hideCloseIcon) {
        this.hideCloseIcon = hideCloseIcon;
    }

    public void setImageOnClickClose(boolean imageOnClickClose) {
        this.imageOnClickClose = imageOnClickClose;
    }

    public void initiatePopupWithPicasso(String imageUrl) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(backgroundColor);
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Glide.with(context).load(imageUrl).into(imageView);
        if (imageOnClickClose) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (!hideCloseIcon) {
            TextView close = new TextView(context);
            close.setText("\u2715");
            close.setTextColor(0xffffffff);
            close.setTextSize(24);
            close.setPadding(24, 24, 24, 24);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(layout);
        if (fullScreen) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void viewPopup() {
        dialog.show();
    }
}
