package com.cyritro.mouserinventory.data.model.events;

/**
 * This is an event that lets us know that an order has been added
 *
 */
public class OrderAddedEvent {

    /**
     * Carries no fields; only its type tells subscribers an order was added.
     */
    public OrderAddedEvent() {
    }

}
