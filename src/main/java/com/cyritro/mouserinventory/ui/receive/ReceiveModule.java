/*
 * Empty final class with no members, fields or annotations.
 */
package com.cyritro.mouserinventory.ui.receive;

public final class ReceiveModule {}
