/*
 * Binds CustomerCompletedServiceListActivity's three view fields by id from a root view and clears
 * them again on unbind; the one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class CustomerCompletedServiceListActivity_ViewBinding implements Unbinder {
  private CustomerCompletedServiceListActivity target;

  public CustomerCompletedServiceListActivity_ViewBinding(CustomerCompletedServiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerCompletedServiceListActivity_ViewBinding(CustomerCompletedServiceListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or its view has another type.
    target.rvMyService = Utils.findRequiredViewAsType(source, R.id.rvMyService, "field 'rvMyService'", RecyclerView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CustomerCompletedServiceListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyService = null;
    target.txtToolbarTitle = null;
    target.imgBack = null;
  }
}
