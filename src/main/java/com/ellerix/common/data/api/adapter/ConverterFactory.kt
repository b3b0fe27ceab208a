/*
 * Gives Retrofit a single JSON converter pair for every type: responses are parsed by
 * JsonResponseBodyConverter for the target type, and requests are written by
 * JsonRequestBodyConverter.
 */
package com.ellerix.common.data.api.adapter

import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** JSON converters: request bodies are sent as their JSON text, responses parsed with fastjson. */
class ConverterFactory : Converter.Factory() {
    /**
     * Never returns null, so this factory takes every response type before any converter factory
     * registered after it.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
        JsonResponseBodyConverter(type)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit,
    ): Converter<*, RequestBody?> = JsonRequestBodyConverter<Any>()
}
