package com.cyritro.mouserinventory;

/**
 * Declares nothing itself; every method comes from the listed interfaces.
 */
public abstract class BaseActivityRetainedComponent implements t5.b_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.d_2, y5.a_2 {}
