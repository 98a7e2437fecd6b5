package com.ld.phonestore.utils;

/**
 * Keeps a like change made on a detail page so the list page that opened it can apply it when it
 * comes back to the front: the row position, the post like (give, id, count) and the comment like
 * (isThumbup, count, comment id). -1 means "nothing saved".
 */
public enum GoodSaveUtil {
    INSTANCES;

    private int position = -1;
    /** give, post id, thumbupNum. */
    private final int[] goodData = {-1, -1, -1};
    /** isThumbup, thumbupNum, comment id. */
    private final int[] commendGoodData = {-1, -1, -1};

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        commendGoodData[0] = -1;
        commendGoodData[1] = -1;
        commendGoodData[2] = -1;
    }

    public void setGoodData(int give, int postId, int thumbupNum) {
        goodData[0] = give;
        goodData[1] = postId;
        goodData[2] = thumbupNum;
    }

    public int[] getGoodData() {
        return goodData;
    }

    public void setCommendGoodData(int isThumbup, int commentId, int thumbupNum) {
        commendGoodData[0] = isThumbup;
        commendGoodData[1] = thumbupNum;
        commendGoodData[2] = commentId;
    }

    public int[] getCommendGoodData() {
        return commendGoodData;
    }
}
