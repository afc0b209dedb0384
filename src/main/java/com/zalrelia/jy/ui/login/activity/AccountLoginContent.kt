/*
 * Holds the account login page's field labels and button text, plus a page entry that renders
 * AccountLoginPage with a login callback that ignores both strings it gets.
 */
package com.zalrelia.jy.ui.login.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp

/**
 * Composable lambdas kept as shared single instances rather than rebuilt on each composition.
 */
internal object AccountLoginContent {
    @JvmField
    val page: @Composable () -> Unit = {
        AccountLoginPage(remember { { _: String, _: String -> } })
    }
    @JvmField
    val accountLabel: @Composable () -> Unit = {
        Text(text = "账号/手机号")
    }
    @JvmField
    val passwordLabel: @Composable () -> Unit = {
        Text(text = "密码")
    }
    @JvmField
    val loginButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "登录",
            fontSize = 18.sp
        )
    }
}
