/*
 * Barcode viewfinder whose onDraw does not call super, so it paints only the mask and the frame
 * border.
 */
package com.cyritro.mouserinventory.ui.common;

import android.content.Context;
import android.graphics.Canvas;

import me.dm7.barcodescanner.core.ViewFinderView;

public class OverlayView extends ViewFinderView {

    public OverlayView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawViewFinderMask(canvas);
        drawViewFinderBorder(canvas);
    }
}
