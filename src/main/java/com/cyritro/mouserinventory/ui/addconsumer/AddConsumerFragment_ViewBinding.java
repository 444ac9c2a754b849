package com.cyritro.mouserinventory.ui.addconsumer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.cyritro.mouserinventory.R;

import t1.b_2;
import t1.c_2;

/**
 * Binds the view fields from the inflated layout and sends button clicks to addConsumer.
 * ButterKnife.bind in onCreateView locates this class by its name.
 */
public class AddConsumerFragment_ViewBinding implements Unbinder {

  public AddConsumerFragment_ViewBinding(final AddConsumerFragment target, View source) {
        target.mFirstNameEditText = c_2.c(source, R.id.edit_firstname, "field 'mFirstNameEditText'", EditText.class);
        target.mLastNameEditText = c_2.c(source, R.id.edit_lastname, "field 'mLastNameEditText'", EditText.class);
        target.mEmailEditText = c_2.c(source, R.id.edit_email, "field 'mEmailEditText'", EditText.class);
        target.mPhoneEditText = c_2.c(source, R.id.edit_phone, "field 'mPhoneEditText'", EditText.class);
        target.mAddConsumerProgressBar = c_2.c(source, R.id.progress_addconsumer, "field 'mAddConsumerProgressBar'", ProgressBar.class);
        // The button view is looked up once and used both for the field and for the click
        // listener.
        View view = c_2.b(source, R.id.button_addconsumer, "field 'mAddConsumerButton' and method 'addConsumer'");
        target.mAddConsumerButton = c_2.a(view, R.id.button_addconsumer, "field 'mAddConsumerButton'", Button.class);
        view.setOnClickListener(new b_2() {
          @Override
          public void b(View p0) {
            target.addConsumer();
          }
        });
  }

}
