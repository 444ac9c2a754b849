package com.cyritro.mouserinventory.ui.splash;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class HiltSplashActivity extends BaseActivity implements y5.b_2 {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registers the injecting callback in the constructor so it is in place before any lifecycle
   * callback.
   */
  HiltSplashActivity() {
    addOnContextAvailableListener();
  }

  private void addOnContextAvailableListener() {
    j1(
      new b.b_2() {
        @Override
        public void a(Context context) {
          inject();
        }
      });
  }

  @Override
  public final Object O() {
    return getComponentManager().O();
  }

  /**
   * volatile plus the lock gives double-checked creation: one component manager per activity.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The flag is set first, so injection runs at most once even if the callback fires again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      SplashActivityInjector injector = ((SplashActivityInjector) O());
      final SplashActivity uncheckedActivity = (SplashActivity) y5.d_2.a(this);
      injector.inject(uncheckedActivity);
    }
  }

  @Override
  public ViewModelProvider.Factory q0() {
    return w5.a_2.a(this, super.q0());
  }
}
