package privacysettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.privacysettings.PrivacySettingsViewModel;

/**
 * Privacy settings: one switch for the stored analytics choice. The view model comes from the
 * host activity's Hilt factory and store (this fragment has no Hilt base of its own).
 */
public class PrivacySettingsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_settings, container, false);
        SwitchCompat analyticsSwitch = view.findViewById(R.id.switch_privacy_analytics);
        PrivacySettingsViewModel viewModel = new ViewModelProvider(requireActivity()).get(PrivacySettingsViewModel.class);

        setToolbarTitle(getString(R.string.privacy_settings_title));
        // No stored choice (null) shows as off.
        viewModel.getEnabledState().observe(getViewLifecycleOwner(), enabled -> analyticsSwitch.setChecked(Boolean.TRUE.equals(enabled)));
        // Only a change away from the shown state is stored, not the observer's own update.
        analyticsSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (checked != Boolean.TRUE.equals(viewModel.getEnabledState().getValue())) {
                viewModel.setAnalyticsEnabled(checked);
            }
        });
        return view;
    }
}
