/*
 * Dialog fragment that shows a title and an image for one scan type. newInstance stores the type
 * in the arguments. onCreateView binds the views with ButterKnife, then setupScreen sets the
 * MainActivity toolbar, reads the type back and hands it to the presenter. The presenter answers
 * by calling showInfo on this fragment. presenter must be assigned before onCreateView runs,
 * because bindPresenter dereferences it.
 */
package com.cyritro.mouserinventory.ui.scaninfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.ui.main.MainActivity;

public class ScannerInfoFragment extends HiltScannerInfoFragment implements ScannerInfoView {

    private static final String ARG_SCAN_TYPE = "ARG_SCAN_TYPE";

    @BindView(R.id.image_scannerinfo)
    ImageView mScannerInfoImageView;

    @BindView(R.id.text_scannerinfo)
    TextView mScannerInfoTitleTextView;

    /**
     * Package-private so that ScannerInfoPresenterInjector, in the same package, can assign it.
     */
    ScannerInfoPresenter presenter;

    private String scanType;

    /**
     * scanType goes into the argument bundle under ARG_SCAN_TYPE, and readScanType reads that
     * same key back.
     */
    public static ScannerInfoFragment newInstance(final String scanType) {
        ScannerInfoFragment scannerInfoFragment = new ScannerInfoFragment();

        final Bundle args = new Bundle();
        args.putString(ARG_SCAN_TYPE, scanType);

        scannerInfoFragment.setArguments(args);

        return scannerInfoFragment;
    }

    @Override
    public void showInfo(int titleResId, int drawableResId) {
        // Both arguments are resource ids. The title id is resolved to text with getString against
        // this fragment's resources.
        mScannerInfoImageView.setImageResource(drawableResId);
        mScannerInfoTitleTextView.setText(getString(titleResId));
    }

    public void readScanType() {
        // Needs the arguments set by newInstance. If getArguments() returns null, this line throws
        // NullPointerException.
        scanType = getArguments().getString(ARG_SCAN_TYPE);
    }

    public void setupScreen() {
        // readScanType must come before bindPresenter, because bindPresenter passes scanType to
        // loadInfo. The toolbar step does not depend on either.
        configureToolbar();

        readScanType();

        bindPresenter();
    }

    public void bindPresenter() {
        // The view is attached first so that getView() inside loadInfo returns this fragment when
        // it calls showInfo.
        presenter.attachView(this);

        presenter.loadInfo(scanType);
    }

    /**
     * The result of requireActivity() must be a MainActivity, or the cast throws ClassCastException.
     */
    public void configureToolbar() {
        // Skipped while the fragment has no activity, so requireActivity below cannot throw
        // IllegalStateException.
        if (getActivity() != null) {
            ((MainActivity) requireActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            ((MainActivity) requireActivity()).getSupportActionBar().setTitle(R.string.scaninfo_title);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_scanner_info, container, false);

        // Must run before setupScreen. showInfo writes to the bound views, which stay null until
        // this binding.
        ButterKnife.bind(this, view);

        setupScreen();

        return view;
    }
}
