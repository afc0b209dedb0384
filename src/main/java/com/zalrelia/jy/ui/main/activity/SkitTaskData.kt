package com.zalrelia.jy.ui.main.activity

/**
 * 完整的任务数据模型
 * @param title 任务标题
 * @param currentMinutes 当前已观看分钟
 * @param rewards 所有节点的列表
 */
data class SkitTaskData(
    val title: String = "观看短剧赚金币",
    val currentMinutes: Int = 12,
    val rewards: List<SkitRewardStage> = listOf(
        SkitRewardStage(5, 100, RewardStatus.CLAIMED),
        SkitRewardStage(10, 200, RewardStatus.REACHED), // 达标可领
        SkitRewardStage(20, 500, RewardStatus.LOCKED),
        SkitRewardStage(30, 800, RewardStatus.LOCKED)
    )
)
