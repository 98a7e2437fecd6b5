package com.ld.bgp.signal;

/** Hears the accelerated-line check made before entering a cloud phone. */
public interface SignalListener {
    void showLoading();

    void cancelLoading();

    /** Enter the device, through the accelerated line when bgpIp is not empty. */
    void enterDevices(String bgpIp, int bgpPort);
}
