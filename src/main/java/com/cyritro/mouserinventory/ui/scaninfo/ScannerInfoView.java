/*
 * Contract the presenter uses to show a title string resource and a drawable resource.
 */
package com.cyritro.mouserinventory.ui.scaninfo;

import base.BaseView;

public interface ScannerInfoView extends BaseView {
    public void showInfo(int titleResId, int drawableResId);
}
