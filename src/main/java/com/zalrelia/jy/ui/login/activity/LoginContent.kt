package com.zalrelia.jy.ui.login.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsLoginActivity {
    @JvmField
    val lambda376341685: @Composable RowScope.() -> Unit = {
        Text(
            text = "微信一键登录",
            fontSize = 18.sp
        )
    }
    @JvmField
    val lambda1538335957: @Composable () -> Unit = {
        LoginPage(remember { {} })
    }
}
