package com.ld.phonestore.network.entry

/** WeChat OAuth tokens of the signed-in user (also the refresh_token answer). */
data class WxTokenInfo(
    var thirdAccountAccessToken: String? = null,
    var thirdAccountOpenId: String? = null,
    var thirdAccountUnionId: String? = null,
    var thirdPlatformRefreshToken: String? = null
)
