package com.cyritro.mouserinventory;

import components.MainScopedFragment;
import entrypoints.SharedEntryPoints;
import loan.LoanInjector;

/**
 * Like BaseHiltActivity, carries LoanInjector alongside its fragment-scoped interfaces.
 */
public abstract class BaseHiltFragment implements MainScopedFragment, SharedEntryPoints.Binding, LoanInjector {
}
