// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): forwards WeChat answers to the mini game.
package com.tencent.qqmini.minigame.opensdk.wx;

public class QQMiniGameWXAPIEventHandler {
    private boolean destroyed;

    public void onDestroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
