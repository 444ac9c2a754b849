/*
 * Wraps a list of ShortCartItem objects in one object so the list travels as a single body; the
 * list stays null when the no-arg constructor is used and no setter is called.
 */
package com.cyritro.mouserinventory.data.model;

import java.util.ArrayList;

public class ShortCartItemWrapper {

    private ArrayList<ShortCartItem> shortCartItems;

    public ShortCartItemWrapper() {
    }

    public ShortCartItemWrapper(ArrayList<ShortCartItem> shortCartItems) {
        this.shortCartItems = shortCartItems;
    }

    public ArrayList<ShortCartItem> getShortCartItems() {
        return shortCartItems;
    }

    public void setShortCartItems(ArrayList<ShortCartItem> shortCartItems) {
        this.shortCartItems = shortCartItems;
    }
}
