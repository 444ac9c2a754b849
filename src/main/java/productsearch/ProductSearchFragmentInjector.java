/*
 * Declares no methods, so implementing it adds nothing to a type.
 */
package productsearch;

public interface ProductSearchFragmentInjector {
}
