/*
 * Connects the pull screen's fragment to its dependency component. On attach it wraps the host
 * context, injects the fragment once through PullFragmentComponent, and then hands out that
 * wrapped context from getContext and for layout inflation. injectOnce reaches the component
 * through generatedComponent, which builds the manager the first time it is used.
 */
package com.cyritro.mouserinventory.ui.pull;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class HiltPullFragmentBase extends BaseFragment implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    private boolean injected = false;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager
                    .createContextWrapper(super.getContext(), /* fragment= */ this);
        }
    }

    /**
     * Double-checked locking: only the first caller that still finds it null under componentLock
     * creates the manager, and later calls return it without locking.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before injecting, so when both onAttach overloads run for one attach the
     * fields are injected only once.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((PullFragmentComponent) generatedComponent())
                    .inject(UnsafeCasts.<PullProductFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return     getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach (null wrapper) or a reattach to the same activity passes; a wrapper left
        // from another activity fails the check with the message below.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Before attach, with no wrapper yet, this returns null; once the wrapper exists it is
        // returned even if super has no context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's usual factory is passed as the fallback for view models the component
        // does not provide.
        return DefaultViewModelFactories.getFragmentFactory(
                /* owner= */ this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wrapped so views inflated for this fragment get a context tied to it.
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
