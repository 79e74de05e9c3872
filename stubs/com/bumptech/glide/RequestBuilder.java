// Stand-in for Glide's RequestBuilder: decodes a local file (or a video frame) or fetches an http(s) URL into an ImageView.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches http(s) URLs on a two-thread pool and posts the result to the main thread; other models
 * are decoded as a local image or a video's first frame, downsampled to the view's width. Unlike
 * Glide, nothing is cached.
 */
public class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    public Object model;
    public boolean isModelSet;

    // Null or failed loads leave the view unchanged.
    public void into(ImageView view) {
        Object model = this.model;
        view.setTag(model);
        if (!isModelSet || model == null) {
            return;
        }
        String text = model instanceof File ? ((File) model).getPath() : model.toString();
        Uri uri = Uri.parse(text);
        // An unmeasured view gets 512 here, whereas Glide waits for the view to be laid out before
        // it picks a size.
        int size = view.getWidth() > 0 ? view.getWidth() : 512;
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                Bitmap bitmap = fetch(text, size);
                main.post(() -> {
                    // A later request for this view replaces the tag, so a late result is dropped.
                    if (bitmap != null && model.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            });
            return;
        }
        // Local files are decoded on the calling thread, unlike Glide, which decodes off the main
        // thread.
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : text;
        Bitmap bitmap = path == null ? null : decodeFile(path, size);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    private static Bitmap fetch(String url, int size) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            byte[] data = bytes.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = sampleSize(options, size);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        }
    }

    // Decodes an image file; a file that is no image is tried as a video (its first frame).
    private static Bitmap decodeFile(String path, int size) {
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 0) {
            options.inSampleSize = sampleSize(options, size);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // The largest power of two that keeps both sides at least `size`.
    private static int sampleSize(BitmapFactory.Options options, int size) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        return sample;
    }
}
