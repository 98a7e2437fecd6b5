/*
 * Wraps the drive model's requests for callers. getYunPan and deleteMyCloudDiskFile subscribe an
 * LDSubscriber to the model's Flowable and pass the result or LDException on to an LDCallback.
 * checkApkMd5 and saveFilePathKotlin return the model's Observable without subscribing.
 * Subscribers are registered with the RxFactory that getInstance attaches, and clear() clears that
 * same factory, so callers need the getInstance path for registration to happen.
 */
package com.ld.cloud.sdk.drive.internal

import com.ld.cloud.sdk.base.base.LDSubscriber
import com.ld.cloud.sdk.base.base.RxFactory
import com.ld.cloud.sdk.base.bean.CloudDiskInfo
import com.ld.cloud.sdk.base.bean.CloudDiskSaveUploadInfo
import com.ld.cloud.sdk.base.internal.LDCallback
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.drive.model.LDDriveModel
import com.ld.phonestore.network.method.MethodExceptionHandler

class DriveManager(private val driveModel: LDDriveModel) {

    /**
     * Null for any instance built directly through the constructor; the safe calls then skip both
     * registration and clearing.
     */
    private var mRxFactory: RxFactory? = null

    companion object {
        @Volatile
        private var instance: DriveManager? = null

        /**
         * Synchronized on the companion, so concurrent first calls build only one instance and one
         * factory.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): DriveManager {
            if (instance == null) {
                instance = DriveManager(LDDriveModel()).apply {
                    mRxFactory = RxFactory()
                }
            }
            return instance!!
        }
    }

    fun getYunPan(callback: LDCallback<CloudDiskInfo>?) {
        try {
            val subscriber = object :
                LDSubscriber<CloudDiskInfo>() {
                override fun done(
                    t: CloudDiskInfo?,
                    e: LDException?
                ) {
                    // Exceptions thrown by the caller's callback are caught here and sent to
                    // MethodExceptionHandler instead of escaping from the subscriber.
                    try {
                        callback?.done(t, e)
                    } catch (e1: Throwable) {
                        MethodExceptionHandler.handleException(e1)
                    }
                }
            }
            // Registered before subscribing, so a later clear() also covers this subscriber.
            mRxFactory?.addDisposable(subscriber)
            driveModel.getYunPanInfo()
                .subscribe(subscriber)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }


    fun deleteMyCloudDiskFile(uploadRecordId: List<Int>, callback: LDCallback<Void>) {
        try {
            val subscriber = object : LDSubscriber<Void>() {
                override fun done(
                    t: Void?,
                    e: LDException?
                ) {
                    try {
                        callback.done(t, e)
                    } catch (e1: Throwable) {
                        MethodExceptionHandler.handleException(e1)
                    }
                }
            }
            mRxFactory?.addDisposable(subscriber)
            driveModel.deleteMyCloudDiskFile(uploadRecordId)
                .subscribe(subscriber)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    fun clear() {
        try {
            mRxFactory?.clear()
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }

    }

    /**
     * These two hand the model's stream straight back, so the caller must subscribe and dispose
     * it; nothing is added to mRxFactory.
     */
    fun checkApkMd5(md5List: List<String>) = driveModel.checkApkMd5(md5List)


    fun saveFilePathKotlin(cloudDiskSaveUploadInfo: CloudDiskSaveUploadInfo) =
        driveModel.saveFilePathLd(cloudDiskSaveUploadInfo)

}
