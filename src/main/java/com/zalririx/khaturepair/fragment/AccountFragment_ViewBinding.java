/*
 * Connects AccountFragment's twelve bound view fields to views under an inflated root and later
 * clears them. The constructor looks up each ID and casts it to the field's type.
 * Utils.findRequiredViewAsType throws IllegalStateException naming the field when the ID is absent
 * or the view has another type, so a layout change fails at bind time. unbind nulls the same
 * fields and the stored target, which makes a second call throw.
 */
package com.zalririx.khaturepair.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as released.
   */
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    target.txtProfile = Utils.findRequiredViewAsType(source, R.id.txtProfile, "field 'txtProfile'", AppCompatTextView.class);
    target.txtReviewList = Utils.findRequiredViewAsType(source, R.id.txtReviewList, "field 'txtReviewList'", AppCompatTextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", AppCompatTextView.class);
    target.txtHelpApp = Utils.findRequiredViewAsType(source, R.id.txtHelpApp, "field 'txtHelpApp'", AppCompatTextView.class);
    target.txtPrivacy = Utils.findRequiredViewAsType(source, R.id.txtPrivacy, "field 'txtPrivacy'", AppCompatTextView.class);
    target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txtTerms, "field 'txtTerms'", AppCompatTextView.class);
    target.txtLogout = Utils.findRequiredViewAsType(source, R.id.txtLogout, "field 'txtLogout'", AppCompatTextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.txtAddToCart = Utils.findRequiredViewAsType(source, R.id.txtAddToCart, "field 'txtAddToCart'", AppCompatTextView.class);
    target.txtWallet = Utils.findRequiredViewAsType(source, R.id.txtWallet, "field 'txtWallet'", AppCompatTextView.class);
    target.txtAchiveReward = Utils.findRequiredViewAsType(source, R.id.txtAchiveReward, "field 'txtAchiveReward'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // Guards against releasing twice, which would otherwise silently null fields a new binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its destroyed view hierarchy without
    // holding it; later reads of these fields see null.
    target.txtProfile = null;
    target.txtReviewList = null;
    target.txtShare = null;
    target.txtHelpApp = null;
    target.txtPrivacy = null;
    target.txtTerms = null;
    target.txtLogout = null;
    target.imgBack = null;
    target.txtToolbarTitle = null;
    target.txtAddToCart = null;
    target.txtWallet = null;
    target.txtAchiveReward = null;
  }
}
