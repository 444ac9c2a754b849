/*
 * Hilt base for the receive fragment: it wraps the fragment's context and inflater so that views
 * and lookups can reach the fragment's dependency component, and it injects the fragment's members
 * on first attach. getComponentManager lazily builds one FragmentComponentManager, and
 * injectIfNeeded asks its component to fill the fragment once. Both onAttach overloads set up the
 * context wrapper before that injection.
 */
package com.cyritro.mouserinventory.ui.receive;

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

abstract class ReceiveBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {

  private ContextWrapper contextWrapper;

  /**
   * volatile together with componentLock gives double-checked creation, so concurrent callers get
   * the same manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Prevents a second injection when onAttach runs more than once.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    // The flag is set before injecting. The component is cast to ReceiveFragmentComponent, and
    // this instance is treated as a RecieveFragment.
    if (!injected) {
      injected = true;
      ((ReceiveFragmentComponent) generatedComponent()).inject(UnsafeCasts.<RecieveFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Re-attaching is allowed only to the activity that the existing wrapper already belongs to.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();  injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();  injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // Before attach both are null, so callers get null rather than an unwrapped context.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one so that view models with injected dependencies can be
    // created.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context gives inflated views the same component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
