/*
 * Connects CropActivity's layout to its code. The constructor finds the crop view and the two
 * buttons in the source view and routes their clicks to cropImage and cancelCropping. unbind
 * undoes all of this.
 */
package com.cyritro.mouserinventory.ui.crop;

import android.view.View;

import butterknife.Unbinder;

import com.canhub.cropper.CropImageView;
import com.cyritro.mouserinventory.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;
  private View viewCrop;
  private View viewCancel;

  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.view_crop, "field 'mCropView'", CropImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imagebutton_crop, "method 'cropImage'");
    viewCrop = view;
    // DebouncingOnClickListener ignores further clicks until it resets, so a quick double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cropImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.imagebutton_cancel, "method 'cancelCropping'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelCropping();
      }
    });
  }

  @Override
  public void unbind() {
    CropActivity target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropView = null;

    viewCrop.setOnClickListener(null);
    viewCrop = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
