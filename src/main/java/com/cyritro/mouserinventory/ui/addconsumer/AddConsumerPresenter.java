/*
 * Runs the add-consumer form logic for an AddConsumerView: it validates the names and email,
 * submits the new consumer through InventoryRepository, and decides what a back press does.
 * isFormValid only drives the save button, while validateFields, used on submit, also shows
 * per-field errors. submitConsumer runs createClient on the io scheduler, delivers the result on
 * the main thread and keeps the subscription so detachView can cancel it. While saving is set,
 * back presses do nothing. Results that arrive after the view detaches are ignored.
 */
package com.cyritro.mouserinventory.ui.addconsumer;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.events.ConsumerAdded;

import analytics.AnalyticsTracker;

import base.BasePresenter;

import app.data.InventoryRepository;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

import rx.Subscriber;
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;

import util.StringUtils;

public class AddConsumerPresenter extends BasePresenter<AddConsumerView> {

  private final AnalyticsTracker analytics;
  private final InventoryRepository consumerService;
  /**
   * Kept so detachView can cancel a save that is still in progress.
   */
  private Subscription subscription;
  /**
   * True from submit until a result or an error arrives; handleBackPress ignores back presses
   * while it is set.
   */
  private boolean saving = false;

  public AddConsumerPresenter(AnalyticsTracker analytics, InventoryRepository consumerService) {
    this.consumerService = consumerService;
    this.analytics = analytics;
  }

  /**
   * All three checks run without stopping early, so every bad field shows its error; for example,
   * an empty first name and a bad email give two errors and return false.
   */
  private boolean validateFields(String firstName, String lastName, String email) {
    boolean valid = true;

    if (StringUtils.isEmpty(firstName)) {
      valid = false;
      getView().showFirstNameError();
    }
    if(StringUtils.isEmpty(lastName)) {
      valid = false;
      getView().showLastNameError();
    }
    if (!StringUtils.isValidEmail(email)) {
      valid = false;
      getView().showEmailError();
    }

    return valid;
  }

  /**
   * Same rules as validateFields but with no error calls, so it can run on each keystroke without
   * flagging fields the user has not finished.
   */
  private boolean isFormValid(String firstName, String lastName, String email) {
    boolean valid = true;

    if (StringUtils.isEmpty(firstName)) {
      valid = false;
    }
    if(StringUtils.isEmpty(lastName)) {
      valid = false;
    }
    if (!StringUtils.isValidEmail(email)) {
      valid = false;
    }

    return valid;
  }

  @Override
  public void detachView() {
    super.detachView();

    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  public void submitConsumer(String firstName, String lastName, String email, String phone) {
    if (validateFields(firstName, lastName, email) && isViewAttached()) {
      saving = true;
      getView().setLoading(true);
      subscription = consumerService.createClient(firstName, lastName, email, phone).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(String value) {
              if (isViewAttached()) {
                saving = false;
                getView().setLoading(false);
                // Only the exact string "true" counts as success; any other value is treated as a
                // failure.
                if (value.equals("true")) {
                  // Posting ConsumerAdded sticky before the screen closes lets the consumer list
                  // reload when it is shown again.
                  EventBus.getDefault().postSticky(new ConsumerAdded());
                  analytics.trackEvent("Consumer Added", "Success", "");
                  getView().closeScreen();
                } else {
                  analytics.trackEvent("Consumer Added", "Failure", "");
                  getView().showError(R.string.add_consumer_error_text);
                }
              }
            }

            @Override
            public void onError(Throwable e) {
              if (isViewAttached()) {
                // Records the failure together with the exception message, then clears loading so
                // the form can be used again.
                analytics.trackEvent("Error", "Add Consumer", e.getMessage());
                getView().setLoading(false);
                getView().showError(R.string.add_consumer_error_text);
                saving = false;
              }
            }
          });
    }
  }

  public void attachView(AddConsumerView view) {
    super.attachView(view);
    analytics.trackScreen("Add Consumer");
  }

  public void handleBackPress(String firstName, String lastName, String email, String phone) {
    if (!saving) {
      // Closes at once only when all four fields are empty; typing only a phone number, for
      // example, still brings up the unsaved-changes dialog.
      if (StringUtils.isEmpty(firstName) && StringUtils.isEmpty(lastName)
          && StringUtils.isEmpty(email) && StringUtils.isEmpty(phone)) {
        getView().closeScreen();
      } else {
        getView().showUnsavedChangesDialog();
      }
    }
  }

  public void onFieldsChanged(String firstName, String lastName, String email) {
    boolean validated = isFormValid(firstName, lastName, email);
    // Called with the current text on each watched edit and once when the view is attached.
    getView().setSaveEnabled(validated);
  }

}
