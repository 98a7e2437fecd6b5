/*
 * Groups an access key pair, an expiration string and a security token.
 */
package com.ld.cloud.entity

data class YunStsBean(
    var accessKeyId: String, var accessKeySecret: String,
    var expiration: String, var securityToken: String
)
