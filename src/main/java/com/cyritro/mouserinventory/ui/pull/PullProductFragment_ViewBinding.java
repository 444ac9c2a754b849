/*
 * Connects PullProductFragment's annotated fields to views in its layout and sends save-button
 * taps to saveTransaction; unbind releases those references.
 */
package com.cyritro.mouserinventory.ui.pull;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserinventory.R;

public class PullProductFragment_ViewBinding implements Unbinder {
  private PullProductFragment target;
  private View viewSaveTransaction;

  /**
   * Each lookup fails with a message naming the field if the id is missing or the view has a
   * different type.
   */
  public PullProductFragment_ViewBinding(final PullProductFragment target, View source) {
    this.target = target;
    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_pull, "field 'mPullRecyclerView'", RecyclerView.class);
    target.mSaveLoanLayout = Utils.findRequiredViewAsType(source, R.id.layout_saveloan, "field 'mSaveLoanLayout'", LinearLayout.class);
    target.mSaveLoanProgress = Utils.findRequiredViewAsType(source, R.id.progress_saveloan, "field 'mSaveLoanProgress'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_saveloan, "field 'mSaveLoanButton' and method 'saveTransaction'");
    viewSaveTransaction = view;
    target.mSaveLoanButton = Utils.castView(view, R.id.button_saveloan, "field 'mSaveLoanButton'", Button.class);
    // The debouncing listener drops a rapid repeat tap, so one press opens one confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveTransaction();
      }
    });
  }

  @Override
  public void unbind() {
    PullProductFragment target = this.target;
    // A second unbind fails rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mPullRecyclerView = null;
    target.mSaveLoanLayout = null;
    target.mSaveLoanProgress = null;
    target.mSaveLoanButton = null;
    // Removing the listener stops the button from calling back into the fragment.
    viewSaveTransaction.setOnClickListener(null);
    viewSaveTransaction = null;
  }
}
