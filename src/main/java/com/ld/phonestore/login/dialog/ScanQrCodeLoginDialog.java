/*
 * Shows a full-screen, transparent dialog that confirms a QR-code login. The constructor builds
 * and shows it at once, and setData must follow to store the code, report the scan and fill in the
 * game. The confirm button sends a verify request for that code, and a reply of 1000 counts as
 * success. dismiss is overridden so that any close without success or an explicit cancel sends a
 * refuse request for the same code. Failures at every step go to MethodExceptionHandler and are
 * not rethrown.
 */
package com.ld.phonestore.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ld.phonestore.R;
import com.ld.phonestore.login.utils.LoginGlideUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.api.result.GameInfoBean;
import com.ld.sdk.account.listener.GameInfoListener;
import com.ld.sdk.account.listener.RequestListener;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.Map;

/**
 * 扫码登录
 */
public class ScanQrCodeLoginDialog extends Dialog implements View.OnClickListener{
    private Context mContext;

    private ImageView game_icon;
    private TextView game_name;
    private Button auth_login;

    /**
     * The cancel button also raises this flag, so in practice it means no refuse is needed on
     * close; only dismiss reads it.
     */
    private boolean isAuthSuccess;  //授权是否成功
    /**
     * Null until setData parses the scanned text; the scan, verify and refuse requests all send
     * this value.
     */
    private String mQrCode;

    public ScanQrCodeLoginDialog(@NonNull Context context) {
        super(context,R.style.scan_dialog_style);
        mContext = context;
        // Builds the view and shows the dialog immediately, so callers get a dialog that is
        // already visible.
        initView();
    }

    /**
     * When the result carries a game_slt_url, shows the icon and replaces the name taken from the
     * QR text with gamename; otherwise both stay as they were.
     */
    private void getGameInfo(int gameid){
        try {
            AccountApiImpl.getInstance().getGameInfo(gameid, new GameInfoListener() {
                @Override
                public void listener(GameInfoBean mGameInfoBean) {
                    try {
                        if(mGameInfoBean!=null&&mGameInfoBean.game_slt_url!=null){
                            game_icon.setVisibility(View.VISIBLE);
                            LoginGlideUtils.displayImage(mGameInfoBean.game_slt_url,game_icon);
                            game_name.setText(mGameInfoBean.gamename);
                        }
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    private void initView() {
        try {
            View mView = View.inflate(mContext, R.layout.scan_qrcode_login_layout, null);
            game_icon = mView.findViewById(R.id.game_icon);
            game_name = mView.findViewById(R.id.game_name);
            auth_login = mView.findViewById(R.id.auth_login);
            Button clear_auth_login = mView.findViewById(R.id.clear_auth_login);

            auth_login.setOnClickListener(this);
            clear_auth_login.setOnClickListener(this);

            // Touches outside the dialog do not close it.
            setCanceledOnTouchOutside(false);
            setContentView(mView);
            Window window = getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
            this.show();
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 拒绝登录（点击取消授权登录）
     */
    private void loginQRcodeRefuse(){
        try {
            AccountApiImpl.getInstance().loginQRcodeRefuse(mQrCode, new RequestListener() {
                @Override
                public void callback(int code, String errMsg) {
                    try {
                        // A refuse reply that arrives after the dialog has closed is not toasted.
                        if(isShowing()){
                            ToastUtils.s(mContext, errMsg);
                        }
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * 扫码登录·扫码
     */
    private void loginQRcodeScan() {
        try {
            AccountApiImpl.getInstance().loginQRcodeScan(mQrCode, new RequestListener() {
                @Override
                public void callback(int code, String errMsg) {
                    try {
                        // A 1000 reply to the scan report is silent; any other code shows the
                        // server message while the dialog is visible.
                        if(isShowing()&&code!=1000){
                            ToastUtils.s(mContext, errMsg);
                        }
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 确认登录（点击授权登录）
     */
    private void loginQRcodeVerify() {
        try {
            // The button text works as a busy flag: while it reads 授权登录中..., another tap returns
            // without sending a second verify request.
            if(auth_login.getText().toString().contains("授权登录中")){
                return;
            }
            auth_login.setText("授权登录中...");
            AccountApiImpl.getInstance().loginQRcodeVerify(mQrCode, new RequestListener() {
                @Override
                public void callback(int code, String errMsg) {
                    try {
                        // Restores the label whatever the result, so a failed verify can be
                        // retried.
                        auth_login.setText("授权登录");
                        // The flag is set before dismiss so that dismiss does not send a refuse
                        // for a code that was just approved.
                        if(code == 1000){
                            isAuthSuccess = true;
                            dismiss();
                        }

                        // After a success the dialog has just been dismissed, so only failure
                        // messages reach this toast.
                        if(isShowing()){
                            ToastUtils.s(mContext, errMsg);
                        }
                    }catch (Throwable e){
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void dismiss() {
        try {
            // Any close without a confirmed or explicitly cancelled login tells the server the
            // login was refused.
            if(!isAuthSuccess){
                //拒绝QR登录
                loginQRcodeRefuse();
            }
            if(isShowing()){
                super.dismiss();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.clear_auth_login) {
                // Sends the refuse first, then raises the flag so the following dismiss does not
                // send a second one.
                loginQRcodeRefuse();
                isAuthSuccess = true;
                dismiss();
            } else if (id == R.id.auth_login) {
                loginQRcodeVerify();
            }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Example: for text ending in ldScanLogin={"qrcode":"q1","gameName":"G","gameId":"7"}, q1 is
     * stored and reported as scanned, G is shown, and game 7 is looked up.
     */
    public void setData(String result) {
        try {
            try {
                int startIndex = result.indexOf("ldScanLogin=");
                // If the marker is missing, indexOf returns -1 and substring throws; the inner
                // catch then dismisses, which sends a refuse.
                String jsonStr = result.substring(startIndex).replace("ldScanLogin=", "");
                Gson mGson = new GsonBuilder().create();
                Map<String, String> map = mGson.fromJson(jsonStr, new TypeToken<Map<String, String>>() {
                }.getType());
                // Gson returns null for empty input, and that case takes the 识别失败 branch.
                if (map != null) {
                    mQrCode = map.get("qrcode");
                    loginQRcodeScan();

                    String gameName = map.get("gameName");
                    game_name.setText(gameName);
                    // If gameId is missing or not a number, parseInt throws after the scan has
                    // already been reported, and the inner catch dismisses.
                    int gameId = Integer.parseInt(map.get("gameId"));
                    getGameInfo(gameId);


                } else {
                    ToastUtils.s(mContext, "识别失败");
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismiss();
            }
        }catch (Throwable e){
            MethodExceptionHandler.handleException(e);
        }
    }
}
