/*
 * Gives the add-consumer fragment its Hilt injection plumbing: a lazily built component manager, a
 * wrapped context, and a one-time injection when the fragment attaches. On attach it creates a
 * wrapper around the host context and asks the component, cast to AddConsumerComponent, to inject
 * the fragment. getContext and the layout inflater both hand out wrapped contexts. The component
 * manager is built once under a lock and is shared by generatedComponent and inject. Subclasses
 * that override onAttach must call super, or injection does not run.
 */
package com.cyritro.mouserinventory.ui.addconsumer;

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

abstract class AddConsumerBaseFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager without
     * taking the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject, because both onAttach overloads can run for a single attach and the fragment
     * must be injected only once.
     */
    private boolean injected;

    AddConsumerBaseFragment() {
        injected = false;
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext rather than this class's getContext, which itself calls this
            // method and would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the fast path skips the lock once the manager exists, and the
        // second check stops two threads from each building one.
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
     * Subclasses may override this to supply a different manager; it is called at most once, from
     * inside the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant attach during injection does not
            // inject a second time.
            injected = true;
            ((AddConsumerComponent) generatedComponent()).injectFragment(
              UnsafeCasts.<AddConsumerFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated for this fragment see the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * {@inheritDoc}
     *
     * <p>If you override this method you must call {@code super.onAttach} or the generated
     * component will not be initialized properly.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity; a retained fragment
        // re-attached to a new activity fails here.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /**
     * {@inheritDoc}
     *
     * <p>If you override this method you must call {@code super.onAttach} or the generated
     * component will not be initialized properly.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Before attach, with no wrapper yet, this returns null as a plain fragment would, instead
        // of wrapping a null context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets DefaultViewModelFactories supply the view-model factory, with the superclass
        // default passed in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
