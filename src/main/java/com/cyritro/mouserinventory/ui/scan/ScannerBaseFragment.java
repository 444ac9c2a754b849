/*
 * Hilt injection support for ScannerFragment. On attach it wraps the host context and injects the
 * fragment through the component of a lazily built FragmentComponentManager, at most once per
 * instance. getContext returns the wrapped context and onGetLayoutInflater inflates with it, so
 * inflated views resolve against the fragment's component. ViewModels come from Hilt's fragment
 * factory, which wraps the default one. The manager is built under a lock, while the wrapper and
 * the injected flag belong to the lifecycle calls.
 */
package com.cyritro.mouserinventory.ui.scan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class ScannerBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Written once under componentLock; volatile lets later readers skip the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Makes sure injection happens only once per fragment instance, however many times attach runs.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext() to get the raw host context, because this class's overridden
      // getContext calls back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper kept from an earlier attach must belong to this activity. A retained fragment
    // moved to a new activity fails here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // null is returned only when neither context exists. Otherwise the wrapper is built on demand
    // and returned in place of the raw context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater itself, so layout inflation goes through the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Both onAttach overloads call this. Setting the flag before inject turns any repeat call into a
   * no-op.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((ScannerInjector) generatedComponent()).inject(UnsafeCasts.<ScannerFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // super's default factory is passed to Hilt's fragment factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
