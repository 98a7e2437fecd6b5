// Stand-in for MobTech ShareSDK (cn.sharesdk, not served): a share target; it is usable when its client app is installed.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String clientPackage;

    public Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    /** Answers Boolean.TRUE when the platform's app is installed. */
    public void isClientValid(ShareSDKCallback<Boolean> callback) {
        boolean valid = false;
        Context context = MobSDK.getContext();
        if (context != null && clientPackage != null) {
            try {
                context.getPackageManager().getPackageInfo(clientPackage, 0);
                valid = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        callback.onCallback(valid);
    }
}
