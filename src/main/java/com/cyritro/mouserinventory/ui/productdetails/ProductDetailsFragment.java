/*
 * Shows one product and lets the user change its on-hand quantity, acting as the passive view for
 * ProductDetailsPresenter. The product, screen type and scan flag arrive as arguments from
 * newInstance. onCreateView binds the views, then setUp reads the arguments and hands them to the
 * presenter, which calls back through ProductDetailsView to fill the views and show or hide them.
 * Typing in the quantity field, the update button, the back key and the edit menu all go to the
 * presenter, which may ask for an unsaved-changes dialog first. The back handler is registered
 * only while the screen is started.
 */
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

public class ProductDetailsFragment extends ProductDetailsBaseFragment implements ProductDetailsView, MainActivity.OnBackHandler {

    /**
     * Package-private so ProductDetailsPresenterInjector can assign it. It must be set before
     * onCreateView, because setUp uses it at once.
     */
    ProductDetailsPresenter presenter;
    /**
     * Replaced by onProductSaved and changed in place by onQuantityUpdated and by the presenter's
     * cycle-count lookup, so it holds the latest known state of the product.
     */
    private Product product;
    /**
     * The presenter compares this with "Cycle" by calling equals on it, so it must not be null.
     * Any other value shows the read-only quantity and the manufacturer details.
     */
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

    private void readArguments() {
        // Fragments must be built through newInstance. With no arguments, product stays null and
        // initPresenter dereferences it.
        if (getArguments() != null) {
            this.product = getArguments().getParcelable("ARG_PRODUCT");
            this.productType = getArguments().getString("ARG_TYPE");
            this.scanRequested = getArguments().getBoolean("ARG_SCAN");
        }
    }

    /**
     * readArguments must come before initPresenter, which reads product, productType and
     * scanRequested. The callback set here is cleared again in onStop.
     */
    private void setUp() {
        readArguments();
        initPresenter();
        setBackHandler(this);
    }

    /**
     * A tap on the background layout hides the keyboard. ProductDetailsFragment_ViewBinding wires
     * this through a debouncing listener.
     */
    @OnClick(R.id.layout_productdetails)
    public void layoutClicked() {
        KeyboardUtils.hideKeyboard(requireActivity());
    }

    private void onUpdateClicked(View view) {
        KeyboardUtils.hideKeyboard(requireActivity());
        // The button stays disabled until the presenter answers: showError or onQuantityUpdated
        // enables it again. This blocks repeat submissions.
        mUpdateProductButton.setEnabled(false);
        // Passes the raw text for the presenter to validate; the cycle-count flag is always true
        // from this button.
        presenter.updateQuantity(mProductQuantityEditText.getText().toString(), product.getMapId(), true);
    }

    private void onUnsavedDialogResult(boolean goBack, DialogInterface dialog, int which) {
        // goBack is true when the dialog came from the back key and false when it came from the
        // edit menu. Confirming therefore either leaves the screen or opens product entry, and the
        // typed quantity is dropped either way.
        if (goBack) {
            requireActivity().getSupportFragmentManager().popBackStack();
        } else {
            presenter.openEntry(product);
        }
    }

    /**
     * shouldLoadCycleCount is stored as ARG_SCAN. When it is true, the presenter searches for the
     * product again to fetch its last cycle-count date.
     */
    public static ProductDetailsFragment newInstance(Product product,
                                                     String type,
                                                     boolean shouldLoadCycleCount) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        // These keys must match the ones readArguments reads.
        args.putParcelable("ARG_PRODUCT", product);
        args.putString("ARG_TYPE", type);
        args.putBoolean("ARG_SCAN", shouldLoadCycleCount);
        fragment.setArguments(args);
        return fragment;
    }

    private void initPresenter() {
        // initView attaches this view and calls showProductDetails, so the views are filled before
        // the calls below, which all need an attached view.
        presenter.initView(this);
        // The saved quantity must be set before updateSaveButtonState compares against it. With 12
        // on hand, both values are "12", so the update button starts hidden.
        presenter.setOriginalQuantity(product.getOnHandQuantity());
        presenter.updateSaveButtonState(String.valueOf(product.getOnHandQuantity()));
        presenter.setFragmentType(productType);
        // Does nothing unless scanRequested is set; otherwise the date arrives later, through
        // setCycleCountVisible.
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
        mProductDescriptionTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setQuantityEditMode(boolean isCycleCount) {
        // In Cycle mode the editable layout replaces the plain quantity text; on any other screen
        // type the text shows and the edit layout is hidden.
        mProductQuantityTextView.setText(String.valueOf(product.getOnHandQuantity()));
        mProductQuantityTextView.setVisibility(isCycleCount ? View.GONE : View.VISIBLE);
        mProductQuantityUpdateLayout.setVisibility(isCycleCount ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns to the front, applies a product changed elsewhere that was
        // left as a sticky ProductUpdatedEvent.
        presenter.checkProductUpdated();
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
        // Cleared so the back key is not routed here while this screen is stopped or covered by
        // another one.
        setBackHandler(null);
    }

    @Override
    public void showUnsavedDialog(final boolean goBack) {
        DialogHelper.createConfirmDialog(
                getActivity(),
                getString(R.string.dialog_unsaved_text),
                (dialog, which) -> onUnsavedDialogResult(goBack, dialog, which)
        ).show();
    }

    @Override
    public void showProductDetails() {
        setToolbarTitle(product.getManufacturerPartNumber());
        // Picasso shows the placeholder until the image loads, then fits and center-crops it into
        // the view.
        Picasso.get().load(product.getCorrectProductImageUrl()).placeholder(R.drawable.ic_image_placeholder).fit().centerCrop().into(mProductImageImageView);
        mProductManufacturerNumberTextView.setText(product.getManufacturerPartNumber());
        mProductManufacturerNameTextView.setText(product.getManufacturerName());
        mProductVendorNumberTextView.setText(product.getDistributorPartNumber());
        mProductDescriptionTextView.setText(product.getDescription());
        mProductBinTextView.setText(product.getBin());
        // The text is set before the watcher is added, so filling the field does not call
        // updateSaveButtonState at this point.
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
                        // Each edit asks the presenter whether the text now differs from the saved
                        // quantity, which decides whether the update button shows.
                        presenter.updateSaveButtonState(charSequence.toString());
                    }
                }
        );
        mUpdateProductButton.setOnClickListener(this::onUpdateClicked);
    }

    @Override
    public void onProductSaved(Product product) {
        // Replaces the held product, so later saves, edits and dialogs use the updated one.
        this.product = product;
        mProductQuantityEditText.setText(String.valueOf(product.getOnHandQuantity()));
        // Drops the cached image for this URL first, so a changed image at the same URL is fetched
        // again rather than served from cache.
        Picasso.get().invalidate(this.product.getCorrectProductImageUrl());
        Picasso.get().load(this.product.getCorrectProductImageUrl()).placeholder(R.drawable.ic_placeholder).fit().centerCrop().into(mProductImageImageView);

        SuccessDialog.newInstance(getString(R.string.success_productsaved)).show(requireActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void setCycleCountVisible(boolean visible) {
        // When there is no known date, the date views are left untouched, whatever visibility is
        // asked for.
        if (product.getLastCycleCountDate() != null) {
            mProductCyceDateTextView.setText(DateUtils.formatDate(product.getLastCycleCountDate()));
            mProductCyceDateTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
            mProductCycleDateTitleTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBack() {
        // The presenter ignores this while an update is running, and shows the unsaved dialog when
        // a Cycle screen's typed quantity differs from the saved one.
        presenter.onBackRequested(mProductQuantityEditText.getText().toString());
    }

    @Override
    public void setUpdateButtonVisible(boolean visible) {
        // The field gets weight 4.5 while the button shows beside it and 6.0 when the button is
        // gone, so it widens to fill the freed space.
        float weight = visible ? 4.5f : 6.0f;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        mProductQuantityEditText.setLayoutParams(params);

        mUpdateProductButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUpdateInProgress(boolean inProgress) {
        // The progress bar and the update button swap places, so only one of them shows at a time.
        mUpdateProgressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        mUpdateProductButton.setVisibility(inProgress ? View.GONE : View.VISIBLE);
    }

    @Override
    public void navigateBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showError(int messageResourceId) {
        // Re-enables the button that onUpdateClicked disabled; this happens both for the
        // presenter's input check and for a failed save.
        mUpdateProductButton.setEnabled(true);
        DialogHelper.createErrorDialog(getActivity(), getString(messageResourceId)).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this flag, onCreateOptionsMenu is not called and the edit item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_edit, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                   ViewGroup viewGroup,
                   Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_product_details, viewGroup, false);
        // Binding must come before setUp, because the presenter's calls write to the bound views
        // right away.
        ButterKnife.bind(this, view);
        setUp();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching ends the presenter's running subscriptions. The null check covers a fragment
        // that never received its presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void openProductEntry(Product product) {
        // Replaces this screen and adds the change to the back stack, so going back returns here
        // and onResume then checks for a ProductUpdatedEvent.
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ProductEntryFragment.newInstance(product.getManufacturerPartNumber(), product)).addToBackStack(null).commit();

    }

    @Override
    public void onQuantityUpdated(int updatedQuantity) {
        // Stores the new quantity on the held product, then leaves the screen by popping the back
        // stack.
        product.setOnHandQuantity(updatedQuantity);

        mUpdateProductButton.setEnabled(true);
        mProductQuantityEditText.setText(String.valueOf(updatedQuantity));
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_item_edit) {
            // Passes the current text, so the presenter can warn about an unsaved cycle-count
            // change before opening entry.
            presenter.onEditMenuSelected(product, mProductQuantityEditText.getText().toString());
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
