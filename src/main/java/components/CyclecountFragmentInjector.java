package components;

import com.cyritro.mouserinventory.ui.cyclecount.CycleCountFragmentInjector;

/**
 * Same injector as ui.cyclecount.CycleCountFragmentInjector, plus the fragment component role:
 * FragmentComponentBuilder.build() returns a FragmentComponent.
 */
public interface CyclecountFragmentInjector extends CycleCountFragmentInjector,
    dagger.hilt.android.components.FragmentComponent {
}
