package com.cyritro.mouserinventory.ui.consumerlist;

/**
 * Injects the presenter into a consumer list fragment.
 */
public final class ConsumerListFragmentBinder {

    /**
     * Assigns the field directly, with no null check and no guard against a second call.
     */
    public static void injectPresenter(ConsumerListFragment instance, ConsumerListPresenter presenter) {
        instance.presenter = presenter;
    }

}
