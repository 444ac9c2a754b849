package components;

/**
 * The view model component role: ViewModelComponentBuilder.build() returns a ViewModelComponent.
 */
public interface MainScopedFragment extends dagger.hilt.android.components.ViewModelComponent {
}
