/*
 * Adapter base for rows showing device screen previews: it requests a screen capture from
 * HWFactory, draws the returned bytes into the row's ImageView through Glide, and caches them.
 * getHWScreen starts a request, ScreenCapCallback carries its arguments back to onCapResult, and
 * handleCapResult either shows the new frame or falls back to the last stored bytes in bean.bg.
 * Every request's Disposable goes into one shared CompositeDisposable, which dispose tears down
 * and a later addDisposable recreates. Most methods catch any Throwable and pass it to
 * MethodExceptionHandler instead of letting it escape.
 */
package com.ld.cloud.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.cloud.entity.PhoneRsp;
import com.ld.cloud.sdk.base.img.GlideUtils;
import com.ld.cloud.sdk.base.img.LoadScreenCallBack;
import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.service.HWFactory;
import com.ld.cloud.utils.SendAdbUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayInputStream;

public abstract class BaseDisposable<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Created lazily and reset to null after disposal, because a disposed CompositeDisposable
     * would dispose anything added to it right away.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shared Glide options for loadBytes: the error drawable doubles as placeholder, memory
     * caching stays on and animation is off.
     */
    private RequestOptions options = null;
    /**
     * Set once at construction; getHWScreen measures its 5000 ms wait from this time, not from
     * each request.
     */
    private long fistRequestTimes;

    public BaseDisposable(int layoutResId) {
        super(layoutResId);
        options = new RequestOptions();
        options.placeholder(com.ld.cloud.R.drawable.bg_phone_error)
                .error(com.ld.cloud.R.drawable.bg_phone_error)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
        fistRequestTimes = SystemClock.elapsedRealtime();
    }

    private void getScreenCap(PhoneRsp.RecordsBean bean , int x, int y, ImageView view, boolean fadeIn, int width, int height, float scale) {
        try {
            // The capture call's Disposable is tracked so dispose can cancel it; the callback
            // holds this adapter and the row arguments until the result arrives.
            addDisposable(HWFactory.getInstance().screenCap("YOUR_APP_ID", String.valueOf(bean.deviceId), x, y, true,
                    new ScreenCapCallback(this,bean,view,fadeIn,width,height,scale)));
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    private void handleCapResult(PhoneRsp.RecordsBean bean , ImageView view, boolean fadeIn, int width, int height, float scale, byte[] result, Throwable error) {
        try {
            // On success the frame is drawn and also handed to cachePreviewImage under the device
            // id, whose Disposable is tracked too.
            if (error == null) {
                showScreen(result, bean, view, fadeIn, width, height, scale);
                addDisposable(HWFactory.getInstance().cachePreviewImage(result, String.valueOf(bean.deviceId)));
            } else {
                if (error instanceof SmileException) {
                    String errCode = ((SmileException) error).getCode();
                    // The code is compared as a string, so an empty or null code falls through to
                    // redrawing the previous frame.
                    if (!TextUtils.isEmpty(errCode) && errCode.equals(String.valueOf(com.ld.cloud.sdk.drive.service.HWFactory.PREVIEW_RESET_ERROR_CODE))) {
                        bean.deviceStatus = 3;
                        // The bounds check keeps notifyItemChanged off positions that no longer
                        // exist in the data list, for example after the list shrank while the
                        // capture ran.
                        if (bean.position >= 0 && bean.position < getData().size()) {
                            notifyItemChanged(bean.position);
                        }
                    } else {
                        // Any other failure redraws bean.bg, the last bytes stored by showScreen,
                        // which may be null if nothing was shown yet.
                        showScreen(bean.bg, bean, view, fadeIn, width, height, scale);
                    }
                } else {
                    showScreen(bean.bg, bean, view, fadeIn, width, height, scale);
                }
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * Callable at any time, including after dispose, since a missing composite is created again
     * here.
     */
    public void addDisposable(Disposable disposable) {
        try {
            if (mCompositeDisposable == null) {
                mCompositeDisposable = new CompositeDisposable();
            }
            mCompositeDisposable.add(disposable);
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public void dispose() {
        try {
            // Passing 0 makes the size check in dispose(int) hold for any non-null composite, so
            // all tracked work is disposed.
            dispose(0);
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public void dispose(int disposeIndex) {
        try {
            // Disposes the whole composite, not a single entry; disposeIndex only gates whether it
            // happens, by comparing against the current count.
            if (mCompositeDisposable != null && mCompositeDisposable.size() >= disposeIndex) {
                mCompositeDisposable.dispose();
                mCompositeDisposable = null;
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }


    public void getHWScreen(PhoneRsp.RecordsBean bean , int x, int y, ImageView view, boolean fadeIn, int width, int height, float scale) {
        try {
            // When both conditions hold the ADB channel command is sent on every call, but the
            // capture itself is skipped entirely until more than 5000 ms have passed since the
            // adapter was built; there is no retry here.
            if (SendAdbUtils.isHideXdStore() && !bean.isCacheData) {
                SendAdbUtils.sendChannelADB(bean.deviceId);
                //连接xdstore时，得停留几秒截图
                if (SystemClock.elapsedRealtime() - fistRequestTimes > 5000) {
                    getScreenCap(bean, x, y, view, fadeIn, width, height, scale);
                }
            } else {
                getScreenCap(bean, x, y, view, fadeIn, width, height, scale);
            }
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public void loadBytes(byte[] bytes, ImageView imageView) {
        try {
           // Decodes the raw bytes as a center-cropped drawable with 10 px rounded corners and a
           // 500 ms cross-fade; the result is applied in the custom target rather than by Glide
           // directly.
           Glide.with(getContext()).asDrawable()
                    .apply(options)
                    .load(bytes)
                    .transform(new CenterCrop(),new RoundedCorners(10))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                // The tag is set only once the image is ready, so it reflects the
                                // bytes actually on screen.
                                imageView.setTag(com.ld.cloud.R.id.glide_key_id, bytes);
                                imageView.setImageDrawable(resource);

                            } catch (Throwable th) {
                                MethodExceptionHandler.handleException(th);
                            }
                        }
                    });
        } catch (Throwable th) {
            MethodExceptionHandler.handleException(th);
        }
    }

    public void loadBytes2(byte[] bytes,  ImageView view){
        try {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // First pass reads only the image size, without allocating pixels, to choose a
                // sample size.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                int reqWidth = view.getMeasuredWidth();
                int reqHeight = view.getMeasuredHeight();
                int srcHeight = options.outHeight;
                int srcWidth = options.outWidth;
                int inSampleSize = 1;
                // Downsampling only happens once the view has been measured and the image is
                // larger in some dimension. Example: a 1080x1920 image into a 360x640 view gives
                // floor(1920/640)=3 and floor(1080/360)=3, so inSampleSize 3.
                if (reqWidth > 0 && reqHeight > 0 && (srcHeight > reqHeight || srcWidth > reqWidth)) {
                    int heightScale = (int) Math.floor((float) srcHeight / (float) reqHeight);
                    int widthScale = (int) Math.floor((float) srcWidth / (float) reqWidth);
                    inSampleSize = Math.max(heightScale, widthScale);
                }
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                view.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                // Decoding errors fall back to the error drawable instead of leaving the old
                // image.
                view.setImageResource(com.ld.cloud.R.drawable.bg_phone_error);
            }
        }catch (Throwable th){
            MethodExceptionHandler.handleException(th);
        }
    }

    public void showScreen(byte[] bytes, PhoneRsp.RecordsBean bean, ImageView view, boolean fadeIn, int width, int height, float scale){
        try {
            showScreen(bytes, bean, view, fadeIn, null, width, height, scale);
        }catch (Throwable th){
            MethodExceptionHandler.handleException(th);
        }
    }

    public void showScreen(byte[] bytes, final PhoneRsp.RecordsBean bean, final ImageView view, final boolean fadeIn, final LoadScreenCallBack callBack, int width, int height, float scale){
        try {
            // The bytes are stored before the resetting check, so a resetting device still keeps
            // its latest frame for later fallback draws.
            bean.bg = null;
            bean.bg = bytes;
            if (bean.isResetting()) {
                return;
            }
            // Draws only if the view's tags still match this row's position and device and it is
            // not marked as a guide, so a view rebound to another row while the capture ran is not
            // overwritten.
            if ((int) view.getTag(com.ld.cloud.R.id.glide_key_id) == bean.position
                    && (!(boolean) view.getTag(com.ld.cloud.R.id.glide_key_is_guide_id))
                    && (int) view.getTag(com.ld.cloud.R.id.glide_key_device_id) == bean.deviceId) {
                // Landscape frames go through the 90-degree loader; square or portrait ones use
                // the normal loader.
                if (isRotate90(bytes)) {
                    GlideUtils.enterLoadWithCrossFade90(getContext(), bytes, view, fadeIn, width, height, scale, callBack);
                } else {
                    GlideUtils.enterLoadWithCrossFade(getContext(), bytes, view, fadeIn, width, height, scale, callBack);
                }
            }
        }catch (Throwable th){
            MethodExceptionHandler.handleException(th);
        }
    }

    /**
     * Reads bounds only; width greater than height returns true, anything else, including
     * undecodable bytes, returns false.
     */
    public static boolean isRotate90(byte[] buf) {
        // 首先获取宽高
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(new ByteArrayInputStream(buf), null, opts);
            if (opts.outWidth <= opts.outHeight) return false;
            else return true;
        } catch (Exception e) {
            //ignore
        }
        return false;
    }


    /**
     * Entry point used by ScreenCapCallback when the capture finishes; it only forwards to the
     * private handler.
     */
    public void onCapResult(PhoneRsp.RecordsBean bean , ImageView view, boolean fadeIn, int width, int height, float scale, byte[] result, Throwable error){
        handleCapResult(bean, view, fadeIn, width, height, scale, result, error);
    }
}
