/*
 * Looks up the spinner and error text of a GenericAdapter.ProgressViewHolder by id and assigns
 * them to its fields. unbind clears them and the stored target, so calling unbind twice throws
 * IllegalStateException.
 */
package com.cyritro.mouserinventory.ui.common;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class GenericAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private GenericAdapter.ProgressViewHolder target;

  public GenericAdapter$ProgressViewHolder_ViewBinding(GenericAdapter.ProgressViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the view is absent or is of
    // another class.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_loadmore, "field 'progressBar'", ProgressBar.class);
    target.loadMoreTextView = Utils.findRequiredViewAsType(source, R.id.text_loadmore_error, "field 'loadMoreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GenericAdapter.ProgressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.loadMoreTextView = null;
  }
}
