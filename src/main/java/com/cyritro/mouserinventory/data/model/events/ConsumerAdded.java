package com.cyritro.mouserinventory.data.model.events;

/**
 * This is an event that lets us know that a new consumer has been added.
 *
 */
public class ConsumerAdded {

    /**
     * Carries no data; the event class itself is the whole message.
     */
    public ConsumerAdded() {
    }
}
