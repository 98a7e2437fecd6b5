/*
 * Process-wide entry point for starting a charge. The PayListener form of showPay copies the
 * caller's ChargeInfo, fills in the payment host and checks required fields. If they pass, it
 * stores the listener and launches ChargeActivity. ChargeActivityImpl later reads the stored
 * ChargeInfo through getChargeInfo, and its results go back to the caller through callBack. Both
 * values live on the singleton, so a later showPay replaces them.
 */
package com.ld.sdk.charge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ld.sdk.ChargeActivity;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.listener.PayListener;
import com.ld.sdk.charge.listener.PayOrderIdListener;

public class PayApiImpl implements IPayApi {
    /**
     * Lazily creates the singleton; synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized PayApiImpl getInstance() {
        if (instance == null) {
            instance = new PayApiImpl();
        }
        return instance;
    }

    private static PayApiImpl instance = null;
    private ChargeInfo mChargeInfo;
    private PayListener mListener;

    @Override
    public void showPay (Context paramContext, ChargeInfo paramPayInfo, PayOrderIdListener paramPayOrderIdListener) {

    }

    @Override
    public void showPay (Context paramContext, ChargeInfo paramPayInfo, PayListener paramPayListener){
        // A fresh copy, so later edits to the caller's object do not reach the running charge;
        // checkParam and dump act on this copy.
        this.mChargeInfo = new ChargeInfo();
        this.mChargeInfo.username = paramPayInfo.username;
        this.mChargeInfo.uid = paramPayInfo.uid;
        this.mChargeInfo.appSecret = paramPayInfo.appSecret;
        this.mChargeInfo.channel = paramPayInfo.channel;
        this.mChargeInfo.gameId = paramPayInfo.gameId;
        this.mChargeInfo.sunChannel = paramPayInfo.sunChannel;
        this.mChargeInfo.serverId = paramPayInfo.serverId;
        this.mChargeInfo.serverName = paramPayInfo.serverName;
        this.mChargeInfo.amount = paramPayInfo.amount;
        this.mChargeInfo.payHost = paramPayInfo.payHost;
        if (this.mChargeInfo.payHost == null || this.mChargeInfo.payHost.equals("")) {
            // The app's host setting (the "debug_host" store, key_payHost) names the payment server.
            this.mChargeInfo.payHost = paramContext.getSharedPreferences("debug_host", Context.MODE_PRIVATE).getString("key_payHost", "");
        }
        // Falls back to a built-in host when neither the caller nor the stored setting gives one.
        if (this.mChargeInfo.payHost == null || this.mChargeInfo.payHost.equals("")) {
            this.mChargeInfo.payHost = "https://payment.example/";
        }
        this.mChargeInfo.payH5Host = paramPayInfo.payH5Host;
        this.mChargeInfo.orderId = paramPayInfo.orderId;
        this.mChargeInfo.productId = paramPayInfo.productId;
        this.mChargeInfo.productDesc = paramPayInfo.productDesc;
        this.mChargeInfo.productName = paramPayInfo.productName;
        this.mChargeInfo.roleId = paramPayInfo.roleId;
        this.mChargeInfo.roleName = paramPayInfo.roleName;
        this.mChargeInfo.isHideCoupon = paramPayInfo.isHideCoupon;
        this.mChargeInfo.isHideBitPay = paramPayInfo.isHideBitPay;
        this.mChargeInfo.token = paramPayInfo.token;
        this.mChargeInfo.deviceId = paramPayInfo.deviceId;
        this.mChargeInfo.isYunGame = paramPayInfo.isYunGame;

        // On a missing required field the callback has already received 1004, and no activity
        // starts.
        if (!checkParam(this.mChargeInfo, paramPayListener)) {
            return;
        }

        try {
            this.mListener = paramPayListener;

            Intent intent = new Intent(paramContext, ChargeActivity.class);
            // NEW_TASK is required because paramContext may be a non-activity context, such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            paramContext.startActivity(intent);
        } catch (Exception e) {
            // Launch errors are only logged; the listener gets no callback in that case.
            e.printStackTrace();
        }
    }

    /**
     * Checks required fields in the order uid, gameId, sunChannel, channel, appSecret, amount and
     * reports only the first empty one; e.g. uid set but gameId empty gives 1004 with the "(gameId
     * is null)" message. TextUtils.isEmpty treats null and "" alike.
     */
    private boolean checkParam(ChargeInfo paramPayInfo, PayListener callback) {
        if (TextUtils.isEmpty(paramPayInfo.uid)) {
            callback.callback(1004, "", "", "", "参数错误！ (uid is null)");
            return false;
        } else if (TextUtils.isEmpty(paramPayInfo.gameId)) {
            callback.callback(1004, "", "", "", "参数错误！ (gameId is null)");
            return false;
        } else if (TextUtils.isEmpty(paramPayInfo.sunChannel)) {
            callback.callback(1004, "", "", "", "参数错误！ (sunChannel is null)");
            return false;
        } else if (TextUtils.isEmpty(paramPayInfo.channel)) {
            callback.callback(1004, "", "", "", "参数错误！ (channel is null)");
            return false;
        } else if (TextUtils.isEmpty(paramPayInfo.appSecret)) {
            callback.callback(1004, "", "", "", "参数错误！ (appSecret is null)");
            return false;
        } else if (TextUtils.isEmpty(paramPayInfo.amount)) {
            callback.callback(1004, "", "", "", "参数错误！ (amount is null)");
            return false;
        }
        // Optional fields only trigger a dump
        if (TextUtils.isEmpty(paramPayInfo.productId) ||
                TextUtils.isEmpty(paramPayInfo.productDesc) ||
                TextUtils.isEmpty(paramPayInfo.productName) ||
                TextUtils.isEmpty(paramPayInfo.roleId) ||
                TextUtils.isEmpty(paramPayInfo.roleName) ||
                TextUtils.isEmpty(paramPayInfo.serverId) ||
                TextUtils.isEmpty(paramPayInfo.serverName) ||
                TextUtils.isEmpty(paramPayInfo.username)) {
            paramPayInfo.dump();
        }
        return true;
    }

    /**
     * Read by ChargeActivityImpl.onCreate; null until the first showPay.
     */
    public ChargeInfo getChargeInfo() {
        return this.mChargeInfo;
    }

    /**
     * Forwards code, uid, order id, order info and message to the stored listener; nothing happens
     * when no listener was stored.
     */
    public void callBack(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5) {
        if (this.mListener != null) {
            this.mListener.callback(paramInt, paramString1, paramString2, paramString3, paramString4);
        }
    }
}
