/*
 * Caches device identifiers for sixty seconds each, so repeated reads inside that window skip the
 * platform call. Each getter reads its slot through a getCached* method, which packs the value and
 * its store time into a two-element String array. The time is parsed back with Double.parseDouble
 * and tested by isCacheValid. On a miss the getter asks the platform, stores the answer with the
 * current time through the matching setCached* method, and returns it. getDeviceId and getImei
 * share one slot, as do getDeviceIdForSlot and getImeiForSlot, so whichever runs first fills the
 * value the other returns within the window.
 */
package com.ld.pluginlib.device;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

class DeviceIdCache {
    private static final String LOG_TAG = "PropertiesPrivacyUtil";
    /**
     * Time-to-live in milliseconds for every cached identifier.
     */
    private static double CACHE_TTL_MS = 60000.0D;

    /**
     * Created lazily by getInstance; the PrivacyHooks, SecureSettingsHooks and PrivacySession
     * calls all go through this one object.
     */
    private static DeviceIdCache instance = null;
    private String cachedAndroidId = null;
    private String cachedDeviceId = null;
    private String cachedHardwareAddress = null;
    private String cachedMacAddress = null;
    private String cachedSlotDeviceId = null;
    private String cachedSubscriberId = null;
    private String cacheName;
    /**
     * Zero store times make the first read of each identifier a miss, because the current time
     * minus zero is far beyond the TTL.
     */
    private double cachedAndroidIdTime = 0.0D;
    private double cachedDeviceIdTime = 0.0D;
    private double cachedHardwareAddressTime = 0.0D;
    private double cachedMacAddressTime = 0.0D;
    private double cachedSlotDeviceIdTime = 0.0D;
    private double cachedSubscriberIdTime = 0.0D;

    public static DeviceIdCache getInstance() {
        if (instance == null) {
            instance = new DeviceIdCache();
            instance.cacheName = "privacycommom";
        }
        return instance;
    }

    /**
     * Element 0 is the cached value, possibly null. Element 1 is String.valueOf of the stored
     * double time, which Double.parseDouble reads back exactly.
     */
    private String[] getCachedAndroidId() {
        String androidId = this.cachedAndroidId;
        double androidIdTime = this.cachedAndroidIdTime;
        String[] strArr = new String[2];
        strArr[0] = androidId;
        strArr[1] = String.valueOf(androidIdTime);
        return strArr;
    }

    String[] getCachedDeviceId() {
        String deviceId = this.cachedDeviceId;
        double deviceIdTime = this.cachedDeviceIdTime;
        String[] strArr = new String[2];
        strArr[0] = deviceId;
        strArr[1] = String.valueOf(deviceIdTime);
        return strArr;
    }

    private String[] getCachedHardwareAddress() {
        String hardwareAddress = this.cachedHardwareAddress;
        double d = this.cachedHardwareAddressTime;

        String[] strArr = new String[2];
        strArr[0] = hardwareAddress;
        strArr[1] = String.valueOf(d);
        return strArr;
    }

    private String[] getCachedMacAddress() {
        String macAddress = this.cachedMacAddress;
        double macAddressTime = this.cachedMacAddressTime;
        String[] strArr = new String[2];
        strArr[0] = macAddress;
        strArr[1] = String.valueOf(macAddressTime);
        return strArr;
    }

    private String[] getCachedSlotDeviceId() {
        String deviceId = this.cachedSlotDeviceId;
        double deviceIdTime = this.cachedSlotDeviceIdTime;
        String[] strArr = new String[2];
        strArr[0] = deviceId;
        strArr[1] = String.valueOf(deviceIdTime);
        return strArr;
    }

    private String[] getCachedSubscriberId() {
        String subscriberId = this.cachedSubscriberId;
        double subscriberIdTime = this.cachedSubscriberIdTime;
        String[] strArr = new String[2];
        strArr[0] = subscriberId;
        strArr[1] = String.valueOf(subscriberIdTime);
        return strArr;
    }

    private boolean isCacheValid(double cacheTime) {
        // An entry is valid while less than CACHE_TTL_MS has passed. Stored at 1,000,000 ms, a
        // read at 1,059,999 is a hit, and a read at 1,060,000 is a miss because 60,000 is not
        // below 60,000.
        return System.currentTimeMillis() - cacheTime < CACHE_TTL_MS;
    }

    private void setCachedAndroidId(String androidId) {
        this.cachedAndroidId = androidId;
        // The double holds the long millisecond value exactly, since epoch milliseconds are far
        // below 2^53.
        this.cachedAndroidIdTime = System.currentTimeMillis();
    }

    void setCachedDeviceId(String deviceId) {
        this.cachedDeviceId = deviceId;
        this.cachedDeviceIdTime = System.currentTimeMillis();
    }

    private void setCachedHardwareAddress(String hardwareAddress) {
        this.cachedHardwareAddress = hardwareAddress;
        this.cachedHardwareAddressTime = System.currentTimeMillis();
    }

    private void setCachedMacAddress(String macAddress) {
        this.cachedMacAddress = macAddress;
        this.cachedMacAddressTime = System.currentTimeMillis();
    }

    private void setCachedSlotDeviceId(String deviceId) {
        this.cachedSlotDeviceId = deviceId;
        this.cachedSlotDeviceIdTime = System.currentTimeMillis();
    }

    private void setCachedSubscriberId(String subscriberId) {
        this.cachedSubscriberId = subscriberId;
        this.cachedSubscriberIdTime = System.currentTimeMillis();
    }

    String getAndroidId(ContentResolver contentResolver) {
        String[] androidId = getCachedAndroidId();
        double parseDouble = Double.parseDouble(androidId[1]);
        String id = androidId[0];
        // A cached null counts as a hit here, so a missing android_id is not re-queried until the
        // window ends.
        if (isCacheValid(parseDouble)) {
            return id;
        }
        String androidID = Settings.System.getString(contentResolver, "android_id");
        setCachedAndroidId(androidID);
        return androidID;
    }

    @SuppressLint("HardwareIds")
    public byte[] getHardwareAddress(NetworkInterface networkInterface) {
        String[] cache = getCachedHardwareAddress();
        String hardwareAddress = cache[0];
        // Unlike the other getters, this one also requires a non-null cached value, so an absent
        // or failed read is retried on the next call.
        if (isCacheValid(Double.parseDouble(cache[1])) && hardwareAddress != null) {
            // ISO-8859-1 maps each byte to one char, so the cached bytes come back unchanged
            return hardwareAddress.getBytes(StandardCharsets.ISO_8859_1);
        }
        byte[] hardwareAddress1 = null;
        try {
            // A SocketException is swallowed, leaving null, which is cached and returned.
            hardwareAddress1 = networkInterface.getHardwareAddress();
        } catch (SocketException e) {

        }
        // Bytes are stored as an ISO-8859-1 string, one char per byte, so the conversion above
        // restores them exactly.
        setCachedHardwareAddress(hardwareAddress1 != null ? new String(hardwareAddress1, StandardCharsets.ISO_8859_1) : null);
        return hardwareAddress1;
    }

    @SuppressLint("HardwareIds")
    @RequiresApi(api = 23)
    String getDeviceIdForSlot(TelephonyManager telephonyManager) {
        String[] slotDeviceId = getCachedSlotDeviceId();
        double parseDouble = Double.parseDouble(slotDeviceId[1]);
        String id = slotDeviceId[0];
        if (isCacheValid(parseDouble)) {
            return id;
        }
        // Queries slot index 2 and stores the result in the slot cache that getImeiForSlot also
        // reads.
        String deviceId = telephonyManager.getDeviceId(2);
        setCachedSlotDeviceId(deviceId);
        return deviceId;
    }

    @RequiresApi(api = 26)
    String getImeiForSlot(TelephonyManager telephonyManager) {
        // Shares cachedSlotDeviceId with getDeviceIdForSlot, so a device ID stored there within
        // the last minute is returned here as the IMEI, and the reverse.
        String[] slotDeviceId = getCachedSlotDeviceId();
        double parseDouble = Double.parseDouble(slotDeviceId[1]);
        String imei = slotDeviceId[0];
        if (isCacheValid(parseDouble)) {
            return imei;
        }
        String imei2 = telephonyManager.getImei(2);
        setCachedSlotDeviceId(imei2);
        return imei2;
    }

    @SuppressLint("HardwareIds")
    String getDeviceId(TelephonyManager telephonyManager) {
        String[] cachedDeviceId = getCachedDeviceId();
        double parseDouble = Double.parseDouble(cachedDeviceId[1]);
        String deviceId = cachedDeviceId[0];
        if (isCacheValid(parseDouble)) {
            return deviceId;
        }
        String deviceId2 = telephonyManager.getDeviceId();
        setCachedDeviceId(deviceId2);
        return deviceId2;
    }

    @RequiresApi(api = 26)
    String getImei(TelephonyManager telephonyManager) {
        // Shares cachedDeviceId with getDeviceId, so within the window each returns the value the
        // other stored.
        String[] cachedDeviceId = getCachedDeviceId();
        double parseDouble = Double.parseDouble(cachedDeviceId[1]);
        String imei = cachedDeviceId[0];
        if (isCacheValid(parseDouble)) {
            return imei;
        }
        String imei2 = telephonyManager.getImei();
        setCachedDeviceId(imei2);
        return imei2;
    }

    @SuppressLint("HardwareIds")
    String getSubscriberId(TelephonyManager telephonyManager) {
        String[] cachedSubscriberId = getCachedSubscriberId();
        double parseDouble = Double.parseDouble(cachedSubscriberId[1]);
        String subscriberId = cachedSubscriberId[0];
        if (isCacheValid(parseDouble)) {
            return subscriberId;
        }
        String subscriberId2 = telephonyManager.getSubscriberId();
        setCachedSubscriberId(subscriberId2);
        return subscriberId2;
    }

    /**
     * Not cached: each call goes straight to the interface.
     */
    public Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        return networkInterface.getInetAddresses();
    }

    @SuppressLint("HardwareIds")
    String getMacAddress(WifiInfo wifiInfo) {
        String[] cachedMacAddress = getCachedMacAddress();
        double parseDouble = Double.parseDouble(cachedMacAddress[1]);
        String macAddress = cachedMacAddress[0];
        if (isCacheValid(parseDouble)) {
            return macAddress;
        }
        String macAddress2 = wifiInfo.getMacAddress();
        setCachedMacAddress(macAddress2);
        return macAddress2;
    }


    void logInit(Context context) {
        String cacheName = this.cacheName;
        String content = "init, file =" + cacheName;
    }
}
