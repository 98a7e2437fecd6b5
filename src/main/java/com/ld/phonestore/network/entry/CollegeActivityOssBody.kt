/*
 * Describes an OSS request body; callers supply only token and userId, because every other field
 * has a default.
 */
package com.ld.phonestore.network.entry

data class CollegeActivityOssBody(
    var token: String,
    var userId: String,
    val bucketName: String = "lduser-files",
    val businessId: Int = 2,
    val gameId: Int = 6666,
    val projectId: Int =  1001,
    val vendor: String = "HuaweiCloud"
)
