/*
 * Camera scanning screen shared by several flows. The flow is named by a scan type string from the
 * fragment arguments, which becomes the toolbar title, is passed to the presenter and selects the
 * finder shape. onCreateView binds views, attaches the presenter, requests the camera permission
 * and adds a ZXingScannerView. The camera starts in onResume only once permission has been
 * granted, and stops in onPause. Decoded codes that pass a format filter go to ScannerPresenter,
 * which answers through ScannerView. Each navigation replaces fragment_container and is added to
 * the back stack.
 */
package com.cyritro.mouserinventory.ui.scan;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.data.model.events.ReceiveResponse;
import com.cyritro.mouserinventory.ui.common.OverlayView;
import com.cyritro.mouserinventory.ui.lend.ProductLendFragment;
import com.cyritro.mouserinventory.ui.orderdetail.OrderDetailFragment;
import com.cyritro.mouserinventory.ui.productdetails.ProductDetailsFragment;
import com.cyritro.mouserinventory.ui.receive.RecieveFragment;
import com.cyritro.mouserinventory.ui.scaninfo.ScannerInfoFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import util.DialogHelper;

public class ScannerFragment extends ScannerBaseFragment implements ZXingScannerView.ResultHandler, ScannerView {
    @BindView(R.id.progress_scanner)
    ProgressBar mScannerProgress;
    /**
     * Created in onCreateView, so it is null before that point; onResume checks for this.
     */
    public ZXingScannerView scannerView;
    ScannerPresenter presenter;
    private String scanType;
    /**
     * Set asynchronously from the permission request and read only in onResume, where false keeps
     * the camera off.
     */
    private boolean cameraPermissionGranted;

    private void requestCameraPermission() {
        // RxPermissions emits true when the camera permission is granted and false otherwise; the
        // value is stored for onResume.
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(this::setCameraPermissionGranted);
    }

    private void readArguments() {
        if (getArguments() != null) {
            // ARG_SCAN_TYPE is the key that newInstance writes. Without arguments, scanType stays
            // null.
            scanType = getArguments().getString("ARG_SCAN_TYPE");
        }
    }

    private void setupScanner() {
        // Arguments are read first because initPresenter uses scanType for the title and passes it
        // to the presenter.
        readArguments();
        initPresenter();
        requestCameraPermission();
    }

    private void setCameraPermissionGranted(Boolean permissionGranted) {
        cameraPermissionGranted = permissionGranted;
    }

    private void resumeScanning() {
        scannerView.resumeCameraPreview(this);
    }

    private void replaceFragment(Fragment fragment) {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        manager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static ScannerFragment newInstance(String scanType) {
        final ScannerFragment fragment = new ScannerFragment();
        final Bundle args = new Bundle();
        args.putString("ARG_SCAN_TYPE", scanType);
        fragment.setArguments(args);
        return fragment;
    }

    private void initPresenter() {
        setToolbarTitle(scanType);
        presenter.attachView(this);
        // The presenter needs the type before any scan arrives. Setting it also records the screen
        // view in analytics.
        presenter.setScanType(scanType);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again
        // when permission allows.
        scannerView.stopCamera();
    }

    @Override
    public void showProductDetails(Product product) {
        replaceFragment(ProductDetailsFragment.newInstance(product, scanType, true));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (scannerView != null && cameraPermissionGranted) {
            // The handler is registered before the camera starts, so every decoded frame reaches
            // handleResult.
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    public void showProgress(boolean show) {
        // INVISIBLE hides the spinner but keeps its space in the layout.
        mScannerProgress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showError(int title, int body) {
        DialogHelper.createErrorDialog(getActivity(), title, body).show();
    }

    @Override
    public void showOrderDetail(Product product) {
        replaceFragment(OrderDetailFragment.newInstance(product));
    }

    @Override
    public void showScannerInfo() {
        replaceFragment(ScannerInfoFragment.newInstance(scanType));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void showProductLend(Product product) {
        replaceFragment(ProductLendFragment.newInstance(product, null));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scanner, container, false);
        // The container is looked up directly because the scanner view is added to it further
        // down.
        FrameLayout scannerLayout = (FrameLayout) view.findViewById(R.id.layout_scanner);
        ButterKnife.bind(this, view);
        setupScanner();

        scannerView = new ZXingScannerView(getActivity()) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                // Receiving uses a rectangular finder, all other scan types a square one
                ViewFinderView viewFinder = new OverlayView(context);
                viewFinder.setSquareViewFinder(!scanType.equals("Receive Product"));
                // Border stroke width handed to the finder overlay.
                viewFinder.setBorderStrokeWidth(10);
                return viewFinder;
            }
        };

        scannerLayout.addView(scannerView);
        // addView put the scanner on top of the container's existing children, so the progress bar
        // is brought back in front of it.
        scannerLayout.bringChildToFront(mScannerProgress);
        return view;
    }

    @Override
    public void showReceive(ReceiveResponse receiveResponse) {
        replaceFragment(RecieveFragment.newInstance(receiveResponse));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before injection assigned the presenter.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_info) presenter.showInfo();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleResult(Result result) {
        // Only QR codes and short Code 128 barcodes are handed to the presenter
        if (result.getBarcodeFormat() == BarcodeFormat.QR_CODE ||
                result.getBarcodeFormat() == BarcodeFormat.CODE_128 && result.getText().length() <= 6) {
            // && binds tighter than ||, so every QR code passes while Code 128 must be short. For
            // example, Code 128 "123456" (6 characters) passes, "1234567" is ignored, and any
            // other format is ignored.
            presenter.handleScan(result.getText());
        }

        // Resume the preview after a short pause so the same code isn't read again at once
        // The preview resumes after 2000 ms whether or not the scan was accepted. A Handler built
        // with no arguments uses this thread's Looper, which here is the main one.
        new Handler().postDelayed(this::resumeScanning, 2000);
    }
}
