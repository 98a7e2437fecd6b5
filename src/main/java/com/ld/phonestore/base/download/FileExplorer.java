/*
 * Scans device storage and the package manager for APK archives, installed apps, images and
 * directory entries. Each result is a FileInfo or ApkInfo tagged with an integer fileType: 0
 * directory, 1 APK archive, 2 installed app, 3 image, 4 other file. The asynchronous entry points
 * run their scan on ThreadManager's pool and post the results to the caller's Handler. The first
 * full APK scan rebuilds the shared apkInfoList and sets isInit; later scans only swap the archive
 * entries, while addApkInfo and removeApkInfo patch single packages. getApkInfo is the common
 * builder and also caches each app icon as a PNG named by the MD5 of the package name.
 */
package com.ld.phonestore.base.download;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ld.commonlib.thread.ThreadManager;
import com.ld.game.utils.PermissionUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FileExplorer {
    /**
     * Becomes true on the main thread once a full scan's callback returns normally. getAllApkFile
     * reads it on its worker thread to choose the refresh path. Nothing here resets it to false.
     */
    private static boolean isInit = false;

    /**
     * Unit sizes in bytes; BYTE also serves as the "at least one whole unit" threshold in
     * getSpaceSize.
     */
    public final static int BYTE = 1;
    public final static int KB = 1024;
    public final static int MB = 1024 * 1024;
    public final static int GB = 1024 * 1024 * 1024;

    public interface OnFileExplorerListener {
        void callback(List<FileInfo> fileInfoList);
    }

    public interface OnApkInfoListener {
        void callback(ApkInfo apkInfo);
    }

    public interface OnApkExplorerListener {
        void callback(List<ApkInfo> installList, List<ApkInfo> unInstallList);
    }

    /**
     * Process-wide list shared by the worker scans and the main-thread patch methods. Single calls
     * lock through the wrapper, but any iteration must hold the list's own lock, as removeApkInfo
     * and the refresh path do.
     */
    public static final List<ApkInfo> apkInfoList = Collections.synchronizedList(new ArrayList<ApkInfo>());

    //添加新已安装到全局列表
    private static boolean addApkInfo(ApkInfo newApkInfo) {
        // An entry counts as a duplicate only when both packageName and fileType match, so one
        // package can appear once as an archive (1) and once as installed (2). Returns true only
        // when the entry was appended.
        boolean bAdd = false;
        for (int i = 0; i < apkInfoList.size(); i++) {
            ApkInfo apkInfo = apkInfoList.get(i);
            if (apkInfo.packageName.equals(newApkInfo.packageName) && apkInfo.fileType == newApkInfo.fileType) {
                bAdd = true;
                break;
            }
        }
        if (!bAdd) {
            apkInfoList.add(newApkInfo);
            return true;
        }
        return false;
    }

    public static boolean copyFile(File sourceFile, String targetPath) {
        // Returns false for null arguments or when opening or transferring the channels fails, and
        // true otherwise.
        if (sourceFile == null || targetPath == null) return false;
        //目标
        File targetFile = new File(targetPath);
        //如果已经存在,则删除原文件
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try {
            // A failure here is only logged, because the FileOutputStream opened below creates the
            // file itself when it is missing.
            targetFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(sourceFile).getChannel();
            outputChannel = new FileOutputStream(targetFile).getChannel();
            // Copies the whole source, from offset 0 to its size, in a single transferTo call.
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns; closeChannels skips channels that
            // were never opened.
            closeChannels(inputChannel, outputChannel);
        }
        return true;
    }

    /**
     * Each channel is closed on its own, so one failed close is logged without stopping the rest.
     */
    private static void closeChannels(FileChannel... channels) {
        for (FileChannel channel : channels) {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A missing file is a no-op. Any Throwable, including the NullPointerException from a null
     * path, goes to MethodExceptionHandler instead of the caller.
     */
    public static void deleteFile(String mFilePath) {
        try {
            File mFile = new File(mFilePath);
            if (mFile.exists()) {
                mFile.delete();
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap; any other drawable is drawn into a new
        // ARGB_8888 bitmap at its intrinsic width and height.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * The archive scan always runs on the worker thread. The installed-app query runs only on the
     * full path, so later refreshes reuse the installed entries already held in apkInfoList.
     */
    public static void getAllApkFile(final Context context, final Handler handler, final String iconPath, final OnApkExplorerListener listener) {
        try {
            ThreadManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        //工作线程 查询apk安装包
                        final List<ApkInfo> unInstallList = getApkFileInSdcard(context, iconPath);
                        // Refresh path, taken once a full scan has been delivered and the list
                        // holds more than one entry. Type 1 entries are replaced by a fresh
                        // archive scan and installed entries are kept. The listener then receives
                        // a copy of the whole shared list, with null as the second argument.
                        if (isInit && apkInfoList.size() > 1) {
                            // The removal walk holds the list's lock, which the wrapper's own add
                            // and remove calls also take, so those calls cannot interleave with
                            // the iterator.
                            synchronized (apkInfoList) {
                                Iterator<ApkInfo> infoIterator = apkInfoList.iterator();
                                while (infoIterator.hasNext()) {
                                    if (infoIterator.next().fileType == 1) {
                                        infoIterator.remove();
                                    }
                                }
                            }
                            if (unInstallList != null) {
                                apkInfoList.addAll(unInstallList);
                            }
                            //存储在全局列表中，然后主线程回调
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The listener gets a snapshot copy, so the list it holds
                                        // does not change when the shared list is modified later.
                                        listener.callback(new ArrayList<>(apkInfoList), null);
                                    } catch (Throwable e) {
                                        MethodExceptionHandler.handleException(e);
                                    }
                                }
                            });
                            return;
                        }
                        //工作线程 查询已安装程序包
                        final List<ApkInfo> installList = getPackageInstall(context, iconPath);
                        // Clearing and then refilling puts the installed entries first and the
                        // archives after them, discarding whatever earlier calls had added.
                        apkInfoList.clear();
                        if (installList != null) {
                            apkInfoList.addAll(installList);
                        }
                        if (unInstallList != null) {
                            apkInfoList.addAll(unInstallList);
                        }
                        //存储在全局列表中，然后主线程回调
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Here the listener gets the two separate lists rather than
                                    // the shared one. isInit is set only if the callback returns
                                    // without throwing, so a failing callback forces another full
                                    // scan next time.
                                    listener.callback(installList, unInstallList);
                                    isInit = true;
                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    //获取本地所有图片
    public static void getAllImageFile(final Context context, final Handler handler, final OnFileExplorerListener listener) {
        // Runs the image query on a worker thread and passes the resulting list, possibly empty,
        // to the listener on the handler's thread.
        try {
            ThreadManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        final List<FileInfo> fileInfoList = getAllImageFile_private(context);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.callback(fileInfoList);
                                } catch (Throwable e) {
                                    MethodExceptionHandler.handleException(e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    //获取本地所有图片
    private static List<FileInfo> getAllImageFile_private(Context context) {
        List<FileInfo> fileInfoList = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME};
        // Selects only JPEG and PNG rows, and the sort order below puts the most recently modified
        // first.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, projection, selection, selectionArgs,
                    sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Integer division turns SIZE into whole kilobytes: 1536 bytes becomes 1, and
                    // anything under 1024 bytes becomes 0.
                    int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)) / 1024;
                    String strName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.fileName = strName;
                    fileInfo.filePath = path;
                    fileInfo.fileSize = size;
                    fileInfo.fileType = 3;
                    fileInfoList.add(fileInfo);
                }
            }
        } catch (Exception e) {
            // A query or read error is logged, and the rows collected up to that point are still
            // returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileInfoList;
    }

    //查询apk安装包
    public static List<ApkInfo> getApkFileInSdcard(final Context context, final String iconPath) {
        // Returns null only when there is no ContentResolver; otherwise it returns a list, which
        // is empty when nothing matches or the query yields no cursor.
        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            return null;
        }
        final List<ApkInfo> fileName = new ArrayList<>();
        // Asks MediaStore for every external file whose path ends in .apk, so only files
        // MediaStore has indexed can be found.
        final Cursor cursor = cr.query(
                MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns._ID},
                MediaStore.Files.FileColumns.DATA + " LIKE '%.apk' ", null, null);
        final PackageManager pm = context.getPackageManager();
        if (cursor != null) {
            String name;
            while (cursor.moveToNext()) {
                name = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Files.FileColumns.DATA));
                try {
                    // A row whose archive cannot be parsed gives a null info and is skipped; an
                    // exception on one row is logged and the loop moves on.
                    PackageInfo info = pm.getPackageArchiveInfo(name, PackageManager.GET_ACTIVITIES);
                    if (info != null) {
                        ApplicationInfo appInfo = info.applicationInfo;
                        // Pointing sourceDir at the archive path makes getApkInfo take its size,
                        // file name and directory from the archive file itself.
                        appInfo.sourceDir = name;
                        appInfo.publicSourceDir = name;
                        final ApkInfo apkInfo = getApkInfo(pm, appInfo, iconPath);
                        apkInfo.fileType = 1;
                        fileName.add(apkInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return fileName;
    }

    /**
     * Builds an ApkInfo from an ApplicationInfo. A package that is not installed does not make it
     * throw, because that lookup is caught inside.
     */
    private static ApkInfo getApkInfo(PackageManager pm, ApplicationInfo appInfo, String dstPath) throws PackageManager.NameNotFoundException {
        ApkInfo apkInfo = new ApkInfo();
        //文件路径
        apkInfo.filePath = appInfo.sourceDir;
        File file = new File(apkInfo.filePath);
        // Size, size text and parent directory are filled in only when the file exists; otherwise
        // those fields are left untouched.
        if (file.exists()) {
            //文件大小
            apkInfo.fileSize = file.length();
            apkInfo.strSize = getSpaceSize(apkInfo.fileSize);
            //文件目录
            apkInfo.rootPath = file.getParent();
        }
        //文件名称
        int index = apkInfo.filePath.lastIndexOf(File.separator);
        // "/sdcard/a.apk" gives "a.apk", and a path with no separator, such as "a.apk", is used
        // whole as the name.
        if (index == -1) {
            apkInfo.fileName = apkInfo.filePath;
        } else {
            apkInfo.fileName = apkInfo.filePath.substring(index + 1);
        }
        //文件类型
        apkInfo.fileType = 1;
        //app名称
        apkInfo.appName = appInfo.loadLabel(pm).toString();
        //包名
        apkInfo.packageName = appInfo.packageName;
        // versionCode comes from the installed package, not the archive. It stays unset when
        // the package is not installed.
        try {
            PackageInfo packageInfo = pm.getPackageInfo(apkInfo.packageName, 0);
            apkInfo.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        apkInfo.iconDrawable = appInfo.loadIcon(pm);
        // Naming the icon by md5(packageName), which is 32 hex digits plus ".png", gives each
        // package one stable file name across scans.
        apkInfo.iconName = md5(apkInfo.packageName) + ".png";
        // dstPath is joined without a separator, so callers must pass a directory path that ends
        // in "/".
        String iconPath = dstPath + apkInfo.iconName;
        // An empty dstPath skips saving and leaves iconPath unset.
        if (dstPath.length() > 0) {
            boolean ret = saveImageFile(iconPath, apkInfo.iconDrawable);
            // saveImageFile also returns true when the file already exists, so an icon cached by
            // an earlier scan is reused without being rewritten.
            if (ret) {
                apkInfo.iconPath = iconPath;
            }
        }
        return apkInfo;
    }

    public static String getFileSuffix(String filePath) {
        // Returns the text from the last dot, dot included: "a/b.apk" gives ".apk". With no dot,
        // or a dot only at index 0, the input comes back unchanged.
        int index = filePath.lastIndexOf(".");
        if (index > 0) {
            return filePath.substring(index);
        }
        return filePath;
    }

    public static String getSpaceSize(long dbSize) {
        // Picks the largest unit that holds at least one whole unit and formats it with two
        // decimals: 1536 gives "1.50KB" and 3 * MB gives "3.00MB". Under 1024 bytes it returns the
        // raw count followed by "B" and three spaces.
        DecimalFormat df = new DecimalFormat("0.00");
        long GBSize = dbSize / GB;
        if (GBSize >= BYTE) {
            return df.format(dbSize / (float) GB) + "GB";
        }
        long MBSize = dbSize / MB;
        if (MBSize >= BYTE) {
            return df.format(dbSize / (float) MB) + "MB";
        }
        long KBSize = dbSize / KB;
        if (KBSize >= BYTE) {
            return df.format(dbSize / (float) KB) + "KB";
        }
        return dbSize + "B   ";
    }

    /**
     * 获取已安装的非系统程序包（仅保留大于1MB的）
     */
    public static List<ApkInfo> getPackageInstall(Context context, String iconPath) {
        // Keeps only apps strictly over 1 MB, so an app of exactly 1048576 bytes is left out. Any
        // exception makes the whole call return null.
        try {
            List<ApkInfo> installPackage = new ArrayList<>();
            PackageManager pm = context.getPackageManager();
            // A null PackageManager also falls through to the null return.
            if (pm != null) {
                List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
                for (PackageInfo packageInfo : packageInfoList) {
                    if (!isSystemApp(packageInfo)) {
                        ApkInfo apkInfo = getApkInfo(pm, packageInfo.applicationInfo, iconPath);
                        apkInfo.fileType = 2;
                        // fileSize is set only when the sourceDir file exists, so apps whose file
                        // is missing fail this check and are dropped.
                        if (apkInfo.fileSize > MB) {
                            installPackage.add(apkInfo);
                        }
                    }
                }
                return installPackage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //获得某目录下文件列表
    public static List<FileInfo> getPathFile(String strPath) {
        try {
            File file = new File(strPath);
            List<FileInfo> fileList = new ArrayList<>();
            File[] allFiles = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    // Names starting with a dot are filtered out.
                    if (s.startsWith(".")) {
                        return false;
                    }
                    return true;
                }
            });
            // listFiles gives null when strPath is not a readable directory; in that case an empty
            // list is returned.
            if (allFiles != null) {
                for (int i = 0; i < allFiles.length; i++) {
                    File f = allFiles[i];
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.fileName = f.getName();
                    fileInfo.filePath = f.getAbsolutePath();
                    fileInfo.rootPath = f.getParent();
                    // Directories get type 0 and size 0; every other entry gets type 4 and its
                    // byte length.
                    if (f.isDirectory()) {
                        fileInfo.fileSize = 0;
                        fileInfo.fileType = 0;
                    } else {
                        fileInfo.fileSize = f.length();
                        fileInfo.fileType = 4;
                    }
                    fileList.add(fileInfo);
                }
            }
            return fileList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception.
        return null;
    }

    //获取单一apk信息
    public static void getSingleApkInfo(final Context context, final Handler handler, final String packetName, final String iconPath, final OnApkInfoListener apkInfoListener) {
        try {
            ThreadManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        final PackageManager pm = context.getPackageManager();
                        try {
                            // getApplicationInfo throws for a package that is not installed. That
                            // failure, like any other in the lookup, is swallowed by the inner
                            // catch, so the listener is never called.
                            ApplicationInfo applicationInfo = pm.getApplicationInfo(packetName, 0);
                            final ApkInfo apkInfo = getApkInfo(pm, applicationInfo, iconPath);
                            apkInfo.fileType = 2;
                            // With a null listener the lookup and icon save still run, but nothing
                            // is posted.
                            if (apkInfoListener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            apkInfoListener.callback(apkInfo);
                                        } catch (Throwable e) {
                                            MethodExceptionHandler.handleException(e);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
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

    public static boolean isIsInit() {
        return isInit;
    }

    public static boolean isNumeric(String str) {
        // Scans from the last character backwards. An empty string has nothing to reject and
        // returns true, and Character.isDigit also accepts digits from other scripts.
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 参数类型:PackageInfo
     *
     * @return 是否系统应用
     */
    private static boolean isSystemApp(PackageInfo pi) {
        boolean isSysApp = false;
        // A null PackageInfo counts as not a system app.
        if (pi != null) {
            boolean isSysApp1 = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
            boolean isSysApp2 = (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1;
            isSysApp = isSysApp1 || isSysApp2;
        }
        return isSysApp;
    }

    public static String md5(String string) {
        try {
            String filePath = "";
            java.security.MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes encodes with the platform default charset.
            byte[] md5Bytes = md5.digest(string.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : md5Bytes) {
                // b & 255 maps the signed byte to 0–255, and a single hex digit is left-padded
                // with 0, so the result is 32 lowercase hex characters.
                String s = Integer.toHexString(b & 255);
                if (s.length() < 2) sb.append(0);
                sb.append(s);
            }
            filePath = sb.toString();
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the digest cannot be computed, and then the result is an empty string.
        return "";
    }

    //移除已安装列表的包
    public static void removeApkInfo(final String intentData, final int fileType) {
        try {
            // Strings shorter than eight characters are ignored. Otherwise the first eight
            // characters are dropped and the remainder is taken as the package name.
            int index = intentData.length();
            if (index < 8) {
                return;
            }
            final String packageName = intentData.substring(8);
            // Holding the list's lock keeps the iterator valid while scans run concurrently. Only
            // the first entry matching both packageName and fileType is removed.
            synchronized (apkInfoList) {
                for (Iterator<ApkInfo> it = apkInfoList.iterator(); it.hasNext(); ) {
                    ApkInfo apkInfo = it.next();
                    if (apkInfo.packageName.equals(packageName) && apkInfo.fileType == fileType) {
                        it.remove();
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static boolean saveImageFile(String mFilePath, Drawable mDrawable) {
        boolean retFlag = false;
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(mFilePath);
            //已存在或无法新建时直接视为成功
            if (file.exists() || !file.createNewFile()) {
                return true;
            }
            Bitmap bitmap1 = drawableToBitmap(mDrawable);
            fos = new FileOutputStream(mFilePath);
            // Writes the drawable as a PNG, a lossless format, so the quality argument of 100 does
            // not change the output.
            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos);
            retFlag = true;
        } catch (Exception e) {
            // On any failure the possibly partial file is deleted and false is returned.
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
        } finally {
            // Once the stream has been opened, it is flushed and closed on every path.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retFlag;
    }

    public static void addApkInfo(final Context context, String intentData) {
        try {
            // Does nothing without SD card permission.
            if (PermissionUtils.isSDCardPermission(context)) {
                int index = intentData.length();
                if (index < 8) {
                    return;
                }
                String packageName = intentData.substring(8);
                // Icons go to the app cache directory with a trailing "/", because getApkInfo
                // joins paths by plain concatenation. The found package is appended on the main
                // thread through the de-duplicating addApkInfo overload.
                getSingleApkInfo(context, new Handler(Looper.getMainLooper()), packageName, context.getApplicationContext().getCacheDir() + "/", new OnApkInfoListener() {
                    @Override
                    public void callback(ApkInfo apkInfo) {
                        try {
                            addApkInfo(apkInfo);
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });

            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
