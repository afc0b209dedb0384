/*
 * Pushes name=value cookies into the web view's cookie store under the scheme, host and port of a
 * page URL, and can wipe that store. setWebCookies reduces the URL with extractBaseUrl, then syncs
 * each entry of getCookies under that base; any exception is logged rather than thrown.
 */
package com.zalrelia.jy.common

import com.just.agentweb.AgentWebConfig
import com.zalrelia.common.log.ALog
import java.net.URL

object Cookies {

    private const val TAG = "Cookies"

    private fun getCookies(): Map<String, Any> {
        return emptyMap()
    }

    fun setWebCookies(url: String) {
        try {
            val baseUrl = extractBaseUrl(url)
            val cookies = getCookies()
            ALog.eToFile(TAG, "setWebCookies url: $url, baseUrl: $baseUrl, cookies: $cookies")
            baseUrl?.let {
                cookies.forEach { (key, value) ->
                    AgentWebConfig.syncCookie(baseUrl, "$key=$value")
                }
            }
        } catch (e: Exception) {
            ALog.eToFile(TAG, "setWebCookies fail. error: ", e)
        }
    }

    fun clearCookies() {
        AgentWebConfig.removeAllCookies()
        ALog.eToFile(TAG, "clearCookies")
    }


    fun extractBaseUrl(fullUrl: String): String? {
        return try {
            val url = URL(fullUrl)
            val protocol = url.protocol
            val host = url.host
            val port = url.port
            val baseUrl = if (port == -1) {
                "$protocol://$host"
            } else {
                "$protocol://$host:$port"
            }
            ALog.dToFile(TAG, "原始 URL: $fullUrl -> 提取的基准地址: $baseUrl")
            baseUrl
        } catch (e: Exception) {
            ALog.eToFile(TAG, "解析 URL 失败: $fullUrl", e)
            null
        }
    }
}
