/*
 * Declares a Retrofit service in which each suspend function sends one form-encoded POST and
 * returns the server's answer wrapped in ApiResponse. Member calls identify the user with token,
 * ts and sign; the account and feedback calls send the email instead. createOrder and
 * confirmPayment take their full URL per call through @Url, while the others append a fixed path
 * to the base URL. Callers get the implementation from the companion's instance(), which keeps one
 * proxy for the base URL currently set in AppConfig. In feedback, the log default is evaluated by
 * the caller at call time and reads FileLogger only when uploadLog is 1.
 */
package api

import app.util.AppConfig
import com.ellerix.common.data.api.Api
import com.ellerix.common.data.api.ApiFactory
import com.ellerix.common.data.api.response.ApiResponse
import com.ellerix.watransfer.data.bean.iCart.LoginInfo
import com.ellerix.watransfer.data.bean.iCart.MemberInfo
import com.ellerix.watransfer.pay.data.ConfirmResultBean
import com.ellerix.watransfer.pay.data.OrderBean
import com.ellerix.watransfer.pay.data.Page
import com.ellerix.watransfer.pay.data.SKUBean
import com.ellerix.watransfer.pay.data.UserPermissionBean
import log.FileLogger
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The account/order/member API (form POSTs answered with an ApiResponse JSON envelope). */
interface ApiClient : Api {
    /**
     * Posts to whatever URL the caller passes rather than to a path under the base; Retrofit
     * leaves a null ucData out of the form body.
     */
    @FormUrlEncoded
    @POST
    suspend fun createOrder(
        @Url url: String, @Field("email") account: String, @Field("sku_id") skuId: String,
        @Field("uc_data") ucData: String?, @Field("currency") currency: String, @Field("source") source: Int,
    ): ApiResponse<String>

    /**
     * Sends the purchase token and receipt for orderNo to a per-call URL, like createOrder, and
     * answers with a ConfirmResultBean.
     */
    @FormUrlEncoded
    @POST
    suspend fun confirmPayment(
        @Url url: String, @Field("order_no") orderNo: String, @Field("email") account: String,
        @Field("token") token: String, @Field("receipt") receipt: String, @Field("package_name") packageName: String,
        @Field("channel") channel: String,
    ): ApiResponse<ConfirmResultBean>

    /**
     * None of the member calls from here on computes sign; callers pass token, ts and sign
     * ready-made.
     */
    @FormUrlEncoded
    @POST("member/event")
    suspend fun reportMemberEvent(
        @Field("token") token: String, @Field("ts") ts: Long, @Field("sign") sign: String, @Field("type") type: Int,
        @Field("content") content: String, @Field("content2") content2: String, @Field("product_id") productId: String,
    ): ApiResponse<Any?>

    /**
     * platform is an Int here, while register, login and fetchMember send it as a String.
     */
    @FormUrlEncoded
    @POST("member/skus")
    suspend fun fetchSkus(
        @Field("token") token: String, @Field("ts") ts: Long, @Field("sign") sign: String,
        @Field("product_id") productId: String, @Field("language") lang: String, @Field("platform") platform: Int,
    ): ApiResponse<List<SKUBean>>

    @FormUrlEncoded
    @POST("member/permissions")
    suspend fun fetchPermissions(
        @Field("token") token: String, @Field("ts") ts: Long, @Field("sign") sign: String,
        @Field("product_id") productId: String, @Field("source") source: Int, @Field("language") language: String,
    ): ApiResponse<List<UserPermissionBean>>

    /**
     * The data is typed Any?, so nothing specific is parsed from the answer.
     */
    @FormUrlEncoded
    @POST("member/device/verify")
    suspend fun verifyDevice(
        @Field("token") token: String, @Field("ts") ts: Long, @Field("sign") sign: String,
        @Field("feature_id") featureId: Int, @Field("device_id") deviceId: String, @Field("product_id") productId: String,
    ): ApiResponse<Any?>

    /**
     * register and login are the only calls that answer with a LoginInfo; register also sends the
     * names, the utm_source channel and the region language.
     */
    @FormUrlEncoded
    @POST("account/register")
    suspend fun register(
        @Field("email") account: String, @Field("password") pwd: String, @Field("device") device: String,
        @Field("first_name") firstName: String, @Field("last_name") lastName: String, @Field("utm_source") channel: String,
        @Field("product_id") productId: String, @Field("language") language: String, @Field("region_language") regionLanguage: String,
        @Field("platform") platform: String, @Field("os") os: String,
    ): ApiResponse<LoginInfo>

    @FormUrlEncoded
    @POST("account/login")
    suspend fun login(
        @Field("email") account: String, @Field("password") pwd: String, @Field("device") device: String,
        @Field("product_id") productId: String, @Field("language") language: String, @Field("platform") platform: String,
        @Field("source") source: Int,
    ): ApiResponse<LoginInfo>

    @FormUrlEncoded
    @POST("member/info")
    suspend fun fetchMember(
        @Field("token") token: String, @Field("ts") ts: Long, @Field("sign") sign: String,
        @Field("product_id") productId: String, @Field("device_id") deviceId: String?, @Field("platform") platform: String,
    ): ApiResponse<MemberInfo>

    /**
     * page and pageSize pass through unchanged, and the answer is one Page of OrderBean.
     */
    @FormUrlEncoded
    @POST("member/orders")
    suspend fun fetchOrderPage(
        @Field("token") token: String, @Field("ts") ts: Long, @Field("sign") sign: String, @Field("page") page: Int,
        @Field("page_size") pageSize: Int, @Field("product_id") productId: String, @Field("language") lang: String,
    ): ApiResponse<Page<OrderBean>>

    /** With [uploadLog] 1 the app's log file goes along. */
    @FormUrlEncoded
    @POST("feedback")
    suspend fun feedback(
        @Field("email") email: String, @Field("content") content: String, @Field("upload_log") uploadLog: Int,
        @Field("product_id") productId: String, @Field("log") log: String? = if (uploadLog == 1) FileLogger.read() else null,
    ): ApiResponse<Any?>

    companion object {
        // api and apiBase are read and written only inside the synchronized instance(), and they
        // always change together.
        @Volatile
        private var api: ApiClient? = null
        private var apiBase = ""

        /** The service for the current [AppConfig.apiBaseUrl] (rebuilt when the setting changes). */
        @Synchronized
        fun instance(): ApiClient {
            // The base is read on every call, so a changed AppConfig.apiBaseUrl takes effect on
            // the next call.
            val base = AppConfig.apiBaseUrl
            // Example: with a proxy cached for base A and the setting now B, takeIf fails, so
            // newApi builds a proxy for B and both fields are replaced; switching back to A builds
            // again, because only one proxy is kept.
            return api?.takeIf { base == apiBase } ?: ApiFactory.newApi(base, ApiClient::class.java).also { api = it; apiBase = base }
        }
    }
}
