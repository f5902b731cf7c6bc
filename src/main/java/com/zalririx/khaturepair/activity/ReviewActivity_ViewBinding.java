/*
 * Resolves ReviewActivity's five bound views by id from a root view and releases them on unbind.
 * These are the review text, rating bar, submit button, toolbar title and back icon. The
 * activity-only constructor uses the window's decor view as that root, which holds the content
 * only after setContentView.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewActivity_ViewBinding(ReviewActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different class raises an exception that names the field.
    target.edtReview = Utils.findRequiredViewAsType(source, R.id.edtReview, "field 'edtReview'", AppCompatEditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.btnReview = Utils.findRequiredViewAsType(source, R.id.btnReview, "field 'btnReview'", AppCompatButton.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    // Throws on a second unbind, since the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtReview = null;
    target.ratingBar = null;
    target.btnReview = null;
    target.txtToolbarTitle = null;
    target.imgBack = null;
  }
}
