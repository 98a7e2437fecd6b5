package com.ld.game.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/** One row of the search result list: a game, or the block of mini games. */
public class SearchInfo2 implements MultiItemEntity, Serializable {
    public static final int MINI_GAME = 0;
    public static final int GAME = 1;
    public static final int NOTHING = -1;

    public SearchInfo.GameInfo mGameInfo;
    public List<SearchInfo.MiniGameInfo> mMiniGameInfos;

    @Override
    public int getItemType() {
        if (mGameInfo != null) {
            return GAME;
        }
        if (mMiniGameInfos != null) {
            return MINI_GAME;
        }
        return NOTHING;
    }
}
