/*
 * Receives WeChat callbacks for this app and routes them. onCreate and onNewIntent hand the intent
 * to an IWXAPI built with WX_APPID, which calls back onReq or onResp on this activity. onResp
 * splits by command type into three paths: third-party login through AccountApiImpl and
 * MiniGameManager, an authorization code broadcast to the app's own package, and share results
 * passed to the pending static ShareData. Every override catches Throwable and passes it to
 * MethodExceptionHandler, so failures are reported there instead of propagating out of the
 * activity.
 */
package com.ld.phonestore.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.ld.phonestore.base.MiniGameManager;
import com.ld.phonestore.network.entry.WxTokenInfo;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.listener.RequestCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqmini.minigame.opensdk.wx.QQMiniGameWXAPIEventHandler;
import com.tencent.qqmini.sdk.launcher.model.ShareData;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    private final String TAG = "WXEntryActivity";
    /**
     * Pending share for the next SendMessageToWX response; onResp takes it and clears it, so each
     * ShareData is notified of at most one result.
     */
    public static ShareData sShareData;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String filePath;
    private final String WX_APPID = "YOUR_WECHAT_APP_ID";
    /**
     * Created in onCreate, used by onNewIntent, and released and set to null in onDestroy.
     */
    private IWXAPI api;
    private QQMiniGameWXAPIEventHandler qqMiniGameWXAPIEventHandler;

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The API object is built and handed the launch intent before the parent onCreate
            // runs; handleIntent is what dispatches to onReq or onResp below.
            api = WXAPIFactory.createWXAPI(this, WX_APPID);
            api.handleIntent(getIntent(), this);
            super.onCreate(savedInstanceState);
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering and detaching happen once, because the field is nulled afterwards and
            // a later onDestroy skips this block.
            if (api != null) {
                api.unregisterApp();
                api.detach();
                api = null;
            }
            if (qqMiniGameWXAPIEventHandler != null) {
                qqMiniGameWXAPIEventHandler.onDestroy();
            }
            super.onDestroy();
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        try {
            if (msg != null && msg.wxminiprogram_ext_msg == null) {
                Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
                // A message without a mini-program extension brings this app's launcher activity
                // to the front; the block below handles the others.
                startActivity(iLaunchMyself);
            }
            // Messages carrying a mini-program extension also relaunch the app, then toast the
            // extInfo. A mediaObject of another type throws ClassCastException, which the catch
            // below reports.
            if (msg != null && msg.wxminiprogram_ext_msg != null) {
                Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
                startActivity(iLaunchMyself);
                String content = " WXEntryActivity onGetMessageFromWXReq ===> " + msg.wxminiprogram_ext_msg;

                Toast.makeText(this, ((WXAppExtendObject) msg.mediaObject).extInfo, Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            // setIntent makes later getIntent calls return this new intent instead of the one that
            // first started the activity; handleIntent then dispatches it through the same
            // onReq/onResp path as onCreate.
            setIntent(intent);
            api.handleIntent(intent, this);
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        try {
            // Requests from WeChat are not processed; the activity just closes.
            finish();
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        try {
            // Authorization responses take one of three paths chosen by response.url.
            // "manual_auth" is an in-app login checked against the account server, "qqminigame" is
            // left alone, and anything else is broadcast as an app authorization code.
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//授权回复消息
                SendAuth.Resp response = (SendAuth.Resp) resp;
                /**
                 * manual_auth == 第三方登录的 code
                 */
                if (response.url != null && response.url.contains("manual_auth")) {
                    // A null or empty code skips the account check, but the return below still
                    // runs, so nothing is broadcast and the activity is not finished.
                    if (null != response.code && !response.code.isEmpty()) {
                        String code = "code=" + response.code;

                        // Exchanges the WeChat code through the account server; the reply arrives
                        // in the RequestCallback below.
                        AccountApiImpl.getInstance().checkThirdAccount("wx", response.code, WX_APPID, new RequestCallback() {
                            @Override
                            public void callback(Object result) {
                                try {
                                    // The cast routes the untyped result to the typed overload
                                    // below. A result of another type throws ClassCastException,
                                    // which is caught here.
                                    callback((CheckThirdAccountBean) result);
                                } catch (Throwable t) {
                                    MethodExceptionHandler.handleException(t);
                                }
                            }

                            public void callback(CheckThirdAccountBean data) {
                                try {
                                    // A null reply still restarts the mini game, but without new
                                    // credentials; a reply whose data field is null does nothing.
                                    if (null != data) {
                                        if (null != data.data) {
                                            // The tokens, open ID and union ID from the reply
                                            // become MiniGameManager.wxTokenInfo before
                                            // setLoginInfo, restartMiniGame and saveToken are
                                            // called in that order.
                                            MiniGameManager.wxTokenInfo = new WxTokenInfo(data.data.thirdAccountAccessToken, data.data.thirdPlatformRefreshToken, data.data.thirdAccountOpenId, data.data.thirdAccountUnionId);
                                            MiniGameManager.setLoginInfo();
                                            MiniGameManager.restartMiniGame();
                                            MiniGameManager.saveToken();
                                        }

                                    } else {
                                        MiniGameManager.restartMiniGame();
                                    }
                                } catch (Throwable t) {
                                    MethodExceptionHandler.handleException(t);
                                }
                            }
                        });
                    }
                    return;
                }
                // A qqminigame authorization returns without broadcasting or finishing.
                if (response.url != null && response.url.contains("qqminigame")) {
                    return;
                }

                /**
                 * wx_app_empower_code == 第三方应用的 code
                 */
                Intent intent = new Intent();
                intent.setAction("wx_app_empower_code");
                // Setting the package limits the broadcast to receivers in this app.
                intent.setPackage(getPackageName());
                intent.putExtra("err_code", response.errCode);
                // A null code is sent as an empty string, so receivers always get a non-null
                // wx_code; err_code carries WeChat's result code.
                intent.putExtra("wx_code", response.code == null ? "" : response.code);
                sendBroadcast(intent);
                finish();
            } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                //微信小游戏
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
                String extraData = launchMiniProgramResp.extMsg;
            } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                // Only a SendMessageToWX.Resp is handled and finishes the activity; another object
                // with this type code leaves it open.
                if (resp instanceof SendMessageToWX.Resp) {
                    SendMessageToWX.Resp sendMsgResp = (SendMessageToWX.Resp) resp;
                    if (sShareData != null) {
                        ShareData shareData = sShareData;
                        // The static is cleared before notifying, so a later response with no new
                        // pending share notifies nobody.
                        sShareData = null;
                        // ERR_OK maps to 0, ERR_USER_CANCEL maps to 2, and any other code, such as
                        // a failed send, maps to 1.
                        switch (sendMsgResp.errCode) {
                            case BaseResp.ErrCode.ERR_OK:
                                shareData.notifyShareResult(getApplicationContext(), 0);
                                break;
                            case BaseResp.ErrCode.ERR_USER_CANCEL:
                                shareData.notifyShareResult(getApplicationContext(), 2);
                                break;
                            default:
                                shareData.notifyShareResult(getApplicationContext(), 1);
                                break;
                        }
                    }
                    finish();
                }
            }
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        try {
            // Only WXAppExtendObject payloads are shown; a null message, a null mediaObject or
            // another type shows nothing.
            if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
                WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
                Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }
}
