/*
 * Shows a modal notice card centred on a dialog that is allowed to span the screen width, with an
 * underlined text link below the card that calls onDismiss. SecurityDialog lays out the card: a
 * bold title, two dashed dividers around an intro line, and three numbered lines. NumberedItem
 * draws each numbered line and DashedDivider draws each divider. Nothing in the file keeps state,
 * so whether the dialog is shown is entirely up to the caller.
 */
package com.zalrelia.jy.ui.dialog

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Opaque warm off-white card fill (alpha FF), so the dialog's dimmed background does not show
 * through the card.
 */
private val PaperWhite = Color(0xFFFDFBF7)

@Composable
fun SecurityDialog(
    onDismiss: () -> Unit
) {
    // onDismissRequest does nothing, so the back key and taps outside never close this dialog. The
    // only way out is onDismiss, and the caller must stop showing the dialog there.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Because usePlatformDefaultWidth is false, the content may reach the screen edges; this
        // 30dp horizontal padding is what keeps the card and the link off them, and the column
        // centres both.
        Column(
            modifier = Modifier.padding(horizontal = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 卡片本体
            Surface(
                modifier = Modifier.widthIn(min = 280.dp, max = 320.dp),
                shape = RoundedCornerShape(12.dp),
                color = PaperWhite,
            ) {
                // The inner padding frames the card content, and spacedBy puts a 12dp gap between
                // each child: title, divider, intro text, list and divider.
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        text = "安全提示",
                        color = TextBrown,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                    DashedDivider()

                    Text(
                        text = "修仙游戏玩多了会：",
                        color = TextBrown,
                    )

                    // fillMaxWidth makes the list as wide as the card so its items start at the
                    // left edge; without it the list would shrink to its widest line and be
                    // centred by the parent column.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        NumberedItem(index = 1, description = "很少很少玩别的游戏了。")
                        NumberedItem(index = 2, description = "你可能无法分清过去和现在的时间点。")
                        NumberedItem(index = 3, description = "恭喜你！获得“每日刷取仙缘”成就+1")
                    }

                    DashedDivider()
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The link sits outside the card on the dimmed background, hence white text; clickable
            // comes before padding, so the 8dp padding lies inside the touch area and enlarges it.
            Text(
                text = "我已知晓",
                modifier = Modifier
                    .clickable { onDismiss() }
                    .padding(8.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

// -----------------------
// 内部空间：编号文本组件
// -----------------------
@Composable
internal fun NumberedItem(
    index: Int,
    description: String
) {
    // Top alignment keeps the number level with the first line when a description wraps; both
    // texts use 12sp with a 16sp line height so their lines match.
    Row(
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "$index. ",
            color = TextDarkBrown,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp // 设置行高
        )

        // As the second child of the Row, the description takes the remaining width, so wrapped
        // lines stay indented after the number instead of flowing under it.
        Text(
            text = description,
            color = TextDarkBrown,
            fontSize = 12.sp,
            lineHeight = 16.sp // 与上面一致
        )
    }
}

// A 1dp dashed line across the card, in the dashed border's colour.
@Composable
private fun DashedDivider() {
    // The stroke is as thick as the 1dp canvas and centred on it, so it fills the canvas exactly;
    // the 10f on, 10f off dash intervals are pixels, so dash length changes with screen density.
    Canvas(modifier = Modifier.fillMaxWidth().height(1.dp)) {
        drawLine(
            color = DashedLineColor,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        )
    }
}

/**
 * Renders the dialog for the IDE preview with a no-op dismiss callback.
 */
@Preview
@Composable
fun PreviewSecurityDialog() {
    SecurityDialog(
        onDismiss = {}
    )
}
