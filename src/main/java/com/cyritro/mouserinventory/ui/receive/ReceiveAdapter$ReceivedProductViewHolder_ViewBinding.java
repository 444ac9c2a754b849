/*
 * Butter Knife binder for the product summary row at the top of the receive list. The constructor
 * resolves the image and five text labels by id and assigns them straight into the holder's
 * package-visible fields. unbind reverses this, nulling each field so the holder no longer keeps
 * the views.
 */
package com.cyritro.mouserinventory.ui.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class ReceiveAdapter$ReceivedProductViewHolder_ViewBinding implements Unbinder {
  private ReceiveAdapter.ReceivedProductViewHolder target;

  public ReceiveAdapter$ReceivedProductViewHolder_ViewBinding(
      ReceiveAdapter.ReceivedProductViewHolder target, View source) {
    this.target = target;
    // Each lookup passes a field description that appears in the error if the view is missing or
    // is not of the requested type.
    target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.image_receiveproduct_image, "field 'mProductImageView'", ImageView.class);

    target.mProductOrderNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_receiveproduct_order, "field 'mProductOrderNumberTextView'", TextView.class);

    target.mProductManufacturerNameTextView = Utils.findRequiredViewAsType(source, R.id.text_receiveproduct_manufacturername, "field 'mProductManufacturerNameTextView'", TextView.class);

    target.mProductManufacturerNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_receiveproduct_manufacturernumber, "field 'mProductManufacturerNumberTextView'", TextView.class);

    target.mProductVendorNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_receiveproduct_vendornumber, "field 'mProductVendorNumberTextView'", TextView.class);

    target.mProductQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_receiveproduct_quantity, "field 'mProductQuantityTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is nulled so the instance can still be cleared;
    // a second call sees null and throws.
    ReceiveAdapter.ReceivedProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mProductImageView = null;
    target.mProductOrderNumberTextView = null;
    target.mProductManufacturerNameTextView = null;
    target.mProductManufacturerNumberTextView = null;
    target.mProductVendorNumberTextView = null;
    target.mProductQuantityTextView = null;
  }
}
