/*
 * Assigns the name and email text views of a ConsumerViewHolder by id and nulls them on unbind.
 */
package com.cyritro.mouserinventory.ui.consumerlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class ConsumerViewHolder_ViewBinding implements Unbinder {
  private ConsumerViewHolder target;

  public ConsumerViewHolder_ViewBinding(ConsumerViewHolder target, View source) {
    this.target = target;
    // Each lookup throws when the id is missing from the row layout or names a view of another
    // class; the quoted text names the field in that message.
    target.consumerNameTextView = Utils.findRequiredViewAsType(source, R.id.text_consumer_name, "field 'consumerNameTextView'", TextView.class);
    target.consumerEmailTextView = Utils.findRequiredViewAsType(source, R.id.text_consumer_email, "field 'consumerEmailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.consumerNameTextView = null;
    target.consumerEmailTextView = null;
  }
}
