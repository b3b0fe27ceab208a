package com.ellerix.common.data.api

import com.ellerix.common.data.api.adapter.KidsCallAdapterFactory

class ApiFactory {
    companion object {
        private var instance: Api? = null

        @Synchronized
        @Suppress("UNCHECKED_CAST")
        fun <T : Api> get(): T? {
            return ApiFactory.instance as T?
        }

        /**
         * Logging is off, and KidsCallAdapterFactory lets ApiResponse-returning methods report
         * errors as values instead of throwing.
         */
        fun <T : Api> newApi(baseUrl: String, javaClass: Class<T>): T {
            val withLog = OkHttpHelper<T>()
                .log(false, "Whatsapp")
                .baseUrl(baseUrl)
            withLog.setFactory(KidsCallAdapterFactory())
            return withLog.build(javaClass)
        }
    }
}
