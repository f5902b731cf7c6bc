/*
 * Assigns PaymentActivity's annotated view fields from views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one accepts any root view. Each lookup uses ButterKnife's required-view helper,
 * which fails when the id is absent or the view is not of the given class; the quoted field name
 * labels that error.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;

    /**
     * Delegates to the two-argument constructor with the window's decor view as the search root,
     * so setContentView must already have run.
     */
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        this.target = target;

        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", AppCompatTextView.class);
        target.listOfBuyService = Utils.findRequiredViewAsType(source, R.id.listOfBuyService, "field 'listOfBuyService'", RecyclerView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", AppCompatTextView.class);
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
        target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
        target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btnAddToCart, "field 'btnAddToCart'", AppCompatButton.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", AppCompatTextView.class);
        target.checkboxWalletAmount = Utils.findRequiredViewAsType(source, R.id.checkboxWalletAmount, "field 'checkboxWalletAmount'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting each field to null stops the activity holding view references after unbind; any
        // later use of these fields would hit null.
        target.txtTotalPrice = null;
        target.listOfBuyService = null;
        target.imgBack = null;
        target.txtToolbarTitle = null;
        target.txtCount = null;
        target.llTotal = null;
        target.llOne = null;
        target.btnAddToCart = null;
        target.txtNoData = null;
        target.checkboxWalletAmount = null;
    }
}
