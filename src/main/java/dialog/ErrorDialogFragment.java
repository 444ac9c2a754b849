package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.cyritro.mouserinventory.R;

/**
 * Shown on the login screen while no session is stored: invites the user to register on the
 * inventory website (the sign-up link below the form). OK closes it.
 */
public class ErrorDialogFragment extends DialogFragment {

    public ErrorDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.register_dialog_title)
                .setMessage(R.string.register_dialog_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
