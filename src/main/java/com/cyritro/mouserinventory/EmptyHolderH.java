/*
 * Declares an empty final class; it carries no state or logic.
 */
package com.cyritro.mouserinventory;

public final class EmptyHolderH {
}
