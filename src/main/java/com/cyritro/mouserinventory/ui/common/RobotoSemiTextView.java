/*
 * Text view that, when built from a layout, loads the Roboto-Medium font from the app assets and
 * sets it as its typeface.
 */
package com.cyritro.mouserinventory.ui.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoSemiTextView extends AppCompatTextView {

    public RobotoSemiTextView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setCustomTypeFace(c);
    }

    private void setCustomTypeFace(Context context) {
        // Each constructed view reads the font asset again.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
        this.setTypeface(tf);
    }
}
