/*
 * Gives the lend fragment a context wrapped around its host and injects it exactly once on attach.
 * A lazily built FragmentComponentManager supplies the generated component. injectFragment casts
 * that component to ProductLendInjector and injects the fragment as a ProductLendFragment, which
 * is how its presenter field gets filled. Both onAttach overloads create the wrapper before they
 * inject. getContext and onGetLayoutInflater then expose that wrapped context.
 */
package com.cyritro.mouserinventory.ui.lend;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class ProductLendFragmentBase extends BaseFragment implements GeneratedComponentManager {

    /**
     * Built once from the first base context and reused afterwards, so it belongs to the first
     * attached activity.
     */
    private ContextWrapper contextWrapper;

    // Flag to make sure we're injected only once.
    private boolean injected = false;

    // Component manager, created lazily.
    private volatile FragmentComponentManager componentManager;

    /**
     * Used only inside getComponentManager to serialize creating the manager.
     */
    private final Object componentLock = new Object();

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Double-checked locking. The volatile read skips the lock once the manager exists, and the
     * inner check stops two threads from each building one.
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

    // Creates the component manager for this fragment.
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before injecting, so the second onAttach overload finds it set and does not
     * inject again.
     */
    protected void injectFragment() {
        if (!injected) {
            // Injects this fragment through the generated component.
            injected = true;
            ((ProductLendInjector) generatedComponent()).inject(UnsafeCasts.<ProductLendFragment>unsafeCast(this));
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
        // Throws when the fragment is attached again to a different activity than the one its
        // wrapper came from.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The below guarantees that contextWrapper is instantiated before injectFragment is called.
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Null only before any wrapper or base context exists. Afterwards, the wrapper is returned
        // even when the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories builds the factory, with the superclass factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapped with this fragment instead of the plain
        // inflater context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
