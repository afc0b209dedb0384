/*
 * Declares the Retrofit endpoints and, in the companion, the environment switch. currentDoMain
 * starts from the debug flag, and setDomain changes it and pushes the API and H5 base URLs into
 * OkDomain. getWebDomainNameUrl builds web page URLs from currentDoMain.
 */
package com.zalrelia.jy.common.network

import androidx.annotation.IntDef
import com.zalrelia.jy.data.model.bean.LoginResponse
import com.zalrelia.jy.isDebug
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import ixsavo.oknet.okhttp.OkDomain
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 统一管理所有 Api 接口
 */
interface ApiService {

    companion object {
        const val DOMAIN_RELEASE = 0
        const val DOMAIN_TEST = 1
        const val DOMAIN_BETA = 2
        private const val DOMAIN_API = "DOMAIN_API"
        private  const val DOMAIN_H5 = "DOMAIN_H5"
        private const val DOMAIN_URL_API_TEST = "http://192.168.2.250:9501/"
        private const val DOMAIN_URL_API = "http://192.168.2.250:9501/"
        private val DOMAIN_URL_H5_TEST = "https://test-mobile.example/"
        private val DOMAIN_URL_H5 = "https://mobile.example/"

        /**
         * A plain var: assigning it directly changes getWebDomainNameUrl but not what OkDomain
         * holds, while setDomain updates both.
         */
        var currentDoMain = if (isDebug) DOMAIN_TEST else DOMAIN_RELEASE

        fun  setDomain(@DomainType type : Int)
        {
            currentDoMain = type
            OkDomain.setMainDomain(DOMAIN_URL_API)
            OkDomain.setDomain(DOMAIN_API, DOMAIN_URL_API)
            // Only DOMAIN_RELEASE picks the release H5 URL, and DOMAIN_TEST and DOMAIN_BETA both
            // get the test one. The main and API domains are set to the same constant whatever the
            // type.
            OkDomain.setDomain(DOMAIN_H5, if (type == DOMAIN_RELEASE) DOMAIN_URL_H5 else DOMAIN_URL_H5_TEST)
        }

        fun getBaseUrl() = if (isDebug) DOMAIN_URL_API_TEST else DOMAIN_URL_API

        /**
         * Appends path to an H5 base that ends with a slash. Under DOMAIN_BETA, "news/1" gives the
         * test base followed by "news/1".
         */
        fun getWebDomainNameUrl(path: String = "") =
            (if (currentDoMain == DOMAIN_RELEASE) DOMAIN_URL_H5 else DOMAIN_URL_H5_TEST) + path

        /**
         * Source-retained, so it only lets lint check setDomain arguments against the three
         * constants.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(DOMAIN_RELEASE, DOMAIN_TEST, DOMAIN_BETA)
        annotation class DomainType
    }

    /**
     * The request body is sent as given, and the reply is parsed straight into LoginResponse.
     */
    @POST("/app/v1/auth/login-by-password")
    suspend fun loginByPassword(@Body body: RequestBody): LoginResponse

}
