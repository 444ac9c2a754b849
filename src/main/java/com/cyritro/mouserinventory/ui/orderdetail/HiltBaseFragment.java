package com.cyritro.mouserinventory.ui.orderdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.h0_2;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of {@link OrderDetailFragment}: wraps its context and injects its dependencies on attach.
 *
 * @see BaseFragment
 */
abstract class HiltBaseFragment extends BaseFragment implements y5.b_2 {

  private ContextWrapper componentContext;
  /**
   * volatile together with componentLock gives double-checked lazy creation, so at most one
   * manager is created per fragment.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  /**
   * Both attach overloads call inject, and this flag limits injection to once.
   */
  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.n1(), this);
    }
  }

  /**
   * Get the Fragment component to be used by a Fragment.
   */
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

  /**
   * Creates the Fragment's component manager. This method can be overridden if needed.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) O())
              .inject((OrderDetailFragment) y5.d_2.a(this));
    }
  }

  @Override
  public final Object O() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void g2(Activity activity) {
    super.g2(activity);
    ContextWrapper wrappedContext = componentContext;
    // A repeated attach must find the same activity as the wrapped context. The message says Hilt
    // fragments should not be retained.
    y5.c_2.c(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void h2(Context context) {
    super.h2(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public Context n1() {
    // Returns null only when neither a base context nor a wrapper exists. Once the wrapper is
    // built, it is returned from then on.
    if (super.n1() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public h0_2.b_2 q0() {
    return w5.a_2.b(this, super.q0());
  }

  @Override
  public LayoutInflater t2(Bundle savedInstanceState) {
    LayoutInflater theInflater = super.t2(savedInstanceState);
    // The inflater is rebuilt over a wrapped context so that views inflated here see the component
    // context.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(theInflater, this));
  }
}
