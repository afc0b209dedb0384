/*
 * Reads and writes the default MMKV store.
 */
package com.zalrelia.common.utils

import com.tencent.mmkv.MMKV

fun getMmkvString(key: String): String = MMKV.defaultMMKV().decodeString(key, "") ?: ""

fun putMmkvString(key: String, value: String) = MMKV.defaultMMKV().encode(key, value)

/**
 * A missing key reads as 0, the same as a stored 0.
 */
fun getMmkvInt(key: String): Int = MMKV.defaultMMKV().decodeInt(key, 0)

fun putMmkvInt(key: String, value: Int) = MMKV.defaultMMKV().encode(key, value)
