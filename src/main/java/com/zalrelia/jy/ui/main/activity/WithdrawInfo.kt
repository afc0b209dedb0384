/*
 * Holds a coin balance, its cash value, the current cash and the amount withdrawn.
 */
package com.zalrelia.jy.ui.main.activity

data class WithdrawInfo(
    val coins: Int = 2160,
    val cashEquivalent: Double = 0.21,
    val currentCash: Double = 0.0,
    val withdrawnAmount: Double = 120.5
)
