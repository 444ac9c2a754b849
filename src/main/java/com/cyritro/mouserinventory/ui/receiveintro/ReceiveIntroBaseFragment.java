/*
 * Base class for ReceiveIntroFragment that connects it to Hilt dependency injection. On attach it
 * wraps the host context and injects the fragment once, using the component held by a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so views inflated by the fragment resolve against the fragment's component. ViewModels are
 * created through Hilt's fragment factory. The manager is created on first use under a lock, while
 * the wrapper and the injected flag are set during attach.
 */
package com.cyritro.mouserinventory.ui.receiveintro;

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

abstract class ReceiveIntroBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * volatile so that the unlocked null check in componentManager() sees a fully published manager
   * created by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The outer check skips the lock once the manager exists, and the
    // inner check keeps two threads that both saw null from each creating a manager.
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
      // super.getContext() is the raw host context. Calling this class's own getContext here would
      // recurse back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // If a wrapper is left from an earlier attach, it must wrap this same activity; otherwise
    // checkState throws with the message shown.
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
    // Before attach neither context exists, so null is returned instead of building a wrapper
    // around a null base.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void injectFragment() {
    // Both onAttach overloads call this. The flag is set before inject runs, so any later call
    // does nothing. The cast assumes the runtime object is a ReceiveIntroFragment, the type the
    // injector accepts.
    if (!injected) {
      injected = true;
      ((ReceiveIntroInjector) generatedComponent()).inject(UnsafeCasts.<ReceiveIntroFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
