// Stand-in for the LD emulator's account-manager device id (com.android.accountmanager, an internal SDK that is
// not served; the first commit calls it by its obfuscated name f.c_2.c): answers this install's device id,
// made once and kept in SharedPreferences.
package com.android.accountmanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdProvider {
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ld_emulator_device", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
