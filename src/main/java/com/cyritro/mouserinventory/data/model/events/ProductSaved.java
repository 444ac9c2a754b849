package com.cyritro.mouserinventory.data.model.events;

/**
 * This is an event that lets us know that a product has been saved.
 *
 */
public class ProductSaved {

    /**
     * Carries no fields. Unlike ProductUpdatedEvent, it does not say which product.
     */
    public ProductSaved() {
    }
}
