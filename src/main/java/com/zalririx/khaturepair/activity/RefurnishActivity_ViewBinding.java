/*
 * Fills RefurnishActivity's three bound view fields from the layout by id and sets them to null on
 * unbind. The single-argument constructor uses the activity's decor view as the search root, so
 * the layout must already be set.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class RefurnishActivity_ViewBinding implements Unbinder {
  private RefurnishActivity target;

  public RefurnishActivity_ViewBinding(RefurnishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefurnishActivity_ViewBinding(RefurnishActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // message names the field.
    target.revVehicleList = Utils.findRequiredViewAsType(source, R.id.revVehicleList, "field 'revVehicleList'", RecyclerView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    RefurnishActivity target = this.target;
    // Because target is cleared before the fields are nulled, a repeated unbind throws here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revVehicleList = null;
    target.txtToolbarTitle = null;
    target.imgBack = null;
  }
}
