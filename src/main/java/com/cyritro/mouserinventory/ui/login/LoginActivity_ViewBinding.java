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
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Throws if the view is missing or has a different type. The quoted text names the field in
    // that error.
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.image_signin_logo, "field 'mLogoImageView'", ImageView.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'mLoginLayout'", LinearLayout.class);
    target.mLoginDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.layout_logindescription, "field 'mLoginDescriptionLayout'", LinearLayout.class);
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mUsernameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPasswordEditText'", EditText.class);
    target.mSignInProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_signin, "field 'mSignInProgressBar'", ProgressBar.class);
    View view;
    // One lookup serves both the field and the click handler, so the id must be a Button.
    view = Utils.findRequiredView(source, R.id.button_signin, "field 'mSignInButton' and method 'loginClicked'");
    target.mSignInButton = Utils.castView(view, R.id.button_signin, "field 'mSignInButton'", Button.class);
    // The debouncing listener drops repeated taps before the first is handled, so a double tap
    // cannot start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClicked();
      }
    });
    // This view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.text_signin_url, "method 'loadInventoryWebsite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadInventoryWebsite();
      }
    });
  }
}
