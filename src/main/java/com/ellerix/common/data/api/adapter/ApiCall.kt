/*
 * Call wrapper that delegates to proxy except in enqueue, execute and clone, so errors reach the
 * caller as ApiResponse values. Both paths run the response through check() and turn exceptions
 * into toApi() bodies inside a successful Response.
 */
package com.ellerix.common.data.api.adapter

import com.ellerix.common.data.api.response.ApiResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ApiCall(val proxy: Call<ApiResponse<*>>) : Call<ApiResponse<*>> by proxy {

    override fun enqueue(callback: Callback<ApiResponse<*>>) {
        proxy.enqueue(object : Callback<ApiResponse<*>> {
            override fun onResponse(call: Call<ApiResponse<*>>, response: Response<ApiResponse<*>>) {
                // An exception from check becomes an error body; one from callback is not caught here.
                val checked = try {
                    response.check(call)
                } catch (e: java.lang.Exception) {
                    Response.success(e.toApi())
                }
                callback.onResponse(this@ApiCall, checked)
            }

            // Failures are also delivered through onResponse, never onFailure, so callers handle a
            // single path.
            override fun onFailure(call: Call<ApiResponse<*>>, t: Throwable) {
                callback.onResponse(
                    this@ApiCall, Response.success(t.toApi())
                )
            }
        })
    }

    override fun clone(): Call<ApiResponse<*>> {
        // Wraps the cloned proxy so the copy keeps the same error handling.
        return ApiCall(proxy.clone())
    }

    override fun execute(): Response<ApiResponse<*>> {
        return try {
            // check gets proxy here, while enqueue passes it the call its callback received.
            proxy.execute().check(proxy)
        } catch (e: Exception) {
            Response.success(e.toApi())
        }
    }
}
