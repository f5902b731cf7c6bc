/*
 * Connects the views in AddSelectAddressActivity's layout to the activity's fields and later
 * clears them. The one-argument constructor searches the activity's window decor view, so it can
 * only succeed once the content view is set. The two-argument constructor looks up each id under
 * the given root, checks it against the declared widget type and assigns it straight into the
 * activity. unbind releases all of those references and may be called only once per binding.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class AddSelectAddressActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private AddSelectAddressActivity target;

    @UiThread
    public AddSelectAddressActivity_ViewBinding(AddSelectAddressActivity target) {
        // Uses the decor view as the root, so every id below must already exist somewhere in the
        // window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSelectAddressActivity_ViewBinding(AddSelectAddressActivity target, View source) {
        // Each target field is assigned directly from this class, so the activity must keep these
        // fields non-private.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing under source,
        // and the quoted field text names the field in that message. A view of another class also
        // fails, so each class argument must match the element in the layout.
        target.ll_other_address = Utils.findRequiredViewAsType(source, R.id.ll_other_address, "field 'll_other_address'", LinearLayout.class);
        target.img_get_location = Utils.findRequiredViewAsType(source, R.id.img_get_location, "field 'img_get_location'", ImageView.class);
        target.wallet_layout = Utils.findRequiredViewAsType(source, R.id.wallet_layout, "field 'wallet_layout'", LinearLayout.class);
        target.txt_subTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_subTotalAmount, "field 'txt_subTotalAmount'", TextView.class);
        target.txt_tax = Utils.findRequiredViewAsType(source, R.id.txt_tax, "field 'txt_tax'", TextView.class);
        target.txt_promocode = Utils.findRequiredViewAsType(source, R.id.txt_promocode, "field 'txt_promocode'", TextView.class);
        target.txt_walletamount = Utils.findRequiredViewAsType(source, R.id.txt_walletamount, "field 'txt_walletamount'", TextView.class);
        target.txt_netpayable = Utils.findRequiredViewAsType(source, R.id.txt_netpayable, "field 'txt_netpayable'", TextView.class);
        target.list_cartProducts = Utils.findRequiredViewAsType(source, R.id.list_cartProducts, "field 'list_cartProducts'", RecyclerView.class);
        // radioCurrent and radioAddOther are bound as RadioButton and radio as RadioGroup. The
        // layout must use those widget types for these ids, or binding stops at the first
        // mismatch.
        target.radioCurrent = Utils.findRequiredViewAsType(source, R.id.radioCurrent, "field 'radioCurrent'", RadioButton.class);
        target.radioAddOther = Utils.findRequiredViewAsType(source, R.id.radioAddOther, "field 'radioAddOther'", RadioButton.class);
        target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
        target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btnAddAddress, "field 'btnAddAddress'", AppCompatButton.class);
        target.edtUserCurrentAddress = Utils.findRequiredViewAsType(source, R.id.edtUserCurrentAddress, "field 'edtUserCurrentAddress'", AppCompatEditText.class);
        target.edtUserOtherAddress = Utils.findRequiredViewAsType(source, R.id.edtUserOtherAddress, "field 'edtUserOtherAddress'", AppCompatEditText.class);
        target.edtUserOtherAddress1 = Utils.findRequiredViewAsType(source, R.id.edtUserOtherAddress1, "field 'edtUserOtherAddress1'", AppCompatEditText.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
        target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
        target.edtReferralCodePayment = Utils.findRequiredViewAsType(source, R.id.edtReferralCodePayment, "field 'edtReferralCodePayment'", AppCompatEditText.class);
        target.edtUserNamePayment = Utils.findRequiredViewAsType(source, R.id.edtUserNamePayment, "field 'edtUserNamePayment'", AppCompatEditText.class);
        target.edtUserNumber = Utils.findRequiredViewAsType(source, R.id.edtUserNumber, "field 'edtUserNumber'", AppCompatEditText.class);
        target.edtUser_vehcile_brand_type = Utils.findRequiredViewAsType(source, R.id.edtUser_vehcile_brand_type, "field 'edtUser_vehcile_brand_type'", AppCompatEditText.class);
        target.edtUser_vehcile_model_number = Utils.findRequiredViewAsType(source, R.id.edtUser_vehcile_model_number, "field 'edtUser_vehcile_model_number'", AppCompatEditText.class);
        target.edtUserVEchileNumber = Utils.findRequiredViewAsType(source, R.id.edtUserVEchileNumber, "field 'edtUserVEchileNumber'", AppCompatEditText.class);
        // radioGroup is a separate id and field from radio above, so code reading a selection must
        // use the right one.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.radioOne = Utils.findRequiredViewAsType(source, R.id.radioOne, "field 'radioOne'", RadioButton.class);
        target.radioTwo = Utils.findRequiredViewAsType(source, R.id.radioTwo, "field 'radioTwo'", RadioButton.class);
        target.radioThree = Utils.findRequiredViewAsType(source, R.id.radioThree, "field 'radioThree'", RadioButton.class);
        target.radioFour = Utils.findRequiredViewAsType(source, R.id.radioFour, "field 'radioFour'", RadioButton.class);
        target.checkboxWalletAmount = Utils.findRequiredViewAsType(source, R.id.checkboxWalletAmount, "field 'checkboxWalletAmount'", AppCompatCheckBox.class);
        // scheduleview is the second RecyclerView bound here, besides list_cartProducts.
        target.scheduleview = Utils.findRequiredViewAsType(source, R.id.scheduleview, "field 'scheduleview'", RecyclerView.class);
        target.btnPromoApply = Utils.findRequiredViewAsType(source, R.id.btnPromoApply, "field 'btnPromoApply'", AppCompatButton.class);
        // The last binding; if any earlier lookup threw, none of the fields after it were
        // assigned.
        target.edtPromoCodePayment = Utils.findRequiredViewAsType(source, R.id.edtPromoCodePayment, "field 'edtPromoCodePayment'", AppCompatEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields are reset.
        AddSelectAddressActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the old view tree, so those views
        // are no longer held through the activity after unbinding. Code that touches these fields
        // afterwards gets null.
        target.ll_other_address = null;
        target.img_get_location = null;
        target.wallet_layout = null;
        target.txt_subTotalAmount = null;
        target.txt_tax = null;
        target.txt_promocode = null;
        target.txt_walletamount = null;
        target.txt_netpayable = null;
        target.list_cartProducts = null;
        target.radioCurrent = null;
        target.radioAddOther = null;
        target.radio = null;
        target.btnAddAddress = null;
        target.edtUserCurrentAddress = null;
        target.edtUserOtherAddress = null;
        target.edtUserOtherAddress1 = null;
        target.imgBack = null;
        target.txtToolbarTitle = null;
        target.edtReferralCodePayment = null;
        target.edtUserNamePayment = null;
        target.edtUserNumber = null;
        target.edtUser_vehcile_brand_type = null;
        target.edtUser_vehcile_model_number = null;
        target.edtUserVEchileNumber = null;
        target.radioGroup = null;
        target.radioOne = null;
        target.radioTwo = null;
        target.radioThree = null;
        target.radioFour = null;
        target.checkboxWalletAmount = null;
        target.scheduleview = null;
        target.btnPromoApply = null;
        target.edtPromoCodePayment = null;
    }
}
