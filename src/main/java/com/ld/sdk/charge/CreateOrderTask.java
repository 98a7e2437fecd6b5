/*
 * Fetches the server order for the current charge on a worker thread while a loading dialog is
 * shown, then picks the next step on the main thread. A usable order with state 0 stores the
 * server order id and opens the payment page through loadWebView. Every other result sets
 * isPayFail and payFailDesc on the shared ChargeActivityImpl and finishes the host activity.
 */
package com.ld.sdk.charge;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;

import com.ld.sdk.charge.pay.OrderManager;
import com.ld.sdk.charge.util.LoadingDialogUtils;

@SuppressLint("StaticFieldLeak")
class CreateOrderTask extends AsyncTask {
    final ChargeActivityImpl activity;
    Dialog loadingDialog;

    CreateOrderTask(ChargeActivityImpl activity) {
        this.activity = activity;
    }

    /**
     * A null chargeInfo yields null, which handleOrderResult treats like a network failure.
     */
    protected String fetchOrder(Integer... nums) {
        if (this.activity.chargeInfo == null) return null;
        return OrderManager.getInstance().createOrder(this.activity.chargeInfo);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on the worker thread; the cast matches the Integer array passed in initChargeTask.
        return fetchOrder((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleOrderResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        loadingDialog = LoadingDialogUtils.showLoadingDialog(this.activity.mActivity, "正在获取订单", false);
        super.onPreExecute();
    }

    protected void handleOrderResult(String result) {
        // The dialog is dismissed only while the host activity is not finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && !this.activity.mActivity.isFinishing()) {
            loadingDialog.dismiss();
        }
        if (result == null || "".equals(result)) {
            this.activity.payFailDesc = "网络连接失败，请检查网络设置";
            this.activity.isPayFail = true;
            this.activity.mActivity.finish();
        } else {
            this.activity.mOrderBean = OrderManager.getInstance()
                    .parseOrder(result);
            // A parse failure, missing data or a code other than 200 fails with the server's msg,
            // or with a fixed server-order error text when parsing returned null.
            if (this.activity.mOrderBean == null || this.activity.mOrderBean.dataBean == null || this.activity.mOrderBean.code != 200) {
                this.activity.payFailDesc = this.activity.mOrderBean == null ? "服务器订单错误！" : this.activity.mOrderBean.msg;
                this.activity.isPayFail = true;
                this.activity.mActivity.finish();
            } else if (this.activity.mOrderBean.dataBean.state != 0) {
                if (this.activity.mOrderBean.dataBean.state == -4) {
                    this.activity.payFailCode = -4;
                    this.activity.payFailDesc = "请先完成实名认证后再充值";
                } else if (this.activity.mOrderBean.dataBean.state == -3) {
                    this.activity.payFailDesc = "响应国家 \"青少年防沉迷\" 政策号召，对未成年人充值行为进行限制，您当前订单额度已超过限制！";
                } else if (this.activity.mOrderBean.dataBean.state == -2) {
                    this.activity.payFailDesc = "创建订单失败";
                }
                this.activity.isPayFail = true;
                this.activity.mActivity.finish();
            } else {
                // Replaces the caller's order id; the page and the final callback use this server
                // id.
                this.activity.mOrderId = this.activity.mOrderBean.dataBean.orderId;
                this.activity.loadWebView(this.activity.mOrderBean.dataBean.url);
            }
        }
    }
}
