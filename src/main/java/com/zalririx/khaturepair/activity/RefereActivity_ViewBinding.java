/*
 * Looks up each of the four views that RefereActivity marks with @BindView by its id and stores it
 * in the matching field, then clears those fields again on unbind. The one-argument constructor
 * searches the activity's window decor view, so it only finds the views after setContentView has
 * run.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class RefereActivity_ViewBinding implements Unbinder {
  private RefereActivity target;

  public RefereActivity_ViewBinding(RefereActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefereActivity_ViewBinding(RefereActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different class.
    target.btnShareDiscountCode = Utils.findRequiredViewAsType(source, R.id.btnShareDiscountCode, "field 'btnShareDiscountCode'", AppCompatButton.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.txtReferCode = Utils.findRequiredViewAsType(source, R.id.txtReferCode, "field 'txtReferCode'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RefereActivity target = this.target;
    // A second unbind is rejected, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShareDiscountCode = null;
    target.imgBack = null;
    target.txtToolbarTitle = null;
    target.txtReferCode = null;
  }
}
