/*
 * Gives the order fragment its Hilt wiring: a lazily created FragmentComponentManager supplies the
 * component, both onAttach overloads wrap the host context and inject the fragment once, and
 * getContext, the layout inflater and the default ViewModel factory all go through that
 * component-aware context. The wrapper must exist before injectOnce runs, which is why each
 * onAttach calls ensureContextWrapper first. Injection casts this to OrderFragment, so the class
 * fits only that subclass.
 */
package com.cyritro.mouserinventory.ui.order;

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

abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * volatile so the double-checked creation in getComponentManager hands other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the second check inside the lock stops two threads that both saw null from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existing = contextWrapper;
        // A fragment reattached to a new activity would keep a wrapper around the old one, so the
        // state check fails when the existing wrapper's activity differs from the one being
        // attached.
        Preconditions.checkState(existing == null || FragmentComponentManager.findActivity(existing) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    protected void injectOnce() {
        // The flag stays set after the first attach, so a later attach does not inject again and
        // the injected fields keep their first values.
        if (!injected) {
            injected = true;
            ((OrderFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<OrderFragment>unsafeCast(this));
        }
    }

    public Context getContext() {
        // Before attach, with no wrapper yet, this returns null like the base fragment instead of
        // wrapping a null context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public LayoutInflater onGetLayoutInflater(Bundle saved) {
        LayoutInflater inflater = super.onGetLayoutInflater(saved);
        // Wraps the inflater's context so views inflated for this fragment resolve through the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
