/*
 * Keeps an in-memory picture of the user-installed apps on the device and answers install and
 * version questions about them. updatePackageInfo is the only method that changes this cache. With
 * no action, or before any package name has been recorded, it schedules a full PackageManager scan
 * on the thread pool; with a package broadcast action it patches the cache for that one package.
 * Three pieces of static state move together: myPackageInfoList holds label, version, icon and
 * install time per app; mPackageList holds names; and packageNameList holds the same names as one
 * comma-terminated string, which the full scan posts through mTaskData. isUpdate(String,int) and
 * haveAppListPermission read only this cache, while checkAppInstalled, isInstallAppPackageName and
 * isUpdate(Context,...) ask PackageManager directly.
 */
package com.ld.game.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import com.ld.commonlib.thread.ThreadManager;
import com.ld.phonestore.base.download.DownloadMgr;
import com.ld.phonestore.base.download.SqliteDBMgr;
import com.ld.phonestore.base.download.bean.MyPackageInfo;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ApkPackageUtils {
    private static final String TAG = "ApkPackageUtils";
    /**
     * Names recorded by the scan or by install broadcasts. It is a synchronized list because the
     * full scan writes it on a pool thread while updatePackageInfo edits it on the caller's
     * thread. updatePackageInfo rebuilds it through a HashSet to drop duplicates, so its order
     * carries no meaning.
     */
    private static final List<String> mPackageList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Receives the comma-joined name string each time a full scan finishes; postValue is used
     * because the scan runs off the main thread.
     */
    public static MutableLiveData<String> mTaskData = new MutableLiveData<>();

    /**
     * Becomes true only after a full scan gets a non-empty package list; incremental updates never
     * set it.
     */
    public static boolean isFinishInit = false;
    /**
     * Replaced as a whole by each full scan, while incremental broadcasts add or remove single
     * entries in place. Entries cover non-system apps, plus the installer package named in the
     * filter, other than this app itself.
     */
    private static List<MyPackageInfo> myPackageInfoList = new ArrayList<>();
    /**
     * Every name is followed by a comma, e.g. "a,b,", until getPackageNameList trims the last one.
     */
    private static String packageNameList = "";

    /**
     * Adds one freshly installed or replaced package to all three caches, using the same
     * system-app filter as the full scan. A package that is already gone by the time this runs
     * throws NameNotFoundException, which is only logged.
     */
    private static void addPackageName(String packageName) {
        try {
            PackageManager packageManager = ApplicationUtils.getApplication().getPackageManager();
            try {
                PackageInfo packageInfo = null;
                packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) != 0 && !packageName.equals("com.android.googleinstaller")) {
                        // 系统程序不记录
                    } else {
                        MyPackageInfo info = new MyPackageInfo();
                        info.name = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        info.versionCode = packageInfo.versionCode;
                        info.versionName = packageInfo.versionName;
                        info.appIcon = packageInfo.applicationInfo.loadIcon(packageManager);
                        info.packageName = packageName;
                        info.install_date = packageInfo.firstInstallTime;
                        myPackageInfoList.add(info);
                        if (!mPackageList.contains(packageName)) {
                            mPackageList.add(packageName);
                        }
                        packageNameList = packageNameList + packageName + ",";
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Drops only the first cached entry with this name. Breaking right after remove keeps the
     * for-each iterator from advancing over a modified list, which would throw
     * ConcurrentModificationException.
     */
    private static void removePackageName(String packageName) {
        try {
            for (MyPackageInfo info : myPackageInfoList) {
                if (info.packageName.equals(packageName)) {
                    myPackageInfoList.remove(info);
                    break;
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Returns the comma-joined name string without any entry equal to packageName.
     */
    private static String removeFromNameList(String list, String packageName) {
        // Splitting "a,,b,c," gives an empty piece that is skipped, so removing "b" yields "a,c,";
        // an input holding only that name yields an empty string.
        StringBuilder sb = new StringBuilder();
        for (String name : list.split(",")) {
            if (!name.isEmpty() && !name.equals(packageName)) {
                sb.append(name).append(',');
            }
        }
        return sb.toString();
    }

    /**
     * Live PackageManager lookup. Null or empty names return false without a query, and an
     * uninstalled name is logged and reported as false.
     */
    public static boolean checkAppInstalled(String packageName) {
        boolean is_info = false;
        if (packageName != null && !packageName.isEmpty()) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = ApplicationUtils.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                is_info = true;
            }
        }
        return is_info;
    }

    /**
     * Parses an APK file on disk rather than an installed app. Returns the package name it
     * declares, or an empty string when the archive cannot be parsed.
     */
    public static String equalsPackageName(String apkFile) {
        PackageManager packageManager = ApplicationUtils.getApplication().getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkFile, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            String apkPackageName = packageInfo.applicationInfo.packageName;
            return apkPackageName;
        }
        return "";
    }

    /**
     * Renders the app's icon into a new bitmap the size of the drawable. A translucent drawable
     * gets ARGB_8888 to keep alpha; an opaque one gets RGB_565. A missing package, or an icon
     * without a positive intrinsic size (which createBitmap rejects), ends in the catch and
     * returns null.
     */
    public static Bitmap getAppIcon(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            Drawable d = info.loadIcon(pm);
            Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d
                    .getIntrinsicHeight(), d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            d.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the app's label, or an empty string when the package is not installed.
     */
    public static String getAppName(Context context, String packageName) {
        String name = "";
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            name = info.loadLabel(pm).toString();
            return name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Trims the trailing comma in place, so "a,b," is stored and returned as "a,b"; an empty
     * string comes back unchanged.
     */
    public static String getPackageNameList() {
        if (packageNameList != null && packageNameList.length() > 0) {
            if (packageNameList.substring(packageNameList.length() - 1).equals(",")) {
                packageNameList = packageNameList.substring(0, packageNameList.length() - 1);
            }
        }
        return packageNameList;
    }

    /**
     * True only when the cache holds at least two names. The full scan also records this app's own
     * package, so a scan that sees nothing else leaves one name and reports false.
     */
    public static boolean haveAppListPermission() {
        return mPackageList.size() > 1;
    }

    public static boolean isInstallApp(String packageName) {
        return isInstallAppPackageName(packageName);
    }

    /**
     * Any exception, including one from a null name, is swallowed and reported as not installed.
     */
    public static boolean isInstallAppPackageName(String packageName) {
        PackageManager packageManager = ApplicationUtils.getApplication().getPackageManager();
        boolean is_info = false;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                is_info = true;
            }
        } catch (Exception e) {

        }
        return is_info;
    }

    /**
     * Answers from the cache, not from PackageManager, so it returns false for apps not yet cached
     * and before the first scan. Example: with a cached versionCode of 10, a versionCode of 11
     * gives true, while 10 or lower gives false.
     */
    public static boolean isUpdate(String packageName, int versionCode) {
        boolean isUpdate = false;
        if (packageName == null) {
            return isUpdate;
        }
        for (MyPackageInfo info : myPackageInfoList) {
            if (info.packageName.equals(packageName)) {
                if (versionCode > info.versionCode) {
                    isUpdate = true;
                }
                break;
            }
        }
        return isUpdate;
    }


    /**
     * Launch details handed over by the host; check() is true only when all four fields, including
     * the decoded icon, are present.
     */
    public static class ApkInfo {
        public String appName;
        public String packageName;
        public String activity;
        public Bitmap iconBitmap;

        public boolean check() {
            return appName != null && packageName != null && activity != null && iconBitmap != null;
        }
    }

    /**
     * 接收从宿主传过来的应用信息
     *
     * @param context
     * @param intent
     * @return 解析后填充的数据模型类
     */
    public static ApkInfo pauseFormHost(Context context, Intent intent) {
        // A missing context or intent returns null. Otherwise an ApkInfo is returned even when
        // some extras are absent, so callers need check() to know it is complete.
        if (context == null || intent == null) {
            return null;
        }

        try {
            ApkInfo apkInfo = new ApkInfo();
            String key_name = intent.getStringExtra("appName");
            apkInfo.appName = key_name;
            String key_package_name = intent.getStringExtra("packageName");
            apkInfo.packageName = key_package_name;
            String key_class = intent.getStringExtra("activityName");
            apkInfo.activity = key_class;
            String icon_name = intent.getStringExtra("iconName");
            if (icon_name != null) {
                // The icon arrives as a file name under the shared Pictures directory rather than
                // inside the intent.
                String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/";
                String path = baseDir + icon_name;

                File f = new File(path);
                // The canonical-path test rejects a name such as "../x.png" that resolves outside
                // Pictures. The file is deleted after decoding, so each icon can be read only
                // once.
                if (f.exists() && isInsideDir(new File(baseDir), f)) {
                    Bitmap mBitmap = BitmapFactory.decodeFile(path);
                    apkInfo.iconBitmap = mBitmap;
                    f.delete();
                }
            }
            return apkInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appending the separator before the prefix test stops a sibling such as
     * /sdcard/Pictures2/a.png from matching /sdcard/Pictures; canonical paths resolve ".." and
     * symlinks first. An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the stored download task for a package on a pool thread, so the caller is not
     * blocked by the database. Failures inside the task are reported separately from failures to
     * submit it.
     */
    private static void updateDB(final String packageName) {
        try {
            ThreadManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        SqliteDBMgr.getInstance().deleteTaskByPackageName(packageName);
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
     * Static synchronized, so concurrent broadcasts are applied one at a time, and the pool task's
     * synchronized block waits for any running call. dataString is a broadcast data URI such as
     * "package:com.example.app", reduced to "com.example.app"; a null or empty value gives "".
     */
    public static synchronized void updatePackageInfo(final String action, final String dataString) {
        try {
            final String pkgName = StringUtils.isEmpty(dataString) ? "" : dataString.replace("package:", "").trim();

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // Same lock as updatePackageInfo, so incremental changes do not interleave with the scan.
                    synchronized (ApkPackageUtils.class) {
                    try {
                        List<MyPackageInfo> list = new ArrayList<>();
                        // The string is rebuilt from scratch, while the detail list is built in a
                        // local variable and swapped in at the end.
                        packageNameList = "";
                        PackageManager packageManager = ApplicationUtils.getApplication().getPackageManager();
                        List<PackageInfo> packageInfoList = new ArrayList<>();
                        try {
                            packageInfoList.addAll(packageManager.getInstalledPackages(0));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // An empty result, from a failed query or otherwise, ends the scan without
                        // setting isFinishInit or replacing myPackageInfoList, and the name string
                        // stays cleared.
                        if (packageInfoList.isEmpty()) {
                            return;
                        }

                        Intent it;
                        it = new Intent(Intent.ACTION_MAIN, null);
                        it.addCategory(Intent.CATEGORY_LAUNCHER);
                        List<String> has = new ArrayList<>();
                        for (PackageInfo packageInfo : packageInfoList) {
                            has.add(packageInfo.applicationInfo.packageName);
                        }
                        for (int i = 0; i < packageInfoList.size(); i++) {
                            PackageInfo packageInfo = packageInfoList.get(i);
                            String packageName = packageInfo.packageName;
                            //过滤系统程序
                            if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) != 0 && !packageName.equals("com.android.googleinstaller")) {
                                continue;
                            }

                            // This app's own package is left out of the detail list, but below it
                            // still goes into the name list and the string. A package whose label
                            // or icon fails to load is skipped in the detail list only.
                            if (has.contains(packageName) && !packageName.equals(ApplicationUtils.getApplication().getPackageName())) {
                                try {
                                    MyPackageInfo info = new MyPackageInfo();
                                    info.name = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                                    info.versionCode = packageInfo.versionCode;
                                    info.versionName = packageInfo.versionName;
                                    info.appIcon = packageInfo.applicationInfo.loadIcon(packageManager);
                                    info.packageName = packageName;
                                    info.install_date = packageInfo.firstInstallTime;
                                    list.add(info);
                                } catch (Throwable e) {

                                }
                            }
                            if (!mPackageList.contains(packageName)) {
                                mPackageList.add(packageName);
                            }
                            packageNameList = packageNameList + packageName + ",";
                        }
                        isFinishInit = true;
                        // Swapping the reference publishes the whole new list in one assignment
                        // instead of editing the list that other callers read.
                        myPackageInfoList = list;
                        mTaskData.postValue(packageNameList);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                    }
                }
            };
            // Duplicates can build up because the pool scan and the broadcast paths both add
            // names; rebuilding the list through a HashSet removes them.
            try {
                //去重
                HashSet h = new HashSet(mPackageList);
                mPackageList.clear();
                mPackageList.addAll(h);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Broadcasts are applied incrementally only once some name has been recorded. An empty
            // action, or any action that arrives before the first scan filled the list, falls
            // through to a full scan.
            if (!StringUtils.isEmpty(action) && !mPackageList.isEmpty()) {
                switch (action) {
                    case Intent.ACTION_PACKAGE_ADDED:
                    case Intent.ACTION_PACKAGE_REPLACED:
                        // A replaced or re-added package is removed first, so its cached version
                        // and icon are refreshed rather than duplicated.
                        if (mPackageList.contains(pkgName)) {
                            removePackageName(pkgName);
                        }
                        // This app is never cached in detail, matching the full scan.
                        if (!pkgName.equals(ApplicationUtils.getApplication().getPackageName())) {
                            addPackageName(pkgName);
                            updateDB(pkgName);
                        }

                        break;
                    case Intent.ACTION_PACKAGE_REMOVED:
                        // Removal clears the name from all three caches.
                        mPackageList.remove(pkgName);
                        removePackageName(pkgName);
                        packageNameList = removeFromNameList(packageNameList, pkgName);
                        break;
                }
                // Runs for every non-empty action, including ones the switch ignores.
                DownloadMgr.getInstance().postData(pkgName);
            } else {
                //全量扫描已安装应用放在线程池里，避免阻塞
                ThreadManager.getInstance().executeTask(task);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Compares with the installed version from PackageManager instead of the cache. An app that is
     * not installed throws NameNotFoundException and yields false. Example: installed version 5
     * and offered version 6 give true.
     */
    public static boolean isUpdate(Context context, String packageName, int versionCode) {
        try {
            boolean isUpdate = false;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                if (packageInfo.versionCode < versionCode) {
                    isUpdate = true;
                }
            }
            return isUpdate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
