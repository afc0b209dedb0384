/*
 * Lists every game from GameDataSource.gameList as a tappable card and defines the cover
 * placeholder and tag row that the detail page also uses. Each card hands its GameInfo to
 * onGameClick, and navigation is left to the caller.
 */
package com.zalrelia.jy.ui.game

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The makeMoney page: every game of GameDataSource; a tap hands that game to onGameClick. */
@Composable
fun GameListPage(onGameClick: (GameInfo) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5)),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keys come from game.id, so ids must be unique within gameList, because LazyColumn
        // rejects duplicate keys. Stable keys also keep each item's state with its game when the
        // list order changes.
        items(GameDataSource.gameList, key = { it.id }) { game ->
            Card(
                modifier = Modifier.fillMaxWidth().clickable { onGameClick(game) },
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                GameCover(game, 140.dp)
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the title only the width left after the rating, so a
                        // long title is ellipsized instead of pushing the rating off the card.
                        Text(game.title, Modifier.weight(1f), fontSize = 16.sp, fontWeight = FontWeight.Bold,
                            maxLines = 1, overflow = TextOverflow.Ellipsis)
                        Text("★ ${game.rating}", color = Color(0xFFFFA500), fontSize = 14.sp)
                    }
                    // The description is capped at two lines here, while the detail page shows the
                    // separate detailContent in full.
                    Text(game.description, color = Color(0xFF666666), fontSize = 13.sp, maxLines = 2,
                        overflow = TextOverflow.Ellipsis)
                    GameTags(game.tags)
                }
            }
        }
    }
}

/**
 * coverUrl is a network address and no image loader is built in, so a plain placeholder stands in
 * for the cover.
 */
@Composable
internal fun GameCover(game: GameInfo, height: Dp) {
    Box(
        modifier = Modifier.fillMaxWidth().height(height).background(Color(0xFFDDDDDD)),
        contentAlignment = Alignment.Center
    ) {
        // take(1) gives the title's first character, or an empty string for an empty title, in
        // which case the grey box shows no letter.
        Text(game.title.take(1), color = Color.White, fontSize = 40.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
internal fun GameTags(tags: List<String>) {
    // The Row neither scrolls nor wraps, so all tags share one line of the available width with
    // 6dp between them.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        tags.forEach {
            // clip before background rounds the pale fill, and padding after background puts the
            // spacing inside that fill.
            Text(
                it,
                modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(Color(0xFFFFF0E0))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color(0xFFFF7F50),
                fontSize = 11.sp
            )
        }
    }
}
