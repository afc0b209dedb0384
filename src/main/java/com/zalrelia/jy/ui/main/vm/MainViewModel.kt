/*
 * Holds main-screen state for Compose: the navigation pages, the drama category list and a paged
 * drama list for each category, all fetched from DJXSdk. Construction requests the categories, and
 * the first successful reply selects one, which refreshes its page 1. Each category keeps its own
 * list, page number, has-more flag and loading flags in state maps keyed by its name, so switching
 * back to a category shows the data already loaded. Refresh and load-more both end in loadData,
 * whose callback replaces or appends the list and then updates the flags.
 */
package com.zalrelia.jy.ui.main.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateMapOf

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.zalrelia.common.log.ALog
import com.zalrelia.common.viewmodel.BaseViewModel
import com.zalrelia.jy.R
import com.zalrelia.jy.ui.main.activity.ScreenPage

class MainViewModel : BaseViewModel() {
    val navList = listOf(
        ScreenPage(
            "makeMoney",
            R.string.str_main_title_make_money,
            R.drawable.ic_mine_selected,
            R.drawable.ic_mine_selected,
            false
        ),
        ScreenPage(
            "mine",
            R.string.str_main_title_mine,
            R.drawable.ic_skit_selected,
            R.drawable.ic_skit_selected,
            false
        )
    )
    var currentPage by mutableStateOf(navList[0])

    var categoryList by mutableStateOf<List<String>>(emptyList())
        private set
    var selectedCategory by mutableStateOf("")
        private set

    // 各分类独立数据
    private val _dramaDataMap = mutableStateMapOf<String, List<DJXDrama>>()
    val dramaDataMap: Map<String, List<DJXDrama>> = _dramaDataMap

    // 各分类分页
    private val _pageMap = mutableStateMapOf<String, Int>()
    /**
     * Per-category flags where a missing key reads as false in every check, so a category that was
     * never loaded counts as idle and, for load-more, as having no further pages.
     */
    private val _hasMoreMap = mutableStateMapOf<String, Boolean>()
    private val _isLoadingMap = mutableStateMapOf<String, Boolean>()
    private val _isRefreshingMap = mutableStateMapOf<String, Boolean>()

    var isLoadingCategories by mutableStateOf(false)
        private set

    init {
        currentPage = navList[0]
        getDramaCategory()
    }

    fun isCurrentCategoryLoading(): Boolean {
        return _isLoadingMap[selectedCategory] == true
    }

    fun isCurrentCategoryRefreshing(): Boolean {
        return _isRefreshingMap[selectedCategory] == true
    }

    fun onPageSelected(page: ScreenPage) {
        currentPage = page
    }

    // 选择分类
    fun selectCategory(category: String) {
        // Choosing the category that is already selected does nothing, and a category that already
        // has items is shown from its stored list without a new request.
        if (selectedCategory != category) {
            selectedCategory = category
            // 如果该分类还没数据，加载数据
            if (_dramaDataMap[category].isNullOrEmpty()) {
                refreshCategory(category)
            }
        }
    }

    // 刷新当前分类
    fun refreshCurrentCategory() {
        if (selectedCategory.isNotEmpty()) {
            refreshCategory(selectedCategory)
        }
    }

    private fun refreshCategory(category: String) {
        _pageMap[category] = 1
        _hasMoreMap[category] = true
        loadData(category, 1, true)
    }

    // 加载更多
    fun loadMoreDramaList() {
        val category = selectedCategory
        // Skips while a request for this category is running or after a short page; a category
        // that was never refreshed has no has-more entry and is skipped too.
        if (_isLoadingMap[category] == true || _hasMoreMap[category] != true) {
            return
        }
        // Example: after a refresh the page is 1, so this requests page 2 and stores it before the
        // reply arrives, which lets the callback compare the reply's page against it.
        val nextPage = (_pageMap[category] ?: 1) + 1
        _pageMap[category] = nextPage
        loadData(category, nextPage, false)
    }

    private fun loadData(category: String, page: Int, isRefresh: Boolean) {
        _isLoadingMap[category] = true
        if (isRefresh) {
            _isRefreshingMap[category] = true
        }

        val callback = object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                // A load-more reply overtaken by a refresh, which set the page back to 1, is dropped.
                if (!isRefresh && _pageMap[category] != page) return
                _isLoadingMap[category] = false
                _isRefreshingMap[category] = false
                val newData = dataList ?: emptyList()
                if (isRefresh) {
                    _dramaDataMap[category] = newData
                } else {
                    _dramaDataMap[category] = _dramaDataMap[category].orEmpty() + newData
                }
                // A full page of 20, the size passed to both requests, means more may follow: 20
                // items keeps load-more on, 13 turns it off, and an empty or null reply also turns
                // it off.
                _hasMoreMap[category] = newData.size >= 20
                ALog.eToFile("MainViewModel", "短剧列表加载成功，分类: $category, 页码: $page, 数量: ${newData.size}, newData: $newData")
            }

            override fun onError(error: DJXError) {
                // The same stale check as in onSuccess, so a failed old load-more cannot roll back
                // the page number that a refresh has just reset.
                if (!isRefresh && _pageMap[category] != page) return
                _isLoadingMap[category] = false
                _isRefreshingMap[category] = false
                // Undoes the increment from loadMoreDramaList so the next attempt asks for the
                // same page again: a failed page 3 sets the page back to 2, and page 1 is never
                // lowered.
                if (!isRefresh) {
                    _pageMap[category]?.let { p ->
                        if (p > 1) _pageMap[category] = p - 1
                    }
                }
                ALog.eToFile("MainViewModel", "短剧列表加载失败: $error")
            }
        }

        // CATEGORY_RECOMMEND, which is added first to every category list, uses the recommendation
        // request; every other name is sent as a category filter.
        when (category) {
            CATEGORY_RECOMMEND -> {
                DJXSdk.service().requestAllDramaByRecommend(page, 20, callback)
            }
            else -> {
                DJXSdk.service().requestDramaByCategory(category, page, 20, 0, callback)
            }
        }
    }

    fun getDramaCategory() {
        if (!DJXSdk.isStartSuccess()) {
            ALog.eToFile("MainViewModel", "SDK未初始化完成")
            return
        }
        isLoadingCategories = true
        DJXSdk.service().requestDramaCategoryList(object : IDJXService.IDJXCallback<List<String>> {
            override fun onSuccess(dataList: List<String>?, others: DJXOthers?) {
                isLoadingCategories = false
                val list = ArrayList<String>()
                list.add(CATEGORY_RECOMMEND)
                dataList?.let { list.addAll(it) }
                categoryList = list
                ALog.eToFile("MainViewModel", "分类加载成功: $categoryList")
                // CATEGORY_RECOMMEND is always at index 0, so the first successful load selects it
                // unless a category was already chosen, and selectCategory then fetches its first
                // page.
                if (categoryList.isNotEmpty() && selectedCategory.isEmpty()) {
                    selectCategory(categoryList[0])
                }
            }

            override fun onError(error: DJXError) {
                isLoadingCategories = false
                ALog.eToFile("MainViewModel", "分类加载失败: $error")
            }
        })
    }

    companion object {
        const val CATEGORY_RECOMMEND = "推荐"
    }
}
