package com.zalrelia.common.network

/**
 * A failed request as the app reports it: errCode and errorMsg come from the server's error body
 * or from the Error kind; the original throwable is the cause.
 */
class AppException private constructor(val errCode: Int, val errorMsg: String, cause: Throwable?) :
    Exception(errorMsg, cause) {

    constructor(error: Error, e: Throwable?) : this(error.code, error.message, e)

    constructor(error: ApiResponseError, e: Throwable?) : this(error.code, error.message ?: "", e)
}
