/*
 * Finds the fragment's image and title views in an inflated layout and assigns them to its
 * package-private fields, then clears them on unbind. The constructor fails if either id is
 * missing or has the wrong view type, and unbind works only once.
 */
package com.cyritro.mouserinventory.ui.scaninfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class ScannerInfoFragment_ViewBinding implements Unbinder {
  private ScannerInfoFragment target;

  public ScannerInfoFragment_ViewBinding(ScannerInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or its view is not of the given class. The
    // quoted field name appears in the message.
    target.mScannerInfoImageView = Utils.findRequiredViewAsType(source, R.id.image_scannerinfo, "field 'mScannerInfoImageView'", ImageView.class);
    target.mScannerInfoTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_scannerinfo, "field 'mScannerInfoTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScannerInfoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerInfoImageView = null;
    target.mScannerInfoTitleTextView = null;
  }
}
