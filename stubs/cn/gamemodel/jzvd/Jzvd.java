// Stand-in for the app's renamed fork of JiaoZiVideoPlayer (cn.jzvd 7.x, package cn.gamemodel.jzvd),
// which is not served. Only the members the app calls: a player view that keeps its source, plays it
// through JZMediaSystem (android.media.MediaPlayer), one current player at a time, full screen by
// turning the activity to landscape unless setNeedChangeLand(false).
package cn.gamemodel.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

public class Jzvd extends FrameLayout implements View.OnClickListener {
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** The player that plays now (or last played), null when none. */
    public static Jzvd CURRENT_JZVD;
    public static boolean TOOL_BAR_EXIST = true;
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    /** State of the current player when goOnPlayOnPause paused it. */
    public static int ON_PLAY_PAUSE_TMP_STATE = 0;
    private static boolean needChangeLand = true;

    public int state = STATE_IDLE;
    public int screen = SCREEN_NORMAL;
    public JZDataSource jzDataSource;
    public JZMediaInterface mediaInterface;
    public boolean mIsWifi;
    public ImageView startButton;
    public SeekBar progressBar;
    private boolean startWhenPrepared = true;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Whether full screen turns the activity to landscape. */
    public static void setNeedChangeLand(boolean changeLand) {
        needChangeLand = changeLand;
    }

    /** Leaves full screen if the current player is in it; true when the back press was used. */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.setScreenNormal();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null) {
            ON_PLAY_PAUSE_TMP_STATE = CURRENT_JZVD.state;
            if (CURRENT_JZVD.state == STATE_PLAYING) {
                CURRENT_JZVD.pausePlay();
            }
        }
    }

    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE
                && ON_PLAY_PAUSE_TMP_STATE == STATE_PLAYING) {
            CURRENT_JZVD.resumePlay();
        }
        ON_PLAY_PAUSE_TMP_STATE = 0;
    }

    /** The layout laid over the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        progressBar = new SeekBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setUp(String url, String title) {
        if (jzDataSource != null && jzDataSource.containsTheUrl(url) && state != STATE_IDLE) {
            return;
        }
        reset();
        jzDataSource = new JZDataSource(url, title);
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        if (v != startButton) {
            return;
        }
        if (state == STATE_PLAYING) {
            pausePlay();
        } else if (state == STATE_PAUSE) {
            resumePlay();
        } else if (state != STATE_PREPARING) {
            startVideo();
        }
    }

    public void startVideo() {
        if (jzDataSource == null) {
            return;
        }
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        startWhenPrepared = true;
        mediaInterface = new JZMediaSystem(this);
        onStatePreparing();
        mediaInterface.prepare();
    }

    /** Starts a source prepared earlier, or prepares and starts it. */
    public void startVideoAfterPreloading() {
        if (state == STATE_PREPARED && mediaInterface != null) {
            mediaInterface.start();
            onStatePlaying();
        } else {
            startVideo();
        }
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
    }

    public void onPrepared() {
        state = STATE_PREPARED;
        if (startWhenPrepared && mediaInterface != null) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        startButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onCompletion() {
        state = STATE_AUTO_COMPLETE;
        startButton.setImageResource(android.R.drawable.ic_media_play);
        progressBar.setProgress(progressBar.getMax());
    }

    public void onError(int what, int extra) {
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        state = STATE_ERROR;
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    private void pausePlay() {
        if (mediaInterface != null) {
            mediaInterface.pause();
        }
        onStatePause();
    }

    private void resumePlay() {
        if (mediaInterface != null) {
            mediaInterface.start();
        }
        onStatePlaying();
    }

    /** Stops and releases the engine; the source stays set. */
    public void reset() {
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        if (screen == SCREEN_FULLSCREEN) {
            setScreenNormal();
        }
        progressBar.setProgress(0);
        onStateNormal();
    }

    public void setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN;
        Activity activity = findActivity(getContext());
        if (needChangeLand && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void setScreenNormal() {
        screen = SCREEN_NORMAL;
        Activity activity = findActivity(getContext());
        if (needChangeLand && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
