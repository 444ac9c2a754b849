/*
 * Binds the scanner progress bar to ScannerFragment.mScannerProgress and fails with a message
 * naming the field if the id is missing or not a ProgressBar.
 */
package com.cyritro.mouserinventory.ui.scan;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class ScannerFragment_ViewBinding implements Unbinder {
  public ScannerFragment_ViewBinding(ScannerFragment target, View source) {
    target.mScannerProgress = Utils.findRequiredViewAsType(source, R.id.progress_scanner, "field 'mScannerProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
