package com.cyritro.mouserinventory.ui.pull;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyritro.mouserinventory.R;

import binding.ButterKnifeUtils;
import binding.ClickListener;

public class PullProductFragment_ViewBinding implements Unbinder {
  public PullProductFragment_ViewBinding(final PullProductFragment target, View source) {
    target.mPullRecyclerView = ButterKnifeUtils.findRequiredViewAs(source, R.id.recycler_pull, "field 'mPullRecyclerView'", RecyclerView.class);
    target.mSaveLoanLayout = ButterKnifeUtils.findRequiredViewAs(source, R.id.layout_saveloan, "field 'mSaveLoanLayout'", LinearLayout.class);
    target.mSaveLoanProgress = ButterKnifeUtils.findRequiredViewAs(source, R.id.progress_saveloan, "field 'mSaveLoanProgress'", ProgressBar.class);
    View view;
    view = ButterKnifeUtils.findRequiredView(source, R.id.button_saveloan, "field 'mSaveLoanButton' and method 'saveTransaction'");
    target.mSaveLoanButton = ButterKnifeUtils.castView(view, R.id.button_saveloan, "field 'mSaveLoanButton'", Button.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveTransaction();
      }
    });
  }
}
