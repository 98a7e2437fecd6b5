// Stand-in for the LD account SDK entry point (com.ld.sdk.account.AccountApiImpl; the SDK is not served).
// A plain sign-in service that keeps real state on the device: accounts live in its own store
// (SharedPreferences "ld_account_sdk"), sign-in is by phone + SMS code (codes are issued by waitCode and
// checked once) or by account + password, and the current Session (user id, token, nickname, phone, real
// name...) is saved until logout. Account changes are applied to the store and the session. Listeners are
// called back on the main thread. Codes: 1000 = success (as the app's listeners expect).
package com.ld.sdk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.api.result.CouponResultInfo;
import com.ld.sdk.account.api.result.DetailsResult;
import com.ld.sdk.account.api.result.GameInfoBean;
import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.DetailsInfo;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.entry.info.UserBirthdayInfo;
import com.ld.sdk.account.entry.info.VipInfo;
import com.ld.sdk.account.listener.BirthdayCardListener;
import com.ld.sdk.account.listener.CouponCallback;
import com.ld.sdk.account.listener.GameInfoListener;
import com.ld.sdk.account.listener.LdBitDetailsListener;
import com.ld.sdk.account.listener.LdBitListener;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.account.listener.MsgListener;
import com.ld.sdk.account.listener.PackageCallback;
import com.ld.sdk.account.listener.ReceiveGiftCallback;
import com.ld.sdk.account.listener.RequestCallback;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.listener.UploadImageListListener;
import com.ld.sdk.account.listener.UploadImageListener;
import com.ld.sdk.account.listener.VerifyCodeCallback;
import com.ld.sdk.account.listener.VipInfoListener;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AccountApiImpl {
    public static final int OK = 1000;
    public static final int FAIL = 1001;
    private static final String TAG = "AccountApiImpl";
    private static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final AccountApiImpl INSTANCE = new AccountApiImpl();

    /** One account of the store. */
    private static class Account {
        String userId;
        String userName;
        String passwordHash;
        String phone;
        String nickName;
        String avatarUrl;
        String realName;
        String cardId;
        String createTime;
        int isbindwxqq;
        String wxOpenId;
        long ldBit;
        long totalCharge;
        List<DetailsInfo> gameBills = new ArrayList<>();
        List<DetailsInfo> ldBitBills = new ArrayList<>();
        List<PackageResultInfo.DataBean.ReceivedlistBean> packages = new ArrayList<>();
        List<AccountMsgInfo> msgs = new ArrayList<>();
        Set<String> bespeak = new LinkedHashSet<>();
    }

    /** An SMS code that was sent and not used yet. */
    private static class SentCode {
        final String code;
        final int type;
        final long expiresAt;

        SentCode(String code, int type, long expiresAt) {
            this.code = code;
            this.type = type;
            this.expiresAt = expiresAt;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, SentCode> sentCodes = new HashMap<>();
    private final Map<String, String> qrCodes = new HashMap<>();
    private final Map<Integer, GameInfoBean> games = new HashMap<>();
    private Context context;
    private Map<String, Account> accounts;
    private Session session;
    private String channelId = "";
    private String sunChannelId = "";

    public static AccountApiImpl getInstance() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- set-up

    public synchronized void init(Context ctx) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            load();
        }
    }

    public void init(Context ctx, String channelId, String sunChannelId) {
        setChannel(channelId, sunChannelId);
        init(ctx);
    }

    public void setChannel(String channelId, String sunChannelId) {
        this.channelId = channelId == null ? "" : channelId;
        this.sunChannelId = sunChannelId == null ? "" : sunChannelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSunChannelId() {
        return sunChannelId;
    }

    private synchronized void ensureInit() {
        if (context != null) return;
        try { // the running application, when nobody called init yet
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) init((Context) app);
        } catch (Throwable ignored) {
        }
        if (accounts == null) accounts = new LinkedHashMap<>();
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("ld_account_sdk", Context.MODE_PRIVATE);
    }

    private void load() {
        SharedPreferences sp = prefs();
        accounts = new LinkedHashMap<>();
        if (sp == null) return;
        try {
            Map<String, Account> saved = gson.fromJson(sp.getString("accounts", "{}"),
                    new TypeToken<LinkedHashMap<String, Account>>() {}.getType());
            if (saved != null) accounts.putAll(saved);
            String s = sp.getString("session", null);
            session = s == null ? null : gson.fromJson(s, Session.class);
        } catch (Exception e) {
            Log.w(TAG, "account store unreadable, starting empty", e);
        }
    }

    private synchronized void save() {
        SharedPreferences sp = prefs();
        if (sp == null) return;
        sp.edit().putString("accounts", gson.toJson(accounts))
                .putString("session", session == null ? null : gson.toJson(session)).apply();
    }

    // ---------------------------------------------------------------- session

    public synchronized boolean isLogin() {
        ensureInit();
        return session != null;
    }

    public synchronized Session getCurSession() {
        ensureInit();
        return session;
    }

    public String getUserId() {
        Session s = getCurSession();
        return s == null || s.sessionId == null ? "" : s.sessionId;
    }

    public String getUserToken() {
        Session s = getCurSession();
        return s == null || s.sign == null ? "" : s.sign;
    }

    /** The session token (the SDK calls it sign). */
    public String getSign() {
        return getUserToken();
    }

    public boolean isBindPhone() {
        Session s = getCurSession();
        return s != null && s.mobile != null && !s.mobile.isEmpty();
    }

    /**
     * Signing headers for a request body, as a JSON object of header name to value: the user id, token,
     * device id, time and an MD5 over body + uid + token + time.
     */
    public String getSignHeader(String body) {
        String uid = getUserId();
        String token = getUserToken();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("token", token);
            json.put("deviceid", getNewDeviceId());
            json.put("timestamp", time);
            json.put("sign", md5((body == null ? "" : body) + uid + token + time));
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /** Signs out (type: why, e.g. 2 = by the user); the session is cleared. */
    public synchronized void logoutPage(int type) {
        ensureInit();
        Log.i(TAG, "logout, type " + type);
        session = null;
        save();
    }

    /** This install's device id, made once and kept. */
    public synchronized String getNewDeviceId() {
        ensureInit();
        SharedPreferences sp = prefs();
        String id = sp == null ? null : sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            if (sp != null) sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    // ---------------------------------------------------------------- SMS codes

    /**
     * Sends a verification code to a phone (the stand-in keeps it in its outbox: {@link #peekSentCode}).
     * Answers 1000 with the code length ("4", what the code dialogs of the app start with) as extra.
     */
    public void waitCode(String phone, int type, VerifyCodeCallback callback) {
        if (!isPhone(phone)) {
            post(() -> callback.callback(FAIL, "请输入正确的手机号", ""));
            return;
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10_000));
        synchronized (this) {
            sentCodes.put(phone, new SentCode(code, type, System.currentTimeMillis() + CODE_TTL_MS));
        }
        Log.i(TAG, "SMS code for " + phone + " (type " + type + ") sent");
        post(() -> callback.callback(OK, "验证码已发送", "4"));
    }

    /** The outbox of the SMS stand-in: the code last sent to a phone and not used yet, or null. */
    public synchronized String peekSentCode(String phone) {
        SentCode c = sentCodes.get(phone);
        return c == null ? null : c.code;
    }

    /** Checks (and on success uses up) the code sent to a phone. */
    private synchronized boolean checkCode(String phone, String code) {
        SentCode c = phone == null ? null : sentCodes.get(phone);
        if (c == null || code == null || c.expiresAt < System.currentTimeMillis() || !c.code.equals(code.trim())) {
            return false;
        }
        sentCodes.remove(phone);
        return true;
    }

    // ---------------------------------------------------------------- sign-in

    /** Phone + SMS code sign-in; an unknown phone gets a new account (session.isRegister = true). */
    public void phoneLogin(String phone, String code, LoginListener listener) {
        ensureInit();
        if (!checkCode(phone, code)) {
            post(() -> listener.callback(FAIL, "验证码错误或已过期", null));
            return;
        }
        Session s;
        synchronized (this) {
            Account a = byPhone(phone);
            boolean created = a == null;
            if (created) {
                a = newAccount("ld" + phone, phone);
                a.phone = phone;
            }
            s = startSession(a, created);
        }
        post(() -> listener.callback(OK, "登录成功", s));
    }

    /** Account (user name or phone) + password sign-in. */
    public void accountLogin(LoginInfo info, LoginListener listener) {
        ensureInit();
        Session s = null;
        synchronized (this) {
            Account a = info == null ? null : byName(info.username);
            if (a != null && a.passwordHash != null && a.passwordHash.equals(hash(a.userId, info.password))) {
                s = startSession(a, false);
            }
        }
        final Session result = s;
        if (result == null) post(() -> listener.callback(FAIL, "账号或密码错误", null));
        else post(() -> listener.callback(OK, "登录成功", result));
    }

    /** Registers an account with a user name and password and signs it in. */
    public void register(LoginInfo info, LoginListener listener) {
        ensureInit();
        String msg = info == null ? "请输入账号" : com.ld.sdk.account.api.VerifyDesc.AccountAndPasswordValidation(info.username, info.password);
        Session s = null;
        synchronized (this) {
            if (msg.isEmpty() && byName(info.username) != null) msg = "账号已存在";
            if (msg.isEmpty()) {
                Account a = newAccount(info.username, null);
                a.passwordHash = hash(a.userId, info.password);
                s = startSession(a, true);
            }
        }
        final Session result = s;
        final String m = msg;
        if (result == null) post(() -> listener.callback(FAIL, m, null));
        else post(() -> listener.callback(OK, "注册成功", result));
    }

    /** A third-party (WeChat) sign-in code: exchanged for tokens that are kept in the session. */
    public void checkThirdAccount(String platform, String code, String appId, RequestCallback callback) {
        ensureInit();
        CheckThirdAccountBean bean = new CheckThirdAccountBean();
        synchronized (this) {
            if (code == null || code.isEmpty()) {
                bean.code = FAIL;
                bean.msg = "授权失败";
            } else {
                bean.code = OK;
                bean.data = new CheckThirdAccountBean.DataBean();
                bean.data.thirdAccountOpenId = md5(platform + ":" + appId + ":" + getNewDeviceId());
                bean.data.thirdAccountUnionId = md5(platform + ":" + getNewDeviceId());
                bean.data.thirdAccountAccessToken = md5(code + ":" + System.nanoTime());
                bean.data.thirdPlatformRefreshToken = md5(code + ":refresh:" + System.nanoTime());
                if (session != null) {
                    session.thirdAccountOpenId = bean.data.thirdAccountOpenId;
                    session.thirdAccountUnionId = bean.data.thirdAccountUnionId;
                    session.thirdAccountAccessToken = bean.data.thirdAccountAccessToken;
                    session.thirdPlatformRefreshToken = bean.data.thirdPlatformRefreshToken;
                    save();
                }
            }
        }
        post(() -> callback.callback(bean));
    }

    // ---------------------------------------------------------------- account changes

    public void findPassword(AccountInfo info, RequestListener listener) {
        ensureInit();
        int code;
        String msg;
        synchronized (this) {
            Account a = info == null ? null : byPhone(info.phone);
            if (a == null) { code = FAIL; msg = "该手机号未注册"; }
            else if (!validPassword(info.password)) { code = FAIL; msg = "密码长度为6-20位"; }
            else if (!checkCode(info.phone, info.verifyCode)) { code = FAIL; msg = "验证码错误"; }
            else { a.passwordHash = hash(a.userId, info.password); save(); code = OK; msg = "密码已重置"; }
        }
        reply(listener, code, msg);
    }

    public void modifyPwdByOldPwd(AccountInfo info, RequestListener listener) {
        ensureInit();
        int code;
        String msg;
        synchronized (this) {
            Account a = current();
            if (a == null) { code = FAIL; msg = "请先登录"; }
            else if (a.passwordHash != null && !a.passwordHash.equals(hash(a.userId, info.oldPassword))) { code = FAIL; msg = "原密码错误"; }
            else if (!validPassword(info.password)) { code = FAIL; msg = "密码长度为6-20位"; }
            else if (info.confirmNewPwd != null && !info.confirmNewPwd.equals(info.password)) { code = FAIL; msg = "两次输入的密码不一致"; }
            else { a.passwordHash = hash(a.userId, info.password); save(); code = OK; msg = "密码修改成功"; }
        }
        reply(listener, code, msg);
    }

    public void updateNickName(AccountInfo info, RequestListener listener) {
        ensureInit();
        int code;
        String msg;
        synchronized (this) {
            Account a = current();
            if (a == null) { code = FAIL; msg = "请先登录"; }
            else if (info == null || info.nickName == null || info.nickName.trim().isEmpty()) { code = FAIL; msg = "昵称不能为空"; }
            else { a.nickName = info.nickName.trim(); session.nickName = a.nickName; save(); code = OK; msg = "修改成功"; }
        }
        reply(listener, code, msg);
    }

    /** Binds a phone to the signed-in account (code sent to that phone). */
    public void bindPhone(AccountInfo info, RequestListener listener) {
        changePhone(info == null ? null : info.phone, info, listener);
    }

    /** Replaces the bound phone by info.newPhone (code sent to the new phone). */
    public void modifyPhone(AccountInfo info, RequestListener listener) {
        changePhone(info == null ? null : info.newPhone, info, listener);
    }

    private void changePhone(String phone, AccountInfo info, RequestListener listener) {
        ensureInit();
        int code;
        String msg;
        synchronized (this) {
            Account a = current();
            Account other = byPhone(phone);
            if (a == null) { code = FAIL; msg = "请先登录"; }
            else if (!isPhone(phone)) { code = FAIL; msg = "请输入正确的手机号"; }
            else if (other != null && other != a) { code = FAIL; msg = "该手机号已绑定其他账号"; }
            else if (!checkCode(phone, info.verifyCode)) { code = FAIL; msg = "验证码错误"; }
            else { a.phone = phone; session.mobile = phone; session.hasPhone = true; save(); code = OK; msg = "绑定成功"; }
        }
        reply(listener, code, msg);
    }

    /** First step of replacing a phone: the code sent to the bound phone is checked and the phone is unbound. */
    public void unBindPhone(AccountInfo info, RequestListener listener) {
        ensureInit();
        int code;
        String msg;
        synchronized (this) {
            Account a = current();
            if (a == null) { code = FAIL; msg = "请先登录"; }
            else if (a.phone == null || info == null || !a.phone.equals(info.phone)) { code = FAIL; msg = "手机号与绑定手机不一致"; }
            else if (!checkCode(info.phone, info.verifyCode)) { code = FAIL; msg = "验证码错误"; }
            else { a.phone = null; session.mobile = null; session.hasPhone = false; save(); code = OK; msg = "验证成功"; }
        }
        reply(listener, code, msg);
    }

    /** Real-name verification: a name and an 18-digit id card number with a valid check digit. */
    public void verifyIdCard(AccountInfo info, RequestListener listener) {
        ensureInit();
        int code;
        String msg;
        synchronized (this) {
            Account a = current();
            if (a == null) { code = FAIL; msg = "请先登录"; }
            else if (info == null || info.realName == null || info.realName.trim().isEmpty()) { code = FAIL; msg = "请输入姓名"; }
            else if (!validIdCard(info.card)) { code = FAIL; msg = "身份证号码不正确"; }
            else {
                a.realName = info.realName.trim();
                a.cardId = info.card.trim().toUpperCase(Locale.US);
                session.realName = a.realName;
                session.cardId = a.cardId;
                save();
                code = OK;
                msg = "实名认证成功";
            }
        }
        reply(listener, code, msg);
    }

    /** Checks the SMS code of the bound phone before the account is cancelled. */
    public void cancelAccountVerify(String phone, String smsCode, RequestListener listener) {
        ensureInit();
        int code;
        String msg;
        synchronized (this) {
            Account a = current();
            if (a == null) { code = FAIL; msg = "请先登录"; }
            else if (a.phone == null || !a.phone.equals(phone)) { code = FAIL; msg = "手机号与绑定手机不一致"; }
            else if (!checkCode(phone, smsCode)) { code = FAIL; msg = "验证码错误"; }
            else { code = OK; msg = "验证成功"; }
        }
        reply(listener, code, msg);
    }

    /** Cancels (deletes) the signed-in account; the session stays until the app calls logoutPage. */
    public void toVoidUser(RequestListener listener) {
        ensureInit();
        int code;
        String msg;
        synchronized (this) {
            Account a = current();
            if (a == null) { code = FAIL; msg = "请先登录"; }
            else { accounts.remove(a.userId); save(); code = OK; msg = "账号已注销"; } // the app signs out itself (logoutPage)
        }
        reply(listener, code, msg);
    }

    /** Removes the QQ ("QQ") or WeChat (other) binding. */
    public void unBindQQWX(String type, RequestListener listener) {
        ensureInit();
        int code;
        String msg;
        synchronized (this) {
            Account a = current();
            if (a == null) { code = FAIL; msg = "请先登录"; }
            else {
                int bit = "QQ".equalsIgnoreCase(type) ? 2 : 1;
                a.isbindwxqq &= ~bit;
                session.isbindwxqq = a.isbindwxqq;
                save();
                code = OK;
                msg = "解绑成功";
            }
        }
        reply(listener, code, msg);
    }

    // ---------------------------------------------------------------- uploads

    /** Stores the picture as the avatar (kept in the app's files); code 1000 on success. */
    public void onAvatarImageUpload(String path, UploadImageListener listener) {
        ensureInit();
        String url = store(path);
        int code = FAIL;
        synchronized (this) {
            Account a = current();
            if (a != null && url != null) {
                a.avatarUrl = url;
                session.avatarUrl = url;
                save();
                code = OK;
            }
        }
        final int c = code;
        post(() -> listener.callBack(c, c == OK ? "上传成功" : "上传失败"));
    }

    /** Stores an article picture; code 1 with the picture's link, or another code with the error. */
    public void onArticleImageUpload(String path, String type, Object extra, UploadImageListener listener) {
        ensureInit();
        String url = isLogin() ? store(path) : null;
        post(() -> {
            if (url != null) listener.callBack(1, url);
            else listener.callBack(FAIL, "图片上传失败");
        });
    }

    private String store(String path) {
        if (path == null || context == null) return null;
        File src = new File(path.startsWith("file://") ? path.substring(7) : path);
        if (!src.isFile()) return null;
        File dir = new File(context.getFilesDir(), "ld_account_uploads");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        File dst = new File(dir, UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : ""));
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return dst.toURI().toString();
        } catch (Exception e) {
            Log.w(TAG, "upload failed", e);
            return null;
        }
    }

    // ---------------------------------------------------------------- gifts, bespeak, messages

    public void receiveGift(String packageId, String gameId, String verifyCode, ReceiveGiftCallback callback) {
        ensureInit();
        int code;
        String msg;
        String giftCode = "";
        synchronized (this) {
            Account a = current();
            if (a == null) { code = -1; msg = "请先登录"; }
            else if (verifyCode != null && !verifyCode.isEmpty() && !checkCode(a.phone, verifyCode)) { code = 4; msg = "验证码错误"; }
            else {
                String old = querGiftCode(packageId);
                giftCode = old != null ? old : randomCode(12);
                code = 200;
                msg = "领取成功";
            }
        }
        final int c = code;
        final String m = msg;
        final String g = giftCode;
        post(() -> callback.callback(c, m, g));
    }

    /** Keeps a received gift in the user's package list. */
    public synchronized void addReceivePackage(int id, String name, String packageCode, String desc) {
        ensureInit();
        Account a = current();
        if (a == null) return;
        for (PackageResultInfo.DataBean.ReceivedlistBean b : a.packages) {
            if (b.id == id) return;
        }
        PackageResultInfo.DataBean.ReceivedlistBean b = new PackageResultInfo.DataBean.ReceivedlistBean();
        b.id = id;
        b.packageName = name;
        b.packageCode = packageCode;
        b.packageDesc = desc;
        GameInfoBean.PackageInfosBean p = findPackage(id);
        if (p != null) {
            b.gameName = p.game_name;
            b.packageContent = p.package_content;
            b.packageSltUrl = p.package_slt_url;
        }
        a.packages.add(0, b);
        save();
    }

    public synchronized boolean isReceivePackage(int id) {
        return querGiftCode(String.valueOf(id)) != null;
    }

    /** The code of a received gift, or null. */
    public synchronized String querGiftCode(String id) {
        ensureInit();
        Account a = current();
        if (a == null || id == null) return null;
        for (PackageResultInfo.DataBean.ReceivedlistBean b : a.packages) {
            if (String.valueOf(b.id).equals(id)) return b.packageCode;
        }
        return null;
    }

    public void getMyPackage(PackageCallback callback) {
        getNewMyPackage(callback);
    }

    /** The user's received gifts (null when signed out). */
    public void getNewMyPackage(PackageCallback callback) {
        ensureInit();
        List<PackageResultInfo.DataBean.ReceivedlistBean> list;
        synchronized (this) {
            Account a = current();
            list = a == null ? null : new ArrayList<>(a.packages);
        }
        post(() -> callback.callback(list));
    }

    public synchronized boolean isBespeak(int gameId) {
        ensureInit();
        Account a = current();
        return a != null && a.bespeak.contains(String.valueOf(gameId));
    }

    /** Books (bespeaks) a game for the signed-in user. */
    public synchronized void addBespeak(String gameId) {
        ensureInit();
        Account a = current();
        if (a != null && gameId != null && a.bespeak.add(gameId)) save();
    }

    /** The ids of the games the user booked. */
    public void getBespeakList(UploadImageListListener listener) {
        ensureInit();
        List<String> list;
        synchronized (this) {
            Account a = current();
            list = a == null ? null : new ArrayList<>(a.bespeak);
        }
        post(() -> listener.callBack(list == null ? FAIL : OK, list == null ? "请先登录" : "", list));
    }

    /** The user's inbox (null when signed out). */
    public void getMsgList(MsgListener listener) {
        ensureInit();
        List<AccountMsgInfo> list;
        synchronized (this) {
            Account a = current();
            list = a == null ? null : new ArrayList<>(a.msgs);
        }
        post(() -> listener.callback(list));
    }

    /** Puts a message into the signed-in user's inbox. */
    public synchronized void addMsg(int msgType, String content, String link) {
        ensureInit();
        Account a = current();
        if (a == null) return;
        AccountMsgInfo m = new AccountMsgInfo();
        m.id = a.msgs.size() + 1;
        m.msgType = msgType;
        m.msgContent = content;
        m.msgLink = link;
        m.createTime = System.currentTimeMillis();
        a.msgs.add(0, m);
        save();
    }

    // ---------------------------------------------------------------- games and QR sign-in

    /** Makes a game (and its gifts) known to the SDK. */
    public synchronized void putGameInfo(GameInfoBean bean) {
        if (bean != null) games.put(bean.gameid, bean);
    }

    /** The game's info, or null when the game is unknown. */
    public void getGameInfo(int gameId, GameInfoListener listener) {
        GameInfoBean bean;
        synchronized (this) {
            bean = games.get(gameId);
        }
        post(() -> listener.listener(bean));
    }

    private GameInfoBean.PackageInfosBean findPackage(int id) {
        for (GameInfoBean g : games.values()) {
            for (GameInfoBean.PackageInfosBean p : g.packageInfos) if (p.id == id) return p;
        }
        return null;
    }

    /** The phone scanned a QR code shown by another device. */
    public void loginQRcodeScan(String qrCode, RequestListener listener) {
        qrStep(qrCode, null, "scanned", listener, "扫码成功");
    }

    /** The user confirmed the QR sign-in: the other device gets this session. */
    public void loginQRcodeVerify(String qrCode, RequestListener listener) {
        qrStep(qrCode, "scanned", "verified:" + getUserId(), listener, "登录成功");
    }

    /** The user refused the QR sign-in. */
    public void loginQRcodeRefuse(String qrCode, RequestListener listener) {
        qrStep(qrCode, null, "refused", listener, "已取消登录");
    }

    /** State of a QR code (null, scanned, verified:uid, refused), for the device that shows it. */
    public synchronized String getQRcodeState(String qrCode) {
        return qrCodes.get(qrCode);
    }

    private void qrStep(String qrCode, String needed, String next, RequestListener listener, String okMsg) {
        ensureInit();
        int code;
        String msg;
        synchronized (this) {
            if (session == null) { code = FAIL; msg = "请先登录"; }
            else if (qrCode == null || qrCode.isEmpty()) { code = FAIL; msg = "二维码无效"; }
            else if (needed != null && !needed.equals(qrCodes.get(qrCode))) { code = FAIL; msg = "二维码已失效"; }
            else { qrCodes.put(qrCode, next); code = OK; msg = okMsg; }
        }
        reply(listener, code, msg);
    }

    // ---------------------------------------------------------------- LD coins, bills, vip

    public void getLdBitNum(LdBitListener listener) {
        ensureInit();
        Account a;
        long bit;
        boolean first;
        synchronized (this) {
            a = current();
            bit = a == null ? 0 : a.ldBit;
            first = a == null || a.totalCharge == 0;
        }
        if (a == null) post(() -> listener.ldBit(FAIL, "", "请先登录", "", "", 0, ""));
        else post(() -> listener.ldBit(OK, "", String.valueOf(bit), "", "", (int) bit, first ? "1" : "0"));
    }

    /**
     * Credits a paid charge to the signed-in account (called by the billing side once an order is paid):
     * LD coins for kind 7, otherwise a game bill line. amount in coins (1 coin = 0.01 yuan).
     */
    public synchronized void recordCharge(int chargeType, long amount, String desc) {
        ensureInit();
        Account a = current();
        if (a == null) return;
        DetailsInfo d = new DetailsInfo();
        d.amount = String.valueOf(amount);
        d.chargetype = chargeType;
        d.desc = desc;
        d.createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        if (chargeType == 7) {
            a.ldBit += amount;
            a.ldBitBills.add(0, d);
        } else {
            a.gameBills.add(0, d);
        }
        a.totalCharge += amount;
        save();
    }

    public void getActiveDetails(LdBitDetailsListener listener) {
        ensureInit();
        DetailsResult r;
        synchronized (this) {
            Account a = current();
            if (a == null) {
                r = null;
            } else {
                r = new DetailsResult();
                r.code = OK;
                r.data = new DetailsResult.DataBean();
                r.data.gamebilllist.addAll(a.gameBills);
                r.data.ldbitbilllist.addAll(a.ldBitBills);
            }
        }
        post(() -> listener.detailsInfo(r));
    }

    /**
     * The user's usable coupons, as the account server holds them: the coupons claimed at the coupon service
     * (v3/coupon/my-usable on the host app's login host, "debug_host" store key_loginHost). Null when signed out.
     */
    public void getMyCoupon(CouponCallback callback) {
        ensureInit();
        final String uid;
        final String token;
        final String host;
        synchronized (this) {
            uid = current() == null ? null : session.sessionId;
            token = getUserToken();
            host = context == null ? null
                    : context.getSharedPreferences("debug_host", Context.MODE_PRIVATE).getString("key_loginHost", null);
        }
        if (uid == null) {
            post(() -> callback.callback(null));
            return;
        }
        new Thread(() -> {
            CouponResultInfo r = new CouponResultInfo();
            try {
                for (int page = 1, pages = 1; page <= pages; page++) {
                    JSONObject body = new JSONObject().put("uid", uid).put("token", token).put("current", page).put("size", 50);
                    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(host + "v3/coupon/my-usable").openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json");
                    c.setRequestProperty("uid", uid);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    JSONObject answer;
                    try (InputStream in = c.getInputStream()) {
                        answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                    JSONObject data = answer.getJSONObject("data");
                    pages = data.optInt("pages", 1);
                    org.json.JSONArray records = data.getJSONArray("records");
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject o = records.getJSONObject(i);
                        CouponResultInfo.CouponBean b = new CouponResultInfo.CouponBean();
                        b.id = o.optInt("couponId");
                        b.name = o.optString("couponName");
                        b.expireTime = o.optString("expireTime");
                        r.data.add(b);
                    }
                }
                r.code = OK;
            } catch (Exception e) {
                Log.w(TAG, "coupon list not answered", e);
                r.code = FAIL;
                r.msg = String.valueOf(e.getMessage());
                r.data.clear();
            }
            post(() -> callback.callback(r));
        }, "account-coupons").start();
    }

    /** The LD-coin balance of an account (the same coins another service of the user's, e.g. the cloud-phone shop, takes). */
    public synchronized long ldBitOf(String userId) {
        ensureInit();
        Account a = accounts.get(userId);
        return a == null ? 0 : a.ldBit;
    }

    /**
     * Pays with LD coins for another service (e.g. the cloud-phone shop): takes them from the account with a line of the
     * coin details. false when the account has fewer.
     */
    public synchronized boolean spendLdBit(String userId, long amount, String desc) {
        ensureInit();
        Account a = accounts.get(userId);
        if (a == null || a.ldBit < amount) return false;
        DetailsInfo d = new DetailsInfo();
        d.amount = "-" + amount;
        d.chargetype = 7;
        d.desc = desc;
        d.createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        a.ldBit -= amount;
        a.ldBitBills.add(0, d);
        save();
        return true;
    }

    /** VIP level from the total charged (one level per 10000 coins, at most 10). */
    public void getVipInfo(VipInfoListener listener) {
        ensureInit();
        VipInfo v = new VipInfo();
        synchronized (this) {
            Account a = current();
            v.code = a == null ? FAIL : OK;
            v.totalCharge = a == null ? 0 : a.totalCharge;
            v.vipLevel = (int) Math.min(10, v.totalCharge / 10000);
        }
        post(() -> listener.callback(v));
    }

    /** The birthday from the verified id card. */
    public void getBirthdayCard(BirthdayCardListener listener) {
        ensureInit();
        UserBirthdayInfo info = new UserBirthdayInfo();
        synchronized (this) {
            Account a = current();
            info.code = a == null ? FAIL : OK;
            if (a != null && a.cardId != null && a.cardId.length() == 18) {
                String b = a.cardId.substring(6, 14);
                info.birthday = b.substring(0, 4) + "-" + b.substring(4, 6) + "-" + b.substring(6, 8);
                Calendar c = Calendar.getInstance();
                info.isBirthday = b.substring(4).equals(String.format(Locale.US, "%02d%02d",
                        c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
            }
        }
        post(() -> listener.callback(info));
    }

    /** Age from the verified id card, or -1 when not verified (used for the minor limits of payment). */
    public synchronized int getAge() {
        ensureInit();
        Account a = current();
        if (a == null || a.cardId == null || a.cardId.length() != 18) return -1;
        try {
            int y = Integer.parseInt(a.cardId.substring(6, 10));
            int md = Integer.parseInt(a.cardId.substring(10, 14));
            Calendar c = Calendar.getInstance();
            int age = c.get(Calendar.YEAR) - y;
            if ((c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH) < md) age--;
            return age;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- helpers

    private Account current() {
        return session == null || accounts == null ? null : accounts.get(session.sessionId);
    }

    private Account byPhone(String phone) {
        if (phone == null || accounts == null) return null;
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    private Account byName(String name) {
        if (name == null || accounts == null) return null;
        String n = name.trim();
        for (Account a : accounts.values()) if (n.equals(a.userName) || n.equals(a.phone)) return a;
        return null;
    }

    private Account newAccount(String userName, String phone) {
        Account a = new Account();
        int id;
        do {
            id = 10_000_000 + random.nextInt(90_000_000);
        } while (accounts.containsKey(String.valueOf(id)));
        a.userId = String.valueOf(id);
        a.userName = userName;
        a.nickName = phone != null && phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : userName;
        a.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        accounts.put(a.userId, a);
        return a;
    }

    private Session startSession(Account a, boolean created) {
        Session s = new Session();
        s.sessionId = a.userId;
        s.userName = a.userName;
        s.nickName = a.nickName;
        s.avatarUrl = a.avatarUrl;
        s.mobile = a.phone;
        s.hasPhone = a.phone != null && !a.phone.isEmpty();
        s.realName = a.realName;
        s.cardId = a.cardId;
        s.createTime = a.createTime;
        s.isbindwxqq = a.isbindwxqq;
        s.vipLevel = (int) Math.min(10, a.totalCharge / 10000);
        s.sign = randomCode(32).toLowerCase(Locale.US);
        s.autoLogin = 1;
        s.isRegister = created;
        try {
            JSONObject info = new JSONObject();
            info.put("uid", s.sessionId);
            info.put("token", s.sign);
            s.loginInfo = info.toString();
        } catch (Exception e) {
            s.loginInfo = "";
        }
        session = s;
        save();
        return s;
    }

    private void reply(RequestListener listener, int code, String msg) {
        if (listener != null) post(() -> listener.callback(code, msg));
    }

    private void post(Runnable r) {
        main.post(r);
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean validPassword(String p) {
        return p != null && p.length() >= 6 && p.length() <= 20;
    }

    /** 18-digit id card number with the GB 11643 check digit. */
    private static boolean validIdCard(String card) {
        if (card == null) return false;
        String c = card.trim().toUpperCase(Locale.US);
        if (!c.matches("\\d{17}[0-9X]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (c.charAt(i) - '0') * w[i];
        return checks.charAt(sum % 11) == c.charAt(17);
    }

    private String randomCode(int len) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    private static String hash(String salt, String password) {
        return md5(salt + ":" + (password == null ? "" : password));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
