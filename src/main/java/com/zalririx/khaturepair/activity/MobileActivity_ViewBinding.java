/*
 * Binds the three MobileActivity views by id into its fields and clears them again on unbind.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class MobileActivity_ViewBinding implements Unbinder {
  private MobileActivity target;

  public MobileActivity_ViewBinding(MobileActivity target) {
    // With no root given, the window's decor view is searched, since it holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public MobileActivity_ViewBinding(MobileActivity target, View source) {
    this.target = target;

    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", AppCompatEditText.class);
    target.btnNumberNext = Utils.findRequiredViewAsType(source, R.id.btnNumberNext, "field 'btnNumberNext'", AppCompatButton.class);
    target.txtSignUP = Utils.findRequiredViewAsType(source, R.id.txtSignUP, "field 'txtSignUP'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MobileActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobile = null;
    target.btnNumberNext = null;
    target.txtSignUP = null;
  }
}
