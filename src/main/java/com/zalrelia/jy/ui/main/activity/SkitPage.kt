/*
 * Builds the drama tab from MainViewModel state. categoryList feeds both a LazyRow of tabs and a
 * HorizontalPager with one DramaList per category, and selectedCategory ties the two together. A
 * selection can start from a tab tap or a pager swipe; both end in viewModel.selectCategory, and
 * two keyed effects then line up the pager, the tab row and the indicator on one index. Each
 * DramaList reads its category's dramas from dramaDataMap, and only the page of the selected
 * category triggers load-more or shows refresh and loading state.
 */
package com.zalrelia.jy.ui.main.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bytedance.sdk.djx.model.DJXDrama
import com.zalrelia.jy.common.ext.navigation
import com.zalrelia.jy.skit.DJXHolder
import com.zalrelia.jy.ui.main.vm.MainViewModel
import kotlinx.coroutines.launch

/** The route of DramaDetailActivity, which takes the drama's id as "dramaId". */
const val DRAMA_DETAIL_PATH = "/app/drama/detail"

/**
 * 短剧页: category tabs over a pager with one drama list per category; pull to refresh, load more
 * at the end, a tap opens the drama's detail.
 */
@Composable
fun SkitPage(viewModel: MainViewModel = viewModel()) {
    // The view model asks for categories only when DJX has already started; DJX may start later.
    LaunchedEffect(DJXHolder.isStarted) {
        // The effect reruns when a recomposition sees isStarted change; the other two checks stop
        // a second request while one is running or once categories have arrived.
        if (DJXHolder.isStarted && viewModel.categoryList.isEmpty() && !viewModel.isLoadingCategories) {
            viewModel.getDramaCategory()
        }
    }
    val categories = viewModel.categoryList
    // With no categories there is nothing to page. A spinner shows while they load, otherwise an
    // empty notice, and the return skips the pager and tabs.
    if (categories.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (viewModel.isLoadingCategories) CircularProgressIndicator() else Text("暂无短剧")
        }
        return
    }
    // The page count is a lambda, so the pager reads categories.size each time it needs the count.
    val pagerState = rememberPagerState { categories.size }
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Shared with every CategoryTabItem and kept across recompositions; the indicator looks up its
    // entry by the selected index.
    val tabPositions = remember { mutableStateListOf<TabPositionData>() }
    val tabListState = rememberLazyListState()
    // indexOf gives -1 when the selected category is not in the list, and coerceAtLeast(0) turns
    // that into the first tab.
    val selectedIndex = categories.indexOf(viewModel.selectedCategory).coerceAtLeast(0)

    // A swipe selects the category it settles on; a selection made elsewhere moves the pager.
    LaunchedEffect(pagerState.settledPage) {
        // settledPage changes only when a swipe or scroll comes to rest, so pages passed mid-swipe
        // do not change the selection.
        viewModel.selectCategory(categories[pagerState.settledPage])
    }
    LaunchedEffect(selectedIndex) {
        // Skipped when the pager already rests on that page, as it does after a swipe, so the two
        // effects do not keep scrolling each other; the tab row is scrolled either way to bring
        // the tab into view.
        if (pagerState.settledPage != selectedIndex) scrollPagerToPage(pagerState, selectedIndex)
        tabListState.animateScrollToItem(selectedIndex)
    }

    Column(Modifier.fillMaxSize().background(Color.White)) {
        // The tab row and its indicator share this box. The indicator's 12dp offset matches the
        // LazyRow's horizontal padding, and it covers the middle half of the tab: a tab at x 40dp
        // with width 48dp gets a 24dp bar starting at 12 + 40 + 12 = 64dp.
        Box(Modifier.fillMaxWidth().height(44.dp)) {
            LazyRow(
                state = tabListState,
                modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                items(
                    count = categories.size,
                    key = CategoryTabKey({ _, item -> item }, categories),
                    contentType = CategoryTabContentType(categories),
                ) { index ->
                    CategoryTabItem(index, categories, selectedIndex, density, { category ->
                        viewModel.selectCategory(category)
                        // Scrolling suspends and a click handler cannot, so the pager scroll is
                        // launched in the composition's scope.
                        scope.launch { scrollToCategory(categories, category, pagerState) }
                    }, tabPositions)
                    // The gap sits inside each item, so it also follows the last tab.
                    Spacer(Modifier.width(20.dp))
                }
            }
            // The indicator under the selected tab, where that tab last reported itself.
            tabPositions.getOrNull(selectedIndex)?.let { tab ->
                Box(
                    Modifier.align(Alignment.BottomStart)
                        .offset(x = 12.dp + tab.x + tab.width / 4)
                        .size(tab.width / 2, 3.dp)
                        .background(Color(0xFFFF4D4F))
                )
            }
        }
        // Each page composes its own DramaList; a page whose category is not selected neither
        // loads more nor shows refresh state.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            DramaList(viewModel, categories[page])
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DramaList(viewModel: MainViewModel, category: String) {
    // orEmpty gives an empty list for a category that has no entry in dramaDataMap yet.
    val dramas = viewModel.dramaDataMap[category].orEmpty()
    val isSelected = category == viewModel.selectedCategory
    val listState = rememberLazyListState()
    // derivedStateOf recomputes as the layout changes but notifies readers only when the boolean
    // flips, so the effect below runs once per arrival at the end rather than on every scroll
    // frame.
    val atEnd by remember {
        derivedStateOf {
            val info = listState.layoutInfo
            // True once the last item is on screen: with 20 items the last visible index must
            // reach 19. An empty list never counts as being at the end.
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
        }
    }
    LaunchedEffect(atEnd, isSelected) {
        // Keyed on both values, so swiping back to a page that was left scrolled to its end loads
        // more as soon as it becomes selected.
        if (atEnd && isSelected) loadMoreDramas(viewModel)
    }
    // Refresh and loading state are read for the current category, so only the selected page shows
    // the spinner; a pull on any page calls refreshCurrentCategory.
    PullToRefreshBox(
        isRefreshing = isSelected && viewModel.isCurrentCategoryRefreshing(),
        onRefresh = { viewModel.refreshCurrentCategory() },
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            items(
                count = dramas.size,
                key = ListItemKey({ (it as DJXDrama).id }, dramas),
                contentType = ListItemContentType(NullContentType, dramas),
            ) { index ->
                DramaItem(dramas[index])
            }
            // Left out while refreshing, so the pull spinner and this footer never show together.
            if (isSelected && viewModel.isCurrentCategoryLoading() && !viewModel.isCurrentCategoryRefreshing()) {
                item { Text("加载中…", Modifier.fillMaxWidth().padding(12.dp), color = Color.Gray) }
            }
        }
    }
}

@Composable
private fun DramaItem(drama: DJXDrama) {
    Row(
        Modifier.fillMaxWidth()
            .clickable { navigation(DRAMA_DETAIL_PATH, "dramaId" to drama.id) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(60.dp, 80.dp).background(Color(0xFFE0E0E0)))
        Column(Modifier.padding(start = 12.dp)) {
            Text(drama.title, fontSize = 16.sp, color = Color.Black)
            // E.g. a type of 都市 and a total of 80 give 都市 · 共80集.
            Text("${drama.type} · 共${drama.total}集", fontSize = 13.sp, color = Color.Gray)
        }
    }
}
