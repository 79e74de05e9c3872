// Stand-in for the image cropper's CropImageActivity: no UI; crops the largest centred rectangle of the options' ratio and returns it.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crops at once with no screen, unlike the library's activity, which lets the user choose
        // the area before it returns.
        Intent result = new Intent();
        try {
            Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
            Uri source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
            CropImageOptions options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
            File out = crop(source, options);
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(Uri.fromFile(out), null));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(null, e));
            setResult(204, result);
        }
        finish();
    }

    private File crop(Uri source, CropImageOptions options) throws IOException {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options != null && options.fixAspectRatio) {
            options.validate();
            // Full width if that fits the height, otherwise full height.
            width = bitmap.getWidth();
            height = (int) ((long) width * options.aspectRatioY / options.aspectRatioX);
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) ((long) height * options.aspectRatioX / options.aspectRatioY);
            }
            width = Math.max(1, width);
            height = Math.max(1, height);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        // Always writes PNG to the cache folder; the library follows the options' output format,
        // quality and uri.
        File out = File.createTempFile("cropped", ".png", getCacheDir());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
