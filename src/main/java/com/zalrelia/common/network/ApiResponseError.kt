package com.zalrelia.common.network

/**
 * Error body the API sends with a non-2xx status.
 */
data class ApiResponseError(val code: Int, val message: String?)
