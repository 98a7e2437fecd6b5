/*
 * Uploads a user's college image to an OBS bucket and reports its public address through a
 * callback. init builds one shared ObsClient from the current STS credentials, and
 * startUpLoadCollegeImage uses it to put the file under a key derived from the user id. unInit
 * closes that client and builds a new one, which picks up whatever credentials are current at that
 * time. init or unInit must have built a client before an upload, because a null client makes the
 * upload report failure.
 */
package com.ld.phonestore.data.upload

import android.util.Base64
import com.ld.phonestore.fragment.mine.emulator.upload.CollegeUpLoadStsInfo
import com.ld.phonestore.fragment.mine.emulator.upload.HwObsCloudDrive
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.sdk.account.AccountApiImpl
import com.obs.services.ObsClient
import com.obs.services.exception.ObsException
import com.obs.services.model.HeaderResponse
import com.obs.services.model.PutObjectRequest
import java.io.File

object CollegeActivityUpLoad {
	private const val endPoint = "obs.cn-east-3.myhuaweicloud.com"//应该配置的是OBS Bucket所在的区域EndPoint，即外网EndPoint
	/**
	 * Shared by all uploads; it stays null if building it failed.
	 */
	private var obsClient: ObsClient? = null
	private const val url = "https://user-files.example/"
	private const val TAG = "CollegeActivityUpLoad"
	/** Id of the upload in progress; the page clears it once the image is handed to the web page. */
	var uploadId: String = ""

	private fun getImagePutObjectRequest(
		objectKey: String,
		file: File
	): PutObjectRequest {
		val request = PutObjectRequest()
		request.bucketName = "lduser-files" // 账户下全局唯一的桶名
		request.objectKey = objectKey  // 在桶内需唯一的文件名
		request.file = file  // 要上传的文件
		return request
	}

	/**
	 * An ObsException here is ignored, which leaves obsClient null.
	 */
	private fun initClient() {
		try {
			obsClient = ObsClient (
				CollegeUpLoadStsInfo.accessKeyId,
				CollegeUpLoadStsInfo.accessKeySecret,
				CollegeUpLoadStsInfo.securityToken,
				HwObsCloudDrive.config()
			)
		} catch (e: ObsException) {

		} catch (e: Throwable) {
			MethodExceptionHandler.handleException(e)
		}
	}

	/**
	 * Does nothing once a client exists, so repeated calls keep the same client.
	 */
	fun init() {
		try {
			if (obsClient==null) {
				initClient()
			}
		} catch (e: Throwable) {
			MethodExceptionHandler.handleException(e)
		}
	}

	fun startUpLoadCollegeImage(uploadImagePath: String, callback: (String, Int) -> Unit) {
		try {
			// Example: user id "123" encodes to "MTIz", so photo.jpg is stored as
			// ldq/university/MTIz/photo.jpg and is reported as that key appended to url.
			val uid: String = AccountApiImpl.getInstance().getUserId()
			val encodeContent = Base64.encodeToString(
				uid.toByteArray(),
				Base64.NO_WRAP
			)
			val formFile = File(uploadImagePath)
			val objectKey = "ldq/university/${encodeContent}/${formFile.name}"


			try {
				// 0、设置请求参数
				val fileUploadRequest: PutObjectRequest =
					getImagePutObjectRequest(
						objectKey,
						formFile
					)
				// 1、开始上传
				val putObjectResult: HeaderResponse? =
					obsClient?.putObject(fileUploadRequest)
				"statusCode=${putObjectResult?.statusCode}"
					// 2、上传成功
				if (null != putObjectResult && putObjectResult.statusCode == 200) {
					callback(
						url + objectKey, CollegeActivityCallBack.CALL_BACK_SUCCESS
					)
					// Returning here keeps the failure callback below from also firing.
					return
				}
				// A null client or a status other than 200 goes on to callback("") below, as a throw does.
			} catch (e: ObsException) {
				e.printStackTrace()
				// 当OBS服务端出现异常时抛出
			} catch (e: Exception) {
				// 其他异常
				e.printStackTrace()
			} catch (e: Throwable) {
				// 其他异常
				e.printStackTrace()
			}
			// 上传出错时回传空地址
			callback("", CollegeActivityCallBack.CALL_BACK_FAIL)
		} catch (e: Throwable) {
			MethodExceptionHandler.handleException(e)
		}
	}

	fun unInit() {
		try {
			obsClient?.close()
			obsClient = null
			initClient()
		} catch (e: Throwable) {
			MethodExceptionHandler.handleException(e)
		}
	}
}
