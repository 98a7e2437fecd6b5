/*
 * Loads images into ImageViews through Glide and tries to recover when a load runs out of memory.
 * Each display method that takes an address follows one path: reject an empty address or a null
 * view, check the view's Context with LifecycleExtKt.checkContextSafe, build or reuse a
 * RequestOptions with placeholder and error drawables, and start the load inside a try block. An
 * OutOfMemoryError posts clearAndGc, which empties Glide's memory cache and switches the shared
 * decode format to RGB_565. Any other Throwable is swallowed, so callers never see load failures.
 * The shared state is sDecodeFormat and three cached option sets, which setDecodeFormatWith565 and
 * setDecodeFormatWith8888 rewrite together.
 */
package com.ld.commonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ld.commonlib.R;
import com.ld.commonlib.weight.GlideRoundTransform;

import java.io.File;

/**
 * Glide工具类
 */

public class GlideUtils {

    //自适应颜色格式
    public static DecodeFormat sDecodeFormat = getDecodeFormat();
    //默认通用属性
    public static RequestOptions sNormalRequestOptions = getNormalRequestOptions();
    /**
     * Lazily built by getOptions. The first build also registers it as the default request options
     * for the application context, and the format setters later rewrite its decode format.
     */
    private static RequestOptions mOptionsA;
    /**
     * Lazily built by getOptionsARGB8888 with only placeholder and error drawables. It gains a
     * decode format only when one of the format setters runs after it exists.
     */
    private static RequestOptions mOptionsARGB8888;
    /**
     * Bound to the main looper, so clearAndGc runs its work on the UI thread no matter which
     * thread caught the error.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());


    private static boolean activityAvailable() {
        return true;
    }

    /**
     * Every load method gates on this, so when the lifecycle helper rejects a Context the call
     * silently does nothing.
     */
    private static boolean checkContext(Context context) {
        return LifecycleExtKt.checkContextSafe(context);
    }

    /**
     * Glide's clearMemory must run on the main thread, hence the post. After this, requests that
     * read sDecodeFormat or the cached options decode as RGB_565, which takes 2 bytes per pixel
     * instead of 4: a 1080x1920 bitmap drops from 8,294,400 to 4,147,200 bytes. Nothing here
     * switches back; only setDecodeFormatWith8888 can restore ARGB_8888.
     */
    public static void clearAndGc() {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                Glide.get(LibApplicationUtils.getApplication()).clearMemory();
                GlideUtils.setDecodeFormatWith565();
                forceGC();
            }
        });
    }

    /**
     * Uses the shared getOptions set, replaces its error drawable on the request, and asks for a
     * thumbnail at half the target size that shows until the full image arrives. dontAnimate
     * removes the cross-fade. Unlike most methods here, the address is not trimmed.
     */
    public static void defaultShowImage(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(url).apply(GlideUtils.getOptions())
                            .error(R.drawable.default_cover_place_holder_1_scale)
                            .thumbnail(0.5f)
                            .dontAnimate()
                            .into(imageView);
                } catch (OutOfMemoryError e) {
                    // Only OutOfMemoryError triggers recovery. The next catch discards every other
                    // error, including the IllegalArgumentException Glide.with throws for a
                    // destroyed Activity.
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Trims the address before loading and relies entirely on the shared getOptions set, so the
     * first call also installs that set as the application-level defaults.
     */
    public static void displayArticleImage(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(url.trim()).apply(getOptions()).into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }

    }


    /**
     * Follows exactly the same path as displayArticleImage: trimmed address, shared getOptions
     * set.
     */
    public static void displayCommendImage(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(url.trim()).apply(getOptions()).into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * RoundedCornersValue is given in dp and converted to pixels by DeviceUtils.dip2px before
     * being handed to Glide's RoundedCorners. The transform is added before the shared icon
     * options are applied.
     */
    public static void displayGameIcon(String url, ImageView imageView, int RoundedCornersValue) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(url.trim())
                            .transform(new RoundedCorners(DeviceUtils.dip2px(imageView.getContext(), RoundedCornersValue)))
                            .apply(getOptionsARGB8888())
                            .into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Uses the icon-placeholder set from getOptionsARGB8888, which holds no decode format until a
     * format setter has run.
     */
    public static void displayGameImage(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(url.trim()).apply(getOptionsARGB8888()).into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Same as displayGameImage but with DiskCacheStrategy.ALL, so Glide keeps both the downloaded
     * source and the resized result on disk. A later load at another size can then decode from the
     * cached source without downloading again.
     */
    public static void displayGameImageAllCache(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(url.trim()).diskCacheStrategy(DiskCacheStrategy.ALL).apply(getOptionsARGB8888()).into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Delegates with a corner value of 0, which skips the rounding transform.
     */
    public static void displayGifCompat(String url, ImageView imageView) {
        displayGifCompat(url, imageView, 0);
    }

    /**
     * Builds fresh options per call, so no shared option set is touched. The GIF decision tests
     * the untrimmed address with a case-sensitive endsWith("gif"). For example, "a.gif" takes the
     * asGif branch, while "a.GIF" or "a.gif " with a trailing space take the plain load.
     */
    public static void displayGifCompat(String url, ImageView imageView, int RoundedCornersValue) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_cover_place_holder_1_scale)
                    .error(R.drawable.default_cover_place_holder_1_scale);
            // A value of 0 means square corners; any other value adds a RoundedCorners transform
            // sized by DeviceUtils.dip2px.
            if (RoundedCornersValue != 0) {
                options.transform(new RoundedCorners(DeviceUtils.dip2px(imageView.getContext(), RoundedCornersValue)));
            }

            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    // asGif forces the GIF decoder. An address ending in "gif" whose data is not a
                    // GIF therefore fails to the error drawable instead of showing as a still
                    // image.
                    if (url.endsWith("gif")) {
                        Glide.with(context)
                                .asGif()
                                .load(url.trim())
                                .apply(options)
                                .into(imageView);
                    } else {
                        Glide.with(context)
                                .load(url.trim())
                                .apply(options)
                                .into(imageView);
                    }
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Applies none of this class's option sets, so no placeholder or error drawable from this
     * class is set on the request.
     */
    public static void displayGifWithoutPlaceholder(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    if (url.endsWith("gif")) {
                        Glide.with(context).asGif().load(url.trim()).into(imageView);
                    } else {
                        Glide.with(context).load(url.trim()).into(imageView);
                    }
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * The rounding uses GlideRoundTransform rather than RoundedCorners, with the small icon
     * placeholder. sDecodeFormat is copied into the options at call time, so calls made after
     * clearAndGc decode as RGB_565.
     */
    public static void displayIcon(String url, ImageView imageView, int RoundedCornersValue) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_icon_place_holder)
                    .format(sDecodeFormat)
                    .error(R.drawable.default_icon_place_holder);
            if (RoundedCornersValue != 0) {
                options.transform(new GlideRoundTransform(DeviceUtils.dip2px(imageView.getContext(), RoundedCornersValue)));
            }

            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context)
                            .load(url.trim())
                            .apply(options)
                            .into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Fresh options read sDecodeFormat when built, so the current memory mode applies to this
     * request. dontAnimate removes the fade from placeholder to image.
     */
    public static void displayImage(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_cover_place_holder_1_scale)
                    .format(sDecodeFormat)
                    .error(R.drawable.default_cover_place_holder_1_scale)
                    .dontAnimate();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(url.trim()).apply(options).into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Starts from the shared getOptions set, then overrides placeholder and error with the
     * full-size cover drawable. The overrides are made on this request, not on the shared set.
     */
    public static void displayImageByNormalPH(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context)
                            .load(url.trim())
                            .apply(getOptions())
                            .placeholder(R.drawable.default_cover_place_holder_1)
                            .error(R.drawable.default_cover_place_holder_1)
                            .into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Same as displayImageByNormalPH but with the icon-sized placeholder and error drawable.
     */
    public static void displayImageBySmallPH(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context)
                            .load(url.trim())
                            .apply(getOptions())
                            .placeholder(R.drawable.default_icon_place_holder)
                            .error(R.drawable.default_icon_place_holder)
                            .into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * centerCrop scales the image to fill the view, keeps its aspect ratio and trims the overflow.
     */
    public static void displayImageCenterCrop(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            RequestOptions options = new RequestOptions()
                    .centerCrop() //按比例缩放进行剪切
                    .placeholder(R.drawable.default_cover_place_holder_1_scale)
                    .format(sDecodeFormat)
                    .error(R.drawable.default_cover_place_holder_1_scale)
                    .dontAnimate();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(url.trim()).apply(options).into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * An empty or null address falls back to a fixed default avatar image. Both branches go
     * through displayGameImage, which performs the Context check this method skips.
     */
    public static void displayImageHasDefaultHeader(String url, ImageView imageView) {
        if (activityAvailable() && imageView != null) {
            if (StringUtils.isEmpty(url)) {
                displayGameImage("https://img.cdn.example/avatar/default-head.png", imageView);
            } else {
                displayGameImage(url, imageView);
            }
        }
    }

    /**
     * The argument is a file path, not a URL. It is wrapped in a File without trimming, so a path
     * with surrounding spaces names a different file.
     */
    public static void displayLocalImage(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_cover_place_holder_1_scale)
                    .format(sDecodeFormat)
                    .error(R.drawable.default_cover_place_holder_1_scale)
                    .dontAnimate();

            File file = new File(url);
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(file).apply(options).into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * No address check applies here: any int reaches Glide, and an id that cannot be loaded ends
     * in the error drawable.
     */
    public static void displayLocalResImage(int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_cover_place_holder_1_scale)
                .format(sDecodeFormat)
                .error(R.drawable.default_cover_place_holder_1_scale)
                .dontAnimate();
        if (activityAvailable() && checkContext(context)) {
            try {
                Glide.with(context).load(resId).apply(options).into(imageView);
            } catch (OutOfMemoryError e) {
                clearAndGc();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Produces a circular image. The options ask for centerCrop, the request then adds circleCrop,
     * and the portrait placeholder shows until the load finishes or fails.
     */
    public static void displayRiOvalImage(String url, ImageView imageView) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            RequestOptions options = new RequestOptions()
                    .centerCrop()//按比例缩放进行剪切
                    .format(sDecodeFormat)
                    .placeholder(R.drawable.user_default_portrait_img2)
                    .error(R.drawable.user_default_portrait_img2);
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(url.trim()).apply(options).circleCrop().into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }

            }
        }
    }

    /**
     * asBitmap makes Glide decode a single still frame, which for a video source is a frame taken
     * from the video. The uri is passed untrimmed.
     */
    public static void displayVideoFirstFrame(String uri, ImageView imageView) {
        if (!StringUtils.isEmpty(uri) && imageView != null) {
            Context context = imageView.getContext();
            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).asBitmap().load(uri).apply(getOptions()).centerCrop().into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * A failure to send the signal is ignored, so clearAndGc still completes after clearing
     * Glide's cache.
     */
    private static void forceGC() {
        try {
            // Signal 10 (SIGUSR1) makes the runtime run a garbage collection
            android.os.Process.sendSignal(android.os.Process.myPid(), 10);
        } catch (Throwable e) {

        }
    }

    /**
     * Runs once during class initialization to seed sDecodeFormat. It reads memory state through
     * the application object from LibApplicationUtils.
     */
    private static DecodeFormat getDecodeFormat() {
        if (isLowMemory()) {
            return DecodeFormat.PREFER_RGB_565;
        } else {
            return DecodeFormat.PREFER_ARGB_8888;
        }
    }

    /**
     * Static fields initialize in textual order. When the field initializer calls this,
     * sNormalRequestOptions is still null, so the set is created with the sDecodeFormat already
     * chosen. Later calls return that same instance.
     */
    public static RequestOptions getNormalRequestOptions() {
        if (sNormalRequestOptions == null) {
            sNormalRequestOptions = new RequestOptions().format(sDecodeFormat);
        }
        return sNormalRequestOptions;
    }

    /**
     * The first call builds the set and registers it as the default options of the RequestManager
     * for the application context, so loads through that manager inherit its placeholder and error
     * drawables.
     */
    public static RequestOptions getOptions() {
        if (mOptionsA == null) {
            mOptionsA = new RequestOptions()
                    .placeholder(R.drawable.default_cover_place_holder_1_scale)
                    .error(R.drawable.default_cover_place_holder_1_scale);
            //缓存Glide 全局可以是用该配置
            Glide.with(LibApplicationUtils.getApplication())
                    .setDefaultRequestOptions(mOptionsA);
        }
        return mOptionsA;
    }

    public static RequestOptions getOptionsARGB8888() {
        if (mOptionsARGB8888 == null) {
            mOptionsARGB8888 = new RequestOptions()
                    .placeholder(R.drawable.default_icon_place_holder_1)
                    .error(R.drawable.default_icon_place_holder_1);
        }
        return mOptionsARGB8888;
    }


    /**
     * Reports low memory if the system currently flags memory as low or the device is classed as
     * low-RAM. A missing ActivityManager yields false, which selects ARGB_8888.
     */
    private static boolean isLowMemory() {
        boolean result = false;
        ActivityManager am = (ActivityManager) LibApplicationUtils.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            result = info.lowMemory || am.isLowRamDevice();
        }
        return result;
    }

    /**
     * Rewrites every cached option set that already exists. A set built later picks up the format
     * only if its builder reads sDecodeFormat: getNormalRequestOptions and the per-call option
     * sets do, while getOptions and getOptionsARGB8888 do not.
     */
    public static void setDecodeFormatWith565() {
        sDecodeFormat = DecodeFormat.PREFER_RGB_565;
        if (mOptionsARGB8888 != null) {
            mOptionsARGB8888 = mOptionsARGB8888.format(sDecodeFormat);
        }
        if (mOptionsA != null) {
            mOptionsA = mOptionsA.format(sDecodeFormat);
        }
        if (sNormalRequestOptions != null) {
            sNormalRequestOptions = sNormalRequestOptions.format(sDecodeFormat);
        }
    }

    /**
     * Restores ARGB_8888 only when isLowMemory reports false. Otherwise it stays on, or moves to,
     * RGB_565 through setDecodeFormatWith565.
     */
    public static void setDecodeFormatWith8888() {
        if (isLowMemory()) {
            setDecodeFormatWith565();
        } else {
            sDecodeFormat = DecodeFormat.PREFER_ARGB_8888;
            if (mOptionsARGB8888 != null) {
                mOptionsARGB8888 = mOptionsARGB8888.format(sDecodeFormat);
            }
            if (mOptionsA != null) {
                mOptionsA = mOptionsA.format(sDecodeFormat);
            }
            if (sNormalRequestOptions != null) {
                sNormalRequestOptions = sNormalRequestOptions.format(sDecodeFormat);
            }
        }
    }

    /**
     * The third argument is the drawable resource id used as the error image; the placeholder
     * stays the standard cover.
     */
    public static void displayImage(String url, ImageView imageView, int override) {
        if (!StringUtils.isEmpty(url) && imageView != null) {
            Context context = imageView.getContext();
            RequestOptions mRequestOptions = new RequestOptions()
                    .placeholder(R.drawable.default_cover_place_holder_1_scale)
                    .format(sDecodeFormat)
                    .error(override)
                    .dontAnimate();

            if (activityAvailable() && checkContext(context)) {
                try {
                    Glide.with(context).load(url.trim()).apply(mRequestOptions).into(imageView);
                } catch (OutOfMemoryError e) {
                    clearAndGc();
                } catch (Throwable e) {
                }
            }
        }
    }
}
