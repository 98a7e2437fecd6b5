/*
 * Glide transformation that center-crops an image to the requested size and then draws it with
 * rounded corners. transform first crops through TransformationUtils. roundCrop then paints the
 * cropped bitmap through a BitmapShader into a rounded rectangle on a bitmap taken from Glide's
 * pool.
 */
package com.ld.commonlib.weight;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆角变换
 *
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Each transform keeps its own radius. The value goes unchanged to drawRoundRect.
     */
    private float radius = 0f;

    /**
     * The dp argument is stored as given, with no density scaling.
     */
    public GlideRoundTransform(int dp) {
        this.radius = dp;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // pool.get gives a transparent bitmap of the same size, so pixels outside the rounded
        // rectangle stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling is enough because the shader bitmap and the target bitmap have the same
        // size.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public String getId() {
        // Joins the class name with the rounded radius; for example, radius 8 gives the class name
        // followed by "8".
        return getClass().getName() + Math.round(radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Cropping first means the corner radius applies to the final output size, not to the
        // source image.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
