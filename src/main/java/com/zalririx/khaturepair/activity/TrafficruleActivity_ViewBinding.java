/*
 * Implements ButterKnife's Unbinder for TrafficruleActivity. The constructor looks up three views
 * by id in a root view and assigns them to the activity's fields, and unbind clears them again.
 * The one-argument constructor uses the window's decor view as that root, so it only works after
 * the layout has been set.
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

public class TrafficruleActivity_ViewBinding implements Unbinder {
  private TrafficruleActivity target;

  @UiThread
  public TrafficruleActivity_ViewBinding(TrafficruleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficruleActivity_ViewBinding(TrafficruleActivity target, View source) {
    this.target = target;

    target.rvTrafficrule = Utils.findRequiredViewAsType(source, R.id.rvTrafficrule, "field 'rvTrafficrule'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficruleActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrafficrule = null;
    target.imgBack = null;
    target.txtToolbarTitle = null;
  }
}
