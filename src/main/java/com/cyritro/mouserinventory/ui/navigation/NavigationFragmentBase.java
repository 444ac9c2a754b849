/*
 * Hilt wiring that NavigationFragment inherits. The component manager is created lazily and shared
 * through componentManager(). The host context is wrapped once and returned by getContext. Members
 * are injected on the first attach, which fills the presenter before onCreateView needs it. The
 * layout inflater and the default ViewModel factory are routed through Hilt as well.
 */
package com.cyritro.mouserinventory.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import navigation.NavigationFragmentGeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class NavigationFragmentBase extends BaseFragment implements GeneratedComponentManager {
  /**
   * volatile plus componentLock gives double-checked locking, so concurrent callers get one
   * FragmentComponentManager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper contextWrapper;
  private boolean injected = false;

  /**
   * The wrapper is built only once and then reused, even by later getContext calls.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Reattaching to a different activity fails here, because the existing wrapper and injected
    // members belong to the first activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    // During one attach, androidx can call both onAttach overloads; the injected flag in inject()
    // keeps the second call from injecting again.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  // Members are injected only once, on the first attach.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NavigationFragmentGeneratedInjector) generatedComponent()).inject(UnsafeCasts.<NavigationFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while detached and before any wrapper exists; once created, the wrapper is
    // returned even after detach.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views inflated by this fragment get a Hilt-aware context, not the plain host context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels requested by this fragment go through Hilt's factory, and the superclass factory
    // is the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
