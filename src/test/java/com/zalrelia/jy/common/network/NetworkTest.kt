/*
 * Exercises the network layer, which must do three things. ExceptionHandle.handleException maps
 * each kind of thrown error to its Error code. ProgressInterceptor reports upload and download
 * byte counts to callbacks carried as request tags. Gson leaves BaseResult's list empty, not null,
 * when its key is missing. Real calls are made where possible, so that OkHttp's own exceptions
 * reach the mapper.
 */
package com.zalrelia.jy.common.network

import com.google.gson.Gson
import com.google.gson.stream.MalformedJsonException
import com.zalrelia.common.ext.util.createParams
import com.zalrelia.common.network.Error
import com.zalrelia.jy.useApiStandIn
import ixsavo.oknet.request.DownloadPrgCallback
import ixsavo.oknet.request.ProgressInterceptor
import ixsavo.oknet.request.UploadPrgCallback
import java.net.ServerSocket
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Performs a blocking call and returns what it threw; the !! fails the test at once if the
     * call succeeds instead.
     */
    private fun failure(url: String, client: OkHttpClient = OkHttpClient()): Throwable =
        runCatching { client.newCall(Request.Builder().url(url).build()).execute() }.exceptionOrNull()!!

    @Test
    fun errorBodyGivesItsCodeAndMessage() {
        useApiStandIn()
        val e = runCatching { runBlocking { apiService.loginByPassword(createParams("mobile" to "", "password" to "")) } }
        val error = ExceptionHandle.handleException(e.exceptionOrNull()!!)
        assertEquals(400, error.errCode)
        assertEquals("请输入账号和密码", error.errorMsg)
    }

    @Test
    fun failuresMapToTheirKinds() {
        // Binding port 0 and closing the socket at once leaves a free port with no listener, so a
        // call there fails to connect.
        val free = ServerSocket(0).use { it.localPort }
        // Kept open but never read from, this socket lets the connection succeed while the read
        // stalls until quick's 200 ms read timeout fires.
        val silent = ServerSocket(0)
        val quick = OkHttpClient.Builder().readTimeout(200, TimeUnit.MILLISECONDS).build()
        // Each pair is a throwable and the Error kind whose code it must map to; an unknown host
        // counts as TIMEOUT_ERROR and an HTML 500 as NETWORK_ERROR.
        val cases = listOf(
            HttpException(Response.error<Any>(500, "<html>".toResponseBody("text/html".toMediaType()))) to Error.NETWORK_ERROR,
            MalformedJsonException("{") to Error.PARSE_ERROR,
            failure("http://127.0.0.1:$free/") to Error.NETWORK_ERROR,
            failure("http://127.0.0.1:${silent.localPort}/", quick) to Error.TIMEOUT_ERROR,
            UnknownHostException("api") to Error.TIMEOUT_ERROR,
            SSLHandshakeException("bad certificate") to Error.SSL_ERROR,
            IllegalStateException() to Error.UNKNOWN,
        )
        // Closed only after both real calls above have run, since the timeout case needs it open.
        silent.close()
        cases.forEach { (e, kind) -> assertEquals("$e", kind.code, ExceptionHandle.handleException(e).errCode) }
    }

    @Test
    fun progressCountsBytesUpAndDown() {
        val up = ArrayList<Pair<Long, Long>>()
        val down = ArrayList<Pair<Long, Long>>()
        val body = createParams("mobile" to "13800001234", "password" to "secret")
        // Both callbacks ride on the request as typed tags and record every (bytes so far, total)
        // pair they receive.
        val request = Request.Builder().url(useApiStandIn() + "app/v1/auth/login-by-password").post(body)
            .tag(UploadPrgCallback::class.java, UploadPrgCallback { n, total -> up += n to total })
            .tag(DownloadPrgCallback::class.java, DownloadPrgCallback { n, total -> down += n to total })
            .build()
        val client = OkHttpClient.Builder().addInterceptor(ProgressInterceptor()).build()
        val text = client.newCall(request).execute().body!!.string()
        assertEquals(body.contentLength() to body.contentLength(), up.last())
        val size = text.toByteArray().size.toLong()
        assertEquals(size to size, down.last())
    }

    @Test
    fun listResultWithoutItsKeyHoldsAnEmptyList() {
        // The list key is absent, yet data is an empty list and total still reads as 3.
        val result = Gson().fromJson("""{"total":3}""", BaseResult::class.java)
        assertEquals(0, result.data.size)
        assertEquals(3L, result.total)
    }
}
