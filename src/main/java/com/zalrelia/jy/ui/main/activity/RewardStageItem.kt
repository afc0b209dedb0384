/*
 * Draws one reward stage as a circle, a minutes label and a status label. The circle's colour
 * comes from comparing the given minutes with the stage, while the status label comes from the
 * stage's own status.
 */
package com.zalrelia.jy.ui.main.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One node of the watch task: its reward in a circle (orange once currentMinutes reaches it), the
 * minutes below and the claim state under them.
 */
@Composable
fun RewardStageItem(stage: SkitRewardStage, currentMinutes: Int) {
    // The test is >=, so currentMinutes 30 against stage.minutes 30 counts as reached. reached and
    // stage.status come from separate sources and are not checked against each other.
    val reached = currentMinutes >= stage.minutes
    Column(Modifier.padding(horizontal = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            Modifier.size(48.dp).clip(CircleShape).background(if (reached) Color(0xFFFFA500) else Color(0xFFEEEEEE)),
            contentAlignment = Alignment.Center
        ) {
            Text("+${stage.reward}", color = if (reached) Color.White else Color.Gray, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
        Text("${stage.minutes}分钟", color = Color(0xFF666666), fontSize = 12.sp)
        Text(
            when (stage.status) {
                RewardStatus.CLAIMED -> "已领取"
                RewardStatus.REACHED -> "可领取"
                RewardStatus.LOCKED -> "未达成"
            },
            color = if (stage.status == RewardStatus.REACHED) Color(0xFFFF7F50) else Color.Gray,
            fontSize = 11.sp
        )
    }
}
