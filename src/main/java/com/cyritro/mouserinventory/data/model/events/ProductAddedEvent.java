package com.cyritro.mouserinventory.data.model.events;

/**
 * This is an event that lets us know that a new product has been added.
 *
 */
public class ProductAddedEvent {

    /**
     * Carries no fields, so receivers learn nothing about which product was added.
     */
    public ProductAddedEvent() {
    }
}
