/*
 * Renames a file in a cloud phone's push directory by sending adb shell commands through
 * LdCloudSdkApi. It then asks the device's media scanner to rescan both the old and the new path.
 * The disk listing passed in supplies the entry whose url matches, and that entry's appName gives
 * the new base name.
 */
package com.ld.cloud.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.ld.cloud.constants.LdYunCons;
import com.ld.cloud.sdk.base.bean.CloudDiskInfo;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk_api.LdCloudSdkApi;

import java.util.List;

public class LdCloudDiskUtils {

	/**
	 * 对单个文件重命名
	 *
	 * @param url     文件的url，用来找到文件所在的位置，重命名后通过adb命令通知媒体库扫描
	 * @param content 需要重命名文件的内容
	 */
	public static void renameFileName(String ip, String deviceId, String url, List<CloudDiskInfo.DiskContent> content, LdCloudSdkApi.BSCallBack bsCallBack) {
		try {
			if (!TextUtils.isEmpty(url) && content != null) {
				for (CloudDiskInfo.DiskContent diskInfo : content) {//找到当前重命名的文件位置
					if (diskInfo == null || diskInfo.url == null) {
						continue;
					}
					// Every entry whose url equals the given url sends all three commands, so
					// duplicate entries send them again.
					if (diskInfo.url.equals(url)) {
						final String fileName = FileUtils.getFileName(url);
						String typeName = FileUtils.getFileExtension(url);
						// The new name takes its base from appName and its extension from the url,
						// e.g. a url ending clip.mp4 with appName holiday.txt gives holiday.mp4; a
						// url without an extension leaves just the base name.
						String rename = FileUtils.getFileNameNoExtension(diskInfo.appName);
						if (!TextUtils.isEmpty(typeName)) {
							rename += "." + typeName;
						}
						if ((!TextUtils.isEmpty(fileName)) && (!TextUtils.isEmpty(rename))) {
							String cmd = "rename " + LdYunCons.PUSH_ILE_PATH + shellQuote(fileName) + " " + LdYunCons.PUSH_ILE_PATH + shellQuote(rename);
							// The rename is sent first, then scan requests for the old path and
							// the new path, all to the single deviceId with the same callback.
							LdCloudSdkApi.instance().native_send_adbcmd_tob(ip, new String[]{String.valueOf(deviceId)}, 1, cmd, bsCallBack);
							String broadCast = "am broadcast -a android.intent.action.MEDIA_SCANNER_SCAN_FILE -d " + shellQuote("file:" + LdYunCons.PUSH_ILE_PATH + fileName);
							LdCloudSdkApi.instance().native_send_adbcmd_tob(ip, new String[]{String.valueOf(deviceId)}, 1, broadCast, bsCallBack);
							broadCast = "am broadcast -a android.intent.action.MEDIA_SCANNER_SCAN_FILE -d " + shellQuote("file:" + LdYunCons.PUSH_ILE_PATH + rename);
							LdCloudSdkApi.instance().native_send_adbcmd_tob(ip, new String[]{String.valueOf(deviceId)}, 1, broadCast, bsCallBack);
						}
					}
				}
			}
		} catch (Throwable t) {
			MethodExceptionHandler.handleException(t);
		}
	}

	/**
	 * 将参数用单引号包裹，作为 shell 命令中的单个参数
	 */
	private static String shellQuote(String value) {
		// Wraps the value in single quotes so the shell treats it as one argument, closing and
		// reopening the quotes around each embedded quote, e.g. it's becomes 'it'\''s'.
		return "'" + value.replace("'", "'\\''") + "'";
	}
}
