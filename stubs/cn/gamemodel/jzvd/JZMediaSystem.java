// Stand-in for the app's renamed fork of JiaoZiVideoPlayer (cn.jzvd, package cn.gamemodel.jzvd):
// the engine on android.media.MediaPlayer (sound and progress; no picture surface).
package cn.gamemodel.jzvd;

import android.media.MediaPlayer;

public class JZMediaSystem extends JZMediaInterface {
    private MediaPlayer player;

    public JZMediaSystem(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        release();
        try {
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> jzvd.onPrepared());
            player.setOnCompletionListener(mp -> jzvd.onCompletion());
            player.setOnErrorListener((mp, what, extra) -> {
                jzvd.onError(what, extra);
                return true;
            });
            player.setDataSource(String.valueOf(jzvd.jzDataSource.getCurrentUrl()));
            player.prepareAsync();
        } catch (Exception e) {
            jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void start() {
        if (player != null) player.start();
    }

    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public void setVolume(float left, float right) {
        if (player != null) player.setVolume(left, right);
    }
}
