package com.zalrelia.jy.ui.main.activity

import androidx.compose.ui.unit.Dp

// 为Tab添加位置信息
data class TabPositionData(val x: Dp, val width: Dp)
