/*
 * Base of MainActivity that injects it through Hilt once a context is available and supplies a
 * Hilt-aware view-model factory, which the privacy prompt view model in MainActivity goes through.
 * The listener registered in the constructor fires during super.onCreate, before MainActivity
 * binds its views.
 */
package com.cyritro.mouserinventory.ui.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * This supports lazily injecting the activity created by Hilt.
 */
abstract class MainActivityBase extends BaseActivity implements GeneratedComponentManager {
  // Generated component holder lifecycle management.
  private final Object componentLock = new Object();
  private volatile ActivityComponentManager componentManager;
  private boolean injected = false;

  MainActivityBase() {
    registerInjection();
  }

  private void registerInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on a volatile field creates the component manager once across
    // threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to provide a custom component
   * manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // Prevents a second injection if the context-available listener fires again.
    if (injected) {
      return;
    }
    injected = true;
    ((MainActivityInjector) generatedComponent()).inject(UnsafeCasts.<MainActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModelProvider(this) in MainActivity uses this factory, so Hilt can construct the view
    // models it requests.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
