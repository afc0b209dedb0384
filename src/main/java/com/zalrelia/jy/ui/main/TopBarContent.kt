/*
 * Holds composable lambdas for a top bar, a semi-bold title and a back-arrow icon, kept as values
 * so they can be passed as slots.
 */
package com.zalrelia.jy.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val aboutTitle: @Composable () -> Unit = {
    Text(
        text = "关于我们",
        fontWeight = FontWeight.SemiBold
    )
}

internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, "返回")
}
