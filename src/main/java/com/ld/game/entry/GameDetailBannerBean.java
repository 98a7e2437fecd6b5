package com.ld.game.entry;

/**
 * One picture (or the video with its cover) of the game detail banner. {@code color} is the
 * dominant colour found for the picture, {@code h} is true for portrait pictures, {@code isPlay}
 * says the video should start by itself (once).
 */
public class GameDetailBannerBean {
    public String image;
    public String video;
    public boolean isPlay;
    public int color;
    public boolean h;

    public GameDetailBannerBean(String image, String video) {
        this(image, video, false);
    }

    public GameDetailBannerBean(String image, String video, boolean isPlay) {
        this.image = image;
        this.video = video;
        this.isPlay = isPlay;
    }
}
