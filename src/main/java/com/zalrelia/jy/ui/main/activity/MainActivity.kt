/*
 * Builds the app's main screen in Compose: a Scaffold with a custom bottom bar and four full-size
 * tab pages stacked in one Box. MainViewModel supplies both the list of tabs (navList) and the
 * current tab (currentPage). A tap in the bottom bar calls onPageSelected, and the page's route
 * then decides which layer is shown. All four pages stay composed the whole time, and only alpha
 * and zIndex change, so state remembered inside a page is kept across tab switches. The game tab
 * keeps its own list/detail choice in a remembered GameInfo that back presses can clear.
 */
package com.zalrelia.jy.ui.main.activity

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.common.base.BaseActivity
import com.zalrelia.jy.ui.game.GameDetailPage
import com.zalrelia.jy.ui.game.GameInfo
import com.zalrelia.jy.ui.game.GameListPage
import com.zalrelia.jy.ui.main.vm.MainViewModel

/**
 * Activity whose ContentView override supplies the main screen; onCreate defers to BaseActivity
 * before calling requestPermissions.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissions()
    }

    @Composable
    override fun ContentView() {
        MainScreenWithCustomNav()
    }

    @Composable
    fun MainScreenWithCustomNav() {
        // viewModel() scopes MainViewModel to this activity, so the bottom bar and the pages below
        // share one instance.
        val viewModel: MainViewModel = viewModel()
        // Holds the GameInfo opened on the game tab, or null for the list; it uses remember, not
        // rememberSaveable, so an open detail is dropped if the activity is recreated.
        val showDetailPage = remember { mutableStateOf<GameInfo?>(null) }

        // Scaffold measures the bottom bar and reports its height as innerPadding's bottom, so the
        // 50dp bar yields 50dp of bottom padding here.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = { AppBottomBar(viewModel) }
        ) { innerPadding ->
            // 只为底部留出padding
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        bottom = innerPadding.calculateBottomPadding()
                    )
            ) {
                // Each page compares this route with its own literal; a route that matches none of
                // "theatre", "skit", "makeMoney" or "mine" leaves every page at alpha 0 and zIndex
                // 0.
                val currentRoute = viewModel.currentPage.route
                // Runs on every recomposition of this Box, not only when the route changes.
                ALog.eToFile("dddd", "currentRoute: $currentRoute")
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        // 不可见时透明度设为0
                        .alpha(if (currentRoute == "theatre") 1f else 0f)
                        // 不可见时降低层级（让可见页面在上层）
                        .zIndex(if (currentRoute == "theatre") 1f else 0f)
                ) {
                    // The argument is true while the theatre tab is hidden and false while it is
                    // shown.
                    TheatrePage(currentRoute != "theatre")
                }

                // 2. 短剧页（可见时高层级，不可见时低层级）
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (currentRoute == "skit") 1f else 0f)
                        .zIndex(if (currentRoute == "skit") 1f else 0f)
                ) {
                    // SkitPage gets the shared view model, unlike the other pages.
                    SkitPage(viewModel)
                }

                // 3. 游戏页（可见时高层级，不可见时低层级）
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (currentRoute == "makeMoney") 1f else 0f)
                        .zIndex(if (currentRoute == "makeMoney") 1f else 0f)
                ) {
                    // This is enabled only while this page is shown with a detail open, so back
                    // returns to the list first. Otherwise back passes on to other handlers.
                    BackHandler(
                        enabled = currentRoute == "makeMoney" && showDetailPage.value != null
                    ) {
                        showDetailPage.value = null

                    }
                    // GameListPage reports a tapped game through its callback, which opens the
                    // detail; GameDetailPage's callback sets null to return to the list.
                    if (showDetailPage.value == null) {
                        GameListPage {
                            showDetailPage.value = it
                        }
                    }else{
                        // let binds the state's value to a non-null local, because a MutableState
                        // property can't be smart-cast after the null check.
                        showDetailPage.value?.let {
                            GameDetailPage(it) {
                                showDetailPage.value = null
                            }
                        }
                    }

                }

                // 4. 我的页（可见时高层级，不可见时低层级）
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (currentRoute == "mine") 1f else 0f)
                        .zIndex(if (currentRoute == "mine") 1f else 0f)
                ) {
                    // MinePage takes no arguments, so it gets no route or view model from this
                    // screen.
                    MinePage()
                }
            }
        }
    }

    // 自定义底部 Item（选中样式）
    @Composable
    fun CustomBottomNavItem(
        modifier: Modifier,
        item: ScreenPage,
        selected: Boolean,
        onClick: () -> Unit,
    ) {
        // Remembered so the same interaction source survives recompositions of the item.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // 无点击效果
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(vertical = 4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 图标（选中/未选中切换）
                Icon(
                    painter = painterResource(id = if (selected) item.iconSelect else item.iconUnselect),
                    contentDescription = stringResource(id = item.resId),
                    modifier = Modifier.size(20.dp),
                    tint = if (selected) Color(0xFFFFA500) else MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The icon is always drawn, but the label only when isShowText is set; the
                // selected icon tint and label colour are both the same orange.
                if (item.isShowText) {
                    // 文字（选中色状态）
                    Text(
                        text = stringResource(id = item.resId),
                        color = if (selected) Color(0xFFFFA500) else Color.Gray,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    }

    @Composable
    fun AppBottomBar(viewModel: MainViewModel) {
        // The fixed 50dp height is what the Scaffold turns into the content's bottom padding.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            color = MaterialTheme.colorScheme.surface
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Items appear in navList order, and an item counts as selected when it equals
                // currentPage.
                viewModel.navList.forEach { page ->
                    val selected = viewModel.currentPage == page
                    // Keyed on viewModel and page, so the same click lambda is reused across
                    // recompositions and is rebuilt only when either one changes.
                    val onItemClick =
                        remember(viewModel, page) { { viewModel.onPageSelected(page) } }
                    // weight(1f) splits the row evenly, so with four tabs each item gets a quarter
                    // of the width.
                    CustomBottomNavItem(
                        modifier = Modifier.weight(1f),
                        item = page,
                        selected = selected,
                        onClick = onItemClick
                    )

                }
            }
        }
    }

    /**
     * Preview that renders the full screen inside a default MaterialTheme.
     */
    @Preview
    @Composable
    fun PreviewMainScreenWithCustomNav() {
        MaterialTheme {
            MainScreenWithCustomNav()
        }
    }


    private fun requestPermissions(){
    }
}
