/*
 * Holds reusable Compose content lambdas for an earning page: a one-line notice bar and three
 * short white button labels. Each is a value, not a function, so callers pass it straight into a
 * slot that expects content with a matching receiver scope. None of them hold state, so they can
 * be reused anywhere that scope is available.
 */
package com.zalrelia.jy.ui.main.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object MakeMoneyPageContent {
    /**
     * The ColumnScope receiver means this can only be invoked inside a Column. Inside it, the
     * icon, spacers and title keep their fixed sizes. The final Text uses weight(1f), which it
     * gets from the Row's RowScope, to take whatever width remains. Long notice text is therefore
     * cut to a single line ending in an ellipsis instead of pushing the title off screen.
     */
    internal val noticeBar: @Composable ColumnScope.() -> Unit =
        {
            Row(
                Modifier
                    .padding(horizontal = 16.dp, vertical = 14.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    androidx.compose.material3.Icon(
                        imageVector = Icons.Filled.Notifications,
                        contentDescription = "公告",
                        tint = Color(0xFFFF9800),
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = "闲玩公告",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF333333)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = "闲玩平台秉承让赚钱变得如此简单的原则...",
                        fontSize = 13.sp,
                        color = Color(0xFF666666),
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            )
        }

    /**
     * The RowScope receiver fits Material3 Button content slots. The text is white, so the
     * enclosing button must draw a darker background for it to be visible.
     */
    internal val joinGroupLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "去加群",
                fontSize = 12.sp,
                color = Color.White
            )
        }

    /**
     * Same 12sp white style as the other labels, so these buttons look consistent.
     */
    internal val watchLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "去观看",
                fontSize = 12.sp,
                color = Color.White
            )
        }

    /**
     * Also needs a RowScope caller, as the other two labels do.
     */
    internal val claimLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "立即领取",
                fontSize = 12.sp,
                color = Color.White
            )
        }
}
