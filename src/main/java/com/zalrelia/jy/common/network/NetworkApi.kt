package com.zalrelia.jy.common.network

import com.zalrelia.common.ext.util.getGson
import ixsavo.oknet.request.ProgressInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * System property naming the API host (e.g. "http://127.0.0.1:9501/"); without it the host of
 * ApiService.getBaseUrl() is used.
 */
const val API_URL_PROPERTY = "skit.api.url"

val apiService: ApiService by lazy {
    Retrofit.Builder()
        .baseUrl(System.getProperty(API_URL_PROPERTY) ?: ApiService.getBaseUrl())
        .client(OkHttpClient.Builder().addInterceptor(ProgressInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create(getGson()))
        .build()
        .create(ApiService::class.java)
}
