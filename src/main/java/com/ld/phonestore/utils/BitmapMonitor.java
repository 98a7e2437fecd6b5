/*
 * A Glide request listener that measures the memory size of each loaded image. When the size
 * reaches ImageConfig's alarm threshold, it reports the image's model, the time, the current
 * fragment page and the loading stack as a tracking event. The size and stack are taken on the
 * calling thread; building and sending the event is handed to a single background thread, so
 * reports go out one at a time in order. Both callbacks return false, so Glide's normal handling
 * of the target continues.
 */
package com.ld.phonestore.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.ld.commonlib.utils.DeviceUtils;
import com.ld.imagepluginlib.ImageConfig;
import com.ld.imagepluginlib.ImageMonitor;
import com.ld.imagepluginlib.Utils;
import com.ld.phonestore.base.MyApplication;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.makeramen.roundedimageview.RoundedDrawable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class BitmapMonitor implements RequestListener<Object> {
    /**
     * Overwritten with the current activity name on each successful load.
     */
    private String currentActivity;
    /**
     * One worker thread per monitor, created in the constructor and kept for the monitor's whole
     * life.
     */
    private final ExecutorService singleThreadEventExecutor;

    public BitmapMonitor() {
        singleThreadEventExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        // Read before parseResult, so the name reflects the activity at the moment the load
        // completes.
        currentActivity = ImageMonitor.INSTANCE.getCurrentActivityName();
        parseResult(resource, model, target, dataSource, isFirstResource);
        return false;
    }

    /**
     * 图片占用内存超过告警阈值时上报图片信息
     */
    private void parseResult(Object resource, final Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        try {
            int imageSize = 0;
            // Size in bytes. A Bitmap uses getByteCount; for example, 1080×1920 ARGB_8888 gives
            // 1080*1920*4 = 8,294,400. Resource types other than Bitmap and Drawable stay 0.
            if (resource instanceof Bitmap) {
                imageSize = ((Bitmap) resource).getByteCount();
            } else if (resource instanceof Drawable) {
                imageSize = calculateImageSize((Drawable) resource);
            }

            // Images below the threshold return here, before any stack capture or task submission,
            // so the common case costs only the size check.
            if (imageSize < ImageConfig.INSTANCE.getMaxAlarmImageSize()) {
                return;
            }

            // Captured here, not in the worker, so the stack shows the thread that delivered the
            // image rather than the executor's thread.
            final String currentStack = Utils.INSTANCE.formatString(Thread.currentThread().getStackTrace());

            if (singleThreadEventExecutor != null) {

                singleThreadEventExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StringBuilder infoSb = new StringBuilder();
                            infoSb.append("url=");
                            // A null model throws here and is passed to MethodExceptionHandler, so
                            // no event is sent.
                            infoSb.append(model.toString());

                            infoSb.append(" currentTime=");
                            infoSb.append(Utils.INSTANCE.formatDateTimeMs(System.currentTimeMillis()));

                            infoSb.append(" currentFragmentPage=");
                            infoSb.append(ImageConfig.INSTANCE.getCurrentFragmentPage());

                            infoSb.append(" currentStack=");
                            infoSb.append(currentStack);

                            String info = infoSb.toString();
                            try {
                                // Exceptions while building or tracking the JSON are only printed;
                                // other Throwables reach the outer catch.
                                JSONObject json = new JSONObject();
                                json.put("monitor_image_listener_info", info);
                                json.put("version", DeviceUtils.getVerName(MyApplication.getContext()));
                                json.put("androidVersion", Build.VERSION.SDK_INT);
                                AbstractGrowingIO.getInstance().track("monitor_image_listener", json);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });
            }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Takes the bitmap from a BitmapDrawable or RoundedDrawable. Any other Drawable gives -1,
     * which is below any non-negative threshold, so such images are not reported.
     */
    private int calculateImageSize(Drawable resource) {
        if (resource instanceof BitmapDrawable) {
            return ((BitmapDrawable) resource).getBitmap().getByteCount();
        } else if (resource instanceof RoundedDrawable) {
            return ((RoundedDrawable) resource).getSourceBitmap().getByteCount();
        }
        return -1;
    }
}
