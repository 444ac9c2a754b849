/*
 * Screen for lending a product or editing an existing loan. newInstance stores either a Product or
 * a LoanProduct. onCreateView binds the views, restores the picked date, and then calls
 * initialize: that attaches the presenter, reads the arguments into fields and fills the views.
 * Quantity edits, date picks, switch toggles, back presses and the add button all go to
 * ProductLendPresenter, which validates them and calls back through the ProductLendView methods.
 * returnDate is kept in the stored date format and is the only value saved across recreation,
 * while the date field shows the display format.
 */
package com.cyritro.mouserinventory.ui.lend;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.LoanProduct;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.ui.main.MainActivity;

import java.util.Calendar;

import javax.inject.Inject;

import util.DateUtils;
import util.DialogHelper;
import util.StringUtils;

public class ProductLendFragment extends ProductLendFragmentBase implements ProductLendView, MainActivity.OnBackHandler {
    @Inject
    ProductLendPresenter presenter;

    private static final String ARG_PRODUCT = "ARG_PRODUCT";
    private static final String ARG_PRODUCT_LOAN = "ARG_PRODUCT_LOAN";
    private static final String BUNDLE_RETURNDATE = "BUNDLE_RETURNDATE";

    @BindView(R.id.text_lendproduct_vendornumber)
    TextView mProductVendorNumberTextView;
    @BindView(R.id.text_lendproduct_manufacturername)
    TextView mProductManufacturerNameTextView;
    @BindView(R.id.text_lendproduct_manufacturernumber)
    TextView mProductManufacturerNumberTextView;
    @BindView(R.id.text_lendproduct_currentstock)
    TextView mProductCurrentStockTextView;
    @BindView(R.id.edittext_lendproduct_quantity)
    EditText mProductQuantityEditText;
    @BindView(R.id.edittext_lendproduct_date)
    EditText mProductDateEditText;
    @BindView(R.id.switch_lendproduct_returnable)
    SwitchCompat mProductReturnableSwitch;
    @BindView(R.id.button_addloan)
    Button mProductAddLoanButton;

    private Product product;
    private LoanProduct loanProduct;

    /**
     * Stored-format return date. An empty string means no date. Only a date picked by the user or
     * taken from the loan's due date fills it.
     */
    private String returnDate = "";
    /**
     * Due date of an edited loan. It stays "" for a new loan.
     */
    private String dueDate = "";
    private String distributorPartNumber;
    private String manufacturerName;
    private String manufacturerPartNumber;
    /**
     * Quantity already on loan, or 0 for a new loan. handleBackPress compares it with the quantity
     * field.
     */
    private int checkOutQuantity;
    /**
     * Seeds the date picker with its starting day. It is reset to now when the returnable switch
     * is turned off.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Chooses between the "Add Loan" and "Edit Loan" analytics labels in saveLoan.
     */
    private boolean isNewLoan = true;

    public ProductLendFragment() {
        // Requires empty public constructor
    }

    /**
     * Either argument may be null. readArguments uses the product when it is present and falls
     * back to the loan only when the product is null.
     */
    public static ProductLendFragment newInstance(Product product, LoanProduct loanProduct) {
        ProductLendFragment fragment = new ProductLendFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_PRODUCT, product);
        arguments.putParcelable(ARG_PRODUCT_LOAN, loanProduct);
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnClick(R.id.button_addloan)
    public void addLoan() {
        // Sends the raw quantity text. The presenter parses it and checks it against stock and
        // against the returnable/date combination.
        presenter.saveLoan(product, mProductReturnableSwitch.isChecked(), mProductQuantityEditText.getText().toString(), returnDate, isNewLoan);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_lend, container, false);
        // Binding has to come first, because initialize goes on to populateViews, which writes
        // into the bound views.
        ButterKnife.bind(this, rootView);
        // Order matters. restoreState sets returnDate first, and populateViews takes the loan's
        // due date only when no date was restored.
        restoreState(savedInstanceState);
        initialize();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the picked date is saved. Everything else is rebuilt from the arguments.
        outState.putString(BUNDLE_RETURNDATE, returnDate);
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
        // Unregisters while stopped, so back presses no longer reach this screen.
        setBackHandler(null);
    }

    @Override
    public void onBack() {
        // Passes the stored-format date and the displayed texts. For example, with no date, a
        // quantity field of "5" and checkOutQuantity 5, the presenter navigates back without
        // asking.
        presenter.handleBackPress(returnDate, checkOutQuantity, mProductQuantityEditText.getText().toString(), mProductDateEditText.getText().toString());
    }

    @Override
    public void showInventoryPage() {
        // Pops every entry above the one named by page_pull_inventory, and that entry as well.
        requireActivity().getSupportFragmentManager().popBackStack(getString(R.string.page_pull_inventory), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void navigateBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void setAddButtonEnabled(boolean enabled) {
        mProductAddLoanButton.setBackgroundResource(enabled ? R.drawable.blue_rounded_button : R.drawable.lightgrey_rounded_button);
        mProductAddLoanButton.setEnabled(enabled);
    }

    @Override
    public void showUnsavedChangesDialog() {
        // Confirming pops this screen. Otherwise the user stays on it.
        DialogHelper.createConfirmDialog(getActivity(), getString(R.string.dialog_unsaved_text), (dialogInterface, i) -> onUnsavedConfirmed(dialogInterface, i)).show();
    }

    @Override
    public void showQuantityError(int error) {
        DialogHelper.createMessageDialog(getActivity(), R.string.product_lend_quantity_error_title, error).show();
    }

    @Override
    public void showDatePicker() {
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(getActivity(), R.style.CalenderTheme, (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked, because the minimum is one second before now.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    private void onDateClicked(View view) {
        presenter.onDateClicked();
    }

    /**
     * Turning the switch off clears the date, so that saveLoan gets the empty returnDate that a
     * non-returnable loan requires.
     */
    private void onReturnableToggled(CompoundButton view, boolean b) {
        presenter.onReturnableChanged(mProductReturnableSwitch.isChecked());
        if (mProductReturnableSwitch.isChecked()) {
            mProductDateEditText.setVisibility(View.VISIBLE);
        } else {
            calendar = Calendar.getInstance();
            returnDate = "";
            mProductDateEditText.setText("");
            mProductDateEditText.setVisibility(View.GONE);
        }
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Keeps the picked day in calendar, so the next picker opens on it.
        calendar.set(year, month, dayOfMonth);
        // returnDate holds the stored format while the field shows the display format.
        // handleBackPress converts back before comparing.
        returnDate = DateUtils.formatMillis(String.valueOf(calendar.getTimeInMillis()));
        mProductDateEditText.setText(DateUtils.formatDate(calendar.getTime()));
    }

    private void onUnsavedConfirmed(DialogInterface dialogInterface, int i) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    public void populateViews() {
        setToolbarTitle(manufacturerPartNumber);
        mProductVendorNumberTextView.setText(distributorPartNumber);
        mProductManufacturerNameTextView.setText(manufacturerName);
        mProductManufacturerNumberTextView.setText(manufacturerPartNumber);
        mProductCurrentStockTextView.setText(getString(R.string.product_lend_currentstock_text) + " " + product.getOnHandQuantity());

        // Added before the quantity text is set below. Filling in checkOutQuantity therefore runs
        // onQuantityChanged and enables the add button for an existing loan.
        mProductQuantityEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onQuantityChanged(s.toString());
            }
        });

        mProductDateEditText.setOnClickListener(this::onDateClicked);

        // A new loan has a checkOutQuantity of 0, which leaves the field empty.
        if (checkOutQuantity != 0) {
            mProductQuantityEditText.setText(String.valueOf(checkOutQuantity));
        }
        // An existing due date marks the loan as returnable and sets returnDate in the stored
        // format, unless a date picked before a recreation was restored.
        if (dueDate != null && !dueDate.equals("")) {
            if (StringUtils.isEmpty(returnDate)) returnDate = dueDate;
            mProductReturnableSwitch.setChecked(true);
            mProductDateEditText.setVisibility(View.VISIBLE);
            mProductDateEditText.setText(DateUtils.toDisplayDate(returnDate));
        }
        // Attached last, so the programmatic setChecked above neither clears the date nor sends a
        // returnable analytics event.
        mProductReturnableSwitch.setOnCheckedChangeListener((view, b) -> onReturnableToggled(view, b));
    }

    public void readArguments() {
        if (getArguments() != null) {
            // A non-null product wins, and the loan argument is then ignored.
            if (getArguments().getParcelable(ARG_PRODUCT) != null) {
                product = getArguments().getParcelable(ARG_PRODUCT);
                isNewLoan = true;
            } else {
                isNewLoan = false;
                loanProduct = getArguments().getParcelable(ARG_PRODUCT_LOAN);
            }

            // Runs only when arguments were set.
            loadLoanData();
        }
    }

    public void loadLoanData() {
        // For an edit, the product, quantity and due date come from the loan.
        if (loanProduct != null) {
            product = loanProduct.getProduct();
            checkOutQuantity = loanProduct.getCheckOutQuantity();
            dueDate = loanProduct.getDueDate();
        }

        distributorPartNumber = product.getDistributorPartNumber();
        manufacturerPartNumber = product.getManufacturerPartNumber();
        manufacturerName = product.getManufacturerName();

        // Needs the views already bound, since it runs during onCreateView.
        populateViews();
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Replaces the default "" with the date written by onSaveInstanceState.
            returnDate = savedInstanceState.getString(BUNDLE_RETURNDATE);
        }
    }

    public void initialize() {
        // Registered here on first creation. onStart registers it again after each stop.
        setBackHandler(this);
        // The presenter is attached before readArguments, so the text watcher has a view to call.
        // Passing "0" starts the add button disabled, because 0 is not greater than 0.
        attachPresenter();
        readArguments();
    }

    public void attachPresenter() {
        presenter.attachView(this);
        presenter.onQuantityChanged("0");
    }
}
