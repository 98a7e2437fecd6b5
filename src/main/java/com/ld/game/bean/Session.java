package com.ld.game.bean;

import java.io.Serializable;

/** The signed-in user as the game module sees it (copied from the account SDK's session). */
public class Session implements Serializable {
    public String sessionId;
    public String nickName;
    public String avatarUrl;
    public String mobile;
    public String loginInfo;
    public String sign;

    public Session() {
    }
}
