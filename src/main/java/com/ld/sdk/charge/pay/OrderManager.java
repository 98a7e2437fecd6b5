package com.ld.sdk.charge.pay;

import android.util.Log;

import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.entry.OrderBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Orders at the payment server: POST {payHost}order/create with the charge as JSON. */
public class OrderManager {
    private static final String TAG = "OrderManager";
    private static final OrderManager INSTANCE = new OrderManager();

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    /** Asks the payment server for an order; the answer's text, or null when the server can't be reached. */
    public String createOrder(ChargeInfo info) {
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            body.put("uid", info.uid);
            body.put("username", info.username);
            body.put("token", info.token);
            body.put("deviceId", info.deviceId);
            body.put("gameId", info.gameId);
            body.put("channel", info.channel);
            body.put("sunChannel", info.sunChannel);
            body.put("serverId", info.serverId);
            body.put("roleId", info.roleId);
            body.put("amount", info.amount);
            body.put("appOrderId", info.orderId);
            body.put("productId", info.productId);
            body.put("productName", info.productName);
            body.put("productDesc", info.productDesc);
            body.put("isYunGame", info.isYunGame);
            String host = info.payHost.endsWith("/") ? info.payHost : info.payHost + "/";
            conn = (HttpURLConnection) new URL(host + "order/create").openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != 200) return null;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) buf.write(b, 0, n);
                return buf.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.w(TAG, "order request failed", e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** {"code":200,"msg":"","data":{"state":0,"orderId":"..","url":".."}} → OrderBean; null when unreadable. */
    public OrderBean parseOrder(String json) {
        try {
            JSONObject o = new JSONObject(json);
            OrderBean bean = new OrderBean();
            bean.code = o.optInt("code");
            bean.msg = o.optString("msg", o.optString("message", ""));
            JSONObject d = o.optJSONObject("data");
            if (d != null) {
                bean.dataBean = new OrderBean.DataBean();
                bean.dataBean.state = d.optInt("state");
                bean.dataBean.orderId = d.optString("orderId", "");
                bean.dataBean.url = d.optString("url", "");
            }
            return bean;
        } catch (Exception e) {
            return null;
        }
    }
}
