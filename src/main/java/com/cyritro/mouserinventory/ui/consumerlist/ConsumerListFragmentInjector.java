/*
 * Declares the call that fills a ConsumerListFragment's injected members.
 */
package com.cyritro.mouserinventory.ui.consumerlist;

public interface ConsumerListFragmentInjector {
  void inject(ConsumerListFragment fragment);
}
