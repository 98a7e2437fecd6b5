/*
 * Gathers installed apps and scanned installation packages, shows them as tree nodes for
 * selection, and prepares the chosen ones for upload to cloud storage. queryInstalled or
 * queryNoInstalled loads lists on the IO dispatcher and publishes a LocalAppBean to
 * localAppLiveData on the main thread. getNode then turns that bean into nodes according to
 * uploadAppType. The selection lives in selectAppMap, which the caller fills through
 * getSelectAppMap. uploadApp checks the free space reported by getYunPan, bundles split APKs and
 * OBB files into an xapk archive, removes duplicate packages, and publishes the result to
 * uploadAppList.
 */
package com.ld.cloud.sdk.drive.viewmodel

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.cloud.R
import com.ld.cloud.sdk.base.LDSdk
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.LocalAppBean
import com.ld.cloud.sdk.base.bean.OBBInfo
import com.ld.cloud.sdk.base.bean.SplitApkInfo
import com.ld.cloud.sdk.base.bean.UploadAppType
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.UploadFileType
import com.ld.cloud.sdk.base.bean.XApkManifest
import com.ld.cloud.sdk.base.bean.section.UploadAppRootNode
import com.ld.cloud.sdk.base.bean.section.UploadAppSecondNode
import com.ld.cloud.sdk.base.internal.LDCallback
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.base.server.IApkServer
import com.ld.cloud.sdk.base.server.ServerKit
import com.ld.cloud.sdk.base.util.LDConvertUtils
import com.ld.cloud.sdk.base.util.LDFileIOUtils
import com.ld.cloud.sdk.base.util.LDFileUtils
import com.ld.cloud.sdk.base.util.LDGsonUtils
import com.ld.cloud.sdk.base.util.LDLog
import com.ld.cloud.sdk.base.util.LDPathUtils
import com.ld.cloud.sdk.base.util.LDZipUtils
import com.ld.cloud.sdk.base.util.getString
import com.ld.cloud.sdk.base.util.toast
import com.ld.cloud.sdk.drive.internal.DriveManager
import com.ld.cloud.sdk.drive.service.HWFactory
import com.ld.cloud.sdk.drive.utils.LDDrawable2FileUtil
import com.ld.cloud.sdk.drive.utils.LDUploadAppUtils
import com.ld.cloud.sdk.drive.utils.LDXapkUtils
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds UI state for the upload screen; every LiveData value it sets is set on the main thread,
 * because the background loaders switch to Dispatchers.Main before assigning.
 */
class UploadAppViewModel : ViewModel() {
    /**
     * Picks which branch getNode builds. queryInstalled takes its own parameter and does not read
     * this field.
     */
    var uploadAppType: UploadAppType = UploadAppType.LOCAL_APP
    val localAppLiveData = MutableLiveData<LocalAppBean>()
    val uploadAppList = MutableLiveData<ArrayList<UploadFileInfo>>()
    val yunPanLiveData = MutableLiveData<CloudDiskInfo>()
    /**
     * Case-insensitive substring filter on the app name, applied only in the LOCAL_APP branch of
     * getNode; an empty value disables filtering.
     */
    private var searchApp = ""
    /**
     * Insertion-ordered selection. getNode tests membership by the app's path, and uploadApp
     * iterates in insertion order, so the first selected entry for a package wins deduplication.
     */
    private val selectAppMap = linkedMapOf<String, UploadFileInfo?>()

    /**
     * Reads an APK file that is not installed and builds its upload descriptor; it returns null
     * when the package manager cannot parse the archive.
     */
    private fun getApkInfo(context: Context, absPath: String): UploadFileInfo? {
        val pm: PackageManager = context.packageManager ?: return null
        val info = pm.getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES) ?: return null
        val appInfo: ApplicationInfo = info.applicationInfo
        // Pointing both source dirs at the archive lets loadLabel and getApplicationIcon read
        // resources from the file itself rather than from an installed copy.
        appInfo.sourceDir = absPath
        appInfo.publicSourceDir = absPath
        val appName = appInfo.loadLabel(pm).toString()
        val icon = pm.getApplicationIcon(appInfo)
        return UploadFileInfo().apply {
            path = absPath
            this.icon = icon
            name = appName
            size = LDFileUtils.getFileLength(absPath)
            ssize = LDFileUtils.getSize(absPath)
            fileName = LDFileUtils.getFileName(absPath)
            packageName = appInfo.packageName
            version = LDUploadAppUtils.getVersion(info)
            uploadFileType = UploadFileType.APK
            md5 = LDFileUtils.getFileMD5ToString(absPath)
        }
    }

    /**
     * Returns null rather than an empty list when there are no OBB paths, so the manifest's obbs
     * field is left null for such apps.
     */
    private fun obtainOBBInfoList(info: UploadFileInfo): List<OBBInfo>? {
        val paths = info.obbPaths
        if (paths.isNullOrEmpty()) return null
        val list = ArrayList<OBBInfo>(paths.size)
        for (obbPath in paths) {
            val obbName = LDFileUtils.getFileName(LDFileUtils.getFileByPath(obbPath))
            // Install destination relative to external storage; for package com.x and file
            // main.1.com.x.obb it gives Android/obb/com.x/main.1.com.x.obb.
            val dst = "Android/obb/${info.packageName}/${obbName}"
            list.add(OBBInfo(obbName, dst))
        }
        return list
    }

    /**
     * The base APK always comes first, followed by the splits in their given order; for
     * /a/base.apk the base entry is ("base.apk", "base").
     */
    private fun obtainSplitApkList(
        innerPath: String,
        splitPath: List<String>?
    ): List<SplitApkInfo> {
        val apkType = LDFileUtils.getFileExtension(innerPath)
        val apkName = LDFileUtils.getFileNameNoExtension(innerPath)
        val base = SplitApkInfo("$apkName.$apkType", apkName)

        // 增加splitApk信息
        if (splitPath == null) return listOf(base)
        // With splitPath = [s1.apk, s2.apk] the result has three entries: the base, then s1, then
        // s2.
        return listOf(base) +
                splitPath.map {
                    val splitType = LDFileUtils.getFileExtension(it)
                    val splitName = LDFileUtils.getFileNameNoExtension(it)
                    SplitApkInfo("$splitName.$splitType", splitName)
                }
    }

    /**
     * 将splitApk打成xapk包，方便上传
     */
    private fun splitApk2XApk(info: UploadFileInfo): UploadFileInfo {
        //处理分包
        if (info.isSplitApk) {
            // A null or empty result leaves info unchanged, so the original base APK path is
            // uploaded instead of an archive.
            val uploadApkPath = generateXApkPath(info)
            if (!TextUtils.isEmpty(uploadApkPath)) {
                info.fileName = "base.xapk"
                info.path = uploadApkPath
                info.size = LDFileUtils.getFileLength(uploadApkPath)
                info.ssize = LDFileUtils.getSize(uploadApkPath)
            } else {
                //处理xapk包生成有问题的情况
                LDLog.e("内部生成xapk出错")
            }
        }
        return info
    }

    /**
     * Builds an xapk containing manifest.json, the base APK, the splits and the OBB files. It
     * returns the archive path, the plain APK path when there is nothing to bundle, or null when
     * zipping fails or throws.
     */
    fun generateXApkPath(info: UploadFileInfo): String? {
        // The early return fires only when there are no splits and no OBB data, so an app with OBB
        // files but no splits is still bundled.
        if (info.splitPath.isNullOrEmpty() && !info.hasObbData()) return info.path // 非分包模式，直接上传
        var xapkPath: String? = null
        try {
            val apkPath = info.path
            val pkgName = info.packageName
            val appName = info.name
            val versionName = info.version
            val splitList = obtainSplitApkList(apkPath, info.splitPath)

            // 拼接manifest文件
            val manifest = XApkManifest(
                pkgName, appName, versionName,
                splits = splitList,
                totalBytes = LDFileUtils.getFileLength(apkPath),
                obbs = obtainOBBInfoList(info)
            )
            // The manifest goes to one fixed file in the xapk directory and is deleted and
            // rewritten on every call, so calls must not overlap.
            val manifestPath = LDXapkUtils.getXapkPath(LDSdk.getApplicationContext()) + "/manifest.json"
            LDFileUtils.createFileByDeleteOldFile(manifestPath)
            LDFileIOUtils.writeFileFromString(manifestPath, manifest.let { LDGsonUtils.toJson(it) }, false)

            // 组合xapk
            xapkPath =
                LDXapkUtils.getXapkPath(LDSdk.getApplicationContext()) + File.separator + info.packageName + "_" + info.version + ".xapk"
            // The archive name is keyed by package and version (com.x with version 1.2 gives
            // com.x_1.2.xapk), so an existing file is reused without zipping again. The manifest
            // has still been rewritten at this point.
            if (LDFileUtils.isFileExists(LDSdk.getApplicationContext(), xapkPath)) return xapkPath
            val fileList: MutableList<String> = ArrayList()
            fileList.add(manifestPath)
            fileList.add(apkPath)
            fileList.addAll(info.splitPath.orEmpty())
            // Entry order in the zip is manifest, base APK, splits, then OBB files.
            fileList.addAll(info.obbPaths.orEmpty())

            val zipStatus: Boolean = LDZipUtils.zipFiles(
                fileList,
                xapkPath
            )
            if (!zipStatus) xapkPath = null
        } catch (ignore: Exception) {
            // Any exception while building the archive is reported only as a null path.
            xapkPath = null
        }
        return xapkPath
    }

    /**
     * Builds a fresh node list from the current localAppLiveData value on each call; a null bean
     * gives empty groups, or zero counts in the group titles.
     */
    fun getNode(): MutableList<BaseNode> {
        val localAppBean = localAppLiveData.value
        return when (uploadAppType) {
            UploadAppType.LOCAL_AND_PACKAGE -> {
                val localApp = arrayListOf<BaseNode>()
                localAppBean?.installedList?.let {
                    run {
                        it.forEachIndexed { index, localAppInfo ->
                            localApp.add(UploadAppSecondNode(localAppInfo, index))
                        }
                    }
                }
                // The group title carries the item count, for example "Installed (5)" when
                // installedList has five entries.
                val localNode = UploadAppRootNode(
                    localApp, LDSdk.getApplicationContext().getString(R.string.drive_upload_install)
                            + " (${localAppBean?.installedList?.size ?: 0})"
                )

                val localNotInstallNode = arrayListOf<BaseNode>()
                localAppBean?.notInstalledList?.let {
                    run {
                        it.forEachIndexed { index, localAppInfo ->
                            localNotInstallNode.add(UploadAppSecondNode(localAppInfo, index))
                        }
                    }
                }
                // Two root groups in fixed order: installed apps first, then packages that are not
                // installed. The child indexes restart at 0 in each group.
                mutableListOf<BaseNode>(
                    localNode,
                    UploadAppRootNode(
                        localNotInstallNode,
                        LDSdk.getApplicationContext().getString(R.string.drive_upload_not_install) + " (${localAppBean?.notInstalledList?.size
                            ?: 0})"
                    )
                )
            }
            UploadAppType.LOCAL_APP -> {
                val localApp = arrayListOf<BaseNode>()
                localAppBean?.installedList?.let {
                    run {
                        for (i in it.indices) {
                            val localApp1 = it[i]
                            // Matching lowercases both sides with Locale.ROOT; searching "cam"
                            // matches an app named "Camera".
                            if (searchApp.isNotEmpty() && !localApp1.name.lowercase(Locale.ROOT)
                                    .contains(
                                        searchApp.lowercase(
                                            Locale.ROOT
                                        )
                                    )
                            ) {
                                continue
                            }
                            // Resyncs each item's checked state from selectAppMap on every
                            // rebuild, so a selection made before the list was filtered still
                            // shows when the item reappears.
                            localApp1.isSelected =
                                if (localApp1.path == null) false else selectAppMap.containsKey(
                                    localApp1.path
                                )
                            // The index is the position in the filtered list, not in
                            // installedList, so node indexes stay dense after filtering.
                            localApp.add(UploadAppSecondNode(localApp1, localApp.size))
                        }
                    }
                }
                localApp
            }
            UploadAppType.INSTALLATION_PACKAGE -> {
                val localNotInstallNode = arrayListOf<BaseNode>()
                localAppBean?.notInstalledList?.let {
                    run {
                        for (i in it.indices) {
                            // This mode clears every package's selection flag each time the nodes
                            // are built.
                            it[i].isSelected = false
                            localNotInstallNode.add(UploadAppSecondNode(it[i], i))
                        }
                    }
                }
                localNotInstallNode
            }
        }
    }

    fun getSearchApp() = searchApp

    fun setSearchApp(searchApp: String) {
        this.searchApp = searchApp
    }

    /**
     * Returns the live map rather than a copy; callers add and remove selections directly, and
     * getNode, getTotalSize and uploadApp read those changes.
     */
    fun getSelectAppMap(): MutableMap<String, UploadFileInfo?> {
        return selectAppMap
    }

    /**
     * Sums the size of every non-null selected entry; both branches add to the total, so
     * isSelected does not change the result.
     */
    fun getTotalSize(): Long {
        var yunTotal = 0L
        var noYunTotal = 0L
        selectAppMap.entries.forEach {
            it.value?.let { app ->
                if (app.isSelected) {
                    yunTotal += app.size
                } else {
                    noYunTotal += app.size
                }
            }
        }
        return yunTotal + noYunTotal
    }

    /**
     * Only a successful non-null result reaches yunPanLiveData; an error leaves the previous value
     * in place.
     */
    fun getYunPan() {
        DriveManager.getInstance().getYunPan(object : LDCallback<CloudDiskInfo> {
            override fun done(t: CloudDiskInfo?, e: LDException?) {
                // done may run on any thread the callback uses; assigning value requires the main
                // thread.
                t?.let {
                    yunPanLiveData.value = it
                }
            }
        })
    }

    /**
     * Scans installed apps on IO and, only for LOCAL_AND_PACKAGE, also scans for installation
     * packages. It then publishes both lists together on Main.
     */
    fun queryInstalled(uploadAppType: UploadAppType) {
        viewModelScope.launch(Dispatchers.IO) {
            val apkList = queryInstalledResult()
            val xapkList = when (uploadAppType) {
                UploadAppType.LOCAL_AND_PACKAGE ->  ServerKit.getService( IApkServer::class.java).obtainApkScanList(LDSdk.getApplicationContext())
                UploadAppType.LOCAL_APP -> null
                UploadAppType.INSTALLATION_PACKAGE -> null
            }
            // LiveData.value must be set on the main thread, hence the nested launch.
            launch(Dispatchers.Main) {
                localAppLiveData.value = LocalAppBean(apkList, xapkList)
            }
        }
    }

    /**
     * Lists non-system installed apps with their install paths, split APK paths, OBB paths and
     * display sizes; it returns null only when no package manager is available.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun queryInstalledResult(): List<UploadFileInfo>? {
        val mAppList = arrayListOf<UploadFileInfo>()
        //获取packagemanager
        val packageManager = LDSdk.getApplicationContext().packageManager ?: return null
        //获取所有已安装程序的包信息
        val packageInfoList = packageManager.getInstalledPackages(0)
        // The parent of this app's own OBB directory is the shared OBB root, so other packages'
        // OBB folders are looked up as its siblings by package name.
        val obbRootDir =
            File(LDPathUtils.getExternalAppObbPath(LDSdk.getApplicationContext())).parentFile?.path
        //循环遍历,并获取了应用程序的名称
        for (packageInfo in packageInfoList) {
            // A new descriptor is created for every package, but only packages without FLAG_SYSTEM
            // are filled in and added.
            val uploadFileInfo = UploadFileInfo()
            //获取非系统程序信息
            if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                uploadFileInfo.name =
                    packageInfo.applicationInfo.loadLabel(LDSdk.getApplicationContext().packageManager)
                        .toString()
                uploadFileInfo.icon = packageInfo.applicationInfo.loadIcon(
                    LDSdk.getApplicationContext().packageManager
                )
                uploadFileInfo.packageName = packageInfo.packageName
                // For an installed app the upload path is its base APK inside the system install
                // location.
                uploadFileInfo.path = packageInfo.applicationInfo.sourceDir
                uploadFileInfo.size = LDFileUtils.getFileLength(uploadFileInfo.path)
                uploadFileInfo.fileName = LDFileUtils.getFileName(uploadFileInfo.path)
                uploadFileInfo.version = LDUploadAppUtils.getVersion(packageInfo)
                uploadFileInfo.uploadFileType = UploadFileType.APK
                // splitSourceDirs is null for apps that have no splits, which leaves splitPath
                // null.
                uploadFileInfo.splitPath = packageInfo.applicationInfo.splitSourceDirs?.toList()
                uploadFileInfo.sizeLength = uploadFileInfo.size

                if (null != obbRootDir) {
                    val obbDir = File(obbRootDir, packageInfo.packageName)
                    if (obbDir.exists()) {
                        val listObbFiles: List<File> = LDFileUtils.listFilesInDir(obbDir)
                        val pathList = mutableListOf<String>()
                        for (f in listObbFiles) {
                            uploadFileInfo.sizeLength = LDFileUtils.getFileLength(f.path)
                            pathList.add(f.path)
                        }
                        uploadFileInfo.obbPaths = pathList

                        LDLog.e("当前包:${packageInfo.packageName}, 是否存在obb:${obbDir.exists()}, pathList: $pathList")
                    }
                }
                // Bundled apps take their displayed size from sizeLength, because they will be
                // uploaded as an xapk. Plain apps take their size string directly from the base
                // APK file.
                if (uploadFileInfo.isSplitApk || uploadFileInfo.hasObbData()) {
                    val splitSize: Long = uploadFileInfo.size
                    uploadFileInfo.splitPath?.forEach {
                        uploadFileInfo.sizeLength = LDFileUtils.getFileLength(it)
                    }

                    uploadFileInfo.size = uploadFileInfo.sizeLength

                    uploadFileInfo.ssize = LDConvertUtils.byte2FitMemorySize(
                        uploadFileInfo.sizeLength
                    )
                } else {
                    uploadFileInfo.ssize = LDFileUtils.getSize(packageInfo.applicationInfo.sourceDir)
                }
                // ApplicationInfo.minSdkVersion only exists from API 24, so on older devices the
                // field keeps its default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uploadFileInfo.minSdkVersion = packageInfo.applicationInfo.minSdkVersion
                }
                mAppList.add(uploadFileInfo)
            }
        }
        return mAppList
    }

    /**
     * Scans for installation packages at most once per process: the result is cached in the
     * companion object and is published again on later calls.
     */
    fun queryNoInstalled() {
        viewModelScope.launch(Dispatchers.IO) {
            // The flag is cleared only after a scan completes, so two calls made before the first
            // scan finishes can both run the scan.
            if(isNotGetNoInstalledList) {
                val list = ServerKit.getService( IApkServer::class.java).obtainApkScanList(LDSdk.getApplicationContext())
                isNotGetNoInstalledList = false
                notInstalledList = list
            }
            // The installed list is null here, so getNode only fills the not-installed side from
            // this result.
            launch(Dispatchers.Main) {
                localAppLiveData.value = LocalAppBean(null, notInstalledList)
            }
        }
    }

    /**
     * Finds .apk files through MediaStore by matching the DATA path with SQL LIKE, and returns an
     * empty list when the cursor is null or has no rows.
     */
    fun queryUnInstall(context: Context): List<UploadFileInfo>? {
        val contentResolver: ContentResolver =
            context.contentResolver ?: return null
        val apkLists = ArrayList<UploadFileInfo>()
        val cursor = contentResolver.query(
            MediaStore.Files.getContentUri("external"), arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns._ID
            ), MediaStore.Files.FileColumns.DATA + " LIKE '%.apk' ", null, null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            do {
                val apkPath = cursor.getString(index)
                // Inside do-while, continue jumps to the moveToNext condition, so an unparsable
                // APK is skipped without ending the loop.
                apkLists.add(getApkInfo(context, apkPath) ?: continue)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return apkLists
    }

    /**
     * Validates the selection and the free space on the calling thread, then prepares the upload
     * list on IO. Each early exit calls cancelLoading and shows a toast; the success path only
     * publishes uploadAppList.
     */
    fun uploadApp(yunPanBean: CloudDiskInfo, cancelLoading: () -> Unit) {
        if (selectAppMap.isEmpty()) {
            cancelLoading()
            toast(getString(LDSdk.getApplicationContext(), R.string.drive_toast_choose_apply))
            return
        }
        // Remaining quota is capacity minus used, scaled by 1024 before it is compared with the
        // byte counts summed below; for example 100 minus 40 gives 61440.
        val totalSpace = (yunPanBean.capacity - yunPanBean.used).toLong() * 1024
        // The space needed includes uploads already queued in the worker, not only the current
        // selection.
        if (totalSpace < getTotalSize() + HWFactory.getInstance()
                .getCurrentUploadSize(UploadFilesWorker.queryAllUploadFileInfoQueue(LDSdk.getApplicationContext())).toLong()
        ) {
            cancelLoading()
            toast(
                getString(
                    LDSdk.getApplicationContext(),
                    R.string.drive_upload_not_enough_storage_space
                )
            )
            return
        }
        val uploadList = ArrayList<UploadFileInfo>()
        viewModelScope.launch(Dispatchers.IO) {
            selectAppMap.entries.forEach {
                val item = it.value
                if (item != null) {
                    // The icon is saved as files/appIcon/appIcon_<package>.png, so apps that share
                    // a package name write to the same file.
                    val iconPath = LDSdk.getApplicationContext().filesDir.absolutePath + File.separator + "appIcon" + File.separator + "appIcon_${item.packageName}.png"
                    item.iconPath = iconPath
                    LDDrawable2FileUtil.drawableToFile(
                        item, item.icon, iconPath
                    )
                    // splitApk2XApk mutates the selected item in place, changing its path, file
                    // name and size when an archive is built.
                    uploadList.add(splitApk2XApk(item))
                }
            }
            // keep only the first entry per package name
            val packageNames = HashSet<String>()
            // HashSet.add returns false for a package already seen, so only the first item per
            // package, in selection order, reaches the published list.
            val filterList = ArrayList<UploadFileInfo>()
            uploadList.forEach {
                if (packageNames.add(it.packageName)) {
                    filterList.add(it)
                }
            }

            launch(Dispatchers.Main) {
                uploadAppList.value = filterList
            }
        }
    }

    /**
     * Shared by every instance of the view model, so the package scan cache outlives a single
     * screen.
     */
    companion object {
        /**
         * True until queryNoInstalled finishes its first scan; after that, notInstalledList is
         * reused.
         */
        var isNotGetNoInstalledList = true
        var notInstalledList: List<UploadFileInfo>? = null
    }
}
