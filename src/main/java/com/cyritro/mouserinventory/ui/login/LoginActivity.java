/*
 * Login screen that shows an animated logo and sign-in form and carries out LoginPresenter's
 * callbacks through the LoginView methods. onCreate inflates the layout, binds views, sets up the
 * password field and attaches the presenter, which picks the register dialog or screen tracking
 * and then asks for the form. A sign-in tap hands the typed text to the presenter. The presenter
 * answers through setLoading, the field errors, showLoginError or navigateToMain. onDestroy
 * detaches the presenter so it stops calling back into a destroyed activity.
 */
package com.cyritro.mouserinventory.ui.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.main.MainActivity;

import dialog.ErrorDialogFragment;

import util.DialogHelper;
import util.KeyboardUtils;

public class LoginActivity extends LoginActivityBase implements LoginView {
    @BindView(R.id.image_signin_logo) ImageView mLogoImageView;
    @BindView(R.id.layout_login) LinearLayout mLoginLayout;
    @BindView(R.id.layout_logindescription) LinearLayout mLoginDescriptionLayout;
    @BindView(R.id.edit_username) EditText mUsernameEditText;
    @BindView(R.id.edit_password) EditText mPasswordEditText;
    @BindView(R.id.progress_signin) ProgressBar mSignInProgressBar;
    @BindView(R.id.button_signin) Button mSignInButton;

    /**
     * Not created here; it must be assigned (LoginPresenterInjector.setPresenter assigns it)
     * before onCreate reaches attachPresenter, which calls it without a null check.
     */
    LoginPresenter presenter;

    private void initialize() {
        setupPasswordField();
        attachPresenter();
    }

    public void setupPasswordField() {
        // The default typeface is set first and the PasswordTransformationMethod after it, so the
        // password shows masked but in the same font as other text.
        mPasswordEditText.setTypeface(Typeface.DEFAULT);
        mPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
    }

    public void attachPresenter(){
        presenter.attachView(this);
    }

    /**
     * LoginView Delegate Methods
     */
    @Override
    public void setLoading(boolean isLoading) {
        // The button is made INVISIBLE rather than GONE so it keeps its space while the spinner
        // shows, and the form does not jump.
        mSignInProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mSignInButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showLoginError() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        mLoginLayout.startAnimation(shakeAnimation); //Animation added to linear layout

        DialogHelper.createDialog(this, R.string.login_error_title, R.string.login_error_text).show();
    }

    @Override
    public void openUrl(String url) {
        try {
            // Passes the URL to whichever installed app handles ACTION_VIEW; when none does, the
            // failure is only printed and the screen stays as it is.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // We tried to send a URL Intent with no app for handling URLs
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToMain() {
        // Finished, so Back on MainActivity leaves the app rather than returning here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showUsernameError(int errorId) {
        // errorId is a string resource id; setError shows that text on the field together with the
        // error icon.
        mUsernameEditText.setError(getString(errorId));
    }

    @Override
    public void showPasswordError(int errorId) {
        mPasswordEditText.setError(getString(errorId));
    }

    @Override
    public void showLoginForm() {
        // Show Animated Logo and Login Form
        Animation logoAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup);
        // setAnimation attaches the slide without an explicit start, so it runs when the logo is
        // next drawn; fill-after keeps the logo at its slid-up end position.
        mLogoImageView.setAnimation(logoAnimation);
        logoAnimation.setFillAfter(true);

        logoAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
                fadeInAnimation.setFillAfter(true);

                // One fade-in instance drives both layouts, and they are only set VISIBLE here,
                // once the slide has ended, so the form follows the logo.
                mLoginLayout.startAnimation(fadeInAnimation);
                mLoginDescriptionLayout.startAnimation(fadeInAnimation);

                mLoginLayout.setVisibility(View.VISIBLE);
                mLoginDescriptionLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void showRegisterDialog(){
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        dialog.show(getSupportFragmentManager(), "user");
    }

    /**
     * Button Click Events
     */
    @OnClick(R.id.text_signin_url)
    public void loadInventoryWebsite() {
        presenter.openRegistration();
    }

    @OnClick(R.id.button_signin)
    public void loginClicked() {
        // Hides the keyboard, then passes the raw field text, possibly empty, to the presenter,
        // which does all validation and decides whether a request is made.
        KeyboardUtils.hideKeyboard(this);
        presenter.login(mUsernameEditText.getText().toString(), mPasswordEditText.getText().toString());
    }

    /**
     * Activity Lifecycle Methods
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView and before initialize, because setupPasswordField
        // uses the bound password field.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded because presenter may never have been assigned; detaching also cancels any login
        // request still running.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
