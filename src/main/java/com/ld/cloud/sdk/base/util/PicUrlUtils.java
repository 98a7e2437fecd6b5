/*
 * Normalizes image paths and loads them into ImageViews with Glide, and saves bitmaps to shared
 * storage. Relative paths may carry a size segment between "!" and the extension: picUrlDealWith
 * rewrites that segment to a requested size, and getOriginalPicPath strips it and upgrades http to
 * https before most loaders hand the path to Glide. Each loader catches any Throwable and passes
 * it to MethodExceptionHandler, so load failures never reach the caller. saveImageToGallery picks
 * a MediaStore insert on Android 10 and later or a direct file write below it, recycles the bitmap
 * either way, and returns a message string or "" on failure.
 */
package com.ld.cloud.sdk.base.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ld.cloud.R;
import com.ld.cloud.sdk.base.img.GlideUtils;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PicUrlUtils {
    public static final int placeholderSoWhite = R.color.common_white;

    /**
     * 图床图片地址处理
     */
    public static String picUrlDealWith(int imageWidth, int imageHeight, String oldPath) {
        // An empty or null path yields null. Any path containing "http" is returned as is before
        // the size check, so a full URL survives zero dimensions, while a relative path with a
        // zero width or height yields null.
        if (TextUtils.isEmpty(oldPath)) return null;
        if (oldPath.contains("http")) return oldPath;
        String newPath;
        if (imageWidth == 0 || imageHeight == 0) return null;
        String x = "!";
        // Example: for "img/a!100x100.jpg" with 200 and 300, startIndex is 6 (just past "!") and
        // endIndex is 13 (the first "."), so "100x100" is replaced to give "img/a!200x300.jpg".
        int startIndex = (oldPath.indexOf(x) + x.length());
        int endIndex = oldPath.indexOf(".");
        // With no "!" there is no size segment, and if the first "." does not come after the
        // segment start, the path is returned unchanged.
        if (!oldPath.contains(x) || endIndex <= startIndex) return oldPath;
        String replace = oldPath.substring(startIndex, endIndex);
        // String.replace swaps every occurrence of the old segment in the path, not only the one
        // after "!".
        newPath = oldPath.replace(replace, imageWidth + "x" + imageHeight);
        if (!newPath.contains("http")) {
        }
        return newPath;
    }

    public static void load(ImageView iv, String url, @DrawableRes int placeholderId) {
        try {
            // The path goes through getOriginalPicPath first, so a relative path loses its size
            // segment and http becomes https before Glide sees it.
            url = getOriginalPicPath(url);
            GlideUtils.settingError(Glide.with(iv.getContext())
                    .load(url)).into(iv);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadOriginal(ImageView iv, String url) {
        try {
            url = getOriginalPicPath(url);
            GlideUtils.settingError(Glide.with(iv.getContext())
                    .load(url))
                    .into(iv);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadBitmap(ImageView iv, String url, RequestListener<Bitmap> listener) {
        try {
            // Uses the app icon as both the placeholder and the error image; the inner overload
            // already catches its own failures.
            loadBitmap(iv, url, listener, R.drawable.app_icon, R.drawable.app_icon);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadBitmap(ImageView iv, String url, RequestListener<Bitmap> listener, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        try {
            url = getOriginalPicPath(url);
            // The listener is attached before load so it receives the bitmap or the failure. DATA
            // caches the fetched source bytes before decoding, and SIZE_ORIGINAL decodes at full
            // resolution rather than at the view's size.
            Glide.with(iv.getContext())
                    .asBitmap()
                    .listener(listener)
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).placeholder(placeholderId).error(errorId))
                    .into(iv);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadHeader(ImageView iv, String url) {
        try {
            // Delegates to load with the app icon id, so path normalization happens there.
            load(iv, url, R.drawable.app_icon);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadCompanyHeader(ImageView iv, String url) {
        try {
            load(iv, url, R.drawable.app_icon);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadPic(ImageView iv, String url) {
        try {
            url = getOriginalPicPath(url);
            RequestManager requestManager = Glide.with(iv.getContext());
            // The URL is already normalized at this point, so it goes to the RequestManager
            // overload, which does no normalization of its own.
            loadPic(requestManager, iv, url);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadPic(RequestManager requestManager, ImageView iv, String url) {
        try {
            // Loads the string exactly as given; a caller that uses this overload directly must
            // normalize the path itself if needed.
            GlideUtils.settingError(requestManager.load(url)).into(iv);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void loadPic(ImageView iv, File file) {
        try {
            RequestManager requestManager = Glide.with(iv.getContext());
            // The file is loaded directly, with no path processing.
            GlideUtils.settingError(requestManager.load(file)).into(iv);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 去掉空格并将http转为https；相对路径去掉"!"到扩展名之间的尺寸后缀
     */
    public static String getOriginalPicPath(String path) {
        String url = path;
        if (TextUtils.isEmpty(url)) return url;
        url = url.replace(" ", "");
        if (url.contains("http://")) {
            url = url.replace("http://", "https://");
        }
        if (url.contains("http")) {
            return url;
        }
        // For a relative path, the text from the first "!" up to the last "." is removed:
        // "img/a!100x100.jpg" gives startIndex 5 and lastIndex 13, which drops "!100x100" and
        // leaves "img/a.jpg". A "!" at index 0, or no "." after it, leaves the path as is.
        int startIndex = url.indexOf("!");
        int lastIndex = url.lastIndexOf(".");
        if (startIndex > 0 && lastIndex > startIndex) {
            String substring = url.substring(startIndex, lastIndex);
            url = url.replace(substring, "");
        }
        return url;
    }

    public static void loadPic(ImageView iv, int res) {
        try {
            // The drawable resource id is loaded directly, with no path handling.
            GlideUtils.settingError(Glide.with(iv.getContext())
                    .load(res))
                    .into(iv);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 保存图片到相册
     */
    public static String saveImageToGallery(Bitmap bmp, String filename, Context context) {
        // Both branches recycle bmp, so the caller must not use the bitmap after this call. The
        // result is a user-facing message on success and "" on failure.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return insertPicture(bmp, filename, context);
        } else {
            return saveToPath(bmp, filename, context);
        }
    }

    /**
     * QAndroid10 保存图片到相册
     */
    private static String insertPicture(Bitmap bmp, String filename, Context context) {
        // 创建保存文件或文件夹的目标对象信息
        ContentValues values = new ContentValues();
        // Places the image under DCIM/yunScreenshot in shared storage. IS_PENDING set to 1 keeps
        // the new entry hidden from other apps until its bytes are written.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "yunScreenshot");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream os = null;
        try {
            // A failed insert returns "" but still runs the finally block, so the bitmap is
            // recycled even though nothing was saved.
            if (uri == null) return "";
            os = contentResolver.openOutputStream(uri);
            // 参数分别是：要写入的图像格式，图像的质量，以及要写入的流
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                // Throwing here skips the IS_PENDING update below; the exception is logged and
                // the not-saved result returned.
                throw new IOException("Failed to compress");
            }
            // The same ContentValues object is reused, so it is cleared first. The update then
            // sets only IS_PENDING to 0 and DATE_EXPIRES to null, which publishes the finished
            // image.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            contentResolver.update(uri, values, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on every exit from the try, including the early null-uri return and the
            // compress failure.
            bmp.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the write succeeded.
        return context.getString(R.string.common_toast_save_picture_to) + " " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM + "/yunScreenshot" + "/" + filename;
    }

    /**
     * Android10以下 保存图片到相册
     */
    private static String saveToPath(Bitmap bmp, String filename, Context context) {
        // Before Android 10 the file goes into a yunScreenshot folder at the root of external
        // storage. It is written as JPEG at quality 100, where the newer path writes PNG.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(dir, "yunScreenshot");
        if (!file.exists()) file.mkdirs();
        File file2 = new File(file, filename);
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file2);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            // The media scanner broadcast asks the system to index the new file so that it shows
            // up in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file2.getPath()))));
            return context.getString(R.string.common_toast_save_picture_to) + " " + file.getAbsolutePath() + "/" + filename;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bmp.recycle();
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

}
