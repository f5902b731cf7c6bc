/*
 * Links MyServiceFragment's three @BindView fields to views in the inflated layout, and unbind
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

public class MyServiceFragment_ViewBinding implements Unbinder {
  private MyServiceFragment target;

  /**
   * Each lookup throws if the id is not found or the view has another type, and names the quoted
   * field in the message.
   */
  public MyServiceFragment_ViewBinding(MyServiceFragment target, View source) {
    this.target = target;

    target.rvMyService = Utils.findRequiredViewAsType(source, R.id.rvMyService, "field 'rvMyService'", RecyclerView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MyServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyService = null;
    target.txtToolbarTitle = null;
    target.imgBack = null;
  }
}
