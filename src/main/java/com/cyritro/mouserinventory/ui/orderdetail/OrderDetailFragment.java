/*
 * Shows one product's details with a quantity field and lets the user add that quantity to the
 * order. The product travels in the arguments bundle. onCreateView binds the views, attaches the
 * presenter, then fills the fields from the arguments. Quantity edits, the add click and back
 * presses all go to the presenter, which calls back through the OrderDetailView methods to change
 * the button, show progress or errors, and navigate. The presenter field must be set before
 * onCreateView, because setupView uses it without a null check.
 */
package com.cyritro.mouserinventory.ui.orderdetail;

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
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.ui.main.MainActivity;

import util.DialogHelper;

public class OrderDetailFragment extends HiltBaseFragment implements OrderDetailView, MainActivity.OnBackHandler {

    /**
     * Comes from the ARG_PRODUCT argument; if that argument is absent, no fields are filled and no
     * quantity listener is added.
     */
    private Product product;
    @BindView(R.id.text_orderdetail_manufacturername) TextView mManufacturerNameTextView;
    @BindView(R.id.text_orderdetail_manufacturernumber) TextView mManufacturerNumberTextView;
    @BindView(R.id.text_orderdetail_vendornumber) TextView mVendorNumberTextView;
    @BindView(R.id.edittext_orderdetail_quantity) EditText mQuantityEditText;
    @BindView(R.id.progress_orderdetail) ProgressBar mProgressBar;
    @BindView(R.id.button_orderdetail_addorder) Button mAddOrderButton;
    OrderDetailPresenter presenter;

    private void loadArguments() {
        if(getArguments().getParcelable("ARG_PRODUCT") != null) {
            product = getArguments().getParcelable("ARG_PRODUCT");
            populateProduct();
        }
        // The baseline is "0" whether or not a product was loaded, so any quantity that parses to
        // a nonzero value counts as unsaved on back.
        presenter.setOriginalQuantity("0");
    }

    private void setupView() {
        // This routes back presses to onBack. It is cleared again in onStop.
        setBackHandler(this);
        // Must come before loadArguments, because populateProduct calls presenter.updateAddButton,
        // which uses the presenter's view.
        attachPresenter();
        loadArguments();
    }

    @Override
    public void showOrderPage()
    {
        // Pops entries down to and including the one named by the page_order string, so that
        // entry's screen leaves as well.
        requireActivity().getSupportFragmentManager().popBackStack(getString(R.string.page_order), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void navigateBack() {
        // Pops only the top entry, which leaves this screen.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showError(int errorTextResourceId) {
        DialogHelper.showErrorDialog(getActivity(), getString(errorTextResourceId));
    }

    /**
     * Ignores the dialog arguments; confirming throws away the typed quantity by leaving the
     * screen.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        navigateBack();
    }

    @OnClick(R.id.button_orderdetail_addorder)
    public void addProductToOrder() {
        // Sends the raw text; the presenter checks that it parses above zero and otherwise shows
        // edit_product_quantity_error.
        presenter.addProductToCart(product.getProductId(), mQuantityEditText.getText().toString());
    }

    private void populateProduct() {
        setToolbarTitle(product.getManufacturerPartNumber());
        mManufacturerNameTextView.setText(product.getManufacturerName());
        mManufacturerNumberTextView.setText(product.getManufacturerPartNumber());
        mVendorNumberTextView.setText(product.getDistributorPartNumber());

        // Starts the button in its grey look, because "0" is not above zero.
        presenter.updateAddButton("0");
        mQuantityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke, so the button look follows the text: "12" gives the blue
                // look and "0" gives grey.
                presenter.updateAddButton(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    @Override
    public void onBack() {
        // The presenter does nothing while a request is pending, shows the discard dialog if the
        // parsed quantity differs from the baseline, and pops otherwise.
        presenter.handleBackPress(mQuantityEditText.getText().toString());
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The progress bar and the button swap places, so the button cannot be tapped while a
        // request is running.
        mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mAddOrderButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAddButtonEnabled(boolean isValidNumber)
    {
        // Only the background changes; the button stays clickable, and addProductToCart still
        // rejects quantities that are not above zero.
        mAddOrderButton.setBackgroundResource(isValidNumber ?
                R.drawable.blue_rounded_button : R.drawable.lightgrey_rounded_button);
    }

    @Override
    public void showUnsavedChangesDialog(){
        // Confirming leads through onDiscardConfirmed to navigateBack.
        DialogHelper.createConfirmDialog(getActivity(), getString(R.string.dialog_unsaved_text),
                (dialog, which) -> onDiscardConfirmed(dialog, which)).show();
    }

    /**
     * The product goes into the arguments, not a field, so onCreateView reads it from
     * getArguments, and the framework keeps arguments when it recreates the fragment.
     */
    public static OrderDetailFragment newInstance(Product product) {
        OrderDetailFragment fragment = new OrderDetailFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("ARG_PRODUCT", product);
        fragment.setArguments(arguments);

        return fragment;
    }

    private void attachPresenter() {
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        // Must come before setupView, since populateProduct writes to the bound views.
        ButterKnife.bind(this, view);
        setupView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers again when the app comes back from the background, which stopped this screen.
        setBackHandler(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on stop, not on destroy: the Order page re-registers itself before this page is
        // destroyed when the add pops back to it.
        setBackHandler(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // detachView cancels a pending add request, so its result never reaches this destroyed
        // fragment.
        if(presenter != null) {
            presenter.detachView();
        }
    }


}
