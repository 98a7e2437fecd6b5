package com.ld.cloud.sdk.base.helper

 /**
  * Kinds of permission the SDK may prompt the user for.
  */
 enum class PopPermission {
    READ_PHONE_STATE, // 读取手机信息
    CAMERA, //相机
    READ_EXTERNAL_STORAGE, //读取写入sd卡
    INSTALLED_APPS, //读取已安装APP列表
    RECORD_AUDIO, //麦克风
}
