/*
 * Needs only a session name, token and user id, since every other field has a default, such as
 * document type or vendor.
 */
package com.ld.cloud.entity

data class YunOssBody(
    var sessionName: String, var token: String, var userId: String,
var realName: String = "", var bucketName:String = "lduser-files", var businessId:Int = 1, var documentType:String = "apk",
var gameId:Int = 6666, var projectId:Int = 1001, var vendor:String = "HuaweiCloud")
