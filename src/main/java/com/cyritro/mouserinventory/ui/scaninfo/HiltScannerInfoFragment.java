package com.cyritro.mouserinventory.ui.scaninfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltScannerInfoFragment extends DialogFragment
    implements y5.b_2 {

  private ContextWrapper contextWrapper;

  /**
   * volatile plus the lock gives double-checked creation, so each fragment has exactly one
   * component manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The wrapper is built once and then reused, even if super.n1() later changes.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.b(super.n1(), this);
    }
  }

  @Override
  public Context n1() {
    // Returns null only while nothing is attached and no wrapper has been cached; once cached, the
    // wrapper is always returned.
    if (super.n1() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object O() {
    return getComponentManager().O();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The flag is set before injecting, so a repeated attach or a failed injection never runs inject
   * twice.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      // The object from O() must implement ScannerInfoFragmentInjector, or this cast throws.
      ScannerInfoFragmentInjector injector = ((ScannerInfoFragmentInjector) O());
      final ScannerInfoFragment uncheckedFragment = (ScannerInfoFragment) y5.d_2.a(this);
      injector.inject(uncheckedFragment);
    }
  }

  @Override
  public void g2(Activity activity) {
    super.g2(activity);
    // A fragment instance must only be reattached to the activity its cached wrapper was built
    // for.
    ContextWrapper contextWrapper = this.contextWrapper;
    y5.c_2.c(contextWrapper == null
          || FragmentComponentManager.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  /**
   * Both attach overloads call injectIfNeeded, and the flag keeps injection to one run.
   */
  @Override
  public void h2(Context context) {
    super.h2(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater t2(Bundle savedInstanceState) {
    LayoutInflater inflater = super.t2(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory q0() {
    return w5.a_2.b(this, super.q0());
  }
}
