package com.ld.cloud.sdk.flavor

import android.Manifest
import android.content.Context
import android.os.Environment
import com.hjq.permissions.XXPermissions
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.UploadFileType
import com.ld.cloud.sdk.base.server.IApkServer
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.drive.utils.LDUploadAppUtils
import org.json.JSONObject
import java.io.File
import java.util.zip.ZipFile

/**
 * The app's IApkServer: asks for storage permission with XXPermissions (answered through
 * PermissionCallback) and scans shared storage for .apk/.xapk package files, with the package name and version each
 * archive holds.
 * The host registers it: ServerKit.registerService(IApkServer::class.java, ApkServiceImpl()).
 */
class ApkServiceImpl : IApkServer {

    override fun requestPermission(context: Context, callback: (Boolean) -> Unit) {
        XXPermissions.with(context)
            .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(PermissionCallback(callback))
    }

    override fun isGranted(context: Context): Boolean =
        XXPermissions.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun obtainApkScanList(context: Context): List<UploadFileInfo>? {
        val root = Environment.getExternalStorageDirectory() ?: return null
        val found = ArrayList<UploadFileInfo>()
        scan(context, root, 0, found)
        return found
    }

    private fun scan(context: Context, dir: File, depth: Int, out: MutableList<UploadFileInfo>) {
        // Android/data and Android/obb hold other apps' private files; hidden folders are skipped.
        if (depth > MAX_DEPTH || dir.name.startsWith(".") || (depth == 1 && dir.name == "Android")) return
        val children = dir.listFiles() ?: return
        for (file in children) {
            if (file.isDirectory) {
                scan(context, file, depth + 1, out)
            } else {
                val name = file.name.lowercase()
                if (name.endsWith(".apk") || name.endsWith(".xapk")) {
                    val info = UploadFileInfo(
                        file.absolutePath, 0, LDFileUtils.formatFileSize(file.length()), file.name, UploadFileType.APK
                    )
                    info.size = file.length()
                    readPackage(context, file, info)
                    out.add(info)
                }
            }
        }
    }

    /** Package name and version: an APK's own manifest (read by the framework's parser), an XAPK's manifest.json. */
    private fun readPackage(context: Context, file: File, info: UploadFileInfo) {
        if (file.name.lowercase().endsWith(".apk")) {
            val pkg = context.packageManager.getPackageArchiveInfo(file.path, 0) ?: return
            info.packageName = pkg.packageName
            info.version = LDUploadAppUtils.getVersion(pkg)
        } else {
            val manifest = runCatching {
                ZipFile(file).use { zip -> JSONObject(zip.getInputStream(zip.getEntry("manifest.json")).bufferedReader().readText()) }
            }.getOrNull() ?: return
            info.packageName = manifest.optString("package_name")
            info.version = manifest.optString("version_name")
        }
    }

    companion object {
        private const val MAX_DEPTH = 4

        /** Hands the grant result of XXPermissions on to the waiting function. */
        @JvmStatic
        fun onPermissionGranted(callback: Function1<Boolean, Unit>, list: List<String>?, allGranted: Boolean) {
            callback.invoke(allGranted)
        }
    }
}
