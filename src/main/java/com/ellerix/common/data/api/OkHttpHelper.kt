/*
 * Builder that gathers client settings through chained setters and turns them into a Retrofit
 * service proxy in build(). Each setter returns the same helper, so calls can be chained. build()
 * runs an optional configuration lambda, makes an OkHttpClient with the connect timeout and
 * interceptors, and wraps it in Retrofit with the converter and optional call adapter factory.
 * Changes made after build() do not reach the proxy it returned.
 */
package com.ellerix.common.data.api

import android.text.TextUtils

import com.ellerix.common.data.api.adapter.ConverterFactory
import com.ellerix.common.data.api.interceptor.HttpLoggingInterceptor
import com.ellerix.common.data.api.interceptor.IMFInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.CallAdapter
import retrofit2.Retrofit

class OkHttpHelper<T> {
    private var showLog = false
    private var logTag = "httpTag"
    private var baseUrl = ""
    private val interceptors by lazy {
        ArrayList<Interceptor>()
    }
    private var factory: CallAdapter.Factory? = null
    /**
     * Connect timeout in milliseconds, so the default 3000 is three seconds; it is public so the
     * build() lambda can change it.
     */
    var connectTimeout = 3000L

    fun addInterceptor(interceptor: Interceptor): OkHttpHelper<T> {
        this.interceptors.add(interceptor)
        return this
    }

    fun baseUrl(baseUrl: String): OkHttpHelper<T> {
        this.baseUrl = baseUrl
        return this
    }

    /**
     * func runs first with this helper as receiver, so any settings it changes apply to this
     * build.
     */
    fun build(javaClass: Class<T>, func: (OkHttpHelper<T>.() -> Unit)? = null): T {
        func?.invoke(this)
        val builder = OkHttpClient.Builder()
            .connectTimeout(
                connectTimeout, TimeUnit.MILLISECONDS
            )
        // Caller interceptors go in first, then IMFInterceptor, then logging last, so the log sees
        // each request after the others have run.
        if (interceptors.isNotEmpty()) {
            interceptors.forEach {
                builder.addInterceptor(it)
            }
        }
        builder.addInterceptor(IMFInterceptor())
        if (showLog) {
            builder.addInterceptor(HttpLoggingInterceptor(logTag))
        }

        val retrofitBuilder = Retrofit.Builder().client(builder.build())
        // An unset base URL makes build() fail with "Base URL required."
        if (!TextUtils.isEmpty(baseUrl)) {
            retrofitBuilder.baseUrl(baseUrl)
        }
        // Added only when setFactory was called; otherwise Retrofit uses just its built-in
        // adapters.
        factory?.let { retrofitBuilder.addCallAdapterFactory(it) }
        val retrofit = retrofitBuilder
            .addConverterFactory(ConverterFactory())
            .build()

        return retrofit.create(javaClass)
    }

    fun log(showLog: Boolean, logTag: String): OkHttpHelper<T> {
        this.showLog = showLog
        this.logTag = logTag
        return this
    }

    fun setFactory(factory: CallAdapter.Factory): OkHttpHelper<T> {
        this.factory = factory
        return this
    }

    fun setConnectTimeout(milliseconds: Long): OkHttpHelper<T> {
        this.connectTimeout = milliseconds
        return this
    }
}
