/*
 * Hosts the in-app payment flow. onCreate reads the ChargeInfo that PayApiImpl stored, builds the
 * payment JSON, starts CreateOrderTask and adds a full-screen transparent WebView. When the order
 * comes back, loadWebView points that WebView at the payment page with a JavaScript bridge.
 * Listener classes in this package then set the shared outcome fields (isPaySuccess, isPayFail,
 * isPayCancel, payFailDesc, payFailCode, mOrderInfo, mOrderId) before calling quitAll, and finish
 * turns those fields into a single PayApiImpl.callBack. Native events such as keyboard changes,
 * back presses and the return from WeChat reach the page through callWebViewMethod.
 */
package com.ld.sdk.charge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ld.sdk.ActivityImpl;
import com.ld.sdk.PluginManager;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.entry.OrderBean;
import com.ld.sdk.charge.listener.WebViewListener;
import com.ld.sdk.charge.ui.PayWebViewJs;
import com.ld.sdk.charge.util.ResourceUtils;
import com.ld.sdk.charge.util.ScreenFitUtils;
import com.ld.sdk.charge.util.SoftKeyBoardListener;
import com.ld.sdk.charge.util.SoftKeyBoardManager;
import com.ld.sdk.charge.util.ToastUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivityImpl implements ActivityImpl {
    Activity mActivity;
    OrderBean mOrderBean;
    private WebView mPayWebView;
    private SoftKeyBoardManager mSoftKeyBroadManager;
    boolean isPaySuccess;
    String mOrderInfo;
    String payFailDesc;
    boolean isPayFail;
    /**
     * Request code for the WeChat launch in startWXPay; onActivityResult matches on it.
     */
    private int WECHAT_H5_RESULT = 8888;
    /**
     * Code reported on failure; CreateOrderTask sets it to -4 for the real-name state, otherwise
     * it stays 1.
     */
    int payFailCode = 1;
    /**
     * Starts true, so a close with neither success nor failure recorded is reported as a cancel
     * with code 2.
     */
    boolean isPayCancel = true;
    ChargeInfo chargeInfo;
    /**
     * Payment parameters for the page. loadData fills them, loadWebView updates them with the
     * server order id, and they are then serialized once into the bridge.
     */
    private JSONObject mPayInfoJson = new JSONObject();
    /**
     * Starts as the caller's order id and is replaced by the server order id when CreateOrderTask
     * succeeds.
     */
    String mOrderId = "";

    /**
     * Runs a WEBSDK function in the page, e.g. "keyboardPopup(0)" becomes
     * javascript:WEBSDK.keyboardPopup(0). Calls are dropped once closeDialog has nulled the
     * WebView, or below API 19, where evaluateJavascript is unavailable. The result callback is
     * null, so return values are ignored.
     */
    final void callWebViewMethod(String jsMethod) {
        if (this.mPayWebView == null || Build.VERSION.SDK_INT < 19) {
            return;
        }
        this.mPayWebView.evaluateJavascript("javascript:WEBSDK." + jsMethod, null);
    }

    /**
     * Destroys the payment WebView and nulls the field, so later callWebViewMethod calls do
     * nothing.
     */
    private void closeDialog() {
        if (this.mPayWebView != null) {
            this.mPayWebView.destroy();
            this.mPayWebView = null;
        }
    }

    /**
     * Runs CreateOrderTask on a new cached thread pool rather than the default serial executor;
     * the task ignores the empty Integer array.
     */
    @TargetApi(11)
    private void initChargeTask() {
        new CreateOrderTask(this).executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
    }

    private void initWebView(String url) {
        WebSettings settings = this.mPayWebView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLightTouchEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        this.mPayWebView.setLayerType(2, null);
        // The JSON is turned into a string here, so the bridge gets the values as of this call;
        // that is why loadWebView writes appOrderId before calling this.
        this.mPayWebView.addJavascriptInterface(new PayWebViewJs(this.mActivity, this.mPayInfoJson.toString(), this.webViewListener), "AndroidSdk");
        this.mPayWebView.setWebViewClient(new PayWebViewClient(this));
        this.mPayWebView.loadUrl(url);
    }

    /**
     * Fills the payment JSON from chargeInfo before the order exists, so appOrderId holds the
     * caller's id for now. A JSONException stops the remaining puts and is only logged.
     */
    private void loadData() {
        try {
            this.mPayInfoJson.put("appId", "YOUR_APP_ID");
            this.mPayInfoJson.put("gameId", this.chargeInfo.gameId);
            this.mPayInfoJson.put("openUid", this.chargeInfo.uid);
            this.mPayInfoJson.put("mainChannelId", this.chargeInfo.channel);
            this.mPayInfoJson.put("subChannelId", this.chargeInfo.sunChannel);
            this.mPayInfoJson.put("amount", this.chargeInfo.amount);
            this.mPayInfoJson.put("appOrderId", this.chargeInfo.orderId);
            this.mPayInfoJson.put("productDesc", this.chargeInfo.productDesc);
            this.mPayInfoJson.put("productName", this.chargeInfo.productName);
            this.mPayInfoJson.put("payCurrency", "RMB");
            this.mPayInfoJson.put("source", "1");
            this.mPayInfoJson.put("isBridaRio", new File("/system/lib/libldutils.so").exists());
            this.mPayInfoJson.put("token", this.chargeInfo.token);
            this.mPayInfoJson.put("isYunGame", this.chargeInfo.isYunGame);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by CreateOrderTask on success, with the page URL from the order response.
     */
    final void loadWebView(String url) {
        try {
            // Must come before initWebView, because the bridge receives a string snapshot of the
            // JSON.
            this.mPayInfoJson.put("appOrderId", this.mOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A configured H5 host takes precedence over the URL returned with the order
        url = (this.chargeInfo.payH5Host == null || this.chargeInfo.payH5Host.equals("")) ? url : this.chargeInfo.payH5Host;
        initWebView(url);
    }

    /**
     * Only finishes the host activity; callers set the outcome fields before calling it.
     */
    final void quitAll() {
        this.mActivity.finish();
    }

    // Hands WeChat pay links over to the WeChat app
    final boolean startWXPay(String url) {
        // Returning false lets the WebView load any other URL itself. A match is launched with
        // startActivityForResult, so that onActivityResult can prompt the page to check the
        // result.
        if (!url.startsWith("weixin://wap/pay?")) {
            return false;
        }

        Intent cIntent = new Intent();
        cIntent.setAction("android.intent.action.VIEW");
        cIntent.setData(Uri.parse(url));
        this.mActivity.startActivityForResult(cIntent, WECHAT_H5_RESULT);
        return true;
    }

    final void startWeChatH5Pay(String url, String ref) {
        if (!ScreenFitUtils.isWeixinAvilible(this.mActivity)) {
            ToastUtils2.showToast(this.mActivity, "未安装微信");
            return;
        }
        // This local WebView shadows the payment page field and is separate from it.
        WebView mPayWebView = new WebView(this.mActivity);
        WebSettings setting = mPayWebView.getSettings();
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        mPayWebView.setWebChromeClient(new WebChromeClient());
        mPayWebView.setWebViewClient(new WxPayWebViewClient(this));
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", ref);
        mPayWebView.loadUrl(url, extraHeaders);
    }

    /**
     * Created together with the instance, so it already exists when initWebView hands it to the
     * bridge.
     */
    private WebViewListener webViewListener = new WebPayListener(this);

    /**
     * Reports at most one outcome, checked in the order success, failure, cancel; e.g. a failure
     * while isPayCancel is still true reports payFailCode with payFailDesc. On success the order
     * id sent is mOrderId, or empty when the caller gave no order id.
     */
    @Override
    public void finish() {
        if (isPaySuccess) {
            PayApiImpl.getInstance().callBack(0, chargeInfo.uid, chargeInfo.orderId == null ? "" : mOrderId, mOrderInfo, "支付成功", chargeInfo.orderId);
        } else if (isPayFail) {
            PayApiImpl.getInstance().callBack(payFailCode, chargeInfo.uid, mOrderId, "", payFailDesc, chargeInfo.orderId);
        } else if (isPayCancel) {
            PayApiImpl.getInstance().callBack(2, chargeInfo.uid, mOrderId, "", "支付取消", chargeInfo.orderId);
        }
    }

    @Override
    public AssetManager getAssets(AssetManager assetManager) {
        // Prefers the plugin's AssetManager when PluginManager has one, otherwise keeps the
        // host's.
        return PluginManager.getInstance().getAssetManager() != null ? PluginManager.getInstance().getAssetManager() : assetManager;
    }

    @Override
    public ClassLoader getClassLoader(ClassLoader classLoader) {
        // Same choice for the class loader: the plugin's dex loader if present, else the host's.
        return PluginManager.getInstance().getDexClassLoader() != null ? PluginManager.getInstance().getDexClassLoader() : classLoader;
    }

    @Override
    public Resources getResources(Resources resources) {
        // Uses the plugin's Resources when available, so plugin layouts and strings resolve.
        Resources pluginResources = PluginManager.getInstance().getResources();
        if (pluginResources != null) {
            resources = pluginResources;
        }
        Configuration configuration = resources.getConfiguration();
        // Ignore the system font scale
        if (configuration.fontScale != 1.0f) {
            // A fresh default Configuration has font scale 1; applying it to the Resources makes
            // text sizes ignore the user's font setting.
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public Resources.Theme getTheme(Resources.Theme theme) {
        return theme;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the WeChat launch, whatever resultCode, asks the page to show its
        // status-check modal, unless success was already recorded.
        if (requestCode == WECHAT_H5_RESULT && !this.isPaySuccess) {
            callWebViewMethod("showWxCheckStatusModal()");
        }
    }

    @Override
    public boolean onBackPressed() {
        // The page decides what back does; the false return goes to the caller of this interface.
        callWebViewMethod("onBackPressed()");
        return false;
    }

    @Override
    public Configuration onConfigurationChanged(Configuration newConfig) {
        return newConfig;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.mActivity = activity;
        this.mActivity.getWindow().getDecorView().setBackgroundColor(0);
        this.mActivity.getWindow().setFlags(1024, 1024);
        // Set by PayApiImpl.showPay before it starts the activity.
        this.chargeInfo = PayApiImpl.getInstance().getChargeInfo();
        if (this.chargeInfo == null) {
            this.isPayFail = true;
            this.payFailDesc = "支付参数错误";
            quitAll();
        }
        this.mOrderId = this.chargeInfo.orderId;
        loadData();
        // The task's onPostExecute runs on the main thread after onCreate returns, so mPayWebView
        // below exists by the time loadWebView uses it.
        initChargeTask();
        View contentView = ResourceUtils.inflateLayout(this.mActivity, "ld_activity_charge");
        this.mActivity.setContentView(contentView);
        ((FrameLayout) ResourceUtils.findViewByName(this.mActivity, "webview_layout", contentView)).addView(this.mPayWebView = new WebView(this.mActivity.getApplicationContext()));
        // The WebView is sized to the full display in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        this.mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams params = this.mPayWebView.getLayoutParams();
        ((FrameLayout.LayoutParams) params).width = dm.widthPixels;
        ((FrameLayout.LayoutParams) params).height = dm.heightPixels;
        this.mPayWebView.setLayoutParams(params);
        // Fully transparent, matching the decor view background set to 0 above.
        this.mPayWebView.setBackgroundColor(Color.parseColor("#00000000"));
        // Keyboard open and close events go to KeyboardListenerImpl and on to the page.
        this.mSoftKeyBroadManager = new SoftKeyBoardManager(contentView);
        this.mSoftKeyBroadManager.addListener(this.listener);
    }

    /**
     * Initialized with the instance, so addListener and removeListener receive the same object.
     */
    private final SoftKeyBoardListener listener = new KeyboardListenerImpl(this);

    @Override
    public void onDestroy() {
        closeDialog();
        if (this.mSoftKeyBroadManager != null) {
            this.mSoftKeyBroadManager.removeListener(this.listener);
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }
}
