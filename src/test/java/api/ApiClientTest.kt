/*
 * Tests ApiClient against the account server and a local fake chain. The first test checks that
 * register and login return parsed results, and that a request built by OkHttpHelper carries a
 * timestamp, an 8-character nonce and a signature over them. It also checks that an error reply, a
 * 503 and a refused connection come back as codes rather than exceptions. The second test checks
 * that the logging interceptor passes binary and plain-text bodies through unchanged.
 */
package api

import app.util.AppConfig
import com.ellerix.common.data.api.OkHttpHelper
import com.ellerix.common.data.api.adapter.KidsCallAdapterFactory
import kotlinx.coroutines.runBlocking
import com.ellerix.common.data.api.interceptor.HttpLoggingInterceptor
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AccountServer
import java.security.MessageDigest

/** ApiClient calls through ApiFactory/OkHttpHelper against the account stand-in; errors come back as codes. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * Every argument except the password is fixed, so only the password decides the server's
     * answer.
     */
    private suspend fun ApiClient.login(pwd: String) = login("a@b.c", pwd, "dev", "1300", "en", "android", 1)

    /**
     * Hex of a digest in the same format DigestUtils produces, used to recompute the expected
     * signature.
     */
    private fun hex(alg: String, s: String) = MessageDigest.getInstance(alg).digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun callsParseSignAndNeverThrow() = runBlocking {
        val s = AccountServer.start(0)
        try {
            // The base URL is set before the client is obtained, so its calls go to this server.
            AppConfig.apiBaseUrl = s.url()
            val api = ApiClient.instance()
            val reg = api.register("a@b.c", "pw", "dev", "A", "B", "ch", "1300", "en", "en", "android", "35")
            assertEquals(200, reg.code)
            assertEquals("a@b.c", reg.data!!.email)
            assertTrue(reg.data!!.token.isNotEmpty())
            val bad = api.login("wrong")
            // A wrong password is a normal reply carrying code 1002, the server's message and no
            // data.
            assertEquals(1002, bad.code)
            assertEquals("Incorrect email or password", bad.msg)
            assertNull(bad.data)

            var sent: HttpUrl? = null // what OkHttp sent after IMFInterceptor
            // The added interceptor records the URL of the request that actually went out, so its
            // query holds the signing parameters.
            val signed = OkHttpHelper<ApiClient>().baseUrl(s.url()).setFactory(KidsCallAdapterFactory())
                .addInterceptor { chain -> chain.proceed(chain.request()).also { sent = it.request.url } }
                .build(ApiClient::class.java)
            assertEquals(200, signed.login("pw").code)
            val ts = sent!!.queryParameter("timeStamp")!!
            val nonce = sent!!.queryParameter("randomStr")!!
            // The timestamp is epoch milliseconds within a minute of now.
            assertTrue(Math.abs(System.currentTimeMillis() - ts.toLong()) < 60_000)
            assertTrue(nonce.matches(Regex("[A-Za-z0-9]{8}")))
            // Expected signature: SHA-1 hex of timestamp, nonce and the secret string, then MD5
            // hex of that, upper-cased.
            assertEquals(hex("MD5", hex("SHA-1", ts + nonce + "YOUR_APP_SECRET")).uppercase(), sent!!.queryParameter("signature"))

            s.down = true // 503 without a body
            val down = api.login("pw")
            // An HTTP failure maps to -2 with the network message.
            assertEquals(-2, down.code)
            assertEquals("Network error! Please check the network", down.msg)
        } finally {
            s.close()
        }
        // After close the port refuses connections, which maps to -1 with no data, a code distinct
        // from -2.
        val refused = ApiClient.instance().login("pw") // closed port
        assertEquals(-1, refused.code)
        assertNull(refused.data)
    }

    @Test
    fun loggingPassesBinaryBodiesAndOddTextThrough() {
        // A short binary body, not valid text.
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 0, -1, 0xC3.toByte())
        // The second interceptor answers every call itself, so no network is used and the logger
        // sees both the request and this binary response.
        val client = OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor("t")).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(png.toResponseBody("image/png".toMediaType())).build()
        }.build()
        // A plain-text request body with a literal percent sign.
        val post = Request.Builder().url("http://127.0.0.1/icon.png").post("100% done".toRequestBody()).build()
        // The caller must read back the exact bytes, so logging neither consumed nor changed the
        // body.
        assertArrayEquals(png, client.newCall(post).execute().body!!.bytes())
    }
}
