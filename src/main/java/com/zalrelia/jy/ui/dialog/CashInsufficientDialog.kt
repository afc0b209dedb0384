/*
 * Shows a modal dialog telling the user their cash is too low. It shows the cash and coin amounts
 * the caller passes in, two action buttons and a circular close button below the white card. The
 * composable keeps no state of its own, so the caller decides whether it is shown by including it
 * in composition or not. Back press or a tap outside uses the default DialogProperties behaviour
 * and calls onDismissRequest, as does the close button. The two action buttons only run their
 * callbacks, so closing the dialog after them is up to the caller.
 */
package com.zalrelia.jy.ui.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalrelia.jy.R

/**
 * Public accent colour for the cash and coin values, the filled earn button, and the border and
 * text of the join button.
 */
val OrangeColor = Color(0xFFFF7F50)
/**
 * Private grey text shades named after their hex digits: 333 for the title, 666 for the hint text
 * and 999 for the subtitle.
 */
private val TextColor333 = Color(0xFF333333)
private val TextColor666 = Color(0xFF666666)
private val TextColor999 = Color(0xFF999999)

/**
 * cash and coin arrive as ready-made strings and are never parsed, so any text is shown as given
 * with the 元 or 金币 suffix added; for example cash "0" renders as "0元". Each callback runs only
 * when its matching control is clicked.
 */
@Composable
fun CashInsufficientDialog(
    cash: String, // 现金数据
    coin: String, // 金币数据
    onDismissRequest: () -> Unit, // 关闭回调
    onEarnMoreClick: () -> Unit, // 玩游戏赚钱回调
    onJoinGroupClick: () -> Unit // 加入群聊回调
) {
    // With the platform width limit off, the outer Column can span the window width, so card width
    // comes only from the 30dp side padding and the widthIn limits below.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false // 关闭默认宽度限制，根据内容适配
        )
    ) {
        // Stacks the card and the close button in one centred column, so the close button sits
        // under the card rather than inside it.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 白色弹窗主体
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 0.dp),
                contentAlignment = Alignment.Center
            ) {
                // Width is held between 280dp and 340dp. For example, a 480dp window leaves 420dp
                // after padding, which is capped at 340dp and centred by the Box. A 400dp window
                // leaves exactly 340dp.
                Surface(
                    // 限制弹窗宽度
                    modifier = Modifier
                        .widthIn(min = 280.dp, max = 340.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = Color.White
                ) {
                    // Only bottom padding is set here; the space above comes from the icon's own
                    // 24dp top padding.
                    Column(
                        modifier = Modifier.padding(bottom = 24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 顶部标题图标
                        Image(
                            painter = painterResource(id = R.drawable.ic_theatre_selected),
                            contentDescription = "Icon",
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .size(80.dp)
                        )

                        // 标题
                        Text(
                            text = "现金金额不足",
                            modifier = Modifier.padding(top = 16.dp),
                            color = TextColor333,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )

                        // 副标题
                        Text(
                            text = "当前账户拥有",
                            modifier = Modifier.padding(top = 8.dp),
                            color = TextColor999,
                            fontSize = 14.sp
                        )

                        // 现金&金币展示
                        Row(
                            modifier = Modifier.padding(top = 12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // 现金图标
                            Image(
                                painter = painterResource(id = R.drawable.ic_theatre_selected),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                colorFilter = ColorFilter.tint(OrangeColor)
                            )
                            // The 4dp gap separates the cash icon from its value; the coin group
                            // below uses the same spacing.
                            Spacer(modifier = Modifier.width(4.dp))
                            // 现金数值
                            Text(
                                text = "${cash}元",
                                color = OrangeColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )

                            // 分隔线（宽1dp高16dp）
                            Spacer(modifier = Modifier.width(16.dp))
                            // This 1dp by 16dp divider has a 16dp spacer on each side, splitting
                            // the cash group from the coin group.
                            Box(
                                modifier = Modifier
                                    .width(1.dp)
                                    .height(16.dp)
                                    .background(Color(0xFFEEEEEE))
                            )
                            Spacer(modifier = Modifier.width(16.dp))

                            // 金币图标
                            Image(
                                painter = painterResource(id = R.drawable.ic_theatre_selected),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                colorFilter = ColorFilter.tint(Color(0xFFFFD700))
                            )
                            // The coin group follows the cash layout but tints its icon with a
                            // different colour, while its value text uses the same OrangeColor as
                            // the cash value.
                            Spacer(modifier = Modifier.width(4.dp))
                            // 金币数值
                            Text(
                                text = "${coin}金币",
                                color = OrangeColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        // 提示文案
                        Text(
                            text = "您可以通过玩游戏、去赚钱获得更多金币，也可以把现有金币兑换成现金，10000金币可兑换1元。",
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                            color = TextColor666,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )

                        // 玩游戏赚钱按钮
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp, vertical = 20.dp)
                                .height(44.dp)
                                .clickable(enabled = true) {
                                    // Padding comes before height and clickable, so only the 44dp
                                    // button body reacts to taps and the 20dp margins around it do
                                    // not. The dialog is not closed here.
                                    onEarnMoreClick()
                                },
                            shape = RoundedCornerShape(24.dp),
                            color = OrangeColor
                        ) {
                            // fillMaxSize followed by wrapContentSize(Center) stretches the text's
                            // box over the whole button and then centres the text within it.
                            Text(
                                text = "玩游戏赚钱",
                                modifier = Modifier
                                    .fillMaxSize()
                                    .wrapContentSize(Alignment.Center),
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }

                        // 加入群聊按钮
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 32.dp)
                                .height(44.dp)
                                .clickable(enabled = true) {
                                    // This button has no vertical padding of its own, so the gap
                                    // above it is the earn button's 20dp bottom padding. Clicking
                                    // it does not close the dialog.
                                    onJoinGroupClick()
                                },
                            shape = RoundedCornerShape(24.dp),
                            color = Color.White,
                            border = BorderStroke(
                                width = 1.dp,
                                color = OrangeColor
                            )
                        ) {
                            // White fill with orange border and text reverses the colours of the
                            // earn button, marking this as the second action.
                            Text(
                                text = "加入群聊",
                                modifier = Modifier
                                    .fillMaxSize()
                                    .wrapContentSize(Alignment.Center),
                                color = OrangeColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }

            // 关闭按钮（圆形白色背景）
            Spacer(modifier = Modifier.height(24.dp))
            // The clip comes before background and clickable, so both the white fill and the click
            // feedback are drawn as a circle. The click calls the same onDismissRequest used for
            // back press and outside taps.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .clickable(onClick = onDismissRequest),
                contentAlignment = Alignment.Center
            ) {
                // A 20dp icon centred in the 36dp circle leaves 8dp of white on every side.
                Image(
                    painter = painterResource(id = R.drawable.icon_custom_information_flow_ad_close),
                    contentDescription = "Close",
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

// 预览
@Preview(showSystemUi = true)
@Composable
fun PreviewCashInsufficientDialog() {
    // Sample values: cash "0" renders as "0元" and coin "2184" as "2184金币". The empty lambdas mean
    // no button has any effect in the preview.
    CashInsufficientDialog(
        cash = "0",
        coin = "2184",
        onDismissRequest = {},
        onEarnMoreClick = {},
        onJoinGroupClick = {}
    )
}
