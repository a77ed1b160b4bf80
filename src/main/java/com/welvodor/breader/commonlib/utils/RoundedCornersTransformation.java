/*
 * Paints the source through an unscaled, clamped shader into a pooled bitmap of the source's own
 * size, filling a rounded rectangle inset by the margin. Equality, hash and disk cache key all
 * come from one string of radius, margin and corner type, so Glide caches each combination apart.
 */
package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds all corners, or only the top ones, by a radius in pixels,
 * drawing the image inset by a margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "com.welvodor.breader.commonlib.utils.RoundedCornersTransformation";

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The result keeps the source's size, and outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha keeps the pixels outside the rounded rectangle, margin included, transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader has no offset, so each drawn pixel shows the source pixel at the same spot,
        // and the margin crops the image rather than scaling it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // Take a 200×100 image with margin 10 and radius 20. The rounded rectangle spans 10,10 to
        // 190,90, and the TOP patch covers y 70 to 90. Math.max keeps the patch below the top
        // margin when the radius is larger than the height.
        if (cornerType == CornerType.TOP) {
            // square off the bottom corners
            canvas.drawRect(new RectF(margin, Math.max(margin, bottom - radius), right, bottom), paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(CHARSET));
    }

    private String key() {
        return ID + radius + "," + margin + "," + cornerType;
    }
}
