/*
 * Empty-state panel that, on construction, inflates its own image, title and description children
 * and fills them from custom attributes or from defaults. The setters later swap any of the three
 * at runtime; each stores the new resource id and applies it at once.
 */
package com.cyritro.mouserinventory.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyritro.mouserinventory.R;
import com.cyritro.mouserinventory.StyleableAttrs;

public class PlaceHolderView extends RelativeLayout {

    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;

    /**
     * Resource ids currently shown, kept in step by the constructor and the setters.
     */
    private int titleRes, descriptionRes, imageRes;

    /**
     * Only this two-argument constructor exists, so the view is built from a layout or with an
     * explicit AttributeSet.
     */
    public PlaceHolderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(context, attributeSet);
    }

    private void applyAttributes(Context context, AttributeSet attributeSet) {
        // Attaching to this view puts the inflated children inside it, which lets the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_placeholder, this, true);

        imageView = findViewById(R.id.image_placeholder_image);
        titleView = findViewById(R.id.text_placeholder_title);
        descriptionView = findViewById(R.id.text_placeholder_description);

        //Bind custom attributes

        TypedArray attrs = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs.attrIds,0, 0);
        // The indexes read entries of StyleableAttrs.attrIds by position. An attribute
        // absent in XML falls back to the given default resource.
        imageRes = attrs.getResourceId(R.styleable.PlaceHolderView_placeholderImage, R.drawable.ic_placeholder);
        imageView.setImageResource(imageRes);
        titleRes = attrs.getResourceId(R.styleable.PlaceHolderView_placeholderTitle, R.string.placeholder_empty_search_title);
        titleView.setText(titleRes);
        descriptionRes = attrs.getResourceId(R.styleable.PlaceHolderView_placeholderDescription, R.string.placeholder_empty_search_text);
        descriptionView.setText(descriptionRes);
        // The TypedArray is recycled once all three values are read, and it must not be used after
        // this.
        attrs.recycle();
    }

    //Dynamic Setters
    public void setPlaceHolderTitleText(int titleTextId) {
        titleRes = titleTextId;
        titleView.setText(titleRes);
    }

    public void setPlaceHolderDescriptionText(int descriptionTextId) {
        descriptionRes = descriptionTextId;
        descriptionView.setText(descriptionRes);
    }

    public void setPlaceHolderImage(int imageId) {
        imageRes = imageId;
        imageView.setImageResource(imageRes);
    }
}
