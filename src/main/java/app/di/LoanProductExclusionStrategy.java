package app.di;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.cyritro.mouserinventory.data.model.LoanProduct;

import m6.l_2;

public final class LoanProductExclusionStrategy implements ExclusionStrategy {
    LoanProductExclusionStrategy() {}

    @Override
    public boolean shouldSkipClass(final Class<?> clazz) {
        // No whole class is ever excluded.
        return false;
    }

    @Override
    public boolean shouldSkipField(final FieldAttributes field) {
        l_2.e(field, "f");
        // Only a field named "product" that matches LoanProduct is skipped; every other field
        // stays serialized.
        return l_2.a(field.a(), LoanProduct.class) && l_2.a(field.getName(), "product");
    }
}
