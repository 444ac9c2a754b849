/*
 * Connects AddConsumerFragment's annotated fields to the views of its inflated layout and sends
 * clicks on the save button to addConsumer. The constructor looks up each view by id and fails if
 * a view is missing or has the wrong type. It also keeps the button so its listener can be removed
 * later. unbind clears those fields and the listener and may be called only once.
 */
package com.cyritro.mouserinventory.ui.addconsumer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class AddConsumerFragment_ViewBinding implements Unbinder {
  private AddConsumerFragment target;
  private View viewAddConsumer;

  public AddConsumerFragment_ViewBinding(final AddConsumerFragment target, View source) {
        this.target = target;
        target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_firstname, "field 'mFirstNameEditText'", EditText.class);
        target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_lastname, "field 'mLastNameEditText'", EditText.class);
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEmailEditText'", EditText.class);
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneEditText'", EditText.class);
        target.mAddConsumerProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_addconsumer, "field 'mAddConsumerProgressBar'", ProgressBar.class);
        // The button is looked up without a type first because the same view is both the field and
        // the click target.
        View view = Utils.findRequiredView(source, R.id.button_addconsumer, "field 'mAddConsumerButton' and method 'addConsumer'");
        viewAddConsumer = view;
        target.mAddConsumerButton = Utils.castView(view, R.id.button_addconsumer, "field 'mAddConsumerButton'", Button.class);
        // DebouncingOnClickListener drops rapid repeat clicks, adding a second guard against
        // double submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.addConsumer();
          }
        });
  }

  @Override
  public void unbind() {
    AddConsumerFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mEmailEditText = null;
    target.mPhoneEditText = null;
    target.mAddConsumerProgressBar = null;
    target.mAddConsumerButton = null;
    // Uses the view kept in viewAddConsumer, since the fragment's button field has already been
    // set to null.
    viewAddConsumer.setOnClickListener(null);
    viewAddConsumer = null;
  }
}
