/*
 * Pairs a game and a server with its opening time and GameInfo details.
 */
package com.ld.phonestore.network.entry;

/**
 * 真传游戏类
 */
public class LegendGame {
    public int gameId;
    public String gameName;
    public String serverName;
    public String openTime;//开服时间
    public GameInfo gameInfo;
}
