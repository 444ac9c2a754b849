/*
 * Declares the one call that injects a RecieveFragment's members.
 */
package com.cyritro.mouserinventory.ui.receive;

public interface ReceiveFragmentComponent {
    void inject(RecieveFragment fragment);
}
