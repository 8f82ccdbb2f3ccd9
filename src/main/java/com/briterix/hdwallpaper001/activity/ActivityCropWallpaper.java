/*
 * Loads the picture at the image_url extra into a CropImageView through Glide and, when the set
 * button is pressed, applies the chosen area as the device wallpaper. The bitmap arrives in a
 * CustomTarget, which hides the progress bar whether the load succeeds or fails.
 * setCroppedWallpaper reads the crop and hands it to an AsyncTaskExecutor whose doInBackground
 * calls WallpaperManager. Its onPostExecute then reports the outcome in a Snackbar.
 */
package com.briterix.hdwallpaper001.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.helper.AsyncTaskExecutor;
import com.briterix.hdwallpaper001.helper.Tools;
import com.canhub.cropper.CropImageView;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

/**
 * Loads the image of image_url, lets the user choose the area, and sets that area as wallpaper.
 */
public class ActivityCropWallpaper extends AppCompatActivity {

    CropImageView cropImageView;
    View parentView;
    View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.getTheme(this);
        setContentView(R.layout.activity_crop_wallpaper);
        Tools.setupToolbar(this, findViewById(R.id.appbar_layout), findViewById(R.id.toolbar), getString(R.string.txt_crop), true);
        parentView = findViewById(R.id.parent_view);
        progressBar = findViewById(R.id.progress_bar);
        cropImageView = findViewById(R.id.crop_image_view);

        // The extra is required here. Spaces become %20, so "a b.jpg" loads as "a%20b.jpg".
        String imageUrl = getIntent().getStringExtra("image_url");
        Glide.with(this)
                .asBitmap()
                .load(imageUrl.replace(" ", "%20"))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        cropImageView.setImageBitmap(resource);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        progressBar.setVisibility(View.GONE);
                        Snackbar.make(parentView, getString(R.string.msg_wallpaper_error), Snackbar.LENGTH_SHORT).show();
                    }

                    // There is nothing to release: the bitmap was handed to the crop view and is
                    // not kept by this target.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        // The button can be pressed at any time; setCroppedWallpaper itself skips the case where
        // there is nothing to crop.
        findViewById(R.id.btn_set_crop).setOnClickListener(view -> setCroppedWallpaper());
    }

    private void setCroppedWallpaper() {
        Bitmap cropped = cropImageView.getCroppedImage();
        // With no crop to apply, the screen stays as it is and no progress is shown.
        if (cropped == null) return;
        progressBar.setVisibility(View.VISIBLE);
        new AsyncTaskExecutor<Bitmap, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Bitmap bitmap) {
                try {
                    WallpaperManager.getInstance(ActivityCropWallpaper.this).setBitmap(bitmap);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // Hides the progress bar and picks the success or failure text from the boolean
                // that doInBackground returned.
                progressBar.setVisibility(View.GONE);
                Snackbar.make(parentView, getString(success ? R.string.msg_wallpaper_success : R.string.msg_wallpaper_failed), Snackbar.LENGTH_SHORT).show();
            }
        }.execute(cropped);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
