package com.ld.game.broadcast;

import com.ld.game.utils.GameWebUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;

/** The "start the game web process" broadcast GameWebUtils sends reaches the manifest's GameWebBroadCast. */
@RunWith(RobolectricTestRunner.class)
public class GameWebStartBroadcastTest {

    @Test
    public void startBroadcastReachesTheReceiver() {
        GameWebBroadCast.Companion.setProcessName("");
        GameWebUtils.sendStartGameWebProcess();
        ShadowLooper.idleMainLooper();
        assertFalse(GameWebBroadCast.Companion.getProcessName().isEmpty());
    }
}
