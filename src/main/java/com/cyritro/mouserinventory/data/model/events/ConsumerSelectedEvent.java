package com.cyritro.mouserinventory.data.model.events;

import com.cyritro.mouserinventory.data.model.Consumer;

/**
 * This is an event that lets us know that the user has selected a consumer
 *
 */
public class ConsumerSelectedEvent {
    /**
     * Set once in the constructor with no setter; null is stored as given.
     */
    private Consumer consumer;

    public ConsumerSelectedEvent(Consumer consumer) {
        this.consumer = consumer;
    }

    public Consumer getConsumer() {
        return consumer;
    }
}
