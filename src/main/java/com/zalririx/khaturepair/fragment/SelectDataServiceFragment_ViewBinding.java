/*
 * Attaches SelectDataServiceFragment's three view fields to the views found by id in the inflated
 * layout, and on unbind nulls them and drops its hold on the fragment.
 */
package com.zalririx.khaturepair.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class SelectDataServiceFragment_ViewBinding implements Unbinder {
  private SelectDataServiceFragment target;

  public SelectDataServiceFragment_ViewBinding(SelectDataServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or its view has a
    // different type; the text names the field in that error.
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rvProductList, "field 'rvProductList'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SelectDataServiceFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProductList = null;
    target.imgBack = null;
    target.txtToolbarTitle = null;
  }
}
