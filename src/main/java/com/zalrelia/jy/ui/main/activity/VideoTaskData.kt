package com.zalrelia.jy.ui.main.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

// 视频任务数据类
data class VideoTaskData(
    val title: String = "观看创意视频",
    val maxGold: Int = 25000,
    val currentCount: Int = 2,
    val totalCount: Int = 5,
    val cooldownSeconds: Int = 30,
    val description: String = "观看视频获得奖励",
    val icon: ImageVector = Icons.Filled.PlayArrow
)
