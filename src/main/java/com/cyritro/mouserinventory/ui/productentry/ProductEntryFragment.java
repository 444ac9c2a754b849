/*
 * Shows the form for adding a new product or editing an existing one, and forwards user actions to
 * ProductEntryPresenter, which answers through the ProductEntryView methods. newInstance stores a
 * title and an optional product in the arguments. onCreateView binds the views, then setupView
 * registers the back handler, reads the arguments, attaches listeners and binds the presenter.
 * Choosing an image runs a permission request, then a picker or camera chooser, then CropActivity.
 * The cropped file is kept in tmpDestFile, survives recreation through the saved state, and is
 * passed to saveProduct for upload.
 */
package com.cyritro.mouserinventory.ui.productentry;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.ui.crop.CropActivity;
import com.cyritro.mouserinventory.ui.main.MainActivity;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;

import util.DialogHelper;
import util.KeyboardUtils;

public class ProductEntryFragment extends InjectableFragment implements ProductEntryView, MainActivity.OnBackHandler {

    /**
     * Package-private so ProductEntryPresenterInjector can assign it; it must be set before
     * onCreateView, because bindPresenter calls it.
     */
    ProductEntryPresenter presenter;

    private final static String BUNDLE_FILE = "BUNDLE_FILE";
    private final static String ARG_TITLE = "ARG_TITLE";
    private final static String ARG_PRODUCT = "ARG_PRODUCT";

    /**
     * True when the arguments carried a product; it tells the presenter whether this is edit or
     * add mode.
     */
    private boolean editing = false;
    /**
     * Separate request codes let onActivityResult tell the picker result from the crop result.
     */
    private final static int REQUEST_OPEN_GALLERY = 101;
    private final static int REQUEST_CROP = 202;
    /**
     * Set from the permission result; it only decides whether openImagePicker offers the camera
     * next to the gallery.
     */
    private boolean hasStoragePermission = false;

    @BindView(R.id.edittext_productentry_vendornumber)
    EditText mProductVendorNumberEditText;
    @BindView(R.id.edittext_productentry_manufacturername)
    EditText mProductManufacturerNameEditText;
    @BindView(R.id.edittext_productentry_manufacturernumber)
    EditText mProductManufacturerNumberEditText;
    @BindView(R.id.edittext_productentry_bin)
    EditText mProductBinEditText;
    @BindView(R.id.edittext_productentry_description)
    EditText mProductDescriptionEditText;
    @BindView(R.id.image_productentry_image)
    ImageView mProductImageImageView;
    @BindView(R.id.edittext_productentry_quantity)
    EditText mProductQuantityEditText;
    @BindView(R.id.button_productentry_choose)
    Button mProductChooseButton;
    @BindView(R.id.progress_productentry)
    ProgressBar mProductProgressBar;
    @BindView(R.id.button_savechanges)
    Button mProductSaveChanges;

    /**
     * Returns a File for the same fixed path on every call; the camera writes there, and
     * onActivityResult falls back to it when the picker returns no URI.
     */
    private final File imageFile(){
        return new File(Environment.getExternalStorageDirectory(), "product.jpg");
    }

    /**
     * Cropped image from CropActivity, or null when no new image was chosen; saveProduct uploads
     * it only when it is non-null.
     */
    private File tmpDestFile = null;
    private Product product;

    public ProductEntryFragment() {

    }

    private void loadArguments() {
        // getArguments must be non-null, which holds when the fragment comes from newInstance; a
        // null product means add mode with an empty Product.
        if(getArguments().getParcelable(ARG_PRODUCT) != null){
            product = getArguments().getParcelable(ARG_PRODUCT);
            editing = true;
            // Fields are filled before setupListeners registers the text watcher, so these setText
            // calls don't reach the presenter before bindPresenter attaches the view.
            populateFields();
        }
        else {
            product = new Product();
            editing = false;
        }
        setToolbarTitle(getArguments().getString(ARG_TITLE));
        setupListeners();
    }

    private void populateFields(){
        Picasso.get()
                .load(product.getCorrectProductImageUrl())
                .placeholder(R.drawable.ic_image_placeholder)
                .fit()
                .centerCrop()
                .into(mProductImageImageView);
        mProductVendorNumberEditText.setText(product.getDistributorPartNumber());
        mProductManufacturerNameEditText.setText(product.getManufacturerName());
        mProductManufacturerNumberEditText.setText(product.getManufacturerPartNumber());
        mProductBinEditText.setText(product.getBin());
        mProductDescriptionEditText.setText(product.getDescription());
        mProductQuantityEditText.setText(String.valueOf(product.getOnHandQuantity()));
    }

    /**
     * Rebuilds tmpDestFile from the path onSaveInstanceState stored, so a crop survives recreation.
     */
    private void restoreImageFile(Bundle savedInstanceState) {
        if(savedInstanceState == null) {
            return;
        }
        if(savedInstanceState.containsKey(BUNDLE_FILE)) {
            tmpDestFile = new File(savedInstanceState.getString(BUNDLE_FILE));
        }
    }

    /**
     * Order matters: loadArguments sets editing and the field text, which bindPresenter then hands
     * to setEditMode and updateSaveButtonState.
     */
    private void setupView(){
        setBackHandler(this);
        loadArguments();
        bindPresenter();
    }

    /**
     * The picker opens whether or not permission was granted; a denial only leaves out the camera
     * option.
     */
    private void onStoragePermissionResult(Boolean granted) {
        hasStoragePermission = granted;
        presenter.onImageChooseClicked();
    }

    /**
     * Discarding pops this screen without saving anything.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * product may be null to open the form in add mode.
     */
    public static ProductEntryFragment newInstance(String parentTitle, Product product){
        ProductEntryFragment fragment = new ProductEntryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, parentTitle);
        bundle.putParcelable(ARG_PRODUCT, product);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindPresenter(){
        presenter.attachView(this);
        presenter.setEditMode(editing);
        // Sets the initial save-button state from the filled fields; a new product with an empty
        // name and number starts disabled.
        presenter.updateSaveButtonState(mProductManufacturerNameEditText.getText().toString(), mProductManufacturerNumberEditText.getText().toString());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a completed crop is saved here; restoreImageFile reads it back in onCreate.
        if(tmpDestFile != null) {
            outState.putString(BUNDLE_FILE, tmpDestFile.getPath());
        }
    }

    @Override
    public void navigateBackAfterSave() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers again when the chooser or the cropper, which stopped this screen, return.
        setBackHandler(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared while stopped so the back handler does not point at this screen while another
        // activity is in front.
        setBackHandler(null);
    }

    public void requestStoragePermission() {
        // The subscriber receives whether the permission was granted and then opens the picker
        // through the presenter.
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> onStoragePermissionResult(granted));
    }

    @Override
    public void showNameError() {
        mProductManufacturerNameEditText.setError(getString(R.string.edit_product_manufacturername_error));
    }

    @Override
    public void openImagePicker() {

        Intent pickImageIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickImageIntent.setType("image/*");

        // An existing file is replaced by an empty one, so the fallback in onActivityResult does
        // not pick up an earlier photo; a failure to create it is only printed.
        if (imageFile().exists()){
            imageFile().delete();
            try {
                imageFile().createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Asks the media scanner to rescan the file at that path.
        getActivity().sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .fromFile(imageFile())));

        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write its full photo to imageFile instead of returning it
        // in the result.
        takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(imageFile()));
        Intent[] intentArray =
                {takePictureIntent};

        Intent chooserIntent = Intent.createChooser(pickImageIntent, getActivity().getString(R.string.edit_product_choose_text));
        // Without permission the chooser offers only the gallery picker.
        if(hasStoragePermission) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        }

        // Gallery and camera results both come back under REQUEST_OPEN_GALLERY.
        startActivityForResult(chooserIntent, REQUEST_OPEN_GALLERY);
    }

    public void setChooseButtonText(boolean hasUrl){
        mProductChooseButton.setText(hasUrl ?
                R.string.edit_product_change_text :
                R.string.edit_product_choose_text);
    }

    public void setupListeners() {
        // One watcher serves the name, number and quantity fields, and on any change it recomputes
        // the save-button state from name and number.
        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.updateSaveButtonState(mProductManufacturerNameEditText.getText().toString(),
                        mProductManufacturerNumberEditText.getText().toString());
            }
            public void afterTextChanged(Editable s) {
            }
        };
        mProductManufacturerNameEditText.addTextChangedListener(watcher);
        mProductManufacturerNumberEditText.addTextChangedListener(watcher);

        // Lets the description wrap onto as many lines as it needs.
        mProductDescriptionEditText.setHorizontallyScrolling(false);
        mProductDescriptionEditText.setMaxLines(Integer.MAX_VALUE);

        mProductQuantityEditText.addTextChangedListener(watcher);

        // A product without a distributor part number gets the add label; otherwise it gets the
        // save label.
        mProductSaveChanges.setText(product.getDistributorPartNumber() == null ?
                getString(R.string.add_product_text) : getText(R.string.edit_product_save_text));

        // Shows a crop restored from saved state, since populateFields only loads the product's
        // URL.
        if (tmpDestFile != null) {
            Picasso.get()
                    .load(tmpDestFile)
                    .placeholder(R.drawable.ic_image_placeholder)
                    .fit()
                    .centerCrop()
                    .into(mProductImageImageView);
        }

        // A URL string containing "null" counts as no image, so the button offers choosing rather
        // than changing unless a cropped file is present.
        boolean hasImage = (!product.getCorrectProductImageUrl().contains("null")) || tmpDestFile != null;
        setChooseButtonText(hasImage);
    }

    @Override
    public void onBack() {
        // Hands the current field text and the original product to the presenter, which either
        // shows the discard dialog or navigates back.
        presenter.handleBackNavigation(mProductBinEditText.getText().toString(),
                mProductDescriptionEditText.getText().toString(),
                mProductVendorNumberEditText.getText().toString(),
                mProductManufacturerNameEditText.getText().toString(),
                mProductManufacturerNumberEditText.getText().toString(),
                mProductQuantityEditText.getText().toString(),
                product);
    }

    @OnClick(R.id.button_productentry_choose)
    public void chooseImage() {
        // Permission is requested first; the picker opens from its result.
        requestStoragePermission();
    }

    @OnClick(R.id.button_savechanges)
    public void saveChanges() {
        submitChanges();
    }

    public void submitChanges() {
        // Hides the keyboard first; a null tmpDestFile means no image is uploaded.
        KeyboardUtils.hideKeyboard(requireActivity());
        presenter.saveProduct(mProductBinEditText.getText().toString(),
                mProductDescriptionEditText.getText().toString(),
                mProductVendorNumberEditText.getText().toString(),
                mProductManufacturerNameEditText.getText().toString(),
                mProductManufacturerNumberEditText.getText().toString(),
                mProductQuantityEditText.getText().toString(),
                product, tmpDestFile);
    }

    @Override
    public void setLoading(boolean loading) {
        // The progress bar replaces the save button while loading, so the button cannot be pressed
        // again.
        mProductProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mProductSaveChanges.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showUnsavedChangesDialog() {
        // The confirm callback discards the edits and leaves the screen.
        DialogHelper.createConfirmDialog(getActivity(),
                getString(R.string.dialog_unsaved_text),
                (dialog, which) -> {
                    onDiscardConfirmed(dialog, which);
                }).show();
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        mProductSaveChanges.setEnabled(enabled);
        // The background follows the enabled state: blue when enabled and light grey when not.
        mProductSaveChanges.setBackgroundResource(enabled ? R.drawable.blue_rounded_button : R.drawable.lightgrey_rounded_button);
    }

    @Override
    public void showSaveError() {
        DialogHelper.createErrorDialog(getActivity(), R.string.edit_product_error_title,
                R.string.edit_product_update_error).show();
    }

    @Override
    public void navigateBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick returns a content URI in data; when none comes back, as when the camera
        // wrote to EXTRA_OUTPUT, the file URI of imageFile is cropped instead.
        if (requestCode == REQUEST_OPEN_GALLERY && resultCode == Activity.RESULT_OK) {
            String imageFilePath = String.valueOf(Uri.fromFile(imageFile()));
            String imageSelectedPath;

            if(data != null && data.getData() != null) {
                imageSelectedPath = data.getData().toString();
            } else {
                imageSelectedPath = imageFilePath;
            }

            Intent intent = new Intent(getActivity(), CropActivity.class);
            // The source URI string is passed under the "URI" key.
            intent.putExtra("URI", imageSelectedPath);
            startActivityForResult(intent, REQUEST_CROP);
        }
        // The crop result carries the path of the cropped file under the "file" key.
        if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            setChooseButtonText(true);

            //This file will be uploaded to the service after it is saved
            tmpDestFile = new File(data.getStringExtra("file"));

            // Picasso caches by URI, so a new crop at the same path would show the old bitmap;
            // dropping the cached entry forces a reload.
            Picasso.get()
                    .invalidate(Uri.fromFile(tmpDestFile));

            Picasso.get()
                    .load(Uri.fromFile(tmpDestFile))
                    .placeholder(R.drawable.ic_image_placeholder)
                    .fit()
                    .centerCrop()
                    .into(mProductImageImageView);
        }
    }

    @Override
    public void showManufacturerNumberError() {
        mProductManufacturerNumberEditText.setError(getString(R.string.edit_product_manufacturernumber_error));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back tmpDestFile saved by onSaveInstanceState.
        restoreImageFile(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before setupView, which reads and writes them.
        View view = inflater.inflate(R.layout.fragment_product_entry, container, false);
        ButterKnife.bind(this, view);
        setupView();
        return view;
    }

    @Override
    public void showQuantityError() {
        mProductQuantityEditText.setError(getString(R.string.edit_product_quantity_error));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching also cancels the presenter's pending save.
        if(presenter != null) {
            presenter.detachView();
        }
    }
}
