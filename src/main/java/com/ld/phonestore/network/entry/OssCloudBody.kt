package com.ld.phonestore.network.entry

/**
 * Mirrors OssBody except for the defaults bucketName "ld-cloud" and businessId 3; keep the field
 * lists aligned.
 */
data class OssCloudBody(
    var sessionName: String,// session名称
    var token: String,//token
    var userId: String,//用户id
    var realName: String = "",//真实姓名
    var bucketName: String = "ld-cloud",//桶名
    var businessId: Int = 3,//业务ID
    var documentType: String = "apk", // 文件类型
    var gameId: Int = 6666, //游戏Id
    var projectId: Int = 1001, // 项目id
    var vendor: String = "HuaweiCloud"
)
