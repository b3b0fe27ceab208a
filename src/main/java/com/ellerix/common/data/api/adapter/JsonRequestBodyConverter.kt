/*
 * Request converter that sends the value's toString() text as a JSON body, so the value must
 * already render as JSON text.
 */
package com.ellerix.common.data.api.adapter

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Converter

class JsonRequestBodyConverter<T> : Converter<T, RequestBody?> {

    override fun convert(value: T): RequestBody? {
        return value.toString().toRequestBody(MEDIA_TYPE.toMediaType())
    }

    companion object {
        const val MEDIA_TYPE = "application/json; charset=UTF-8"
    }
}
