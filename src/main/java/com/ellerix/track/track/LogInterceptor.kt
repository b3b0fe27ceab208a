/*
 * Acts as an OkHttp interceptor that lets each request go through and reads the whole response
 * body into memory. It then returns a rebuilt response that carries those same bytes, so later
 * code can still read the body. When the subclass's showLogAble returns true, it logs several
 * parts of the exchange through the subclass's log and messageLog: the method and URL-decoded URL,
 * the body of a POST (form fields as indented JSON, any other body as UTF-8 text), the headers as
 * JSON, and finally the response text.
 */
package com.ellerix.track.track

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

import org.json.JSONObject

abstract class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseBody = response.body
        val contentType = responseBody?.contentType()
        // bytes() reads the body to the end and closes it. A null body is passed on as an empty
        // one.
        val bodyBytes = response.body?.bytes()

        // The body can only be read once, so hand on a copy of its bytes
        val newResponse = response.newBuilder()
            .body((bodyBytes ?: ByteArray(0)).toResponseBody(contentType))
            .build()
        if (showLogAble())
            showLog(request, bodyBytes?.decodeToString())
        return newResponse
    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8. A null body gives an
     * empty string, and a write failure gives a fixed placeholder.
     */
    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            request?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

    private fun getMessage(message: String): String {
        return try {
            // Also turns '+' into a space; text with a malformed % escape is logged as it is.
            URLDecoder.decode(message, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.toString()
        } catch (e: IllegalArgumentException) {
            message
        }
    }

    private fun showLog(request: Request, message: String?) {
        val url = request.url.toString()
        log(request.method + ":" + getMessage(url))
        if ("POST" == request.method) {
            // Names and values are stored still encoded and are decoded together with the whole
            // JSON text by getMessage. A repeated name keeps only its last value, so a form with
            // a=1 and a=2 logs a=2.
            val jsonBody = if (request.body is FormBody) {
                val info = JSONObject()
                (request.body as FormBody).let {
                    for (i in 0 until it.size) {
                        info.put(it.encodedName(i), it.encodedValue(i))
                    }
                }
                info.toString(2)
            } else
                bodyToString(request.body)
            log("body=" + getMessage(jsonBody))
        }
        if (request.headers.size > 0) {
            val headersInfo = JSONObject()
            val headers = request.headers
            for (name in headers.names()) {
                // For a repeated header name this yields only the last value.
                headersInfo.put(name, headers[name] ?: "")
            }
            log("header=" + headersInfo.toString(1))
        }
        messageLog(message)
    }

    /**
     * This is checked once per response. When it returns false nothing is logged, but the body is
     * still buffered.
     */
    abstract fun showLogAble(): Boolean
    abstract fun log(message: String?)
    abstract fun messageLog(message: String?)
}
