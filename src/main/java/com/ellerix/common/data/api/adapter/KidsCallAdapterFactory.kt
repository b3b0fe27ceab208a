/*
 * Chooses a Retrofit call adapter from the service method's declared return type. A parameterized
 * ApiResponse goes to APIAdapter, a Call wrapping a parameterized ApiResponse goes to
 * ApiCallAdapter, and any other type is declined.
 */
package com.ellerix.common.data.api.adapter

import com.ellerix.common.data.api.response.ApiResponse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * A call adapter factory that claims only ApiResponse<X> and Call<ApiResponse<X>> return types.
 */
class KidsCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type, annotations: Array<Annotation?>, retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        // A raw ApiResponse without a type argument is not claimed.
        if (rawType == ApiResponse::class.java && returnType is ParameterizedType) {
            return APIAdapter(returnType)
        }

        if (rawType == Call::class.java && returnType is ParameterizedType) {
            // getParameterUpperBound also turns a wildcard argument such as ? extends
            // ApiResponse<X> into its bound.
            val bodyType = getParameterUpperBound(0, returnType)
            // As in the direct case, a raw ApiResponse inside Call is declined.
            if (getRawType(bodyType) == ApiResponse::class.java&& bodyType is ParameterizedType) {
                return ApiCallAdapter(bodyType)
            }
        }
        // Returning null lets Retrofit try later factories or its default adapter.
        return null
    }
}
