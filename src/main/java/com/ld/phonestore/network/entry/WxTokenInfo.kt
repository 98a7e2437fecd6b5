package com.ld.phonestore.network.entry

/**
 * WeChat OAuth tokens of the signed-in user (also the refresh_token answer). Callers build it as
 * (access token, refresh token, open id, union id).
 */
data class WxTokenInfo(
    var thirdAccountAccessToken: String? = null,
    @JvmField var thirdPlatformRefreshToken: String? = null,
    var thirdAccountOpenId: String? = null,
    var thirdAccountUnionId: String? = null
)
