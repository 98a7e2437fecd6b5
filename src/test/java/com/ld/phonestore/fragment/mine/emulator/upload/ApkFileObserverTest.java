package com.ld.phonestore.fragment.mine.emulator.upload;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ld.phonestore.base.download.ApkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ApkFileObserver, registered on the media store's file table as the platform drives a ContentObserver:
 * a change notification scans the indexed APK files and hands them to the listener on the handler's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkFileObserverTest {

    /** The device's media index of external storage (Robolectric has none): lists the *.apk files there. */
    public static class MediaFiles extends ContentProvider {
        static CountDownLatch gate;
        static final AtomicInteger queries = new AtomicInteger();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            queries.incrementAndGet();
            try {
                if (gate != null) gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns._ID});
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].getName().endsWith(".apk")) c.addRow(new Object[]{files[i].getPath(), i});
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Uri files = MediaStore.Files.getContentUri("external");
    private final List<List<ApkInfo>> calls = new ArrayList<>();
    private ApkFileObserver observer;

    @Before
    public void register() {
        MediaFiles.gate = null;
        MediaFiles.queries.set(0);
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        observer = new ApkFileObserver(new Handler(Looper.getMainLooper()), RuntimeEnvironment.getApplication());
        observer.setOnApkExplorerListener((installList, unInstallList) -> {
            assertNull(installList);
            calls.add(unInstallList);
        });
        RuntimeEnvironment.getApplication().getContentResolver().registerContentObserver(files, true, observer);
    }

    /** A package file saved to Download is indexed; the change notification lists it as an archive (type 1). */
    private File saveApk(String name, String pkg) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File apk = new File(dir, name);
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            f.setLength(2048);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = "Notepad";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(files, null);
        return apk;
    }

    /** Lets the main looper run until the scan thread's result has been posted to it. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aNewApkFileReachesTheListener() throws Exception {
        File apk = saveApk("notepad.apk", "com.example.notepad");
        until(() -> calls.size() == 1);
        assertEquals(1, calls.get(0).size());
        ApkInfo found = calls.get(0).get(0);
        assertEquals("com.example.notepad", found.packageName);
        assertEquals(apk.getPath(), found.filePath);
        assertEquals("notepad.apk", found.fileName);
        assertEquals(1, found.fileType);
        assertEquals("2.00KB", found.strSize);
    }

    /** While a scan runs, further notifications start no second scan; once it has ended, the next one scans again. */
    @Test
    public void changesDuringARunningScanAreDropped() throws Exception {
        MediaFiles.gate = new CountDownLatch(1);
        saveApk("notepad.apk", "com.example.notepad");
        until(() -> MediaFiles.queries.get() == 1);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(files, null);
        ShadowLooper.idleMainLooper();
        MediaFiles.gate.countDown();
        until(() -> calls.size() >= 1);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(files, null);
        until(() -> calls.size() >= 2);
        assertEquals(2, calls.size());
        assertEquals(2, MediaFiles.queries.get());
    }
}
