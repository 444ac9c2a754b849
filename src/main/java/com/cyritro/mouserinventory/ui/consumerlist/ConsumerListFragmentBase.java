package com.cyritro.mouserinventory.ui.consumerlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.h0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import w5.a_2;

import base.BaseFragment;

import y5.b_2;
import y5.c_2;
import y5.d_2;

/**
 * Hilt base for ConsumerListFragment. It supplies a wrapped context and injects once on attach.
 */
abstract class ConsumerListFragmentBase extends BaseFragment implements b_2 {
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so a later attach does not inject again.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Built once. Later attaches reuse the first wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.n1(), this);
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

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ConsumerListFragmentInjector) O()).inject((ConsumerListFragment) d_2.a(this));
    }
  }

  @Override
  public final Object O() {
    return componentManager().O();
  }

  @Override
  public void g2(Activity activity) {
    super.g2(activity);
    ContextWrapper wrapper = componentContext;
    // The wrapper outlives a single attach, so reattaching is allowed only to the activity it was
    // built for.
    c_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void h2(Context context) {
    super.h2(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context n1() {
    // Returns null only when there is neither a base context nor an existing wrapper.
    if (super.n1() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public h0_2.b_2 q0() {
    return a_2.b(this, super.q0());
  }

  @Override
  public LayoutInflater t2(Bundle savedInstanceState) {
    // Views inflated by this fragment get a context wrapped for it, not the plain activity
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.t2(savedInstanceState), this));
  }
}
