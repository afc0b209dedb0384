package com.zalrelia.jy.ui.login.activity

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.common.base.BaseActivity
import com.zalrelia.jy.common.pay.WechatHelper
import com.zalrelia.jy.eventViewModel

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as owner; each received event is only written to the log
        // file, not acted on.
        eventViewModel.wechatLoginEvent.observe(this) {
            ALog.eToFile("ddd", "wechatLoginEvent = $it")
        }
    }

    @Composable
    override fun ContentView() {
        LoginPage {
            WechatHelper.wechatLogin {

            }
        }
    }
}
