/*
 * Binds the views of the receive intro layout to ReceiveIntroFragment fields and connects the find
 * and scan buttons to findProduct and loadScanner. Each lookup fails at once with a message naming
 * the field or method if the id is missing or has the wrong type. Clicks go through
 * DebouncingOnClickListener, which ignores clicks arriving in quick succession.
 */
package com.cyritro.mouserinventory.ui.receiveintro;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class ReceiveIntroFragment_ViewBinding implements Unbinder {
  public ReceiveIntroFragment_ViewBinding(ReceiveIntroFragment target, View source) {
    target.mIbmEditText = Utils.findRequiredViewAsType(source, R.id.edittext_receiveinfo_ibm, "field 'mIbmEditText'", EditText.class);
    target.mFindProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_findproduct, "field 'mFindProgressBar'", ProgressBar.class);
    // The find button is looked up once and used both as the field value and as the click target.
    View view = Utils.findRequiredView(source, R.id.button_receiveinfo_find, "field 'mFindButton' and method 'findProduct'");
    target.mFindButton = Utils.castView(view, R.id.button_receiveinfo_find, "field 'mFindButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findProduct();
      }
    });
    // The scan button has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.button_receiveinfo_scan, "method 'loadScanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadScanner();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
