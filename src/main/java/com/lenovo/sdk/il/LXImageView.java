/*
 * Fetches an image on a new thread for each call, decodes it and posts the outcome to the main
 * thread. There, only the latest setImageUrl call may change the picture or notify the listener.
 */
package com.lenovo.sdk.il;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * An image view that loads its picture from a URL in the background and tells its listener, on
 * the main thread, whether it could be shown.
 */
public class LXImageView extends ImageView {
    public interface ImageLoadListener {
        void onImageLoaded();

        void onImageLoadFailed();
    }

    private ImageLoadListener listener;

    /**
     * Raised by each setImageUrl call. A finished load whose number no longer matches is stale and
     * is dropped without a listener call.
     */
    private int loadGeneration;

    public LXImageView(Context context) {
        super(context);
    }

    public LXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoadListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    public void setImageUrl(String url) {
        Handler main = new Handler(Looper.getMainLooper());
        int generation = ++loadGeneration;
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap loaded = bitmap;
            main.post(() -> {
                if (generation != loadGeneration) {
                    return;
                }
                // On failure the previous picture stays in place.
                if (loaded != null) {
                    setImageBitmap(loaded);
                }
                if (listener != null) {
                    if (loaded != null) {
                        listener.onImageLoaded();
                    } else {
                        listener.onImageLoadFailed();
                    }
                }
            });
        }, "lx-image").start();
    }
}
