/*
 * Gives ARouter JSON conversion through its own Gson instance, separate from the one in CommonExt.
 */
package com.zalrelia.jy.common.utils

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * ARouter's SerializationService (route /app/service/json): Postcard.withObject and the
 * @Autowired object fields go through Gson.
 */
class JsonServiceImpl : SerializationService {
    private val gson = Gson()

    /**
     * Needs no setup, so init ignores the context.
     */
    override fun init(context: Context?) {}

    override fun <T> json2Object(input: String?, clazz: Class<T>?): T = gson.fromJson(input, clazz)

    override fun object2Json(instance: Any?): String = gson.toJson(instance)

    /**
     * Takes a full Type, so generic types such as lists can be parsed.
     */
    override fun <T> parseObject(input: String?, clazz: Type?): T = gson.fromJson(input, clazz)
}
