/*
 * Lists the three states a reward can be in.
 */
package com.zalrelia.jy.ui.main.activity

enum class RewardStatus {
    LOCKED, REACHED, CLAIMED
}
