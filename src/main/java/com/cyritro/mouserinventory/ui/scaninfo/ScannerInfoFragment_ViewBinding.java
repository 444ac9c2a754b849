package com.cyritro.mouserinventory.ui.scaninfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyritro.mouserinventory.R;

public class ScannerInfoFragment_ViewBinding implements Unbinder {
  public ScannerInfoFragment_ViewBinding(ScannerInfoFragment target, View source) {
    target.mScannerInfoImageView = t1.c_2.c(source, R.id.image_scannerinfo, "field 'mScannerInfoImageView'", ImageView.class);
    target.mScannerInfoTitleTextView = t1.c_2.c(source, R.id.text_scannerinfo, "field 'mScannerInfoTitleTextView'", TextView.class);
  }
}
