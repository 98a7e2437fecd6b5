package com.ld.bgp.signal;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public class SignalStrengthListener extends PhoneStateListener {
    /**
     * Last GSM strength reported to this listener; reads 0 until the first callback arrives.
     */
    public int gsmSignalStrength = 0;

    private final String logTag = "BGP";

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        this.gsmSignalStrength = signalStrength.getGsmSignalStrength();
        String log = "------ gsm signal --> " + this.gsmSignalStrength;
        int current = this.gsmSignalStrength;
    }
}
