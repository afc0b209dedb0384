/*
 * Shows a login screen with a WeChat login button, a link to account-password login, and a consent
 * checkbox that must be ticked before the WeChat button works. LoginActivity gives LoginPage a
 * click handler that calls WechatHelper.wechatLogin, and separately logs every value published on
 * the shared wechatLoginEvent. LoginPage owns three remembered flags. The checkbox flag flows down
 * to WeChatLoginButton as its enabled state. ProtocolCheckboxAndText reports a tap on either
 * agreement title as 1 or 2, which LoginPage turns into showing the announcement or security
 * dialog; each dialog clears its own flag when dismissed.
 */
package com.zalrelia.jy.ui.login.activity

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.common.base.BaseActivity
import com.zalrelia.jy.common.pay.WechatHelper
import com.zalrelia.jy.common.utils.JumpUtils
import com.zalrelia.jy.eventViewModel
import com.zalrelia.jy.theme.SkitTheme
import com.zalrelia.jy.ui.dialog.AnnouncementDialog
import com.zalrelia.jy.ui.dialog.SecurityDialog

class LoginActivity : BaseActivity() {

    /**
     * The observer is registered on each activity creation with the activity as lifecycle owner,
     * so login results published on the shared event holder reach this screen; here each value is
     * only written to the file log.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventViewModel.wechatLoginEvent.observe(this) {
            ALog.eToFile("ddd", "wechatLoginEvent = $it")
        }
    }

    /**
     * ContentView is the composable hook from BaseActivity; it only connects the button click to
     * WechatHelper.wechatLogin.
     */
    @Composable
    override fun ContentView() {
        LoginPage {
            WechatHelper.wechatLogin {

            }
        }
    }
}

// Composable UI
@Composable
fun LoginPage(
    onWeChatLoginClick: () -> Unit
) {
    // remember keeps these flags across recompositions only, so a recreated activity starts again
    // with all three set to false.
    var showAnnouncementDialog by remember { mutableStateOf(false) }
    var showSecurityDialog by remember { mutableStateOf(false) }
    // Starts false, so the WeChat button is disabled until the user ticks the checkbox.
    var isProtocolChecked by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 0.dp),
        ) {

            Text(
                text = "欢迎使用！请通过微信登录。",
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium,
            )

            // 微信登录按钮 - 传递协议勾选状态
            WeChatLoginButton(
                isProtocolChecked = isProtocolChecked,
                onClick = onWeChatLoginClick
            )

            // pushStyle and pop bracket the appended label, so the primary color and 14sp size
            // cover exactly that text.
            var accountLoginText = buildAnnotatedString {
                pushStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 14.sp
                    )
                )
                append("账号密码登录 >")
                pop()
            }

            // Any tap on this text navigates via JumpUtils by route string; the tap offset is
            // ignored.
            ClickableText(
                text = accountLoginText,
                onClick = {
                    JumpUtils.jump("/app/login/account")
                }
            )

            // 合并的协议文本和复选框
            ProtocolCheckboxAndText(
                isChecked = isProtocolChecked,
                onCheckedChange = {
                    isProtocolChecked = it
                },
                onTextClick = { position ->
                    when (position) {
                        // Codes come from ProtocolCheckboxAndText: 1 means the service-agreement
                        // title, 2 the privacy-policy title; any other value falls through the
                        // when and does nothing.
                        1 -> {
                            showAnnouncementDialog = true
                        }

                        2 -> {
                            showSecurityDialog = true
                        }
                    }
                }
            )
        }

        // 公告对话框
        if (showAnnouncementDialog) {
            // The dialogs sit in the outer Box after the Column and are shown while their flag is
            // true; onDismiss resets the flag so a later tap on the link can open the dialog
            // again.
            AnnouncementDialog(
                onDismiss = { showAnnouncementDialog = false }
            )
        }

        // 安全对话框
        if (showSecurityDialog) {
            SecurityDialog(
                onDismiss = { showSecurityDialog = false }
            )
        }
    }
}

@Composable
fun WeChatLoginButton(
    isProtocolChecked: Boolean,
    onClick: () -> Unit
) {
    val wechatGreen = Color(0xFF07C160)
    val backgroundColor = Color(0xFFFF6B35) // 橙色
    val textColor = Color.White // 白色字体

    // The disabled container is the same color at half alpha, so while consent is unchecked the
    // button looks faded instead of using the Material default disabled color.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        contentColor = textColor,
        disabledContainerColor = backgroundColor.copy(alpha = 0.5f), // 添加禁用状态的透明度
    )

    // enabled follows the consent flag; while it is false the Button does not call onClick, so
    // login can only start after the checkbox is ticked.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        enabled = isProtocolChecked,
        shape = RoundedCornerShape(8.dp),
        colors = buttonColors
    ) {
        // Adds 8dp of space before the label inside the button's content row.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "微信登录",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = Color.White
        )
    }
}

@Composable
fun ProtocolCheckboxAndText(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onTextClick: (Int) -> Unit
) {
    val protocolTextColor = Color(0xFFFFA500)

    // Each agreement title is wrapped in a string annotation whose tag matches a lookup in the
    // click handler below; the pop after each one closes the annotation so the following gray text
    // is untagged.
    val annotatedString = buildAnnotatedString {
        // 普通文本
        withStyle(style = SpanStyle(color = Color.Gray)) {
            append("我已阅读并同意")
        }

        // 用户服务协议
        pushStringAnnotation(tag = "service_agreement", annotation = "service_agreement")
        withStyle(style = SpanStyle(color = protocolTextColor)) {
            append("《用户服务协议》")
        }
        pop()

        // 和
        withStyle(style = SpanStyle(color = Color.Gray)) {
            append("和")
        }

        // 隐私保护政策
        pushStringAnnotation(tag = "privacy_policy", annotation = "privacy_policy")
        withStyle(style = SpanStyle(color = protocolTextColor)) {
            append("《隐私保护政策》")
        }
        pop()
    }

    val customCheckboxColors = CheckboxDefaults.colors(
        checkedColor = MaterialTheme.colorScheme.primary,
        uncheckedColor = Color.Gray
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // 复选框
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            colors = customCheckboxColors
        )

        // onClick receives the character offset of the tap, and getStringAnnotations with start
        // and end both set to that offset returns the annotations covering that character. For
        // example, a tap inside the first bracketed title finds service_agreement and calls
        // onTextClick(1). A tap on the gray text matches neither tag and does nothing. Both
        // lookups always run, but the two annotated ranges do not overlap, so at most one callback
        // fires per tap.
        ClickableText(
            text = annotatedString,
            style = MaterialTheme.typography.bodySmall.copy(color = Color.Gray),
            onClick = { offset ->
                annotatedString.getStringAnnotations("service_agreement", offset, offset)
                    .firstOrNull()?.let {
                        onTextClick(1)
                    }

                annotatedString.getStringAnnotations("privacy_policy", offset, offset)
                    .firstOrNull()?.let {
                        onTextClick(2)
                    }
            }
        )
    }
}

/**
 * Renders LoginPage in the light theme with dynamic color off and a no-op login click, for the IDE
 * preview only.
 */
@Preview(showBackground = true)
@Composable
fun PreviewLoginPage() {
    SkitTheme(
        darkTheme = false,
        dynamicColor = false
    ) {
        LoginPage(
            onWeChatLoginClick = {}
        )
    }
}
