/*
 * Gives the fragment a Hilt-aware context and injects its dependencies once when it is attached.
 * The component manager is created lazily under a lock, and generatedComponent goes through it to
 * the component. inject casts that component to FragmentInjector and hands it this object as an
 * OrderDetailFragment. Both onAttach overloads wrap the context before injecting. getContext and
 * the layout inflater then expose the wrapped context, so code reached through them sees the
 * fragment's component.
 */
package com.cyritro.mouserinventory.ui.orderdetail;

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

/**
 * Hilt base of {@link OrderDetailFragment}: wraps its context and injects its dependencies on attach.
 *
 * @see BaseFragment
 */
abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {

  /**
   * Created from the base context on the first attach or getContext call, then kept for the life
   * of the instance, which is why onAttach(Activity) checks that it still belongs to the same
   * activity.
   */
  private ContextWrapper componentContext;
  /**
   * Volatile so that the unlocked null check in getComponentManager sees a fully built manager
   * that another thread created.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  /**
   * Keeps injection to once per instance, even though onAttach can run again.
   */
  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Get the Fragment component to be used by a Fragment.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both saw null from creating two managers.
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
      // Set before the call, so a later attach skips injection even if this call throws.
      injected = true;
      ((FragmentInjector) generatedComponent())
              .inject(UnsafeCasts.<OrderDetailFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureComponentContext runs. On the first attach it is null and the check
    // passes. On a later attach it must wrap the same activity, or checkState throws with the
    // message below.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and no wrapper has been made yet; once the
    // wrapper exists, it is returned even after the base context is gone.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's fragment factory helper, and the fragment uses what
    // it returns as its default view model factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater theInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped with this fragment, not the plain
    // host context.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(theInflater, this));
  }
}
