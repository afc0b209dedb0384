/*
 * Treats the user as logged in whenever the stored token string is non-empty.
 */
package com.zalrelia.jy.common.ext

import com.zalrelia.common.utils.getMmkvString
import com.zalrelia.jy.common.constant.MmkvConstant

fun isLogin(): Boolean {
    return getMmkvString(MmkvConstant.TOKEN).isNotEmpty()
}
