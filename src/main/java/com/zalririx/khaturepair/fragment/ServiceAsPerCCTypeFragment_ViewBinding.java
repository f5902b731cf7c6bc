/*
 * Connects ServiceAsPerCCTypeFragment's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id in source and casts it to the field's type,
 * failing if a view is missing or of another type. unbind nulls every field and may run only once
 * per binding.
 */
package com.zalririx.khaturepair.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.helper.AutoScrollViewPager;

public class ServiceAsPerCCTypeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ServiceAsPerCCTypeFragment target;

  @UiThread
  public ServiceAsPerCCTypeFragment_ViewBinding(ServiceAsPerCCTypeFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class stops binding here with a message that names the
    // field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.detailsViewPager = Utils.findRequiredViewAsType(source, R.id.detailsViewPager, "field 'detailsViewPager'", AutoScrollViewPager.class);
    target.rvServiceDetails = Utils.findRequiredViewAsType(source, R.id.rvServiceDetails, "field 'rvServiceDetails'", RecyclerView.class);
    target.rvRelatedService = Utils.findRequiredViewAsType(source, R.id.rvRelatedService, "field 'rvRelatedService'", RecyclerView.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", AppCompatImageView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", AppCompatTextView.class);
    target.txtNoDataa = Utils.findRequiredViewAsType(source, R.id.txtNoDataa, "field 'txtNoDataa'", AppCompatTextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAsPerCCTypeFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's hold on the old view hierarchy after its view is
    // torn down.
    target.imgBack = null;
    target.txtToolbarTitle = null;
    target.detailsViewPager = null;
    target.rvServiceDetails = null;
    target.rvRelatedService = null;
    target.imgCart = null;
    target.framelayout = null;
    target.txtCount = null;
    target.txtNoDataa = null;
    target.llData = null;
  }
}
