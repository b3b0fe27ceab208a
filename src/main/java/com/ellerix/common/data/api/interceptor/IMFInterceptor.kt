/*
 * Signs every outgoing OkHttp request by appending timeStamp, randomStr and signature query
 * parameters. intercept takes the current time in milliseconds and an 8-character random string.
 * It hashes them with a fixed secret through SHA-1 and then MD5, and forwards the rebuilt request
 * down the chain. No state is kept between calls, so each request gets a fresh timestamp and
 * nonce.
 */
package com.ellerix.common.data.api.interceptor

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.and

class IMFInterceptor : Interceptor {
    private fun createNonceStr(): String {
        val sb = StringBuilder()
        val random = SecureRandom()
        val length = 8
        for (i in 0 until length) {
            // Picks an index in 0..60, and substring(number, number + 1) takes the single
            // character at that index.
            val number = random.nextInt(61)
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".substring(number, number + 1))
        }
        return sb.toString()
    }

    private fun getEncryptedStr(timeStamp: String, randomStr: String): String {
        val appSecret = "YOUR_APP_SECRET"

        // The input order is timeStamp, then randomStr, then the secret; the SHA-1 hex text is
        // MD5-hashed again and uppercased, giving 32 hex characters.
        val sha1Str = sha1(timeStamp + randomStr + appSecret)
        return md5(sha1Str).uppercase()
    }

    private fun md5(string: String): String {
        var result = ""
        val hash: ByteArray
        try {
            val md = MessageDigest.getInstance("MD5")
            hash =
                md.digest(string.toByteArray(Charsets.UTF_8))
            for (b in hash) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, hex "ff"; a single
                // digit like "a" is padded to "0a", so each byte gives two characters.
                var temp = (b and 0xFF).toString(16)
                if (temp.length == 1) {
                    temp = "0$temp"
                }
                result += temp
            }
            return result
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only when MD5 is unavailable, which leaves the signature empty.
        return ""
    }

    private fun sha1(string: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(string.toByteArray(Charsets.UTF_8))
            val messageDigest = digest.digest()
            // Create Hex String
            val hexString = StringBuffer()
            // 字节数组转换为 十六进制 数
            for (b in messageDigest) {
                val shaHex = Integer.toHexString(b and 0xFF)
                if (shaHex.length < 2) {
                    hexString.append(0)
                }
                hexString.append(shaHex)
            }
            return hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest: Request = chain.request()
        val originalHttpUrl = oldRequest.url

        val requestBuild: Request.Builder = oldRequest.newBuilder()
        val timeStamp = System.currentTimeMillis().toString()
        val randomStr: String = createNonceStr()
        val encryptStr = getEncryptedStr(timeStamp, randomStr)
        // addQueryParameter appends to any existing query, and newBuilder carries over the method,
        // headers and body unchanged.
        val newRequest = requestBuild.url(originalHttpUrl.newBuilder()
            .addQueryParameter("timeStamp", timeStamp)
            .addQueryParameter("randomStr", randomStr)
            .addQueryParameter("signature", encryptStr).build()).build()

        return chain.proceed(newRequest)

    }

}
