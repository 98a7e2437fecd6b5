package com.ld.phonestore.domain.intent

import com.ld.phonestore.base.download.SaveUpLoadPkgResModel
import com.ld.phonestore.network.entry.CollegeActivityOssBody
import com.ld.phonestore.network.entry.CreateSyncRecordDTO
import com.ld.phonestore.network.entry.MnqSyncAndRecord
import com.ld.phonestore.network.entry.SaveUpLoadPkgBody
import com.ld.phonestore.network.entry.StsBean
import com.ld.phonestore.ui.model.UpLoadAppInfoList

/**
 * Emulator-sync upload intents (upload records, sync to emulators, STS); data null on failure.
 */
sealed class UpLoadPageIntent {
    /** Whether uploading is enabled for the user. */
    data class GetUpLoadPackage(val data: Boolean? = null) : UpLoadPageIntent()

    data class GetUpLoadAppInfoList(val data: UpLoadAppInfoList? = null) : UpLoadPageIntent()

    /** Saves upload records; finishRunnable runs on the page once the answer is handled. */
    class SaveUpLoadPackageInfo(
        vararg val body: SaveUpLoadPkgBody,
        val finishRunnable: Runnable? = null
    ) : UpLoadPageIntent() {
        var data: List<SaveUpLoadPkgResModel>? = null
    }

    data class GetMnqAndSyncRecords(val uploadId: Int, val data: List<MnqSyncAndRecord>? = null) : UpLoadPageIntent()

    data class SyncApp(
        val deviceId: String = "",
        val mnqId: String = "",
        val uploadId: Int = 0,
        val versionType: Int = 0,
        val data: Boolean? = null
    ) : UpLoadPageIntent()

    data class SyncAppArray(val body: CreateSyncRecordDTO, val data: Boolean? = null) : UpLoadPageIntent()

    data class DelUpLoadApkInfo(val uploadId: Int, val data: Boolean? = null) : UpLoadPageIntent()

    data class GetCollegeSts(val body: CollegeActivityOssBody, val data: StsBean? = null) : UpLoadPageIntent()
}
