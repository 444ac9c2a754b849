/*
 * Binds UserDialogFragment's name and email text fields in the inflated dialog view and routes the
 * logout and privacy buttons to logOut and privacySettings. The buttons are kept in fields so that
 * unbind, allowed once, can remove their listeners.
 */
package com.cyritro.mouserinventory.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class UserDialogFragment_ViewBinding implements Unbinder {
  private UserDialogFragment target;

  private View view_button_logout;

  private View view_button_privacy;

  public UserDialogFragment_ViewBinding(final UserDialogFragment target, View source) {
    this.target = target;

    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'mUserNameTextView'", TextView.class);
    target.mUserEmailTextView = Utils.findRequiredViewAsType(source, R.id.text_user_email, "field 'mUserEmailTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_logout, "method 'logOut'");
    view_button_logout = view;
    // Debouncing drops a click that follows another before the main thread runs the posted
    // re-enable, so a double tap logs out once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_privacy, "method 'privacySettings'");
    view_button_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacySettings();
      }
    });
  }

  @Override
  public void unbind() {
    UserDialogFragment target = this.target;
    // Throws on a second call, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameTextView = null;
    target.mUserEmailTextView = null;

    view_button_logout.setOnClickListener(null);
    view_button_logout = null;
    view_button_privacy.setOnClickListener(null);
    view_button_privacy = null;
  }
}
