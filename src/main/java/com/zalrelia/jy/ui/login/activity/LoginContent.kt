/*
 * Holds the WeChat login button text and a page entry that renders LoginPage with a callback that
 * does nothing.
 */
package com.zalrelia.jy.ui.login.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp

internal object LoginContent {
    @JvmField
    val wechatLoginButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "微信一键登录",
            fontSize = 18.sp
        )
    }
    /**
     * remember keeps that empty callback as one instance across recompositions.
     */
    @JvmField
    val page: @Composable () -> Unit = {
        LoginPage(remember { {} })
    }
}
