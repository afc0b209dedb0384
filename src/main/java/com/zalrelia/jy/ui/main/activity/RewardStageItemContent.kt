package com.zalrelia.jy.ui.main.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Every element of items must be a SkitRewardStage, or rendering that row fails the cast.
 */
internal class RewardStageItemContent(
    private val items: List<*>,
    private val data: SkitTaskData
) {
    // Renders the reward stage at the given index of the lazy list
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        RewardStageItem(
            stage = items[index] as SkitRewardStage,
            currentMinutes = data.currentMinutes
        )
    }
}
