/*
 * Binds LoginActivity's annotated fields to views in the given view tree and wires the sign-in
 * button and the sign-in link text to loginClicked and loadInventoryWebsite. The constructor fills
 * the fields and listeners; unbind clears them all and may be called only once.
 */
package com.cyritro.mouserinventory.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view_button_signin;

  private View view_text_signin_url;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted description goes into that message.
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.image_signin_logo, "field 'mLogoImageView'", ImageView.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'mLoginLayout'", LinearLayout.class);
    target.mLoginDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.layout_logindescription, "field 'mLoginDescriptionLayout'", LinearLayout.class);
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mUsernameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPasswordEditText'", EditText.class);
    target.mSignInProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_signin, "field 'mSignInProgressBar'", ProgressBar.class);
    View view;
    // The button is looked up once for both the field and the listener, and kept in
    // view_button_signin so unbind can remove the listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.button_signin, "field 'mSignInButton' and method 'loginClicked'");
    target.mSignInButton = Utils.castView(view, R.id.button_signin, "field 'mSignInButton'", Button.class);
    view_button_signin = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // run the re-enable it posts, so a double tap calls loginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_signin_url, "method 'loadInventoryWebsite'");
    view_text_signin_url = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadInventoryWebsite();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoImageView = null;
    target.mLoginLayout = null;
    target.mLoginDescriptionLayout = null;
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.mSignInProgressBar = null;
    target.mSignInButton = null;

    view_button_signin.setOnClickListener(null);
    view_button_signin = null;
    view_text_signin_url.setOnClickListener(null);
    view_text_signin_url = null;
  }
}
