/*
 * Folds failed Retrofit calls into the ApiResponse envelope, so callers get an error code and
 * message instead of an exception or a null body. check turns a body-less response into a
 * successful one that carries the envelope built by toApi.
 */
package com.ellerix.common.data.api.adapter

import app.util.Logger

import com.ellerix.common.data.api.response.ApiResponse

import java.net.UnknownHostException

import retrofit2.Call
import retrofit2.Response

internal fun Throwable.toApi(): ApiResponse<*> {
    Logger.e("Api response error: $this")
    // Unknown host and no-body responses give -2, and any other error gives -1. Data is always
    // null.
    return if (this is CustomApiException || this is UnknownHostException) {
        ApiResponse<Any>(null, -2, "Network error! Please check the network")
    } else {
        ApiResponse<Any>(null, -1, "Something error, please try again later.")
    }
}

internal fun Response<ApiResponse<*>>.check(call: Call<ApiResponse<*>>): Response<ApiResponse<*>> {
    // A response with a body passes through unchanged. Otherwise its status becomes a successful
    // -2 response.
    return if (body() != null) {
        this
    } else {
        // Only the HTTP status code goes into the exception; nothing else from the failed response
        // is carried over.
        Response.success(CustomApiException(call, code()).toApi())
    }
}
