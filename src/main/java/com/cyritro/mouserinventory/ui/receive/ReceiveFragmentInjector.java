/*
 * Static setter that places a ReceivePresenter into a fragment's package-visible presenter field.
 */
package com.cyritro.mouserinventory.ui.receive;

public final class ReceiveFragmentInjector {

    public static void injectPresenter(RecieveFragment fragment, ReceivePresenter presenter) {
        fragment.presenter = presenter;
    }
}
