/*
 * Screen where the user either types an identifier to look up a product or opens the camera
 * scanner; it is the passive view of ReceiveIntroPresenter. Button clicks and the info menu item
 * are passed to the presenter, which calls back through ReceiveIntroView to toggle progress, show
 * errors or navigate. Navigation replaces the content of fragment_container and is pushed onto the
 * back stack, so back returns here. The presenter is injected at attach, attached in onCreateView
 * and detached in onDestroy.
 */
package com.cyritro.mouserinventory.ui.receiveintro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.events.ReceiveResponse;
import com.cyritro.mouserinventory.ui.receive.RecieveFragment;
import com.cyritro.mouserinventory.ui.scan.ScannerFragment;
import com.cyritro.mouserinventory.ui.scaninfo.ScannerInfoFragment;

import util.DialogHelper;
import util.KeyboardUtils;

public class ReceiveIntroFragment extends ReceiveIntroBaseFragment implements ReceiveIntroView {
    @BindView(R.id.button_receiveinfo_find)
    Button mFindButton;
    @BindView(R.id.progress_findproduct)
    ProgressBar mFindProgressBar;
    @BindView(R.id.edittext_receiveinfo_ibm)
    EditText mIbmEditText;
    /**
     * Package-private so ReceiveIntroFieldInjector can assign it. It stays null until injection
     * runs during attach.
     */
    ReceiveIntroPresenter presenter;

    private void replaceFragment(Fragment fragment) {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        // addToBackStack(null) keeps this screen underneath, so pressing back returns to it.
        // commit only schedules the transaction; it does not run it immediately.
        manager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void setupScreen() {
        setToolbarTitle(getString(R.string.page_receive_product));
        attachPresenter();
    }

    public void attachPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void showScanner() {
        replaceFragment(ScannerFragment.newInstance("Receive Product"));
    }

    @Override
    public void showProgress(boolean show) {
        // The button and the spinner always take opposite states. While loading, the find button
        // is GONE, so it cannot be tapped again until the presenter hides progress.
        mFindButton.setVisibility(show ? View.GONE : View.VISIBLE);
        mFindProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoProductError() {
        DialogHelper.createMessageDialog(getActivity(), getString(R.string.receiveintro_noproduct_text)).show();
    }

    @OnClick(R.id.button_receiveinfo_find)
    public void findProduct() {
        KeyboardUtils.hideKeyboard(requireActivity());
        // The raw text is passed as typed. The presenter decides whether it counts as empty, and
        // in that case answers with showIbmError.
        presenter.searchProduct(mIbmEditText.getText().toString());
    }

    @Override
    public void showScannerInfo() {
        replaceFragment(ScannerInfoFragment.newInstance("Receive Product"));
    }

    @OnClick(R.id.button_receiveinfo_scan)
    public void loadScanner() {
        presenter.openScanner();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_receive, container, false);
        // Views are bound before setupScreen, so the annotated fields are set before the presenter
        // is attached.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        setupScreen();
        return view;
    }

    @Override
    public void showReceive(ReceiveResponse receiveResponse) {
        replaceFragment(RecieveFragment.newInstance(receiveResponse));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before injection ever assigned the presenter.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void showIbmError() {
        mIbmEditText.setError(getString(R.string.receiveintro_ibmerror_text));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item does not consume the event; super's result is returned in every case.
        if (item.getItemId() == R.id.menu_item_info) presenter.showInfo();
        return super.onOptionsItemSelected(item);
    }
}
