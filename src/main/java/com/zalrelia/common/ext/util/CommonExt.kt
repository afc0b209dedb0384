/*
 * Small app-wide helpers; every JSON helper here shares one Gson instance, which getGson also
 * hands out.
 */
package com.zalrelia.common.ext.util

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val gson = Gson()

fun getGson(): Gson = gson

fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()

fun getDp(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())

fun getString(resId: Int, vararg formatArgs: Any?): String = Utils.getApp().getString(resId, *formatArgs)

fun toJson(any: Any?): String = gson.toJson(any)

/**
 * The JVM name differs because this extension and the top-level toJson(Any?) would otherwise both
 * compile to a static toJson(Object).
 */
@JvmName("toJsonExt")
fun Any?.toJson(): String = gson.toJson(this)

/**
 * Null or blank text gives false. Text that Gson cannot read as an object throws and becomes
 * false, and the literal null parses to null, which is also false.
 */
fun String?.isValidJsonObject(): Boolean =
    !isNullOrBlank() && runCatching { gson.fromJson(this, JsonObject::class.java) != null }.getOrDefault(false)

/**
 * Only null or empty text takes the default; a blank string such as a single space is kept.
 */
fun String?.ifNullOrEmpty(defaultValue: () -> String): String = if (isNullOrEmpty()) defaultValue() else this

/** A JSON request body of the pairs. */
fun createParams(vararg params: Pair<String, Any?>): RequestBody =
    gson.toJson(mapOf(*params)).toRequestBody("application/json; charset=utf-8".toMediaType())
