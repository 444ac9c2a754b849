package com.cyritro.mouserinventory.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritro.mouserinventory.R;

/**
 * Dialog that shows a single message and dismisses itself 3000 ms after show is called.
 */
public class SuccessDialog extends DialogFragment {

    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    @BindView(R.id.text_success_message)
    TextView mSuccessTextView;

    /**
     * The message is stored in a Bundle under ARG_MESSAGE, which bindMessage later reads back
     * through getArguments().
     */
    public static SuccessDialog newInstance (String message) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MESSAGE, message);
        SuccessDialog dialog = new SuccessDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_success, container, false);
        // Binding must come before refreshMessage, which writes to mSuccessTextView.
        ButterKnife.bind(this, v);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        refreshMessage();
        return v;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The Handler uses the calling thread's looper. dismissDialog skips the dismissal when
        // getDialog() returns null.
        new Handler().postDelayed(() -> dismissDialog(), 3000);
    }

    public void bindMessage() {
        // A null message leaves the layout's default text.
        if(getArguments().getString(ARG_MESSAGE) != null) {
            mSuccessTextView.setText(getArguments().getString(ARG_MESSAGE));
        }
    }

    public void refreshMessage() {
        bindMessage();
    }

    private void dismissDialog() {
        if(getDialog() != null) {
            getDialog().dismiss();
        }
    }
}
