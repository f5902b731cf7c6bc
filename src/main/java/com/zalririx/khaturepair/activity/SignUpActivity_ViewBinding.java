/*
 * Connects SignUpActivity's seven view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. unbind sets the fields back to null.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or has an
    // incompatible type.
    target.txtSignIN = Utils.findRequiredViewAsType(source, R.id.txtSignIN, "field 'txtSignIN'", AppCompatTextView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AppCompatEditText.class);
    target.edtUserEmail = Utils.findRequiredViewAsType(source, R.id.edtUserEmail, "field 'edtUserEmail'", AppCompatEditText.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edtPsw, "field 'edtPsw'", AppCompatEditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", AppCompatButton.class);
    target.edtReferralCode = Utils.findRequiredViewAsType(source, R.id.edtReferralCode, "field 'edtReferralCode'", AppCompatEditText.class);
    target.edtMobileSGUP = Utils.findRequiredViewAsType(source, R.id.edtMobileSGUP, "field 'edtMobileSGUP'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSignIN = null;
    target.edtUserName = null;
    target.edtUserEmail = null;
    target.edtPsw = null;
    target.btnSignIn = null;
    target.edtReferralCode = null;
    target.edtMobileSGUP = null;
  }
}
