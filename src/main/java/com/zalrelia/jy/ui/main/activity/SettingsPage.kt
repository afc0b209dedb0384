/*
 * Settings screen with no state of its own: it reads the version name when composed, and every
 * action leaves through onBack, JumpUtils.jump or the stored token plus navigation.
 */
package com.zalrelia.jy.ui.main.activity

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.AppUtils
import com.zalrelia.common.utils.putMmkvString
import com.zalrelia.jy.common.constant.Constant
import com.zalrelia.jy.common.constant.MmkvConstant
import com.zalrelia.jy.common.ext.navigation
import com.zalrelia.jy.common.utils.JumpUtils
import com.zalrelia.jy.ui.main.backIcon

/**
 * The agreement and privacy pages, the version, and logging out: the token is cleared and the
 * login page replaces every open page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsPage(onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
        TopAppBar(
            title = { Text("设置") },
            navigationIcon = { IconButton(onClick = onBack, content = backIcon) }
        )
        Card(Modifier.padding(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                // Every row passes null as MineRow's first argument and its tap action last; these
                // two open fixed URLs held in Constant.
                MineRow(null, "用户协议") { JumpUtils.jump(Constant.URL_AGREEMENT) }
                MineRow(null, "隐私政策") { JumpUtils.jump(Constant.URL_PRIVACY) }
                // Shows the version name with a v prefix, e.g. 1.2.0 becomes v1.2.0; the empty
                // lambda makes a tap on this row do nothing.
                MineRow(null, "当前版本", "v${AppUtils.getAppVersionName()}") {}
                MineRow(null, "退出登录") {
                    // Called before navigating, so the token write is made before the login route
                    // is started.
                    putMmkvString(MmkvConstant.TOKEN, "")
                    // NEW_TASK with CLEAR_TASK starts the login route as the root of a fresh task
                    // and finishes the activities that task held, so Back from login cannot return
                    // here.
                    navigation("/app/login", flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
        }
    }
}
