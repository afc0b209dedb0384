/*
 * Lists the two icon kinds a reward can show.
 */
package com.zalrelia.jy.ui.dialog

enum class RewardIconType {
    VIDEO,
    COINS
}
