package com.zalrelia.jy.ui.main.activity

/**
 * 任务节点定义：分钟目标、奖励金额、领取状态
 */
data class SkitRewardStage(
    val minutes: Int,
    val reward: Int,
    val status: RewardStatus = RewardStatus.LOCKED
)
