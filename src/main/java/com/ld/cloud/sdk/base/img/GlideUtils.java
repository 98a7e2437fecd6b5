package com.ld.cloud.sdk.base.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.b;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.engine.bitmap_recycle.e_2;
import com.bumptech.glide.load.k.e.c_2;
import com.bumptech.glide.load.resource.bitmap.b0;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.bumptech.glide.load.resource.bitmap.m_2;
import com.bumptech.glide.request.g_2;
import com.ld.cloud.R;
import com.ld.cloud.sdk.base.util.ContextUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.security.MessageDigest;

/**
 * 自定义GlideUtils
 */

public class GlideUtils {
    public static final int placeholderSoWhite = R.color.white;
    private static g_2 mListener;


    /**
     * A null view or a destroyed context ends the call before Glide is touched.
     */
    public static void clearImage(Context context, ImageView v) {
        try {
            if (v == null){
                return;
            }
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            b.E(context).q(v);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * 屏幕实际视频图片加载
     */
    public static void enterLoadWithCrossFade(Context context, byte[] url, ImageView view, boolean isLand, int width, int height, float dip, LoadScreenCallBack loadScreenCallBack) {
        // dip is truncated, not rounded: 8.7f becomes 8. Only the isLand path receives
        // loadScreenCallBack, so the other path never reports success or failure.
        try {
            if (isLand) {
                loadWithCrossFadeImageViewTarget(context, url, view, (int) dip, width, height, loadScreenCallBack);
            } else {
                loadWithCrossFade(context, url, view, (int) dip, width, height);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 屏幕实际竖屏视频图片加载
     */
    public static void enterLoadWithCrossFade90(Context context, byte[] url, ImageView view, boolean isLand, int width, int height, float dip, LoadScreenCallBack loadScreenCallBack) {
        // Same split as enterLoadWithCrossFade, but it goes through the 90 degree variants.
        try {
            if (isLand) {
                loadWithCrossFade90ImageViewTarget(context, url, view, (int) dip, width, height, loadScreenCallBack);
            } else {
                loadWithCrossFade90(context, url, view, (int) dip, width, height);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadWithCrossFade(Context context, final byte[] url, final
    ImageView view, int dip) {
        try {
            // Only checks the context; no image is loaded here
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Here the rotation is listed after the corner transform, while the seven-argument target
     * variant below lists it first. Keep that order in mind when editing either one.
     */
    public static void loadWithCrossFade90(Context context, final byte[] url, final ImageView view, int dip, int width, int height) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            b0 transform = new b0(dip);
            h_2 q = b.E(context).n().e(url)
                    .P0(new m_2(), transform, new RotateTransformation(90))
                    .G0(false)
                    .s();
            q.w0(R.drawable.bg_phone_error).x(R.drawable.bg_phone_error)
                    .G1(c_2.n(500))
                    .v0(width, height).k1(view);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    public static void loadWithCrossFade90ImageViewTarget(Context context, final byte[] url, final ImageView view, int dip) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            b0 transform = new b0(dip);
            h_2 q = b.E(context).n().e(url)
                    .P0(new m_2(), transform, new RotateTransformation(90));

            q.w0(R.drawable.bg_phone_error).x(R.drawable.bg_phone_error).G0(false)
                    .h1(new ScreenImageViewTarget(view, null));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Turns the whole source bitmap by a fixed angle. equals, hashCode and updateDiskCacheKey all
     * depend on that angle, so results for different angles are cached apart.
     */
    public static class RotateTransformation extends com.bumptech.glide.load.resource.bitmap.h_2 {
        private static final String ID = "com.ld.projectcore.img.RotateTransformation";

        private float rotateRotationAngle = 0f;

        public RotateTransformation(float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof RotateTransformation && ((RotateTransformation) o).rotateRotationAngle == rotateRotationAngle;
        }

        @Override
        public int hashCode() {
            // The cast binds to the angle before the multiply, so 90f gives -372640530 + 900 =
            // -372639630. Angles that differ only in their fraction share a hash, and equals still
            // tells them apart.
            return -372640530 + (int) rotateRotationAngle * 10;
        }

        @Override
        protected Bitmap transform(@NonNull e_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            // outWidth and outHeight are ignored. The size comes from the rotated source, so a
            // 1280x720 bitmap turned 90 degrees becomes 720x1280.
            matrix.postRotate(rotateRotationAngle);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);

        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            try {
                // The key text is ID followed by the float as a string, for example ID plus
                // "90.0". Changing ID stops entries already written under the old key from
                // matching.
                messageDigest.update((ID + rotateRotationAngle).getBytes(com.bumptech.glide.load.c_2.b_4));
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    }

    /**
     * The isLand branch of enterLoadWithCrossFade90 uses this variant, so it is the one that
     * reports to loadScreenCallBack.
     */
    public static void loadWithCrossFade90ImageViewTarget(Context context, final byte[] url, final ImageView view, int dip, int width, int height, LoadScreenCallBack loadScreenCallBack) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            b0 transform = new b0(dip);
            h_2 q = b.E(context).n().e(url)
                    .P0(new RotateTransformation(90), new l_2(), transform)
                    .G0(false)
                    .s();
            q.w0(R.drawable.bg_phone_error).x(R.drawable.bg_phone_error).v0(width, height).h1(new ScreenImageViewTarget(view, loadScreenCallBack));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadWithCrossFade(final Context context, final byte[] url, final ImageView view, int dip, int width, int height) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            b0 transform = new b0(dip);
            h_2 q = b.E(context).n().e(url)
                    .J0(transform)
                    .G0(false)
                    .s();
            q.w0(R.drawable.bg_phone_error).x(R.drawable.bg_phone_error)
                    .G1(c_2.n(500))
                    .v0(width, height).k1(view);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadWithCrossFadeImageViewTarget(final Context context, final byte[] url, final ImageView view, int dip, int width, int height, final LoadScreenCallBack loadScreenCallBack) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            b0 transform = new b0(dip);
            h_2 q = b.E(context).n().e(url)
                    .J0(transform)
                    .G0(false)
                    .s();
            q.w0(R.drawable.bg_phone_error).x(R.drawable.bg_phone_error).v0(width, height).h1(new ScreenImageViewTarget(view, loadScreenCallBack));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadWithCrossFadeImageViewTarget(final Context context, final byte[] url, final ImageView view, int dip) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            b0 transform = new b0(dip);
            h_2 q = b.E(context).n().e(url)
                    .O0(new l_2(), transform)
                    .G0(false)
                    .s();
            q.w0(R.drawable.bg_phone_error).x(R.drawable.bg_phone_error).h1(new ScreenImageViewTarget(view, null));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Loads a drawable resource id rather than bytes. The same bg_phone_error drawable is passed
     * to both calls below.
     */
    public static void loadWithCrossFade(Context context, final int resouse_url, final
    ImageView view, int dip) {
        try {
        if (ContextUtils.contentIsDestroy(context)) {
            return;
        }
            b0 transform0 = new b0(dip);

            h_2 q = b.E(context).n().j(resouse_url).O0(new l_2(), transform0);
            int defaultIcon = R.drawable.bg_phone_error;
            q.x(defaultIcon).w0(defaultIcon)
                    .G0(false)
                    .s()
                    .r(com.bumptech.glide.load.engine.h_2.b)
                    .G1(c_2.n(500))
                    .k1(view);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Shortcut that passes app_icon as both ids.
     */
    public static h_2 settingError(h_2 q) {
        int defaultIcon = R.drawable.app_icon;
        return settingError(q, defaultIcon, defaultIcon);
    }
    public static h_2 settingError(h_2 q, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        com.bumptech.glide.request.h_2 rh = new com.bumptech.glide.request.h_2()
                .r(com.bumptech.glide.load.engine.h_2.d)
                .x(R.color.C_0D999999)
                .w0(errorId);
        return q.a(rh.q());
    }


    /**
     * The destroyed check uses the context argument, but the request is bound to the imageView's
     * own context. A null imageView throws here and is handled below.
     */
    public static void loadWithResource(Context context, ImageView imageView, int resource, int roundedCorners) {
        try{
        if (ContextUtils.contentIsDestroy(context)) {
            return;
        }
        b0 corner = new b0(roundedCorners);
         b.E(imageView.getContext()).j(resource).O0(new l_2(), corner).k1(imageView);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
