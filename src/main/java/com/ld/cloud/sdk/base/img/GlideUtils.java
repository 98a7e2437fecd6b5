/*
 * Loads images into ImageViews through Glide, mostly screen frames given as byte arrays, with
 * rounded corners, an optional 90-degree rotation and a fixed placeholder and error image. The
 * enter methods choose between two paths. One loads straight into the view with a 500 ms
 * cross-fade; the other loads into a ScreenImageViewTarget, which reports success or failure
 * through LoadScreenCallBack. Each load first checks ContextUtils.contentIsDestroy, because
 * Glide.with refuses a destroyed activity, and passes any Throwable to MethodExceptionHandler.
 * RotateTransformation supplies the rotation and its cache keys.
 */
package com.ld.cloud.sdk.base.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestListener;
import com.ld.cloud.R;
import com.ld.cloud.sdk.base.util.ContextUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.security.MessageDigest;

/**
 * 自定义GlideUtils
 */

public class GlideUtils {
    public static final int placeholderSoWhite = R.color.white;
    private static RequestListener mListener;


    public static void clearImage(Context context, ImageView v) {
        try {
            if (v == null){
                return;
            }
            // Glide.with throws for a destroyed activity, so in that case nothing is cleared and
            // the view keeps what it shows.
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            Glide.with(context).clear(v);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * 屏幕实际视频图片加载
     */
    public static void enterLoadWithCrossFade(Context context, byte[] url, ImageView view, boolean isLand, int width, int height, float dip, LoadScreenCallBack loadScreenCallBack) {
        try {
            // Only the landscape branch passes loadScreenCallBack on; the other branch loads
            // directly into the view and never calls it. The float dip is truncated, so 8.9
            // becomes an 8 pixel corner radius.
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
        try {
            // Same split as enterLoadWithCrossFade, but both branches also rotate the frame by 90
            // degrees.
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

    public static void loadWithCrossFade90(Context context, final byte[] url, final ImageView view, int dip, int width, int height) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            // Transforms run in order. CenterInside shrinks the image to fit width by height, and
            // only if it is larger; then the corners are rounded; then the result is rotated. A
            // 2160x1080 frame with override 1080x1920 fits to 1080x540, and the rotation turns it
            // to 540x1080, so the rounded corners turn with it.
            RoundedCorners transform = new RoundedCorners(dip);
            RequestBuilder<Drawable> q = Glide.with(context).asDrawable().load(url)
                    .transform(new CenterInside(), transform, new RotateTransformation(90))
                    .skipMemoryCache(false)
                    .dontAnimate();
            q.placeholder(R.drawable.bg_phone_error).error(R.drawable.bg_phone_error)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .override(width, height).into(view);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
    public static void loadWithCrossFade90ImageViewTarget(Context context, final byte[] url, final ImageView view, int dip) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            // Uses the same transform order as loadWithCrossFade90, but with no override, so Glide
            // sizes the load from the view; the target gets no callback.
            RoundedCorners transform = new RoundedCorners(dip);
            RequestBuilder<Drawable> q = Glide.with(context).asDrawable().load(url)
                    .transform(new CenterInside(), transform, new RotateTransformation(90));

            q.placeholder(R.drawable.bg_phone_error).error(R.drawable.bg_phone_error).skipMemoryCache(false)
                    .into(new ScreenImageViewTarget(view, null));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static class RotateTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
        /**
         * Joined with the angle in updateDiskCacheKey, so rotations by different angles get
         * separate disk cache entries.
         */
        private static final String ID = "com.ld.projectcore.img.RotateTransformation";

        private float rotateRotationAngle = 0f;

        public RotateTransformation(float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
        }

        /**
         * Glide uses equals and hashCode when it builds memory cache keys, so two instances with
         * the same angle share cached results.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof RotateTransformation && ((RotateTransformation) o).rotateRotationAngle == rotateRotationAngle;
        }

        @Override
        public int hashCode() {
            // The angle is cast to int before it is scaled, so 90f gives -372640530 + 900 =
            // -372639630.
            return -372640530 + (int) rotateRotationAngle * 10;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateRotationAngle);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);

        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            try {
                // For an angle of 90 the key text is the ID followed by 90.0, the default string
                // form of the float.
                messageDigest.update((ID + rotateRotationAngle).getBytes(com.bumptech.glide.load.Key.CHARSET));
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        }
    }

    public static void loadWithCrossFade90ImageViewTarget(Context context, final byte[] url, final ImageView view, int dip, int width, int height, LoadScreenCallBack loadScreenCallBack) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            RoundedCorners transform = new RoundedCorners(dip);
            // Here the rotation comes first, so CenterCrop fills width by height from the frame
            // after it is turned, and the corners are rounded at the final size. A 2160x1080 frame
            // becomes 1080x2160 before the crop.
            RequestBuilder<Drawable> q = Glide.with(context).asDrawable().load(url)
                    .transform(new RotateTransformation(90), new CenterCrop(), transform)
                    .skipMemoryCache(false)
                    .dontAnimate();
            // The target sets the drawable itself and reports the outcome to loadScreenCallBack;
            // no cross-fade is set on this path.
            q.placeholder(R.drawable.bg_phone_error).error(R.drawable.bg_phone_error).override(width, height).into(new ScreenImageViewTarget(view, loadScreenCallBack));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadWithCrossFade(final Context context, final byte[] url, final ImageView view, int dip, int width, int height) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            // The unrotated direct path applies only rounded corners, loads at the override size
            // and fades in over 500 ms.
            RoundedCorners transform = new RoundedCorners(dip);
            RequestBuilder<Drawable> q = Glide.with(context).asDrawable().load(url)
                    .transform(transform)
                    .skipMemoryCache(false)
                    .dontAnimate();
            q.placeholder(R.drawable.bg_phone_error).error(R.drawable.bg_phone_error)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .override(width, height).into(view);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadWithCrossFadeImageViewTarget(final Context context, final byte[] url, final ImageView view, int dip, int width, int height, final LoadScreenCallBack loadScreenCallBack) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            RoundedCorners transform = new RoundedCorners(dip);
            // Same request as the sized loadWithCrossFade but without the transition, delivered to
            // ScreenImageViewTarget so that loadScreenCallBack hears of success or failure.
            RequestBuilder<Drawable> q = Glide.with(context).asDrawable().load(url)
                    .transform(transform)
                    .skipMemoryCache(false)
                    .dontAnimate();
            q.placeholder(R.drawable.bg_phone_error).error(R.drawable.bg_phone_error).override(width, height).into(new ScreenImageViewTarget(view, loadScreenCallBack));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadWithCrossFadeImageViewTarget(final Context context, final byte[] url, final ImageView view, int dip) {
        try{
            if (ContextUtils.contentIsDestroy(context)) {
                return;
            }
            RoundedCorners transform = new RoundedCorners(dip);
            // Unlike the sized overload, this one center-crops to the view's measured size before
            // rounding, and it passes no callback.
            RequestBuilder<Drawable> q = Glide.with(context).asDrawable().load(url)
                    .transform(new CenterCrop(), transform)
                    .skipMemoryCache(false)
                    .dontAnimate();
            q.placeholder(R.drawable.bg_phone_error).error(R.drawable.bg_phone_error).into(new ScreenImageViewTarget(view, null));
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadWithCrossFade(Context context, final int resouse_url, final
    ImageView view, int dip) {
        try {
        if (ContextUtils.contentIsDestroy(context)) {
            return;
        }
            RoundedCorners transform0 = new RoundedCorners(dip);

            // Loads a drawable resource id instead of bytes; AUTOMATIC lets Glide pick the disk
            // cache strategy for that source.
            RequestBuilder<Drawable> q = Glide.with(context).asDrawable().load(resouse_url).transform(new CenterCrop(), transform0);
            int defaultIcon = R.drawable.bg_phone_error;
            q.error(defaultIcon).placeholder(defaultIcon)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(view);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static <T> RequestBuilder<T> settingError(RequestBuilder<T> q) {
        // With no explicit ids, app_icon serves as both the placeholder and the error image.
        int defaultIcon = R.drawable.app_icon;
        return settingError(q, defaultIcon, defaultIcon);
    }
    public static <T> RequestBuilder<T> settingError(RequestBuilder<T> q, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        // Turns disk caching off for the request, and apply overrides any placeholder, error or
        // cache setting already on q. disallowHardwareConfig keeps the decoded bitmap in software
        // memory so its pixels can be read.
        com.bumptech.glide.request.RequestOptions rh = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .error(errorId)
                .placeholder(placeholderId);
        return q.apply(rh.disallowHardwareConfig());
    }


    public static void loadWithResource(Context context, ImageView imageView, int resource, int roundedCorners) {
        try{
        if (ContextUtils.contentIsDestroy(context)) {
            return;
        }
        RoundedCorners corner = new RoundedCorners(roundedCorners);
         // Only the passed context is checked; the load itself uses the ImageView's own context. A
         // null imageView throws here and goes to the handler.
         Glide.with(imageView.getContext()).load(resource).transform(new CenterCrop(), corner).into(imageView);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
