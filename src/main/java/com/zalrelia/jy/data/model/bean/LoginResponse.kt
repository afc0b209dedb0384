/*
 * Carries a login reply: user, channel and referrer ids, mobile, nickname and token.
 */
package com.zalrelia.jy.data.model.bean

data class LoginResponse(
    val channelId: String,
    val mobile: String,
    val nickname: String,
    val referrerId: String,
    val token: String,
    val userId: String
)
