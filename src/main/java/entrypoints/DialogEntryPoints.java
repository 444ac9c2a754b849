package entrypoints;

public interface DialogEntryPoints {
  /**
   * Hilt's fragment entry point; DefaultViewModelFactories.getFragmentFactory casts the fragment
   * component to it.
   */
  interface CyclecountItemDialogInjector extends dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint {
  }
}
