/*
 * Assigns AllCustomerReviewListActivity's three bound views (the review list, the toolbar title
 * and the back arrow) from its layout, and clears them on unbind. The lookups throw if an id is
 * missing or has another widget type, and unbind throws if called a second time.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class AllCustomerReviewListActivity_ViewBinding implements Unbinder {
    private AllCustomerReviewListActivity target;

    @UiThread
    public AllCustomerReviewListActivity_ViewBinding(AllCustomerReviewListActivity target) {
        // The decor view must already contain the layout, which is why the activity binds after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllCustomerReviewListActivity_ViewBinding(AllCustomerReviewListActivity target, View source) {
        this.target = target;

        target.listReview = Utils.findRequiredViewAsType(source, R.id.listReview, "field 'listReview'", RecyclerView.class);
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCustomerReviewListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's hold on the old views.
        target.listReview = null;
        target.txtToolbarTitle = null;
        target.imgBack = null;
    }
}
