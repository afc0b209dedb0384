/*
 * Logs in with a mobile number and password, then stores the returned token and user id in MMKV
 * and jumps to the home route.
 */
package com.zalrelia.jy.ui.login.vm

import com.zalrelia.common.ext.util.createParams
import com.zalrelia.common.utils.putMmkvString
import com.zalrelia.common.viewmodel.BaseViewModel
import com.zalrelia.jy.common.constant.MmkvConstant
import com.zalrelia.jy.common.ext.http
import com.zalrelia.jy.common.network.apiService
import com.zalrelia.jy.common.utils.JumpUtils

class LoginViewModel : BaseViewModel() {
    fun login(account: String, password: String) {
        http({
            // The account is sent under the key mobile, so callers must pass a phone number.
            val params = createParams("mobile" to account, "password" to password)
            apiService.loginByPassword(params)
        }, autoLoading = true, onError = {}, onSuccess = {
            putMmkvString(MmkvConstant.TOKEN, it.token)
            putMmkvString(MmkvConstant.USER_ID, it.userId)
            JumpUtils.jump("/app/home")
        })
    }
}
