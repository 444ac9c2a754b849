package com.cyritro.mouserinventory.ui.productdetails;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.ui.common.SuccessDialog;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.cyritro.mouserinventory.ui.productentry.ProductEntryFragment;
import com.squareup.picasso.Picasso;

import util.DateUtils;
import util.DialogHelper;
import util.KeyboardUtils;

/**
 * Shows one product. It edits the quantity directly in cycle-count mode and otherwise shows
 * manufacturer details. All decisions go through ProductDetailsPresenter.
 */
public class ProductDetailsFragment extends ProductDetailsBaseFragment implements ProductDetailsView, MainActivity.OnBackHandler {

    ProductDetailsPresenter presenter;
    private Product product;
    private String productType;
    private boolean scanRequested;
    @BindView(R.id.edit_productdetails_quantity)
    EditText mProductQuantityEditText;
    @BindView(R.id.layout_productdetails_quantityupdate)
    LinearLayout mProductQuantityUpdateLayout;
    @BindView(R.id.text_productdetails_quantity)
    TextView mProductQuantityTextView;
    @BindView(R.id.text_productdetails_cycledate)
    TextView mProductCyceDateTextView;
    @BindView(R.id.text_productdetails_cycledatetitle)
    TextView mProductCycleDateTitleTextView;
    @BindView(R.id.text_productdetails_description)
    TextView mProductDescriptionTextView;
    @BindView(R.id.text_productdetails_descriptiontitle)
    TextView mProductDescriptionTitleTextView;
    @BindView(R.id.text_productdetails_bin)
    TextView mProductBinTextView;
    @BindView(R.id.view_productdetails_spacing)
    View mProductSpacingView;
    @BindView(R.id.text_productdetails_manufacturernumber)
    TextView mProductManufacturerNumberTextView;
    @BindView(R.id.text_productdetails_manufacturername)
    TextView mProductManufacturerNameTextView;
    @BindView(R.id.text_productdetails_manufacturernametitle)
    TextView mProductManufacturerNameTitleTextView;
    @BindView(R.id.text_productdetails_vendornumber)
    TextView mProductVendorNumberTextView;
    @BindView(R.id.text_productdetails_vendornumbertitle)
    TextView mProductVendorNumberTitleTextView;
    @BindView(R.id.image_productdetails_image)
    ImageView mProductImageImageView;
    @BindView(R.id.imagebutton_productdetails_update)
    ImageView mUpdateProductButton;
    @BindView(R.id.progress_productdetails_update)
    ProgressBar mUpdateProgressBar;

    /**
     * The keys must match those written by newInstance. When nothing is read, product stays null,
     * and initPresenter dereferences it unconditionally, so create this fragment only through
     * newInstance.
     */
    private void readArguments() {
        if (l1() != null) {
            this.product = l1().getParcelable("ARG_PRODUCT");
            this.productType = l1().getString("ARG_TYPE");
            this.scanRequested = l1().getBoolean("ARG_SCAN");
        }
    }

    /**
     * readArguments must come before initPresenter, which reads product, productType and
     * scanRequested. The callback set here is cleared again in I2.
     */
    private void setUp() {
        readArguments();
        initPresenter();
        setViewCallbacks(this);
    }

    @OnClick(R.id.layout_productdetails)
    public void layoutClicked() {
        KeyboardUtils.hideKeyboard(j3());
    }

    /**
     * The button stays disabled until showError or onQuantityUpdated re-enables it, so repeated
     * taps cannot start parallel updates.
     */
    private void onUpdateClicked(View view) {
        KeyboardUtils.hideKeyboard(j3());
        mUpdateProductButton.setEnabled(false);
        presenter.updateQuantity(mProductQuantityEditText.getText().toString(), product.getMapId(), true);
    }

    /**
     * goBack true makes the same call as navigateBack. Otherwise the edit screen opens, and the
     * typed quantity is dropped.
     */
    private void onUnsavedDialogResult(boolean goBack, DialogInterface dialog, int which) {
        if (goBack) {
            j3().u1().R0();
        } else {
            presenter.openEntry(product);
        }
    }

    /**
     * The argument keys here are the ones readArguments expects.
     */
    public static ProductDetailsFragment newInstance(Product product,
                                                     String type,
                                                     boolean shouldLoadCycleCount) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_PRODUCT", product);
        args.putString("ARG_TYPE", type);
        args.putBoolean("ARG_SCAN", shouldLoadCycleCount);
        fragment.q3(args);
        return fragment;
    }

    /**
     * Order matters. initView attaches the view before any getView call. setOriginalQuantity must
     * precede updateSaveButtonState, which compares against it. setFragmentType must run before
     * back or edit handling, which read the type.
     */
    private void initPresenter() {
        presenter.initView(this);
        presenter.setOriginalQuantity(product.getOnHandQuantity());
        presenter.updateSaveButtonState(String.valueOf(product.getOnHandQuantity()));
        presenter.setFragmentType(productType);
        presenter.loadCycleCountDate(product, scanRequested);
    }

    @Override
    public void setManufacturerDetailsVisible(boolean visible) {
        int newVisibility = visible ? View.VISIBLE : View.GONE;

        mProductManufacturerNameTitleTextView.setVisibility(newVisibility);
        mProductManufacturerNameTextView.setVisibility(newVisibility);

        mProductVendorNumberTitleTextView.setVisibility(newVisibility);
        mProductVendorNumberTextView.setVisibility(newVisibility);

        mProductDescriptionTitleTextView.setVisibility(newVisibility);
        // Matches newVisibility, like the other rows.
        mProductDescriptionTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setQuantityEditMode(boolean isCycleCount) {
        mProductQuantityTextView.setText(String.valueOf(product.getOnHandQuantity()));
        mProductQuantityTextView.setVisibility(isCycleCount ? View.GONE : View.VISIBLE);
        mProductQuantityUpdateLayout.setVisibility(isCycleCount ? View.VISIBLE : View.GONE);
    }

    @Override
    public void F2() {
        super.F2();
        // Picks up a product saved on another screen, if one was posted.
        presenter.onProductUpdated();
    }

    @Override
    public void I2() {
        super.I2();
        // Clears the callback registered in setUp.
        setViewCallbacks(null);
    }

    @Override
    public void showUnsavedDialog(final boolean goBack) {
        DialogHelper.createConfirmDialog(
                h1(),
                N1(R.string.dialog_unsaved_text),
                (dialog, which) -> onUnsavedDialogResult(goBack, dialog, which)
        ).show();
    }

    @Override
    public void showProductDetails() {
        setToolbarTitle(product.getManufacturerPartNumber());
        // The image comes from getCorrectProductImageUrl, not the raw URL.
        Picasso.get().load(product.getCorrectProductImageUrl()).h(R.drawable.ic_image_placeholder).d().a().into(mProductImageImageView);
        mProductManufacturerNumberTextView.setText(product.getManufacturerPartNumber());
        mProductManufacturerNameTextView.setText(product.getManufacturerName());
        mProductVendorNumberTextView.setText(product.getDistributorPartNumber());
        mProductDescriptionTextView.setText(product.getDescription());
        mProductBinTextView.setText(product.getBin());
        // The text is set before the watcher is attached, so this initial value does not reach
        // updateSaveButtonState while originalQuantity is still unset.
        mProductQuantityEditText.setText(String.valueOf(product.getOnHandQuantity()));
        mProductQuantityEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence,
                                                  int start,
                                                  int count,
                                                  int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence,
                                              int start,
                                              int before,
                                              int count) {
                        // Every edit re-evaluates whether the update button shows. Text equal to
                        // the original quantity hides it.
                        presenter.updateSaveButtonState(charSequence.toString());
                    }
                }
        );
        mUpdateProductButton.setOnClickListener(this::onUpdateClicked);
    }

    @Override
    public void onProductSaved(Product product) {
        this.product = product;
        mProductQuantityEditText.setText(String.valueOf(product.getOnHandQuantity()));
        // The cached image is invalidated before reloading, so a changed image under the same URL
        // is fetched again.
        Picasso.get().invalidate(this.product.getCorrectProductImageUrl());
        Picasso.get().load(this.product.getCorrectProductImageUrl()).h(R.drawable.ic_placeholder).d().a().into(mProductImageImageView);

        SuccessDialog.newInstance(N1(R.string.success_productsaved)).R3(j3().u1(), "");
    }

    @Override
    public void setCycleCountVisible(boolean visible) {
        if (product.getLastCycleCountDate() != null) {
            mProductCyceDateTextView.setText(DateUtils.formatDate(product.getLastCycleCountDate()));
            mProductCyceDateTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
            mProductCycleDateTitleTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBack() {
        presenter.onBackRequested(mProductQuantityEditText.getText().toString());
    }

    @Override
    public void setUpdateButtonVisible(boolean visible) {
        // The quantity field gets a smaller weight when the update button shares the row.
        float weight = visible ? 4.5f : 6.0f;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        mProductQuantityEditText.setLayoutParams(params);

        mUpdateProductButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUpdateInProgress(boolean inProgress) {
        // The progress bar and the update button are never shown together.
        mUpdateProgressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        mUpdateProductButton.setVisibility(inProgress ? View.GONE : View.VISIBLE);
    }

    @Override
    public void navigateBack() {
        j3().u1().R0();
    }

    @Override
    public void showError(int messageResourceId) {
        // Re-enables the button disabled in onUpdateClicked, whether validation or the request
        // failed.
        mUpdateProductButton.setEnabled(true);
        DialogHelper.createErrorDialog(h1(), N1(messageResourceId)).show();
    }

    @Override
    public void k2(Bundle bundle) {
        super.k2(bundle);
        s3(true);
    }

    @Override
    public void n2(Menu menu, MenuInflater menuInflater) {
        super.n2(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_edit, menu);
    }

    @Override
    public View o2(LayoutInflater layoutInflater,
                   ViewGroup viewGroup,
                   Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_product_details, viewGroup, false);
        ButterKnife.bind(this, view);
        setUp();
        return view;
    }

    @Override
    public void p2() {
        super.p2();
        ProductDetailsPresenter productDetailsPresenter = this.presenter;
        if (productDetailsPresenter != null) {
            productDetailsPresenter.detachView();
        }
    }

    @Override
    public void openProductEntry(Product product) {
        j3().u1().l().n(R.id.fragment_container, ProductEntryFragment.newInstance(product.getManufacturerPartNumber(), product)).f(null).g();

    }

    @Override
    public void onQuantityUpdated(int updatedQuantity) {
        product.setOnHandQuantity(updatedQuantity);

        mUpdateProductButton.setEnabled(true);
        mProductQuantityEditText.setText(String.valueOf(updatedQuantity));
        j3().u1().R0();
    }

    @Override
    public boolean y2(MenuItem menuItem) {
        // Edit goes through the presenter, so unsaved cycle-count changes prompt first. The super
        // result is always returned.
        if (menuItem.getItemId() == R.id.menu_item_edit) {
            presenter.onEditMenuSelected(product, mProductQuantityEditText.getText().toString());
        }
        return super.y2(menuItem);
    }
}
