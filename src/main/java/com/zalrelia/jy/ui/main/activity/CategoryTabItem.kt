/*
 * Draws one category tab as centered black text: bold at 20sp when its index equals selectedIndex,
 * otherwise normal at 16sp. After each layout it records the tab's x offset within its parent and
 * its width, both in dp, into the shared tabPositions list at its own index. Clicking passes the
 * category name to onCategorySelected and shows no ripple.
 */
package com.zalrelia.jy.ui.main.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CategoryTabItem(
    index: Int,
    items: List<String>,
    selectedIndex: Int,
    density: Density,
    onCategorySelected: (String) -> Unit,
    tabPositions: SnapshotStateList<TabPositionData>,
) {
    val category = items[index]
    val isActive = index == selectedIndex
    val fontWeight = if (isActive) FontWeight.Bold else FontWeight.Normal
    val fontSize = if (isActive) 20.sp else 16.sp
    // 缓存交互源
    val interactionSource = remember { MutableInteractionSource() }

    Text(
        text = category,
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                // 单独计算当前项的位置并存入列表
                val positionDp = with(density) { coordinates.positionInParent().x.toDp() }
                // The width is converted from pixels to dp with the same caller-supplied density
                // used for the offset above.
                val widthDp = with(density) { coordinates.size.width.toDp() }
                // 确保索引存在再赋值，避免越界（关键！）
                while (tabPositions.size <= index) {
                    // Pads the list with zero-sized placeholders. For example, index 3 on an empty
                    // list adds four entries, so the set below stays in range.
                    tabPositions.add(TabPositionData(0.dp, 0.dp))
                }
                tabPositions[index] = TabPositionData(
                    positionDp,
                    widthDp
                )
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { onCategorySelected(category) },
        color = Color.Black,
        fontWeight = fontWeight,
        fontSize = fontSize,
        textAlign = TextAlign.Center,
    )
}
