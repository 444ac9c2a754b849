/*
 * Declares no methods, so implementing it adds nothing to a type.
 */
package dashboard;

public interface DashboardFragmentInjector {
}
