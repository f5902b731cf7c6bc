/*
 * Binds ForgotPasswordActivity's two password fields, its button and its back image by id from a
 * root view, and clears them on unbind; the one-argument constructor uses the activity window's
 * decor view as the root.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or its
    // view has another type.
    target.edtPSw = Utils.findRequiredViewAsType(source, R.id.edtPSw, "field 'edtPSw'", AppCompatEditText.class);
    target.edtCnfPsw = Utils.findRequiredViewAsType(source, R.id.edtCnfPsw, "field 'edtCnfPsw'", AppCompatEditText.class);
    target.btnPsw = Utils.findRequiredViewAsType(source, R.id.btnPsw, "field 'btnPsw'", AppCompatButton.class);
    target.imgBackfrg = Utils.findRequiredViewAsType(source, R.id.imgBackfrg, "field 'imgBackfrg'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPSw = null;
    target.edtCnfPsw = null;
    target.btnPsw = null;
    target.imgBackfrg = null;
  }
}
