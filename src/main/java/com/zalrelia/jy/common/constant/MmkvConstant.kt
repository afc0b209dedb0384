/*
 * Key strings for MMKV storage; each constant is the key name, not the stored value.
 */
package com.zalrelia.jy.common.constant

object MmkvConstant {
    const val TOKEN = "token"
    const val USER_ID = "user_id"
    const val FIRST_OPEN = "first_open"  // app首次安装打开
    const val PRIVACY_POLICY_AGREED = "privacy_policy_agreed"
    const val KEY_AD_CLOSE_COUNT = "adCloseCounty"
}
