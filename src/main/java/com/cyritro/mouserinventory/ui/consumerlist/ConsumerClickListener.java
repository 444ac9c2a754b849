/*
 * Callback through which a tapped row reports its consumer.
 */
package com.cyritro.mouserinventory.ui.consumerlist;

import com.cyritro.mouserinventory.data.model.Consumer;

public interface ConsumerClickListener {
    void onConsumerSelected(Consumer consumer);
}
