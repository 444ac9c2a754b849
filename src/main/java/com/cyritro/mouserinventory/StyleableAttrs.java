package com.cyritro.mouserinventory;

/**
 * Entries are looked up by position, so reordering them shifts every attribute index.
 */
public final class StyleableAttrs {
    // Attribute resource ids of a styleable
    public static final int[] attrIds = {
            2130903864,
            2130903865,
            2130903866
    };
}
