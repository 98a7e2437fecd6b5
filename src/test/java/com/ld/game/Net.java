package com.ld.game;

import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.hosts.NetApi;
import com.ld.phonestore.network.retrofit.GameNetApi;
import com.ld.sdk.account.AccountApiImpl;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test helper: runs the main looper until the app's HTTP calls to the backend replacement have all answered. */
public final class Net {
    private Net() {
    }

    private static boolean busy() {
        return GameNetApi.getInstance().getOkHttpClient().dispatcher().runningCallsCount()
                + NetApi.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
    }

    /** Idles the main looper (1 s of looper time per round) until no call is running and nothing more was started. */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 100_000 && quiet < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            if (busy()) {
                quiet = 0;
                Thread.yield();
            } else {
                quiet++;
            }
        }
    }

    /** Signs in a phone user through the sign-in stand-in, as the login page does. */
    public static void signIn(String phone) {
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode(phone, 1, (c, m, e) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin(phone, api.peekSentCode(phone), (c, m, s) -> { });
        ShadowLooper.idleMainLooper();
        LoginManager.getInstance().updateUserInfo();
        settle();
    }
}
