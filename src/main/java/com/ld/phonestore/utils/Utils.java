/*
 * Static helpers used across the app for device checks, unit and number formatting, relative and
 * absolute time strings, text filtering, package and permission queries, small UI pieces
 * (immersive mode, a two-choice sort popup, an info dialog) and a deep link for joining a chat
 * group. Most methods are independent and keep no state. The exceptions are a few shared static
 * fields: the last click time used for throttling, the flag written by the permission callback, a
 * lazily created date parser, and the single account receiver. That receiver is created by the
 * register method and released by the unregister method, and these two should be called as a pair.
 */
package com.ld.phonestore.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ld.commonlib.utils.StringUtils;
import com.ld.game.utils.ApkPackageUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.base.constant.PageConfig;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.utils.ToastUtils;
import com.ld.phonestore.common.base.common.view.GifDialog;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.receiver.AccountReceiver;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Time in milliseconds of the previous isFastClick call, shared by every caller of that
     * method.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static AccountReceiver mAccountReceiver;
    public static String gameId = "";
    public static boolean isShowUpdateHot = true;
    /**
     * 86,400,000 ms. All three constants are computed in int arithmetic before being widened,
     * which fits because 86,400,000 is below 2^31.
     */
    public static final long oneDay = 1000 * 60 * 60 * 24;
    public static final long oneHour = 1000 * 60 * 60;
    public static final long oneMinutes = 1000 * 60;
    /**
     * Created on first use by getLongTime and reused after that; each call re-applies the pattern
     * before parsing.
     */
    public static SimpleDateFormat simpleDateFormat;

    /**
     * Written by the checkPermissionRequest callback: true once the requested permission is
     * granted, false when it is denied.
     */
    public static boolean isPChoose = false;

    /**
     * Returns true only when the name is non-empty, the package is installed and no download task
     * is recorded for it in the download database.
     */
    public static boolean isDownload(String packageName) {
        if (!StringUtils.isEmpty(packageName) && ApkPackageUtils.isInstallApp(packageName) && !SqliteDBMgr.getInstance().isDownloadTask(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Joins the supported ABIs, each followed by a comma, for example
     * "arm64-v8a,armeabi-v7a,armeabi,". Returns an empty string when the array is null.
     */
    private static String getCpuInfo() {
        if (Build.SUPPORTED_ABIS == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String instr : Build.SUPPORTED_ABIS) {
            stringBuilder.append(instr).append(',');
        }
        return stringBuilder.toString();
    }

    /**
     * Reports an emulator only when the ABI list contains both an x86 family entry and an ARM
     * family entry. An ARM-only list or an x86-only list returns false, as does an empty list.
     */
    public static boolean isEmulator() {
        String instructionSet = getCpuInfo();
        if (instructionSet != null && instructionSet.length() > 0) {
            boolean isx86 = instructionSet.contains("x86_64")
                    || instructionSet.contains("x86");
            boolean isArm = instructionSet.contains("armeabi")
                    || instructionSet.contains("armeabi-v7a")
                    || instructionSet.contains("arm64-v8a");
            if (isx86 && isArm){
                return true;
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public static Boolean checkPermissionRequest(FragmentActivity context, final String type, final String toastMessage) {

        // The returned value is whether the permission is granted when this method returns; the
        // callback only updates the static flag when it runs.
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.setLogging(true);
        // requestEach emits one Permission per requested name. Only an emission whose name matches
        // type, compared case-insensitively, updates isPChoose or shows the toast.
        rxPermissions.requestEach(type).subscribe(new Consumer<Permission>() {

            @Override
            @SuppressLint("CheckResult")
            public void accept(Permission permission) throws Exception {
                try {
                    if (permission.name.equalsIgnoreCase(type)) {
                        if (permission.granted) {
                            isPChoose = true;
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            isPChoose = false;
                            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            isPChoose = false;
                            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Throwable e) {
                    MethodExceptionHandler.handleException(e);
                }
            }
        });
        return rxPermissions.isGranted(type);
    }

    /**
     * Returns true when at least 1000 ms have passed since the previous call. Every call records
     * the current time, so two calls 600 ms apart make the second return false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return  timeD >= MIN_CLICK_DELAY_TIME;
    }

    public static boolean isTablet(Context context) {
        // The masked size bucket must be LARGE or XLARGE; NORMAL and SMALL screens return false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, density 2.75 and 10 dp give 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Returns an empty string for zero or negative sizes, and also for sizes of 1024^4 bytes or
     * more, since no branch matches those.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "";
        }
        String fileSizeString = "";
        // The "####" pattern shows no decimals and uses DecimalFormat's default half-even
        // rounding, so 1536 bytes (1.5 KB) becomes "2KB".
        DecimalFormat df = new DecimalFormat("####");
        if (size < 1024) {
            fileSizeString = size + "B";
        } else if (size < 1024 * 1024) {
            fileSizeString = df.format((float) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            fileSizeString = df.format((float) size / 1024 / 1024) + "MB";
        } else if (size < 1024L * 1024L * 1024L * 1024L) {
            fileSizeString = df.format((float) size / 1024 / 1024 / 1024) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 隐藏虚拟按钮
     *
     * @param window
     */
    public static void hideSystemUI(Window window) {
        try {
            // The LAYOUT_* flags let the content draw behind the bars while keeping insets stable.
            // FULLSCREEN and HIDE_NAVIGATION hide the bars, and IMMERSIVE keeps them hidden during
            // touches until the user swipes from an edge.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static String getHour(long userTime) {
        // Removes whole days first, so only the hour within the current day is reported. For
        // example, 26 hours gives "2".
        userTime = userTime - (userTime / Utils.oneDay) * Utils.oneDay;
        String minues = userTime / (1000 * 60 * 60) + "";
        //去掉前缀是0
        if (minues.startsWith("0")) {
            minues = minues.substring(1);
        }
        return minues;
    }

    public static String getMinutes(long userTime) {
        // Removes whole days, then whole hours, leaving the minute within the hour. For example,
        // 90 minutes gives "30".
        userTime = userTime - (userTime / Utils.oneDay) * Utils.oneDay;
        userTime = userTime - (userTime / Utils.oneHour) * Utils.oneHour;
        String minues = userTime / (1000 * 60) + "";
        //去掉前缀是0
        if (minues.startsWith("0")) {
            minues = minues.substring(1);
        }
        return minues;
    }

    /**
     * Takes an elapsed duration in milliseconds, not a timestamp. Durations of 7 days or more
     * return null. Because each branch only runs at or above its unit, the minute and hour counts
     * passed on are always at least 1.
     */
    public static String getTime(long userTime) {
        if (userTime < Utils.oneMinutes) {
            return "刚刚";
        } else if (userTime < Utils.oneHour) {
            return getMinutes(userTime) + "分钟前";
        } else if (userTime < Utils.oneDay) {
            return getHour(userTime) + "小时前";
        } else if (userTime < 7 * Utils.oneDay) {
            // Whole days, truncated: 36 hours gives 1, which maps to the single-day label, while
            // 50 hours gives 2.
            int day = (int) (userTime / Utils.oneDay);
            if (day == 1) {
                return "昨天";
            } else {
                return day + "天前";
            }
        }
        return null;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统版本
     *
     * @return
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取当前时间，格式为 yyyy-MM-dd HH:mm:ss
     *
     * @return String
     */
    public static String getTime() {
        Date data = new Date();
        // A new formatter on each call, using the default locale and time zone, so concurrent
        // callers share nothing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(data);
    }


    public static String getTime2() {
        Date data = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(data);
    }

    /**
     * Goes through getLongTime, so an empty or unparseable input yields today's date rather than
     * an error.
     */
    public static String getTime(String date) {
        long longTime = getLongTime(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date data = new Date(longTime);
        return format.format(data);
    }

    /**
     * 时间字符串转时间戳
     *
     * @param date
     * @return
     */
    public static long getLongTime(String date) {
        long longTime = System.currentTimeMillis();
        if (!StringUtils.isEmpty(date)) {
            if (simpleDateFormat == null) {
                simpleDateFormat = new SimpleDateFormat();
            }
            simpleDateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
            Date createTime = null;
            try {
                createTime = simpleDateFormat.parse(date);
                longTime = createTime.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return longTime;
    }

    /**
     * Parses a UTC timestamp with milliseconds and a literal Z, for example
     * "2000-01-01T00:00:00.000Z", into epoch milliseconds. A malformed string returns 0.
     */
    public static Long getChinaTime(String mTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sdf.parse(mTime);
        } catch (ParseException e) {
            return 0L;
        }

        return date.getTime();
    }

    /**
     * 字符过滤：只保留可见的ASCII字符
     *
     * @param content
     * @return
     */
    public static String filterChinese(String content) {
        if (StringUtils.isEmpty(content)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        int len = content.length();
        for (int i = 0; i < len; i++) {
            char cc = content.charAt(i);
            if ((cc > 0x1f && cc < 0x7f)) {
                sb.append(cc);
            } else {
                sb.append("");
            }

        }
        return sb.toString();
    }

    /**
     * 检测设备是否安装指定应用程序
     *
     * @param context
     * @param action
     * @return
     */
    public static boolean checkApkExist(Context context, String action) {
        if (action == null || "".equals(action))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(action,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Counts below 1000 are returned as plain digits, and negative values also fall into this
     * branch. From 1000 to 9999 the count is shown in thousands with one decimal plus "k", so 1500
     * gives "1.5k" and 2000 gives "2k".
     */
    public static String changeText(int index) {
        String result = index + "";
        if (index < 1000) {

        } else if (index < 10000) {
            DecimalFormat df1 = new DecimalFormat("0.0");
            result = df1.format(index / 1000f);
            // When the formatted value ends in ".0", it is rebuilt from integer division so the
            // suffix carries no decimal.
            if (result.contains(".0")) {
                result = index / 1000 + "k";
            } else {
                result += "k";
            }
        } else if (index <= 100000) {
            DecimalFormat df1 = new DecimalFormat("0.0");
            result = df1.format(index / 10000f);
            if (result.contains(".0")) {
                result = index / 10000 + "w";
            } else {
                result += "w";
            }
        } else {
            result = "10w+";
        }

        return result;
    }

    /**
     * 是否存在可见ASCII以外的字符
     *
     * @param content
     * @return
     */
    public static boolean haveChinese(String content) {
        if (StringUtils.isEmpty(content)) {
            return false;
        }
        int len = content.length();
        for (int i = 0; i < len; i++) {
            char cc = content.charAt(i);
            if (!(cc > 0x1f && cc < 0x7f)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These maps are public and mutable, and callers share them. ArrayMap does no synchronization
     * of its own.
     */
    public static Map<String, String> tag = new ArrayMap<>();

    public static Map<String, String> tagf = new ArrayMap<>();

    public static Map<String, String> tagI = new ArrayMap<>();

    /**
     * Types 3 and 11 select ll; every other type, including unknown ones, selects cq.
     */
    public static String typeData(int type, String cq, String ll) {
        if (type == 3 || type == 11) {
            return ll;
        } else {
            return cq;
        }
    }

    /**
     * Maps 1 to 3, 10 to 4, 11 to 2 and 3 to 1; every other value maps to 0.
     */
    public static int changeType(int type) {
        if (type == 1) {
            return 3;
        }
        if (type == 10) {
            return 4;
        }
        if (type == 11) {
            return 2;
        }
        if (type == 3) {
            return 1;
        }
        return 0;
    }

    /**
     * 检测手机号码
     *
     * @param phone
     * @return
     */
    public static boolean isPhone(String phone) {
        // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more
        // digits. Passing null throws from matcher.
        Pattern p = Pattern
                .compile("^((14[0-9])|(16[0-9])|(19[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$");
        return p.matcher(phone).matches();
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVerName(Context context) {
        // Returns an empty string if the app's own package lookup fails.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * A non-empty nickname wins. Otherwise the name is the fixed prefix plus the last four
     * characters of the phone, so "13812345678" gives the prefix followed by "5678". Shorter
     * phones are appended whole, and with no phone the prefix is returned alone.
     */
    public static String fitName(String phone, String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        } else if (!TextUtils.isEmpty(phone)) {
            if (!TextUtils.isEmpty(phone) && phone.length() >= 4) {
                return "雷电用户" + phone.substring(phone.length() - 4, phone.length());
            } else {
                return "雷电用户" + phone;
            }
        } else {
            return "雷电用户";
        }
    }

    /**
     * 跳转到网页页面
     *
     * @param context
     */
    public static void initWebView(Context context) {
        try {
            FragmentContainerActivity.jumpPage(context, PageConfig.CUSTOMER);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * 分页排序 弹窗
     *
     * @param view        按钮
     * @param textView    设置文本
     * @param firstChose  第一个选项
     * @param secondChose 第二个选项
     * @param listener    监听器
     */
    public static void initPopWindow(View view, final TextView textView, final String firstChose, final String secondChose, View.OnClickListener listener) {
        try {
            View popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.sort_popupwindow, null, false);
            final TextView firstChoose1 = (TextView) popupView.findViewById(R.id.first_choose);
            firstChoose1.setText(firstChose);
            final TextView secondChoose = (TextView) popupView.findViewById(R.id.second_choose);
            secondChoose.setText(secondChose);
            String s = textView.getText().toString();
            // Highlights whichever option matches the anchor text's current value. If it matches
            // neither, both options keep their layout colors.
            if (s.equals(firstChose)) {
                firstChoose1.setTextColor(view.getContext().getResources().getColor(R.color.C_333333));
                secondChoose.setTextColor(view.getContext().getResources().getColor(R.color.C999999));
            } else if (s.equals(secondChose)) {
                secondChoose.setTextColor(view.getContext().getResources().getColor(R.color.C_333333));
                firstChoose1.setTextColor(view.getContext().getResources().getColor(R.color.C999999));
            }

            //窗口大小包裹内容
            final PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popWindow.setTouchable(true);
            popWindow.setElevation(11);//设置阴影

            //设置popupwindow的背景
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Shown 25 px below the anchor's bottom-left corner, before the click listeners are
            // attached; the user cannot tap until the current UI pass finishes.
            popWindow.showAsDropDown(view, 0, 25);

            // Each option dismisses the popup, writes its own label into textView and then
            // forwards the clicked option view to listener, which may be null.
            firstChoose1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (popWindow.isShowing()) {
                            popWindow.dismiss();
                        }
                        textView.setText(firstChose);
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
            secondChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (popWindow.isShowing()) {
                            popWindow.dismiss();
                        }
                        textView.setText(secondChose);
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Chooses the dialog from typeModel: "LB" uses the LB image setter, "SW" adds desc as content,
     * "QB" adds a prefixed qq value, and any other model shows symbol with copy and delete
     * buttons. A null typeModel throws and reaches the handler below.
     */
    public static void showDialog(Context ctx, String typeModel, String title, String imgUrl, String desc, String symbol, String qq) {
        try {
            if (typeModel.equals("LB")) {
                new GifDialog(ctx).builder().seTitle(title)
                        .setLBImgUrl(imgUrl)
                        .setEnsureButton()
                        .show();
            } else if (typeModel.equals("SW")) {
                // length() is never negative, so only the null check decides here; an empty desc
                // still adds empty content.
                if (desc != null && desc.length() >= 0) {
                    new GifDialog(ctx).builder().seTitle(title)
                            .setImgUrl(imgUrl)
                            .setContent("" + desc)
                            .setEnsureButton()
                            .show();
                } else {
                    new GifDialog(ctx).builder().seTitle(title)
                            .setImgUrl(imgUrl)
                            .setEnsureButton()
                            .show();
                }
            } else if (typeModel.equals("QB")) {
                if (qq != null && qq.length() >= 0) {
                    new GifDialog(ctx).builder().seTitle(title)
                            .setImgUrl(imgUrl)
                            .setContent("QQ: " + qq)
                            .setEnsureButton()
                            .show();
                } else {
                    new GifDialog(ctx).builder().seTitle(title)
                            .setImgUrl(imgUrl)
                            .setEnsureButton()
                            .show();
                }
            } else {
                if (symbol != null && symbol.length() >= 0) {
                    new GifDialog(ctx).builder().seTitle(title)
                            .setImgUrl(imgUrl)
                            .setContent(symbol)
                            .setCopyButton(ctx, symbol)
                            .setDeleteButton()
                            .show();
                } else {
                    new GifDialog(ctx).builder().seTitle(title)
                            .setImgUrl(imgUrl)
                            .setEnsureButton()
                            .show();
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }

    }

    /**
     * 注册账号更新的广播
     *
     * @param context
     */
    public static synchronized void registerAccountReceiver(Context context) {
        try {
            if (mAccountReceiver == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.ld.account.broadcast");
                mAccountReceiver = new AccountReceiver();
                // targetSdk 34 needs an export flag on Android 13+ (else SecurityException); the app's own broadcasts still arrive
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    context.getApplicationContext().registerReceiver(mAccountReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.getApplicationContext().registerReceiver(mAccountReceiver, intentFilter);
                }
            }
        } catch (Exception ignore) {
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * 解绑账号更新的广播
     *
     * @param context
     */
    public static synchronized void unRegisterReceiver(Context context) {
        try {
            // If unregisterReceiver throws, the field is not cleared, so a later register call
            // will not create a new receiver.
            if (mAccountReceiver != null) {
                context.getApplicationContext().unregisterReceiver(mAccountReceiver);
                mAccountReceiver = null;
            }
        } catch (Exception ignore) {

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 跳转到手Q加群页面，失败时弹出提示
     *
     * @param context 上下文
     * @param uinH    要跳转的QQ群号码
     * @return
     **/
    public static boolean joinQQGroup(Context context, String uinH) {
        return joinQQGroup(context, uinH, false);
    }

    /**
     * @param context  上下文
     * @param uinH     要跳转的QQ群号码
     * @param isSilent 传false时跳转出错会弹窗提示  true 不会提示
     * @return
     */
    public static boolean joinQQGroup(Context context, String uinH, boolean isSilent) {
        if (context == null) {
            return false;
        }
        // The group key is appended unencoded to a fixed deep-link URI that is already
        // percent-encoded, so the key must not need escaping.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + uinH));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (!isSilent) {
                ToastUtils.showToastShortGravity("拉起QQ失败，请检查是否已安装QQ或版本过低");
            }
        }
        return false;
    }

}
