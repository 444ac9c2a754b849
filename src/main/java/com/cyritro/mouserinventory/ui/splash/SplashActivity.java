/*
 * Launch screen that attaches itself to SplashPresenter in onCreate and starts auto-login. The
 * presenter then calls openMain or openLogin. Each of these starts its target activity and calls
 * finish, so Back does not return to the splash screen. The view is detached in onDestroy.
 */
package com.cyritro.mouserinventory.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.login.LoginActivity;
import com.cyritro.mouserinventory.ui.main.MainActivity;

public class SplashActivity extends HiltSplashActivity implements SplashView {

    SplashPresenter presenter;

    private void attachAndAutoLogin() {
        presenter.attachView(this);

        presenter.autoLogin();
    }

    private void initialize() {
        attachAndAutoLogin();
    }

    @Override
    public void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * presenter must already be assigned by the time initialize runs, since attachAndAutoLogin
     * dereferences it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initialize, so the splash screen is on screen while auto-login
        // runs.
        setContentView(R.layout.activity_splash);

        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before presenter was assigned.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
