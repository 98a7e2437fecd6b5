package com.ld.phonestore.network.entry

/**
 * Same fields as OssCloudBody; only the default bucketName and businessId differ, so edit both
 * together.
 */
data class OssBody(
    var sessionName: String,// session名称
    var token: String,//token
    var userId: String,//用户id
    var realName: String = "",//真实姓名
    var bucketName: String = "lduser-files",//桶名
    var businessId: Int = 1,//业务ID
    var documentType: String = "apk", // 文件类型
    var gameId: Int = 6666, //游戏Id
    var projectId: Int = 1001, // 项目id
    var vendor: String = "HuaweiCloud"
)
