/*
 * Android CountDownTimer that notifies an optional callback once millisInFuture has elapsed. Ticks
 * arrive every countDownInterval, and errors thrown in either timer hook are passed to
 * MethodExceptionHandler rather than escaping.
 */
package com.ld.cloud.sdk.base.util;

import android.os.CountDownTimer;

import com.ld.phonestore.network.method.MethodExceptionHandler;

/**
 * 倒计时，结束时回调 {@link CountDownTimerCallBack}。
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final CountDownTimerCallBack mCountDownTimerCallBack;

    /**
     * Both durations are in milliseconds, as CountDownTimer expects. The callback may be null, and
     * counting starts only after start() is called.
     */
    public CountDownTimerUtils(CountDownTimerCallBack callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mCountDownTimerCallBack = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            final String mCurMills = millisUntilFinished / 1000 + "";
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onFinish() {
        try {
            // With a null callback, finishing has no effect.
            if (mCountDownTimerCallBack != null) {
                mCountDownTimerCallBack.onCountDownFinish();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * The interface Count down timer callback.
     */
    public interface CountDownTimerCallBack {

        /**
         * On count down finish.
         */
        void onCountDownFinish();
    }
}
