/*
 * Hands paging of the drama list to the view model.
 */
package com.zalrelia.jy.ui.main.activity

import com.zalrelia.jy.ui.main.vm.MainViewModel

/**
 * 触发加载更多逻辑
 */
fun loadMoreDramas(viewModel: MainViewModel) {
    viewModel.loadMoreDramaList()
}
