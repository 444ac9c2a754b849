/*
 * Base DialogFragment for ScannerInfoFragment that connects it to a Dagger Hilt fragment
 * component. On either onAttach overload it builds one context wrapper around the host context and
 * then injects once, through a component manager that getComponentManager creates lazily and
 * shares. getContext and onGetLayoutInflater both return wrappers that FragmentComponentManager
 * builds around this fragment. The default ViewModel factory is routed through Hilt's fragment
 * factory.
 */
package com.cyritro.mouserinventory.ui.scaninfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltScannerInfoFragment extends DialogFragment
    implements GeneratedComponentManager {

  /**
   * Null until the first attach, or the first getContext call that has a host. After that it is
   * kept and returned by getContext.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile so that the unlocked null check in getComponentManager sees a fully published manager
   * created on another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Never reset, so a later onAttach does not inject a second time.
   */
  private boolean injected = false;

  /**
   * The wrapper is built once and then reused, even if super.getContext() later changes.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach there is no host and no wrapper, so this returns null as the base
    // fragment would. Once a wrapper exists, it is returned even if the host is gone.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking. The outer check skips the lock on the common path. The inner check
    // stops two threads that both saw null from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook. getComponentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      // The object from generatedComponent() must implement ScannerInfoFragmentInjector, or this cast throws.
      ((ScannerInfoFragmentInjector) generatedComponent()).inject(UnsafeCasts.<ScannerInfoFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compares against the wrapper from any earlier attach. Attaching again to a different
    // activity fails the state check instead of reusing a wrapper tied to the old activity.
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null
          || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper before injecting, in the same order as the Activity overload, but without
    // the same-activity check.
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Replaces the base inflater with one over a fragment-bound context wrapper, so layouts this
    // fragment inflates get that context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base class's factory is passed in as the delegate for Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
