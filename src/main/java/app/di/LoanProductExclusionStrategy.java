/*
 * Gson exclusion rule that skips exactly one field, product declared on LoanProduct, when reading
 * or writing JSON; no whole class is ever skipped.
 */
package app.di;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.cyritro.mouserinventory.data.model.LoanProduct;

import kotlin.jvm.internal.Intrinsics;

public final class LoanProductExclusionStrategy implements ExclusionStrategy {
    LoanProductExclusionStrategy() {}

    @Override
    public boolean shouldSkipClass(final Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(final FieldAttributes field) {
        Intrinsics.checkNotNullParameter(field, "f");
        // A field named product on any other class is still kept.
        return Intrinsics.areEqual(field.getDeclaringClass(), LoanProduct.class) && Intrinsics.areEqual(field.getName(), "product");
    }
}
