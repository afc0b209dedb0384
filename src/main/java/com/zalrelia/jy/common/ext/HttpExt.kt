package com.zalrelia.jy.common.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrelia.common.network.AppException
import com.zalrelia.jy.common.network.ExceptionHandle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs block in the view model's scope, with the loading popup open while it runs when autoLoading.
 * The result goes to onSuccess; a failure is mapped by ExceptionHandle, its message shown as a
 * toast, and handed to onError.
 */
fun <T> ViewModel.http(
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {},
    autoLoading: Boolean = false,
): Job {
    val loading = if (autoLoading) showLoadingDialog() else null
    return viewModelScope.launch {
        val result = try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(ExceptionHandle.handleException(e))
        } finally {
            dismissLoadingDialog(loading)
        }
        result.onSuccess(onSuccess).onFailure {
            val error = it as AppException
            showToast(error.errorMsg)
            onError(error)
        }
    }
}
