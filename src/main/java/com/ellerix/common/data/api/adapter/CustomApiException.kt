/*
 * Exception for a response without a body, whose message holds the request URL and status code.
 */
package com.ellerix.common.data.api.adapter

import com.ellerix.common.data.api.response.ApiResponse

import retrofit2.Call

internal class CustomApiException(call: Call<ApiResponse<*>>, val code: Int) :
    Exception() {
    override val message = "url: ${call.request().url}; Response code = $code"
}
