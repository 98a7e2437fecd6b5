/*
 * Handles the outcome of a screenshot request: the two generic done overloads cast the result to a
 * byte array and forward to the typed one, which either saves the decoded image to the gallery and
 * toasts its path or toasts a failure message. The activity is held weakly, so once it is gone no
 * image is saved and no toast is shown.
 */
package com.ld.cloud.fragment.callback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ld.cloud.R;
import com.ld.cloud.sdk.base.listener.SmileCallback;
import com.ld.cloud.sdk.base.util.PicUrlUtils;
import com.ld.cloud.sdk.base.util.ToastHelper;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HWScreenCallback implements SmileCallback {

    /**
     * Weak so a pending callback does not keep the activity alive after it is destroyed.
     */
    private final WeakReference<Activity> mWeakContext;
    private final int mDeviceId;

    public HWScreenCallback(Activity activity, int deviceId) {
        mWeakContext = new WeakReference<>(activity);
        mDeviceId = deviceId;
    }

    @Override
    public void done(Object result, Object error) {
        try {
            // A non-Throwable error object makes this cast throw, which lands in the catch below
            // instead of reaching the caller.
            done((byte[]) result, (Throwable) error);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void done(Object result, Throwable throwable) {
        try {
            done((byte[]) result, throwable);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public void done(byte[] bytes, Throwable throwable) {
        try {
            if (throwable == null) {
                // A null array with no error throws here and is handled by the catch; an empty
                // array means the request returned no image.
                if (bytes.length == 0) {
                    Activity activity = mWeakContext.get();
                    if (activity != null) {
                        ToastHelper.showShort(activity.getString(R.string.common_toast_screenshot_failed1));
                    }
                } else {
                    // Saved name is the device id, an underscore, fourteen digits of local time
                    // from year to second, and ".png"; device 7 gives "7_" plus those digits plus
                    // ".png".
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String time = sdf.format(new Date());
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    Activity activity = mWeakContext.get();
                    // decodeByteArray returns null for data it cannot decode, and in that case
                    // nothing is saved or shown.
                    if (bitmap != null && activity != null) {
                        String path = PicUrlUtils.saveImageToGallery(bitmap, mDeviceId + "_" + time + ".png", activity);
                        ToastHelper.showShort(path);
                        // Recycled only on the saving path, after the gallery write has finished
                        // with the pixels.
                        bitmap.recycle();
                    }
                }
            } else {
                Activity activity = mWeakContext.get();
                if (activity == null) {
                    return;
                }
                // The toast is the localized failure text followed directly by the exception
                // message, which may read "null".
                ToastHelper.showShort(activity.getString(R.string.common_toast_screenshot_failed2) + throwable.getMessage());
            }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
}
