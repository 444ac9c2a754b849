package com.cyritro.mouserinventory.data.model.events;

import com.cyritro.mouserinventory.data.model.Product;

/**
 * This is an event that lets us know that a product has been updated
 *
 */
public class ProductUpdatedEvent {
    /**
     * Set only in the constructor, with no setter; null passes through unchanged.
     */
    private Product product;

    public ProductUpdatedEvent(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}
