/*
 * Shows a full-screen detail page for one GameInfo: a top app bar above a scrolling column of the
 * cover, title, rating, tags and full text. The page keeps only its scroll position, reads game
 * without changing it and reports the back arrow through onBack, so the caller decides what going
 * back means.
 */
package com.zalrelia.jy.ui.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalrelia.jy.ui.main.backIcon

/** One game's cover, rating, tags and detailContent; the back arrow calls onBack. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameDetailPage(game: GameInfo, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().background(Color.White)) {
        // The bar sits outside the scrolled Column, so it stays pinned while the details scroll,
        // and a long title is cut to one line with an ellipsis.
        TopAppBar(
            title = { Text(game.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            navigationIcon = { IconButton(onClick = onBack, content = backIcon) }
        )
        Column(
            Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // GameCover and GameTags are shared with the list page, so a change to them shows in
            // both places. The cover is 200dp tall here and 140dp in the list.
            GameCover(game, 200.dp)
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(game.title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text("评分 ${game.rating}", color = Color(0xFFFFA500), fontSize = 14.sp)
                GameTags(game.tags)
                // detailContent is shown in full with no line limit, and the outer verticalScroll
                // lets a long text scroll.
                Text(game.detailContent, color = Color(0xFF333333), fontSize = 15.sp, lineHeight = 24.sp)
            }
        }
    }
}
