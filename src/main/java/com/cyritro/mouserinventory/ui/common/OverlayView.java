package com.cyritro.mouserinventory.ui.common;

import android.content.Context;
import android.graphics.Canvas;

import z6.j_2;

public class OverlayView extends j_2 {

    public OverlayView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        d(canvas);
        c(canvas);
    }
}
