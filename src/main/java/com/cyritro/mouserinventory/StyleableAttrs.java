package com.cyritro.mouserinventory;

/**
 * Entries are looked up by position, so reordering them shifts every attribute index.
 */
public final class StyleableAttrs {
    // Attribute resource ids of a styleable
    public static final int[] attrIds = {
            R.attr.placeholderDescription,
            R.attr.placeholderImage,
            R.attr.placeholderTitle
    };
}
