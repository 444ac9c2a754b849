/*
 * Base of UserDialogFragment that injects it through Hilt on attach and makes its context and
 * layout inflater carry the fragment's Hilt component. The component manager is created lazily
 * under a lock; the context wrapper is created on first attach or first getContext call and then
 * reused.
 */
package com.cyritro.mouserinventory.ui.main;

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

/**
 * This supports lazily injecting the fragment created by Hilt.
 */
abstract class UserDialogFragmentBase extends DialogFragment
        implements GeneratedComponentManager {
  // Hilt context wrapper around the fragment's context
  private ContextWrapper contextWrapper;

  // Generated component holder lifecycle management.
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManager;
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
              FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Creates the component manager. This method can be overridden to provide a custom component
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Guards against the double call that the two onAttach overloads can make.
    if (injected) {
      return;
    }
    injected = true;
    ((UserDialogInjector) generatedComponent()).inject(UnsafeCasts.<UserDialogFragment>unsafeCast(this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity =
            contextWrapper;
    // A wrapper from an earlier attach must belong to the same activity; attaching to a different
    // one fails with IllegalStateException, since the wrapper and injected members are kept.
    Preconditions.checkState(wrappedActivity == null
                    || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // androidx's onAttach(Context) calls onAttach(Activity) when the host is an activity, so both
    // overloads can run for one attach; the injected flag makes the second inject a no-op.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null only while detached with no wrapper yet; once made, the wrapper is returned.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets view models requested from this fragment be created by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Use cloned LayoutInflater for all inflation in Hilt Fragments
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
            super.onGetLayoutInflater(savedInstanceState),
            this));
  }
}
