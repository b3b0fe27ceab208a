/*
 * Call adapter that keeps the Call return type but wraps each call in ApiCall, so errors arrive as
 * ApiResponse values.
 */
package com.ellerix.common.data.api.adapter

import com.ellerix.common.data.api.response.ApiResponse

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

internal class ApiCallAdapter(val apiType: Type) :
    CallAdapter<ApiResponse<*>, Call<ApiResponse<*>>> {
    override fun responseType(): Type = apiType
    override fun adapt(call: Call<ApiResponse<*>>): Call<ApiResponse<*>> {
        return ApiCall(call)
    }
}
