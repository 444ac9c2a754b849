package com.cyritro.mouserinventory.ui.crop;

import android.view.View;

import butterknife.Unbinder;

import com.canhub.cropper.CropImageView;
import com.cyritro.mouserinventory.R;

import t1.b_2;
import t1.c_2;

public class CropActivity_ViewBinding implements Unbinder {
  public CropActivity_ViewBinding(CropActivity target, View source) {
    // The quoted strings name the field or method that each id is bound to.
    target.mCropView = c_2.c(source, R.id.view_crop, "field 'mCropView'", CropImageView.class);
    View view;
    view = c_2.b(source, R.id.imagebutton_crop, "method 'cropImage'");
    // Each button forwards its click to the matching handler on the activity.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.cropImage();
      }
    });
    // Cancel returns RESULT_CANCELED with no data.
    view = c_2.b(source, R.id.imagebutton_cancel, "method 'cancelCropping'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clicked) {
        target.cancelCropping();
      }
    });
  }
}
