/*
 * Links SelectCCTypeFragment's three @BindView fields to views in the inflated layout, and unbind
 * sets them back to null.
 */
package com.zalririx.khaturepair.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class SelectCCTypeFragment_ViewBinding implements Unbinder {
  private SelectCCTypeFragment target;

  /**
   * Each lookup throws if the id is not found or the view has another type, and names the quoted
   * field in the message.
   */
  public SelectCCTypeFragment_ViewBinding(SelectCCTypeFragment target, View source) {
    this.target = target;

    target.rvCCList = Utils.findRequiredViewAsType(source, R.id.rvCCList, "field 'rvCCList'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SelectCCTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCCList = null;
    target.imgBack = null;
    target.txtToolbarTitle = null;
  }
}
