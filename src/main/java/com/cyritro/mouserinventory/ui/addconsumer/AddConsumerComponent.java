/*
 * Injection entry point that AddConsumerBaseFragment.inject calls on the fragment's component to
 * fill in the fragment.
 */
package com.cyritro.mouserinventory.ui.addconsumer;

public interface AddConsumerComponent {

  void injectFragment(AddConsumerFragment fragment);

}
