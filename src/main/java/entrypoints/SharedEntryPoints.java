package entrypoints;

public interface SharedEntryPoints {
  /**
   * Hilt's view model map entry point; HiltViewModelFactory casts the view model component to it.
   */
  interface Binding extends dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  }
}
