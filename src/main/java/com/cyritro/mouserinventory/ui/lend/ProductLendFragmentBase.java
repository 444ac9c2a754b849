package com.cyritro.mouserinventory.ui.lend;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import w5.a_2;

import y5.b_2;
import y5.c_2;
import y5.d_2;

/**
 * Base for the lend fragment. It wraps the context, builds the component manager lazily and
 * injects the fragment at most once per instance.
 */
abstract class ProductLendFragmentBase extends BaseFragment implements b_2 {

    private ContextWrapper contextWrapper;

    // Flag to make sure we're injected only once.
    private boolean inject = false;

    // Component manager, created lazily.
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Builds one wrapper per fragment instance, so later calls reuse the same wrapped context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.n1(), this);
        }
    }

    /**
     * Double-checked locking. The volatile field lets other threads see a fully built manager
     * without taking the lock.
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
     * The flag is set before injecting, so a nested call during injection cannot inject twice.
     */
    protected void injectFragment() {
        if (!inject) {
            // Injects this fragment through the generated component.
            inject = true;
            ((ProductLendInjector) O()).inject((ProductLendFragment) d_2.a(this));
        }
    }

    @Override
    public final Object O() {
        return getComponentManager().O();
    }

    @Override
    public void g2(Activity activity) {
        super.g2(activity);

        // Read before ensureContextWrapper runs, so this compares only against a wrapper from an
        // earlier attach. The first attach always passes.
        ContextWrapper wrapper = contextWrapper;
        c_2.c(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void h2(Context context) {
        super.h2(context);

        // The below guarantees that contextWrapper is instantiated before injectFragment is called.
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public Context n1() {
        // Returns null only while neither a base context nor a wrapper exists. Once built, the
        // wrapper is returned even if the base context is gone.
        if (super.n1() == null && contextWrapper == null) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory q0() {
        return a_2.b(this, super.q0());
    }

    @Override
    public LayoutInflater t2(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.t2(savedInstanceState);
        // Views inflated through this inflater get a context wrapped for this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
