/*
 * Connects HelpFragment's six bound view fields to views under an inflated root by ID and type.
 * findRequiredViewAsType throws IllegalStateException naming the field when a view is missing or
 * of another type. unbind clears the same six fields and the target, and a second call throws.
 */
package com.zalririx.khaturepair.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    target.txtFuel = Utils.findRequiredViewAsType(source, R.id.txtFuel, "field 'txtFuel'", AppCompatTextView.class);
    target.txtTrafficRule = Utils.findRequiredViewAsType(source, R.id.txtTrafficRule, "field 'txtTrafficRule'", AppCompatTextView.class);
    target.txtPetrolPump = Utils.findRequiredViewAsType(source, R.id.txtPetrolPump, "field 'txtPetrolPump'", AppCompatTextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.txtcontactus = Utils.findRequiredViewAsType(source, R.id.txtcontactus, "field 'txtcontactus'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind fails here instead of re-clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFuel = null;
    target.txtTrafficRule = null;
    target.txtPetrolPump = null;
    target.imgBack = null;
    target.txtToolbarTitle = null;
    target.txtcontactus = null;
  }
}
