package com.cyritro.mouserinventory.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.h0_2;

import base.BaseFragment;

import navigation.NavigationFragmentGeneratedInjector;

abstract class NavigationFragmentBase extends BaseFragment implements y5.b_2 {
  /**
   * Volatile so the double-checked lock in componentManager() sees a fully built manager; it is
   * created at most once per fragment.
   */
  private volatile dagger.hilt.android.internal.managers.f_2 componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper contextWrapper;
  private boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.f_2.b(super.n1(), this);
    }
  }

  public final dagger.hilt.android.internal.managers.f_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.f_2(this);
  }

  @Override
  public final Object O() {
    return componentManager().O();
  }

  @Override
  public void g2(Activity activity) {
    super.g2(activity);
    // Checks the wrapper from an earlier attach. Re-attaching is accepted only for the same
    // activity, as the message states.
    ContextWrapper wrapper = contextWrapper;
    y5.c_2.c(
        wrapper == null || dagger.hilt.android.internal.managers.f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void h2(Context context) {
    super.h2(context);
    initContextWrapper();
    inject();
  }

  // Members are injected only once, on the first attach.
  protected void inject() {
    // The flag makes repeated attaches skip injection, so the presenter is set once and kept.
    if (!injected) {
      injected = true;
      ((NavigationFragmentGeneratedInjector) O()).injectNavigationFragment((NavigationFragment) y5.d_2.a(this));
    }
  }

  @Override
  public Context n1() {
    // Returns null only before any attach, when neither the base context nor the wrapper exists;
    // otherwise it returns the wrapper.
    if (super.n1() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater t2(Bundle savedInstanceState) {
    return LayoutInflater.from(dagger.hilt.android.internal.managers.f_2.c(super.t2(savedInstanceState), this));
  }

  @Override
  public h0_2.b_2 q0() {
    return w5.a_2.b(this, super.q0());
  }
}
