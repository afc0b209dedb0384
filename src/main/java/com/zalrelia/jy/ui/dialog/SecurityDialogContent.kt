/*
 * Supplies two stateless composable lambdas for a security notice dialog. notice draws a dashed
 * rounded frame around an intro paragraph, a beige card, a closing paragraph and a right-aligned
 * signature. It passes forbiddenActs in as the card's content, and forbiddenActs lists five
 * numbered prohibited behaviors.
 */
package com.zalrelia.jy.ui.dialog

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object SecurityDialogContent {

    /**
     * The numbers passed to NumberedItem are hand-written. Adding or removing an item means
     * renumbering the rest and keeping one Spacer between each pair.
     */
    val forbiddenActs: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(12.dp)) {
            NumberedItem(1, "使用模拟器、虚拟机、云手机或其他手段虚拟构用户。")
            Spacer(Modifier.height(4.dp))
            NumberedItem(2, "使用点击器、作弊器等脚本软件，模拟点击行为获得奖励。")
            Spacer(Modifier.height(4.dp))
            NumberedItem(3, "恶意恢复手机出厂设置，重置手机等行为。")
            Spacer(Modifier.height(4.dp))
            NumberedItem(4, "虚构线索，虚构购买意向或需求等行为。")
            Spacer(Modifier.height(4.dp))
            NumberedItem(5, "恶意篡改数据、利用漏洞进行非法操作等。")
        }
    }

    val notice: @Composable () -> Unit = {
        Box(
            modifier = Modifier.padding(12.dp)
        ) {
            // Dashed rounded border drawn behind the content
            Canvas(modifier = Modifier.matchParentSize()) {
                // The intervals are 10 px on and 10 px off, raw pixels unlike the dp-converted
                // radius and stroke, so dash length varies with density. Phase 0 starts on a dash.
                val dashPath = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                // With no size given, the rect fills the canvas. matchParentSize sizes the canvas
                // to the Box after the Column is measured, so the border never changes the Box's
                // size.
                drawRoundRect(
                    color = DashedLineColor,
                    cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
                    style = Stroke(width = 1.dp.toPx(), pathEffect = dashPath)
                )
            }
            // This 16 dp padding keeps the text inside the dashed border, which is drawn at the
            // Box's content edge.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "为了保障您的用户权益，提供优质的产品服务体验，维护网络安全与商业环境的良性发展，平台禁止以下行为（包括但不限于）：",
                    fontSize = 13.sp,
                    color = TextBrown,
                    modifier = Modifier.padding(bottom = 12.dp),
                    lineHeight = 18.sp
                )
                // The card's inner 12 dp padding comes from the Column in forbiddenActs, not from
                // this Surface.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = BeigeBackground,
                    shape = RoundedCornerShape(8.dp),
                    content = forbiddenActs
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = "请您务必遵守以上用户须知，让我们一起共同营造一个安全、和谐、有序的使用环境，推动网络安全与商业环境的良性发展。非常感谢您的理解和配合，一起携手平台，走向共赢！",
                    fontSize = 13.sp,
                    color = TextBrown,
                    modifier = Modifier.padding(bottom = 16.dp),
                    lineHeight = 18.sp
                )
                // align(Alignment.End) overrides the Column's centering for this child only.
                // TextAlign.End right-justifies both of its lines.
                Text(
                    text = "特此声明！\n示例团队 敬上！",
                    fontSize = 14.sp,
                    color = TextBrown,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.End),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
