package com.ld.sdk.charge;

import android.content.Context;

import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.listener.PayListener;
import com.ld.sdk.charge.listener.PayOrderIdListener;

/** Opens the payment page for a charge. */
public interface IPayApi {
    void showPay(Context context, ChargeInfo chargeInfo, PayListener listener);

    void showPay(Context context, ChargeInfo chargeInfo, PayOrderIdListener listener);
}
