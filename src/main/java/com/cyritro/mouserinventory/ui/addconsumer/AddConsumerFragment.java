/*
 * Shows the add-consumer form and acts as the AddConsumerView for AddConsumerPresenter, passing
 * every user action to it. onCreateView binds the widgets, registers the fragment as the back
 * handler, attaches the presenter and runs one validation so the save button starts in the right
 * state. It then adds text watchers that validate again on each edit. Save clicks, back presses
 * and validation all go through the presenter, which calls back setLoading, setSaveEnabled, the
 * error methods or closeScreen. The presenter must be injected at attach, before onCreateView,
 * because setupViews uses it straight away.
 */
package com.cyritro.mouserinventory.ui.addconsumer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.main.MainActivity;

import util.DialogHelper;

public class AddConsumerFragment extends AddConsumerBaseFragment
    implements AddConsumerView, MainActivity.OnBackHandler {

  @BindView(R.id.edit_firstname)
  EditText mFirstNameEditText;
  @BindView(R.id.edit_lastname)
  EditText mLastNameEditText;
  @BindView(R.id.edit_email)
  EditText mEmailEditText;
  @BindView(R.id.edit_phone)
  EditText mPhoneEditText;

  @BindView(R.id.button_addconsumer)
  Button mAddConsumerButton;
  @BindView(R.id.progress_addconsumer)
  ProgressBar mAddConsumerProgressBar;

  /**
   * Filled by AddConsumerInjector during injection; onDestroy checks it for null in case injection
   * never happened.
   */
  AddConsumerPresenter presenter;
  public AddConsumerFragment() {
  super();

  }

  /**
   * The presenter is attached and the first validation runs before the watchers are added, so that
   * first check does not depend on a text change.
   */
  private void setupViews() {
    setBackHandler(this);
    setToolbarTitle(getString(R.string.page_add_consumer));
    attachAndValidate();
    addTextWatchers();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
    View results = inflater.inflate(R.layout.fragment_add_consumer, container, false);
    // Fills the @BindView fields through AddConsumerFragment_ViewBinding; it must come before
    // setupViews, which reads the EditTexts.
    ButterKnife.bind(this, results);

    setupViews();

    return results;
  }

  /**
   * Both parameters are ignored; confirming pops the back stack and discards the typed input.
   */
  private void onLeaveConfirmed(DialogInterface dialog, int id) {
    requireActivity().getSupportFragmentManager().popBackStack();
  }

  private void attachAndValidate() {
    // Must come before onFieldsChanged, which calls back through getView().setSaveEnabled.
    presenter.attachView(this);
    // Phone is left out because it plays no part in validation; for an empty form isFormValid is
    // false, so the button starts disabled and grey.
    presenter.onFieldsChanged(mFirstNameEditText.getText().toString(), mLastNameEditText.getText().toString(), mEmailEditText.getText().toString());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the back handler so back presses are no longer routed to this destroyed fragment.
    setBackHandler(null);
    if (presenter != null) {
      // Detaching also unsubscribes any save still in progress, so its result never reaches this
      // fragment.
      presenter.detachView();
    }
  }

  @Override
  public void setLoading(boolean loading) {
    // While loading, the progress bar replaces the button, so the form cannot be submitted a
    // second time.
    mAddConsumerProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    mAddConsumerButton.setVisibility(loading ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showEmailError() {
    mEmailEditText.setError(getString(R.string.add_consumer_email_error));
  }
  @Override
  public void showFirstNameError() {
    mFirstNameEditText.setError(getString(R.string.add_consumer_firstname_error));
  }
  @Override
  public void showLastNameError() {
    mLastNameEditText.setError(getString(R.string.add_consumer_lastname_error));
  }

  /**
   * One watcher is shared by the first name, last name and email fields; the phone field gets
   * none, so editing it never changes whether save is enabled.
   */
  public void addTextWatchers() {
    TextWatcher tw = new TextWatcher() {

      public void afterTextChanged(Editable s) {}

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.equals("")){
          // Reads all three fields again rather than using s, since the shared watcher cannot tell
          // which field changed.
          presenter.onFieldsChanged(mFirstNameEditText.getText().toString(), mLastNameEditText.getText().toString(), mEmailEditText.getText().toString());

        }
      }
    };
    //Set the textwatcher to each edit text
    mFirstNameEditText.addTextChangedListener(tw);
    mLastNameEditText.addTextChangedListener(tw);
    mEmailEditText.addTextChangedListener(tw);
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    // The background changes together with the enabled state, so a disabled button also looks
    // grey.
    mAddConsumerButton.setBackgroundResource(enabled ? R.drawable.blue_rounded_button
        : R.drawable.lightgrey_rounded_button);
    mAddConsumerButton.setEnabled(enabled);
  }

  @OnClick(R.id.button_addconsumer)
  public void addConsumer() {
    // The presenter runs validation again here and marks each invalid field with an error before
    // it saves anything.
    presenter.submitConsumer(
        mFirstNameEditText.getText().toString(),
        mLastNameEditText.getText().toString(),
        mEmailEditText.getText().toString(),
        mPhoneEditText.getText().toString());
  }

  @Override
  public void showUnsavedChangesDialog() {
    // onLeaveConfirmed is the confirm callback, so leaving happens only after the user agrees.
    DialogHelper.createConfirmDialog(getActivity(), getString(R.string.dialog_unsaved_text), this::onLeaveConfirmed).show();
  }

  @Override
  public void onBack() {
    // The presenter decides whether to close at once or ask first, and does nothing while a save
    // is running.
    presenter.handleBackPress(
        mFirstNameEditText.getText().toString(),
        mLastNameEditText.getText().toString(),
        mEmailEditText.getText().toString(),
        mPhoneEditText.getText().toString());
  }

  @Override
  public void closeScreen() {
    requireActivity().getSupportFragmentManager().popBackStack();
  }

  @Override
  public void showError(int resId) {
    DialogHelper.createErrorDialog(getActivity(), R.string.add_consumer_error_text, resId).show();
  }
}
