/*
 * Checks that Cookies.extractBaseUrl keeps scheme, host and port while dropping path, query and
 * fragment, that setWebCookies leaves an existing cookie as it was, even when given text that is
 * no URL, and that clearCookies empties the WebView cookie store.
 */
package com.zalrelia.jy.common

import android.webkit.CookieManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookiesTest {
    @Test
    fun baseAddressCookiesAndClear() {
        assertEquals("https://m.example.com:8443", Cookies.extractBaseUrl("https://m.example.com:8443/p/q?x=1#y"))
        assertEquals("http://example.com", Cookies.extractBaseUrl("http://example.com/p"))
        // Without a scheme the input yields null rather than a guessed host.
        assertNull(Cookies.extractBaseUrl("example.com/p"))

        val manager = CookieManager.getInstance()
        manager.setCookie("https://example.com", "token=1")
        Cookies.setWebCookies("https://example.com/page")
        Cookies.setWebCookies("not a url")
        assertEquals("token=1", manager.getCookie("https://example.com"))
        Cookies.clearCookies()
        assertNull(manager.getCookie("https://example.com"))
    }
}
