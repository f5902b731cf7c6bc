/*
 * Binds SelectCCTypesActivity's list, back icon and toolbar title fields to the views with the
 * matching ids, and sets them back to null on unbind. The one-argument form searches from the
 * activity's decor view, so it needs the content view already set.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class SelectCCTypesActivity_ViewBinding implements Unbinder {
  private SelectCCTypesActivity target;

  public SelectCCTypesActivity_ViewBinding(SelectCCTypesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCCTypesActivity_ViewBinding(SelectCCTypesActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the field name if the view is absent or has the wrong type.
    target.rvCCList = Utils.findRequiredViewAsType(source, R.id.rvCCList, "field 'rvCCList'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SelectCCTypesActivity target = this.target;
    // target is nulled before the fields, so the null check makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCCList = null;
    target.imgBack = null;
    target.txtToolbarTitle = null;
  }
}
