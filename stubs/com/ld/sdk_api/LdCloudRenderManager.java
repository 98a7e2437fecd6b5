// Stand-in for the LD cloud-phone streaming SDK's renderer (com.ld.sdk_api.LdCloudRenderManager; native, not
// served). It "connects" at once (reports connected + portrait to its NotifyCallback), draws a placeholder frame
// for the device on its view, records keys, text, quality and touches as commands of LdCloudSdkApi.
package com.ld.sdk_api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.nio.ByteBuffer;

public class LdCloudRenderManager implements SurfaceHolder.Callback {

    /** what: 0 frame rate (value fps), 1 connection (value 0 = connected), 2 disconnected (value = reason), 3 screen orientation (0 = portrait), 4 device message. */
    public interface NotifyCallback {
        void notify(int what, int value, ByteBuffer buffer);
    }

    public interface OnRenderTouchEvent {
        void RenderViewTouch(View view, MotionEvent motionEvent);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LdCloudSurfaceView view;
    private final String ucid;
    private final String deviceId;
    private final LdCloudSdkApi.ConnectInfo info;
    private NotifyCallback notifyCallback;
    private OnRenderTouchEvent touchEvent;
    private boolean connected;
    private boolean silent;
    private int quality;

    public LdCloudRenderManager(LdCloudSurfaceView view, String ucid, String deviceId, LdCloudSdkApi.ConnectInfo info) {
        this.view = view;
        this.ucid = ucid;
        this.deviceId = deviceId;
        this.info = info;
        this.quality = info != null ? info.VideoQuality : 1;
        this.silent = info != null && info.Silence == 1;
        if (view != null) {
            view.getHolder().addCallback(this);
            view.setOnTouchListener((v, e) -> {
                LdCloudSdkApi.instance().record("touch", deviceId, e.getActionMasked() + " " + e.getX() + "," + e.getY());
                if (touchEvent != null) touchEvent.RenderViewTouch(v, e);
                return true;
            });
        }
        LdCloudSdkApi.instance().record("start_client", deviceId, "ucid=" + ucid + " quality=" + quality);
        connect();
    }

    String getDeviceId() {
        return deviceId;
    }

    public boolean isConnected() {
        return connected;
    }

    void connect() {
        connected = true;
        main.post(() -> {
            NotifyCallback cb = notifyCallback;
            if (cb != null && connected) {
                cb.notify(1, 0, ByteBuffer.allocate(0));
                cb.notify(3, 0, ByteBuffer.allocate(0));
            }
            drawFrame();
        });
    }

    void disconnect() {
        connected = false;
    }

    public void SetNotifyCallback(NotifyCallback callback) {
        this.notifyCallback = callback;
    }

    public void SetOnRenderTouchEvent(OnRenderTouchEvent event) {
        this.touchEvent = event;
    }

    public void SetSlience(boolean silence) {
        this.silent = silence;
        LdCloudSdkApi.instance().record("silence", deviceId, String.valueOf(silence));
    }

    public void SendFunctionKey(short key) {
        LdCloudSdkApi.instance().record("function_key", deviceId, String.valueOf(key));
    }

    public void SendKeyEvent(int keyCode) {
        LdCloudSdkApi.instance().record("key", deviceId, String.valueOf(keyCode));
    }

    public void SendText(String text) {
        LdCloudSdkApi.instance().record("text", deviceId, text);
    }

    public void SwitchVideoQuality(int quality) {
        this.quality = quality;
        LdCloudSdkApi.instance().record("quality", deviceId, String.valueOf(quality));
    }

    public void release() {
        connected = false;
        if (view != null) {
            view.getHolder().removeCallback(this);
            view.setOnTouchListener(null);
        }
        LdCloudSdkApi.instance().record("release", deviceId, "");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawFrame();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LdCloudSdkApi.instance().record("surface_destroyed", deviceId, "");
    }

    /** Draws the device's placeholder frame on the view's surface, when it has one. */
    private void drawFrame() {
        if (view == null || !connected) return;
        SurfaceHolder holder = view.getHolder();
        if (holder.getSurface() == null || !holder.getSurface().isValid()) return;
        Canvas c = null;
        try {
            c = holder.lockCanvas();
            if (c == null) return;
            byte[] jpg = LdCloudSdkApi.placeholderFrame(deviceId, c.getWidth(), c.getHeight());
            Bitmap bmp = BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
            if (bmp != null) c.drawBitmap(bmp, null, new Rect(0, 0, c.getWidth(), c.getHeight()), null);
        } catch (RuntimeException ignored) {
        } finally {
            if (c != null) {
                try {
                    holder.unlockCanvasAndPost(c);
                } catch (RuntimeException ignored) {
                }
            }
        }
    }
}
