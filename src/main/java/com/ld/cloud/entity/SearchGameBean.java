/*
 * Models a game search result as three lists: matching games, played games and recommended games.
 * Each entry has an id, a name, an image URL, a download URL and a list of channels. CommonDTO
 * gathers those shapes into one record with a channel name, an installed flag and a source type
 * code, so every list can be handled through one type.
 */
package com.ld.cloud.entity;

import java.util.List;

public class SearchGameBean {

    public List<SearchGameDTO> searchGame;

    public List<PlayedGamesDTO> playedGames;

    public List<RecommendedGameDTO> recommendedGame;

    public static class SearchGameDTO {
        public int id;
        public List<ChannelsDTO> channels;
        public String appDownloadUrl;
        public String gameName;
        public String gameSltUrl;

    }

    public static class PlayedGamesDTO {
        public List<ChannelsDTO> channels;
        public String appDownloadUrl;
        public int id;
        public String gameName;
        public String gameSltUrl;
    }

    public static class RecommendedGameDTO {
        public List<ChannelsDTO> channels;
        public String appDownloadUrl;
        public int id;
        public String gameName;
        public String gameSltUrl;
    }


    /**
     * One channel of a game, with its own id, name and download URL.
     */
    public static class ChannelsDTO {
        public int id;
        public String name;
        public String appDownloadUrl;
    }

    public static class CommonDTO {
        public int id;
        public String channelName;
        public String appDownloadUrl;
        public String gameName;
        public String gameSltUrl;
        public List<ChannelsDTO> channels;
        public boolean isPlays = false; //标记是否是安装过
        public int type;// 0-烧录游戏 1-游戏推荐 2-搜索游戏 3-本机游戏 4-本机SIM游戏

    }

}
