package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

/** The rows a search produced, handed to the result fragments as an argument. */
public class SearchResult implements Serializable {
    public List<SearchInfo2> mSearchInfo2s;
    /** The recommended games shown when nothing was found. */
    public List<SearchInfo.GameInfo> mGameInfo;
}
