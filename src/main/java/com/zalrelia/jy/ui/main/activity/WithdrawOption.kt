/*
 * Describes one withdrawal amount with its daily count limit, minute interval, review flag and
 * eligibility flags; the daily-once and direct-withdraw flags default to false.
 */
package com.zalrelia.jy.ui.main.activity

data class WithdrawOption(
    val amount: Double,               // 金额
    val maxDailyTimes: Int,           // 每天可提现次数
    val intervalMinutes: Int,         // 提现间隔（分钟）
    val needsReview: Boolean,         // 是否需要审核
    val isNoThreshold: Boolean,       // 是否无兑换门槛
    val isNewUserExclusive: Boolean,  // 是否新用户专享
    val isDailyOnce: Boolean = false, // 每天提现一次
    val isDirectWithdraw: Boolean = false // 直接提现
)
