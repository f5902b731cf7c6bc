/*
 * Binds ServiceDetailsActivity's views for ButterKnife. The constructors look up each annotated
 * view by id in the given view tree, by default the window's decor view, and assign it to the
 * matching field on the activity. findRequiredViewAsType throws when a view is missing or has
 * another type, so the layout must contain every listed id. unbind clears the same fields again.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class ServiceDetailsActivity_ViewBinding implements Unbinder {
  private ServiceDetailsActivity target;

  @UiThread
  public ServiceDetailsActivity_ViewBinding(ServiceDetailsActivity target) {
    // Binding against the decor view needs setContentView to have run first, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailsActivity_ViewBinding(ServiceDetailsActivity target, View source) {
    this.target = target;

    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", AppCompatTextView.class);
    target.rvIncludeData = Utils.findRequiredViewAsType(source, R.id.rvIncludeData, "field 'rvIncludeData'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btnBuyNow, "field 'btnBuyNow'", AppCompatButton.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btnAddToCart, "field 'btnAddToCart'", AppCompatButton.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", AppCompatImageView.class);
    target.rvServiceDetilas = Utils.findRequiredViewAsType(source, R.id.rvServiceDetilas, "field 'rvServiceDetilas'", RecyclerView.class);
    target.imgOfferService = Utils.findRequiredViewAsType(source, R.id.imgOfferService, "field 'imgOfferService'", AppCompatImageView.class);
    target.imgSide = Utils.findRequiredViewAsType(source, R.id.imgSide, "field 'imgSide'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailsActivity target = this.target;
    // unbind may run only once. The target reference is cleared first, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCount = null;
    target.rvIncludeData = null;
    target.imgBack = null;
    target.txtToolbarTitle = null;
    target.btnBuyNow = null;
    target.framelayout = null;
    target.btnAddToCart = null;
    target.imgCart = null;
    target.rvServiceDetilas = null;
    target.imgOfferService = null;
    target.imgSide = null;
  }
}
