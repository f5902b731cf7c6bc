/*
 * Connects twelve HomeFragment view fields to views under the given root by ID: two
 * AutoScrollViewPager fields, a RecyclerView, a NestedScrollView, a RelativeLayout, four text
 * views and three image views. Each lookup checks that the view exists and has the field's type,
 * and throws IllegalStateException naming the field otherwise. A layout that drops or retypes one
 * of these IDs therefore fails when binding rather than later. unbind nulls all twelve fields and
 * the stored target.
 */
package com.zalririx.khaturepair.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;
import com.zalririx.khaturepair.helper.AutoScrollViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind; null marks the bindings as released.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Both pagers need views of type AutoScrollViewPager or a subclass in the layout; a plain view
    // pager with the same ID fails the type check.
    target.viewPagerCMP = Utils.findRequiredViewAsType(source, R.id.viewPagerCMP, "field 'viewPagerCMP'", AutoScrollViewPager.class);
    target.viewPagerOffer = Utils.findRequiredViewAsType(source, R.id.viewPagerOffer, "field 'viewPagerOffer'", AutoScrollViewPager.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rvService, "field 'rvService'", RecyclerView.class);
    target.txtTitleLocation = Utils.findRequiredViewAsType(source, R.id.txtTitleLocation, "field 'txtTitleLocation'", AppCompatTextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'txtDiscount'", AppCompatTextView.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rlDiscount, "field 'rlDiscount'", RelativeLayout.class);
    target.imgDiscountWallet = Utils.findRequiredViewAsType(source, R.id.imgDiscountWallet, "field 'imgDiscountWallet'", AppCompatImageView.class);
    target.txtPetrolPrice = Utils.findRequiredViewAsType(source, R.id.txtPetrolPrice, "field 'txtPetrolPrice'", AppCompatTextView.class);
    target.txtDiesalPrice = Utils.findRequiredViewAsType(source, R.id.txtDiesalPrice, "field 'txtDiesalPrice'", AppCompatTextView.class);
    target.nestesScroll = Utils.findRequiredViewAsType(source, R.id.nestesScroll, "field 'nestesScroll'", NestedScrollView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", AppCompatImageView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.imgCall, "field 'imgCall'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Releasing twice throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references into the old view hierarchy, and any read of
    // these fields sees null.
    target.viewPagerCMP = null;
    target.viewPagerOffer = null;
    target.rvService = null;
    target.txtTitleLocation = null;
    target.txtDiscount = null;
    target.rlDiscount = null;
    target.imgDiscountWallet = null;
    target.txtPetrolPrice = null;
    target.txtDiesalPrice = null;
    target.nestesScroll = null;
    target.imgNotification = null;
    target.imgCall = null;
  }
}
