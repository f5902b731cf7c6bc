/*
 * Implements ButterKnife's Unbinder for VehilceDetailsActivity. It fills all fourteen bound view
 * fields from a root view and clears them again in unbind. The constructor looks up each id in
 * source and casts the view to the declared widget class. A layout that lacks one of these ids, or
 * holds a view of another type, therefore fails during binding rather than later when the field is
 * used. The stored target lets unbind reach the fields and detect a second call.
 */
package com.zalririx.khaturepair.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalririx.khaturepair.R;

public class VehilceDetailsActivity_ViewBinding implements Unbinder {
  private VehilceDetailsActivity target;

  @UiThread
  public VehilceDetailsActivity_ViewBinding(VehilceDetailsActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehilceDetailsActivity_ViewBinding(VehilceDetailsActivity target, View source) {
    this.target = target;

    // The description strings name the field in the error raised when a view is missing or of the
    // wrong type.
    target.revUploadPhotoList = Utils.findRequiredViewAsType(source, R.id.revUploadPhotoList, "field 'revUploadPhotoList'", RecyclerView.class);
    target.edtVehicleBrandNameDetails = Utils.findRequiredViewAsType(source, R.id.edtVehicleBrandNameDetails, "field 'edtVehicleBrandNameDetails'", AppCompatTextView.class);
    target.edtVehicleModelNameDetails = Utils.findRequiredViewAsType(source, R.id.edtVehicleModelNameDetails, "field 'edtVehicleModelNameDetails'", AppCompatTextView.class);
    target.edtVehicleRegYearDetails = Utils.findRequiredViewAsType(source, R.id.edtVehicleRegYearDetails, "field 'edtVehicleRegYearDetails'", AppCompatTextView.class);
    target.edtVehicleDrivenKmDetails = Utils.findRequiredViewAsType(source, R.id.edtVehicleDrivenKmDetails, "field 'edtVehicleDrivenKmDetails'", AppCompatTextView.class);
    target.edtVehiclePriceDetails = Utils.findRequiredViewAsType(source, R.id.edtVehiclePriceDetails, "field 'edtVehiclePriceDetails'", AppCompatTextView.class);
    target.edtVehicleDesDetails = Utils.findRequiredViewAsType(source, R.id.edtVehicleDesDetails, "field 'edtVehicleDesDetails'", AppCompatTextView.class);
    target.vehicleInsuranceDetails = Utils.findRequiredViewAsType(source, R.id.vehicleInsuranceDetails, "field 'vehicleInsuranceDetails'", SwitchCompat.class);
    target.vehicleGovClamDetails = Utils.findRequiredViewAsType(source, R.id.vehicleGovClamDetails, "field 'vehicleGovClamDetails'", SwitchCompat.class);
    target.vehicleAccidentDetails = Utils.findRequiredViewAsType(source, R.id.vehicleAccidentDetails, "field 'vehicleAccidentDetails'", SwitchCompat.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", AppCompatImageView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.btnInquery = Utils.findRequiredViewAsType(source, R.id.btnInquery, "field 'btnInquery'", AppCompatButton.class);
    target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btnBuyNow, "field 'btnBuyNow'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehilceDetailsActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views. Using any of them after
    // unbind gives a NullPointerException.
    target.revUploadPhotoList = null;
    target.edtVehicleBrandNameDetails = null;
    target.edtVehicleModelNameDetails = null;
    target.edtVehicleRegYearDetails = null;
    target.edtVehicleDrivenKmDetails = null;
    target.edtVehiclePriceDetails = null;
    target.edtVehicleDesDetails = null;
    target.vehicleInsuranceDetails = null;
    target.vehicleGovClamDetails = null;
    target.vehicleAccidentDetails = null;
    target.imgBack = null;
    target.txtToolbarTitle = null;
    target.btnInquery = null;
    target.btnBuyNow = null;
  }
}
