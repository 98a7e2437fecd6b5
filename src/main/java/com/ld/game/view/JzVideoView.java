/*
 * Adds a mute toggle and full-screen volume handling to a JzvdStd video player, sharing the
 * volumeOpen flag across all of them. The volume button's clicks flip the flag, onPrepared sets
 * the starting gain when a video is ready, and the full-screen and normal-screen switches re-apply
 * the flag to the player and the icon. reset() clears the flag between videos. Each override calls
 * the base-class method first, then adds its own step inside a try block whose Throwable goes to
 * MethodExceptionHandler.
 */
package com.ld.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.gamemodel.jzvd.JzvdStd;

import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

public class JzVideoView extends JzvdStd {
    ImageView ivVolume;
    /**
     * False means muted. reset() sets it back to false, so every new video starts with sound off,
     * except in full screen, where onPrepared sets it to true.
     */
    boolean volumeOpen = false;

    public JzVideoView(Context context) {
        super(context);
    }

    public JzVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns the flag into a gain of 0 or 1 on both channels. It dereferences mediaInterface
     * without a check, so callers test it for null first, as both screen-switch methods do.
     */
    private void setVolume() {
        try {
            if (!volumeOpen) {
                mediaInterface.setVolume(0, 0);
            } else {
                mediaInterface.setVolume(1, 1);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_video_layout;
    }

    @SuppressLint("all")
    @Override
    public void init(Context context) {
        try {
            super.init(context);
            // These inherited fields are assigned after super.init, so the base-class
            // initialisation cannot overwrite them.
            TOOL_BAR_EXIST = true;
            mIsWifi = false;
            WIFI_TIP_DIALOG_SHOWED = true;
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.jzvd_seek_bar));
            // While the seek bar is touched, its parent chain is told not to intercept, so a
            // horizontal drag moves the bar instead of a scrolling container. Returning false
            // keeps the bar's own touch handling.
            progressBar.setOnTouchListener((v, event) -> {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });
            bottomProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.jzvd_seek_bar));
            // The button comes from the layout returned by getLayoutId. Its clicks reach onClick
            // below because this view is the listener.
            ivVolume = findViewById(R.id.volume);
            ivVolume.setOnClickListener(this);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The base click handling runs first, so its own buttons keep working; only the volume
            // id is handled here. Each tap flips the flag and applies the matching gain and icon
            // at once.
            super.onClick(v);
            if (v.getId() == R.id.volume) {
                volumeOpen = !volumeOpen;
                mediaInterface.setVolume(volumeOpen ? 1 : 0, !volumeOpen ? 0 : 1);
                ivVolume.setImageResource(volumeOpen ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onPrepared() {
        try {
            super.onPrepared();
            // full screen plays with sound, other screens start muted
            if (screen == 1) {
                volumeOpen = true;
                mediaInterface.setVolume(1, 1);
                ivVolume.setImageResource(R.drawable.ic_volume_open);
            } else {
                // Outside screen 1 the player is muted even if volumeOpen is true, while the icon
                // still follows the flag.
                mediaInterface.setVolume(0, 0);
                ivVolume.setImageResource(volumeOpen ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onStatePlaying() {
        try {
            super.onStatePlaying();
            bottomProgressBar.setVisibility(View.GONE);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void reset() {
        try {
            super.reset();
            // Cleared after super.reset, so the next prepared video starts from the muted state.
            volumeOpen = false;
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void setScreenFullscreen() {
        try {
            super.setScreenFullscreen();
            // mediaInterface can be null before any video is set up, so the gain is applied only
            // when it exists. The icon is updated either way.
            if (mediaInterface != null) {
                setVolume();
            }
            ivVolume.setImageResource(volumeOpen ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void setScreenNormal() {
        try {
            super.setScreenNormal();
            if (mediaInterface != null) {
                setVolume();
            }
            ivVolume.setImageResource(volumeOpen ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
