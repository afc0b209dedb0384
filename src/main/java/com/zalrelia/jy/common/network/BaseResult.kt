package com.zalrelia.jy.common.network

import com.google.gson.annotations.SerializedName

/**
 * data is also filled from any of the alternate keys. Without such a key it defaults to an empty
 * list: every field has a default, so Gson builds it through the no-argument constructor.
 */
data class BaseResult<out T>(
    @SerializedName(value = "data", alternate = ["Data", "list", "modules","leaders","teachers"]) val data: ArrayList<out T> = ArrayList(),
    val total: Long? = null,
    val nextCursor: String? = null
)
