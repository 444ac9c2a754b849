/*
 * Profile dialog that shows the saved user's name and email and offers logout and privacy
 * settings. Creating its view binds the fields and attaches the presenter, which loads the user
 * and calls showUser. Logout goes through the presenter, which then calls navigateToLogin. The
 * privacy button closes the dialog and puts PrivacySettingsFragment in the host activity's
 * container.
 */
package com.cyritro.mouserinventory.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.User;
import com.cyritro.mouserinventory.ui.login.LoginActivity;

import privacysettings.PrivacySettingsFragment;

public class UserDialogFragment extends UserDialogFragmentBase implements UserProfileView {
    @BindView(R.id.text_user_name) TextView mUserNameTextView;
    @BindView(R.id.text_user_email) TextView mUserEmailTextView;

    /**
     * Must be assigned before onCreateView, since setup calls it without a null check.
     */
    UserProfilePresenter presenter;

    private void setup() {
        loadProfile();
    }

    @Override
    public Dialog onCreateDialog(Bundle saved) {
        Dialog dialog = super.onCreateDialog(saved);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own drawing show, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    public void loadProfile() {
        presenter.attachView(this);
        presenter.loadUser();
    }

    @OnClick(R.id.button_logout)
    public void logOut() {
        presenter.logout();
    }

    @OnClick(R.id.button_privacy)
    public void privacySettings() {
        // Close the Menu
        dismiss();

        // Show Privacy Settings Modally
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new PrivacySettingsFragment())
                .addToBackStack("privacy")
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        View view = inflater.inflate(R.layout.dialog_user, container, false);
        ButterKnife.bind(this, view);

        setup();

        return view;
    }

    /**
     * UserProfileView Delegate Methods
     */

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NO_HISTORY keeps the new login screen off the history once the user leaves it, and
        // finishing the host activity stops Back from returning to the signed-out main screen.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        requireActivity().finish();
    }

    @Override
    public void showUser(User user) {
        mUserNameTextView.setText(user.getFirstName() + " " + user.getLastName());
        mUserEmailTextView.setText(user.getEmailAddress());
    }
}
