/*
 * Wraps file and storage operations for the app: recursive and single-file deletion, name and size
 * helpers, stack-trace capture, app label lookup, and space queries on the data partition and on
 * external storage. APK and update download folders live under the app's private files directory,
 * and their getters create the folder on demand, returning an empty string when it cannot be
 * created. The SD-card size methods each check isSDCardMounted, read StatFs for getSDCardBaseDir
 * and report whole megabytes, while the internal-memory methods report bytes. isInstallSpaceEnough
 * compares a file's byte size against the byte-valued internal free space.
 */
package com.ld.game.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Desc：文件相关工具类
 */
public class FileUtils {
    /**
     * Set once the APK download folder is known to exist; after that getAppDownloadPath returns
     * the path without touching the file system. It is never reset, so a folder deleted later is
     * not recreated by that getter.
     */
    private static boolean isCreateDownloadFileComplete = false;

    /**
     * 删除文件夹
     *
     * @param directory 欲删除的文件夹路径
     * @return 如果目录中所有文件都被删除则返回true, 否则返回false
     */
    private static boolean deleteDirectory(String directory) {
        String sep = File.separator;
        if (!directory.endsWith(sep)) {
            directory = directory + sep;
        }
        File dirFile = new File(directory);
        // A missing path or a plain file counts as nothing to delete and reports success.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return true;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除目录中的所有文件
        for (File file : files) {
            if (file.isFile()) {
                //如果为文件删除文件
                flag = new File(file.getAbsolutePath()).delete();
                // Stops at the first entry that cannot be deleted; the directory itself is then
                // left in place and false is returned.
                if (!flag)
                    break;
            } else if (file.isDirectory()) {
                //如果为子目录递归删除
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        // Children are removed first because File.delete only removes an empty directory.
        if (!flag)
            return false;
        //删除当前目录
        return dirFile.delete();
    }

    /**
     * 功能描述：删除单个文件
     */
    public static void deleteFile(String filePath) {
        // Any error, including a null path, goes to MethodExceptionHandler instead of propagating,
        // and the delete result is not reported to the caller.
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * 获取App下载路径
     *
     * @return .
     */
    private static String appDownloadPath() {
        // Resolves to the private files directory plus "/apk/"; the trailing slash lets callers
        // append a file name directly.
        return ApplicationUtils.getApplication().getFilesDir() + "/apk/";
    }

    /**
     * 获取App下载路径
     *
     * @return .
     */
    public static String getAppDownloadPath() {
        if (isCreateDownloadFileComplete) {
            return appDownloadPath();
        }
        File fileDirectoryPath = new File(appDownloadPath());
        // exists() is checked first so an existing folder succeeds without mkdirs; mkdirs also
        // creates any missing parent folders.
        isCreateDownloadFileComplete = fileDirectoryPath.exists() || fileDirectoryPath.mkdirs();
        if (isCreateDownloadFileComplete) {
            return appDownloadPath();
        }
        // An empty string signals the folder could not be created; the flag stays false, so the
        // next call tries again.
        return "";
    }

    /**
     * 获取App更新包下载路径
     *
     * @return .
     */
    public static String getAppUpdatePath() {
        // Unlike getAppDownloadPath, this checks or creates the folder on every call.
        File fileDirectoryPath = new File(updateDownloadPath());
        if (fileDirectoryPath.exists() || fileDirectoryPath.mkdirs()) {
            return updateDownloadPath();
        }
        return "";
    }

    /**
     * 获取可用内存
     *
     * @return .
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Returns bytes: available blocks times block size on the data partition, e.g. 1000 blocks
        // of 4096 bytes gives 4,096,000.
        return stat.getAvailableBlocks() * blockSize;
    }

    /**
     * 获取异常的堆栈信息
     *
     * @param exception 异常，为null时返回"null"
     */
    public static String getExceptionStr(Throwable exception) {
        // Null input yields the literal text "null", not an empty string.
        String exceptionStr = "null";
        if (exception == null) {
            return exceptionStr;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // The whole trace, including causes, is printed into an in-memory buffer and turned
            // into text with the platform default charset.
            PrintStream printStream = new PrintStream(outputStream);
            exception.printStackTrace(printStream);
            exceptionStr = outputStream.toString();
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return exceptionStr;
    }

    /**
     * 获取文件扩展名
     *
     * @param file .
     * @return .
     */
    public static String getFileExtension(File file) {
        String fullName = file.getName();
        int extNameIndex = fullName.lastIndexOf(".");
        // Only the text after the last dot counts: "game.v2.apk" gives "apk", while "README" and
        // "file." give an empty string.
        if (extNameIndex == -1 || extNameIndex == fullName.length() - 1)
            return "";
        return fullName.substring(extNameIndex + 1);
    }

    /**
     * 功能描述：获取文件名称（不带后缀）
     */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return "";
        }
        int startIndex = filePath.lastIndexOf("/");
        int endIndex = filePath.lastIndexOf(".");
        // Needs a '/' followed later by a dot: "/sdcard/dl/game.apk" gives "game", but "game.apk"
        // (no slash) or "/a.b/c" (dot before the last slash) gives an empty string.
        if (startIndex == -1 || endIndex == -1 || endIndex < startIndex) {
            return "";
        }
        return filePath.substring(startIndex + 1, endIndex);
    }

    /**
     * @param filepath .
     * @return .
     */
    public static long getFileSize(String filepath) {
        File file = new File(filepath);
        // Missing files and directories both report 0 bytes.
        if (file.exists()) {
            if (file.isFile()) {
                return file.length();
            }
        }
        return 0;

    }

    /**
     * 换算成KB(注意单位是B 返回值为KB  例如：38216B 会返回37KB)
     *
     * @param fileSize .
     * @return .
     */
    public static String getFileSizeKB(Long fileSize) {
        // Integer division drops the remainder: 38216 / 1024 = 37.
        return String.valueOf((fileSize / 1024));
    }

    /**
     * 换算成MB，不足1024时原样返回
     *
     * @param fileSize .
     * @return .
     */

    public static String getFileSizeMB(Long fileSize) {
        // Values below 1024 come back unchanged; larger ones are divided once by 1024 with integer
        // division, e.g. 2560 gives "2".
        if (fileSize < 1024) {
            return fileSize.toString();
        }
        return String.valueOf((fileSize / 1024));
    }

    /**
     * 功能描述：查看sd 卡中某一个目录下的文件数
     *
     * @param filepath 参数描述：
     */
    public static int getFilesNumber(String filepath) {
        File file = new File(filepath);
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a readable directory, which is reported
            // as 0 files.
            return files != null ? files.length : 0;
        }
        return 0;
    }

    /**
     * 获取App预更新包下载路径
     *
     * @return .
     */
    public static String getPreAppUpdatePath() {
        File fileDirectoryPath = new File(preUpdateDownLoadPath());
        if (fileDirectoryPath.exists() || fileDirectoryPath.mkdirs()) {
            return preUpdateDownLoadPath();
        }
        return "";
    }

    /**
     * 获取程序名称
     *
     * @param context .
     * @param pkgName .
     */
    public static String getProgramNameByPackageName(Context context, String pkgName) {
        String name;
        PackageManager pm = context.getPackageManager();
        try {
            // The result is "<label>-<package>" URL-encoded as UTF-8; a package that is not
            // installed yields "0" and an encoding failure yields "1".
            ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            name = pm.getApplicationLabel(appInfo).toString();
            name = name + "-" + pkgName;
            name = URLEncoder.encode(name, "utf-8");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            name = "0";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            name = "1";
        }
        return name;
    }

    /**
     * 取SD卡可用大小
     *
     * @return .
     */
    public static long getSDCardAvailableSize() {
        // 判断SDCard是否存在
        if (isSDCardMounted()) {
            StatFs stat = new StatFs(getSDCardBaseDir());
            long availableBlocks = stat.getAvailableBlocks();
            long blockSize = stat.getBlockSize();
            // Bytes are turned into whole megabytes by two integer divisions, e.g. 1000 blocks of
            // 4096 bytes gives 4,096,000 / 1024 / 1024 = 3.
            return (availableBlocks * blockSize) / 1024 / 1024; // 单位MB
        }
        return 0;
    }

    /**
     * 取SD卡路径
     *
     * @return .
     */
    public static String getSDCardBaseDir() {
        // The SD-card size methods check isSDCardMounted before using this path, so they never
        // pass the empty string to StatFs.
        if (isSDCardMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            return "";
        }
    }

    /**
     * 取SD卡空闲大小
     *
     * @return .
     */
    public static long getSDCardFreeSize() {
        // SDCard是否存在
        if (isSDCardMounted()) {
            StatFs stat = new StatFs(getSDCardBaseDir());
            // Free blocks include blocks reserved for the system, so this figure can exceed
            // getSDCardAvailableSize.
            long freeBlocks = stat.getFreeBlocks();
            long blockSize = stat.getBlockSize();
            return (freeBlocks * blockSize) / 1024 / 1024; // 单位MB
        }
        return 0;
    }

    /**
     * 取SD卡大小
     *
     * @return .
     */
    public static long getSDCardSize() {
        // SDCard是否存在
        if (isSDCardMounted()) {
            StatFs stat = new StatFs(getSDCardBaseDir());
            long Blocks = stat.getBlockCount();
            long blockSize = stat.getBlockSize();
            return (Blocks * blockSize) / 1024 / 1024; // 单位MB
        }
        return 0;
    }

    /**
     * 获取总内存
     *
     * @return .
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Returns bytes, unlike the SD-card methods, which return megabytes.
        return totalBlocks * blockSize;
    }

    /**
     * 判断文件是否是apk格式
     *
     * @param file .
     * @return .
     */
    public static boolean isApkFileByExtension(File file) {
        // The comparison is case-sensitive, so "GAME.APK" is not treated as an APK.
        return getFileExtension(file).equals("apk");
    }

    /**
     * 功能描述:判断文件是否存在
     *
     * @param filePath 文件路径
     * @return true表示文件存在 false表示文件不存在
     */
    public static boolean isFileExist(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 判断是否安装空间够用
     *
     * @param apkFilePath .
     * @return .
     */
    public static boolean isInstallSpaceEnough(String apkFilePath) {
        // A missing file has size 0, so this returns true for it.
        return getFileSize(apkFilePath) <= getAvailableInternalMemorySize();
    }

    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内部存储器也被认为是SD卡(内置卡)]
     *
     * @return .
     */
    public static boolean isSDCardMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取下载路径
     *
     * @return .
     */
    private static String preUpdateDownLoadPath() {
        // Same <filesDir>/update/ folder as updateDownloadPath, so update and pre-update packages
        // share one directory.
        return ApplicationUtils.getApplication().getFilesDir() + "/update/";
    }


    /***读取文件存储*/
    public static String readFile(String filePath) throws IOException {
        File file = new File(filePath);
        FileInputStream inputString = new FileInputStream(file); //读取文件内容
        InputStreamReader stream = new InputStreamReader(inputString, "UTF-8");
        BufferedReader reader = new BufferedReader(stream); //读取文件内容
        StringBuilder total = new StringBuilder();
        String line;
        // readLine strips line terminators and they are not added back, so a file with lines "a"
        // and "b" returns "ab".
        while ((line = reader.readLine()) != null) {
            total.append(line);
        }
        // Closing the reader also closes the wrapped InputStreamReader and FileInputStream.
        reader.close();
        return total.toString();
    }

    /**
     * 获取下载路径
     *
     * @return .
     */
    private static String updateDownloadPath() {
        return ApplicationUtils.getApplication().getFilesDir() + "/update/";
    }

}
