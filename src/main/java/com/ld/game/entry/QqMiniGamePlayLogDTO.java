package com.ld.game.entry;

/** Body of the "played a mini game" report. */
public class QqMiniGamePlayLogDTO {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
