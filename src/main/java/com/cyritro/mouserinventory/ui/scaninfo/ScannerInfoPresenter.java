/*
 * Picks the info to show for a scan type and records the matching analytics screen name.
 */
package com.cyritro.mouserinventory.ui.scaninfo;

import com.cyritro.mouserinventory.R;

import analytics.AnalyticsTracker;

import base.BasePresenter;

public class ScannerInfoPresenter extends BasePresenter<ScannerInfoView> {

    private final AnalyticsTracker analytics;

    public ScannerInfoPresenter(final AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public void loadInfo(final String scanType) {
        // Exact, case-sensitive match. Only "Receive Product" gives the barcode info, and every
        // other value takes the QR branch. scanType must not be null, because equals is called on
        // it.
        if (scanType.equals("Receive Product")) {
            analytics.trackScreen("Barcode Info Popup");

            // Relies on a view being attached, as ScannerInfoFragment.bindPresenter ensures before
            // it calls loadInfo.
            getView().showInfo(R.string.scaninfo_barcode_title, R.drawable.ic_barcode_info);
        } else {
            analytics.trackScreen("QRCode Info Popup");

            getView().showInfo(R.string.scaninfo_QR_title, R.drawable.ic_sample_qr);
        }
    }
}
