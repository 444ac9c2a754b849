/*
 * Lets the user crop an image whose URI string arrives in the "URI" intent extra, saves the crop
 * as a JPEG in the cache directory, and returns the saved path. onCreate binds the views,
 * registers this activity as the crop view's listener and loads the image. The crop button starts
 * an asynchronous crop, and its completion callback returns the path in the "file" extra with
 * RESULT_OK and finishes. Cancel finishes with RESULT_CANCELED, and onDestroy removes the
 * listeners.
 */
package com.cyritro.mouserinventory.ui.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canhub.cropper.CropImageView;
import com.cyritro.mouserinventory.R;

import java.io.File;

public class CropActivity extends AppCompatActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    @BindView(R.id.view_crop)
    CropImageView mCropView;

    public void loadImageFromIntent() {
        // Without the extra nothing is loaded and the crop view stays empty.
        if (getIntent().getStringExtra("URI") != null) {
            setImageUri(Uri.parse(getIntent().getStringExtra("URI")));
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        Intent returnIntent = new Intent();

        // The path comes from the URI the crop was written to, which is the cache file chosen in
        // cropImage.
        returnIntent.putExtra("file",result.getUriContent().getPath());
        setResult(RESULT_OK,returnIntent);
        finish();

    }

    @OnClick(R.id.imagebutton_cancel)
    public void cancelCropping(){
        setResult(RESULT_CANCELED);
        finish();
    }
    @OnClick(R.id.imagebutton_crop)
    public void cropImage(){
        // Every crop uses the same file name, so each crop overwrites the one before it.
        File file = new File(getCacheDir(), "product.jpg");

        // Quality is 60 on the 0 to 100 JPEG scale. The width and height of 0, with
        // RequestSizeOptions.NONE, ask for no resizing.
        mCropView.croppedImageAsync(Bitmap.CompressFormat.JPEG,60,0,0, CropImageView.RequestSizeOptions.NONE,Uri.fromFile(file));
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {

    }

    public void loadImage() {

        loadImageFromIntent();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);

        mCropView.setOnSetImageUriCompleteListener(this);
        mCropView.setOnCropImageCompleteListener(this);

        loadImage();
    }
    @Override
    protected void onDestroy() {

        // With the listeners cleared, the crop view no longer calls back into the destroyed
        // activity.
        mCropView.setOnSetImageUriCompleteListener(null);
        mCropView.setOnCropImageCompleteListener(null);
        super.onDestroy();
    }

    public void setImageUri(Uri uri) {
        mCropView.setImageUriAsync(uri);
    }
}
