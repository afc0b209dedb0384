/*
 * Defines the announcement dialog's letter as two cached composable lambdas. `letter` draws a
 * dashed rounded border behind a column holding a title, a greeting, a body sentence with a red
 * bold span, a beige panel and a right-aligned sign-off. The beige panel's content is
 * `warningPanel`, which `letter` passes to a `Surface`, so the notice list is defined once and
 * reused.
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
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Cached composable lambdas used by the announcement dialog.
 */
internal object AnnouncementDialogContent {
    // Content of the beige warning panel
    val warningPanel: @Composable () -> Unit = composableLambdaInstance(
        -1720700113,
        false,
        @Composable {
            // Stacks three `WarningItem` notices with 8dp gaps. The 12dp padding keeps the text
            // off the edges of the beige `Surface` that supplies this panel's background and
            // shape.
            Column(
                modifier = Modifier
                    .padding(12.dp) //overall padding
            ) {
                WarningItem("星途平台旗下所有产品都免费畅玩，会员免费注册")
                Spacer(Modifier.height(8.dp))
                WarningItem("星途平台有少许广告展示，注意分辨广告内容真实性")
                Spacer(Modifier.height(8.dp))
                WarningItem("星途呼吁用户一起监督，如发现不良内容或异常行为可进行举报，平台将及时跟进处理，可在APP内联系客服")
            }
        },
    ) as @Composable () -> Unit

    // Letter body of the announcement dialog
    val letter: @Composable () -> Unit = composableLambdaInstance(
        -994876506,
        false,
        @Composable {
            // The Box layers the `Canvas` and the `Column` on top of each other. `matchParentSize`
            // sizes the `Canvas` to the Box only after the `Column` is measured, so the border
            // follows the letter's size without changing it.
            Box(
                modifier = Modifier
                    .padding(12.dp) //overall padding
            ) {
                //虚线边框
                Canvas(modifier = Modifier.matchParentSize()) {
                    // The 8dp radius is turned into pixels at the screen's density, for example
                    // 16px at density 2.0. It matches the 8dp corners of the beige `Surface`.
                    val radius = 8.dp.toPx()  // Corner radius
                    val strokeWidth = 1.dp.toPx()
                    // The dash and gap intervals of 10f are raw pixels, not dp. So the dashes look
                    // shorter on denser screens while the stroke width and radius scale with
                    // density.
                    drawRoundRect(
                        color = DashedLineColor,
                        cornerRadius = CornerRadius(radius),
                        style = Stroke(
                            width = strokeWidth,
                            pathEffect = PathEffect.dashPathEffect(
                                intervals = floatArrayOf(10f, 10f),
                                phase = 0f
                            )
                        )
                    )
                }
                // The 16dp padding keeps the text inside the dashed border. `CenterHorizontally`
                // centers the title, while the greeting and the sign-off override it with their
                // own `align`.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        "致星途用户的一封信",
                        modifier = Modifier.padding(bottom = 16.dp),
                        fontWeight = FontWeight.Bold,
                        color = TextBrown,
                        fontSize = 18.sp
                    )
                    // `align(Alignment.Start)` pulls only this greeting to the left edge of the
                    // otherwise centered column.
                    Text(
                        "尊敬的用户，您好：",
                        modifier = Modifier
                            .align(Alignment.Start)
                            .padding(bottom = 8.dp),
                        color = TextDarkBrown,
                        fontSize = 14.sp,
                    )
                    Text(
                        text = buildAnnotatedString {
                            append("星途平台秉承让赚钱变得如此简单的原则，项目")
                            // `withStyle` applies the red bold style only to text appended inside
                            // its block. Any text appended after the block would return to the
                            // outer `TextDarkBrown` style.
                            withStyle(style = SpanStyle(color = TextRed, fontWeight = FontWeight.Bold)) {
                                append("全程免费使用，请不要相信任何收费人员")
                            }
                        },
                        lineHeight = 20.sp,
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = TextDarkBrown,
                        fontSize = 14.sp,
                    )

                    // `fillMaxWidth` stretches the panel to the column's width, unlike the
                    // centered texts. The cached `warningPanel` lambda is passed straight in as
                    // its content.
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        color = BeigeBackground,
                        shape = RoundedCornerShape(8.dp),
                        content = warningPanel
                    )
                    Spacer(
                        modifier = Modifier.height(16.dp)
                    )
                    // `align(Alignment.End)` moves the text block to the right edge. `textAlign`
                    // then right-aligns each of the two lines split by `\n` inside that block.
                    Text("特此声明！\n星途平台敬上！",
                        modifier = Modifier.align(Alignment.End), // 右对齐
                        textAlign = TextAlign.End,
                        color = TextBrown,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        },
    ) as @Composable () -> Unit
}
