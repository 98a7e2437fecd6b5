// Stand-in for the app's renamed fork of JiaoZiVideoPlayer (cn.jzvd, package cn.gamemodel.jzvd):
// the engine a player drives.
package cn.gamemodel.jzvd;

public abstract class JZMediaInterface {
    public final Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float left, float right);
}
