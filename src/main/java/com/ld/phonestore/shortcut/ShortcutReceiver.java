/*
 * Receives the pin-shortcut result broadcast that ShortcutUtil registers, and takes no action on
 * it.
 */
package com.ld.phonestore.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
