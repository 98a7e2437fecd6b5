/*
 * Holds the arguments of one screen-capture request and, when the SDK calls done, passes them
 * together with the result bytes or error back to BaseDisposable.onCapResult, which decides what
 * to draw.
 */
package com.ld.cloud.adapter;

import android.widget.ImageView;

import com.ld.cloud.entity.PhoneRsp;
import com.ld.cloud.sdk.base.listener.SmileCallback;

final class ScreenCapCallback implements SmileCallback<byte[]> {

    /**
     * Kept as a raw type, so the callback works with any BaseDisposable regardless of its row
     * type.
     */
    private final BaseDisposable adapter;
    private final PhoneRsp.RecordsBean bean;
    private final ImageView view;
    private final boolean fadeIn;
    private final int width;
    private final int height;
    private final float scale;

    public ScreenCapCallback(BaseDisposable adapter, PhoneRsp.RecordsBean bean, ImageView view, boolean fadeIn, int width, int height, float scale) {
        this.adapter = adapter;
        this.bean = bean;
        this.view = view;
        this.fadeIn = fadeIn;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    @Override
    public final void done(byte[] result, Throwable error) {
        // Result and error are forwarded unchanged; an error means result is ignored by the
        // adapter.
        adapter.onCapResult(bean, view, fadeIn, width, height, scale, result, error);
    }
}
