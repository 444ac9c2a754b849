package loan;

/**
 * Shared by the application (BaseHiltActivity), view model (BaseHiltFragment) and fragment
 * (UiCallbackHub) components; it makes each of them a Hilt GeneratedComponent, which
 * EntryPoints.get requires before it casts a component to an entry point.
 */
public interface LoanInjector extends dagger.hilt.internal.GeneratedComponent {
}
