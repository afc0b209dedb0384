/*
 * Holds one task for a Compose UI: a vector icon, display texts, a nullable max-reward text and a
 * coin-icon flag that is true by default.
 */
package com.zalrelia.jy.data.model.bean

import androidx.compose.ui.graphics.vector.ImageVector

data class Task(
    val id: Int,
    val icon: ImageVector,
    val title: String,
    val description: String,
    val progressText: String,
    val maxRewardText: String?,
    val actionText: String,
    val showCoinIcon: Boolean = true
)
