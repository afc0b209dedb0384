/*
 * Shows a centered modal dialog that lists the fixed activity rules on a rounded card, with a
 * round close button below the card. The dialog's own dismiss request, such as a back press or a
 * tap outside, calls onDismissRequest, and so does the close button. The caller therefore keeps
 * the visibility state and hides the dialog by no longer composing it. A preview renders the
 * dialog with a no-op callback.
 */
package com.zalrelia.jy.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Opaque ARGB color (alpha FF) used as the card background; it is top-level and public, so it is
 * visible outside this file.
 */
val CustomLightOrange = Color(0xFFFAEBE5)
/**
 * Rules render in list order with one Text per entry; internal visibility lets code in the same
 * module read the list.
 */
internal val activityRules = listOf(
    "观看短剧即可获得金币，观看集数越多奖励越丰厚",
    "观看短剧有概率触发金币雨，更快获得金币",
    "一旦参与活动，即视为同意遵守本次活动的所有规定",
    "如对活动有疑问或需要帮助，请联系客服"
)

@Composable
fun ActivityRulesDialog(
    onDismissRequest: () -> Unit
) {
    // Dialog 是一个独立的模态窗口，更适合这个居中的、有遮罩的弹窗
    // 它可以正确地处理点击事件，不会穿透
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false) // 允许自定义弹窗宽度
    ) {
        // 遮罩层由 Dialog 自动添加
        Column(
            // 使用 Arrangement 和 Alignment 来控制弹窗内元素的位置
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(horizontal = 30.dp)
        ) {

            // The 280 to 340 dp bounds apply inside the outer 30 dp horizontal padding, which
            // keeps the card off the screen edges.
            Surface(
                // 宽度自适应内容，并设置最大最小宽度
                modifier = Modifier.widthIn(min = 280.dp, max = 340.dp),
                shape = RoundedCornerShape(12.dp),
                color = CustomLightOrange
            ) {
                // 规则列表
                Column {
                    // Each rule is a bare Text with no padding or spacing, so the lines sit
                    // directly against each other and against the card edges.
                    activityRules.forEach { rule ->
                        Text(text = rule)
                    }
                }

            }

            // 关闭按钮位于弹窗下方
            Spacer(modifier = Modifier.height(24.dp)) // 添加一点间距
            // Clipping comes before background and clickable, so the white fill and the touch
            // feedback both stay inside the 36 dp circle.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    // 使用主 Dialog 的 onDismissRequest
                    .clickable(onClick = onDismissRequest),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "关闭",
                    modifier = Modifier.size(20.dp),
                    tint = Color.Gray
                )
            }
        }
    }
}


@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
fun PreviewActivityRulesDialog() {
    ActivityRulesDialog(
        onDismissRequest = {}
    )
}
