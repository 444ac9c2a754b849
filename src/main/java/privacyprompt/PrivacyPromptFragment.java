package privacyprompt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.privacyprompt.PrivacyPromptViewModel;

/**
 * Asks whether usage analytics may be collected, as a dialog over the home screen. Either answer
 * is stored by the view model, which then emits an event that closes this dialog. The view model
 * comes from the host activity's Hilt factory and store (this fragment has no Hilt base).
 */
public class PrivacyPromptFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_prompt, container, false);
        PrivacyPromptViewModel viewModel = new ViewModelProvider(requireActivity()).get(PrivacyPromptViewModel.class);

        view.findViewById(R.id.button_privacy_accept).setOnClickListener(v -> viewModel.acceptPrivacy());
        view.findViewById(R.id.button_privacy_decline).setOnClickListener(v -> viewModel.declinePrivacy());
        viewModel.getEvents().observe(getViewLifecycleOwner(), event -> {
            if (event.getContentIfNotHandled() != null) {
                dismiss();
            }
        });
        return view;
    }
}
