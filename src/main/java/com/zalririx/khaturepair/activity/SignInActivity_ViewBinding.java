/*
 * Binds SignInActivity's views for ButterKnife. The constructors find the five annotated views by
 * id in the given view, or in the window's decor view, and assign them to the activity's fields,
 * throwing if one is missing or has another type. unbind nulls the fields and throws if the
 * bindings were already cleared.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Binding against the decor view needs setContentView to have run first, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", AppCompatEditText.class);
    target.txtForgot = Utils.findRequiredViewAsType(source, R.id.txtForgot, "field 'txtForgot'", AppCompatTextView.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edtPsw, "field 'edtPsw'", AppCompatEditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", AppCompatButton.class);
    target.txtSignUP = Utils.findRequiredViewAsType(source, R.id.txtSignUP, "field 'txtSignUP'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.txtForgot = null;
    target.edtPsw = null;
    target.btnSignIn = null;
    target.txtSignUP = null;
  }
}
