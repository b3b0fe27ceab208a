/*
 * Call adapter that runs the call synchronously inside adapt(), so the service method blocks and
 * returns the ApiResponse itself. A missing body becomes a CustomApiException with the status
 * code.
 */
package com.ellerix.common.data.api.adapter

import com.ellerix.common.data.api.response.ApiResponse

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

internal class APIAdapter(val apiType: Type) : CallAdapter<ApiResponse<*>, ApiResponse<*>> {
    override fun responseType(): Type {
        return apiType
    }

    override fun adapt(call: Call<ApiResponse<*>>): ApiResponse<*> {
        return try {
            val response = call.execute()
            response.body() ?: CustomApiException(call, response.code()).toApi()
        } catch (e: Exception) {
            e.toApi()
        }
    }
}
