/*
 * Shows a game list and, once a game is picked, that game's detail page, with the choice held in
 * one remembered state value. onCreate also hands the router path extra to JumpUtils.jump.
 */
package com.zalrelia.jy.ui.game

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.zalrelia.jy.common.base.BaseActivity
import com.zalrelia.jy.common.constant.Constant
import com.zalrelia.jy.common.utils.JumpUtils

class GameActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // WXEntryActivity starts this page, with no home open, to carry out the route WeChat sent.
        JumpUtils.jump(this, intent.getStringExtra(Constant.KEY_ROUTER_PATH))
    }

    @Composable
    override fun ContentView() {
        // Null means the list is shown. remember keeps this only within the composition, so the
        // choice is lost when the activity is recreated.
        var selectedGame by remember { mutableStateOf<GameInfo?>(null) }
        // Enabled only while a detail is open, so Back first returns to the list; on the list,
        // Back falls through to default handling.
        BackHandler(enabled = selectedGame != null) {
            selectedGame = null
        }

        // Copied to a local val because a delegated var cannot be smart cast to non-null.
        val game = selectedGame
        if (game == null) {
            GameListPage(
                onGameClick = { selected -> selectedGame = selected }
            )
        } else {
            GameDetailPage(
                game = game,
                onBack = { selectedGame = null }
            )
        }
    }
}
