/*
 * Handles login, logout, membership and permission queries, and purchase flows against a signed
 * backend API, keeping session state in SpUtils.User and publishing token and permission changes
 * through LiveData. Most server calls send the token, a timestamp in seconds and a sign built by
 * digesting token, timestamp and the fixed "member_sign" suffix. A purchase takes one of two
 * routes, chosen by the stored pay channel. The first is native billing through GooglePay, with a
 * server order created before the purchase and confirmed after it. The second is an embedded web
 * checkout in WebActivity, during which the coroutine holds payLock and suspends on resultChannel;
 * the outcome is then judged by reading permissions or member info again. fetchMemberInfo runs
 * after login and after a confirmed order, so stored rights match the server.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import app.dialog.AppHolder
import app.util.AnalyticsTracker
import app.util.AppConfig
import app.util.Logger
import billing.CancelResult
import billing.PurchaseRequest
import billing.ResultError
import com.ellerix.common.data.api.response.ApiResponse
import com.ellerix.track.ElleRixTrack
import com.ellerix.watransfer.data.bean.iCart.LoginInfo
import com.ellerix.watransfer.data.bean.iCart.MemberInfo
import com.ellerix.watransfer.data.bean.iCart.Permission
import com.ellerix.watransfer.pay.GooglePay
import com.ellerix.watransfer.pay.data.ConfirmResultBean
import com.ellerix.watransfer.pay.data.IncrementServiceBean
import com.ellerix.watransfer.pay.data.SKUBean
import com.ellerix.watransfer.pay.data.UserPermissionBean
import com.ellerix.watransfer.ui.login.LoginActivity
import com.ellerix.watransfer.ui.mine.BenefitActivity
import com.ellerix.watransfer.ui.mine.PayActivity
import com.ellerix.watransfer.ui.transfer.TransferListActivity
import com.ellerix.watransfer.ui.web.WebActivity
import com.ellerix.watransfer.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.PaymentListenerBase
import org.json.JSONObject
import util.DigestUtils
import util.UcSignEncoder
import java.util.concurrent.Semaphore

/**
 * Singleton shared by all callers, so its fields and SpUtils.User act as global session state.
 */
object PaymentManager {

    /**
     * One permit, so only one web checkout can wait for its result at a time; a second flow blocks
     * on acquire until the first releases after its resultChannel value arrives.
     */
    val payLock = Semaphore(1)

    /**
     * Starts from the stored token when the object is first used; login posts the new token and
     * logout posts an empty string rather than null.
     */
    val tokenLiveData = MutableLiveData(SpUtils.User.token)

    /**
     * Written only by fetchMemberInfo, which also posts null when the member has no permission or
     * the request returned no data.
     */
    val permissionLiveData = MutableLiveData<Permission>()

    /**
     * CONFLATED keeps only the latest value, so a value sent before a flow reaches receive is not
     * lost, while several sends collapse into one; the received value itself is ignored and only
     * its arrival resumes the flow.
     */
    val resultChannel = Channel<Any>(Channel.CONFLATED)

    /**
     * PaymentListenerBase instance with no members overridden, so it keeps the base class
     * behavior.
     */
    val callback = object : PaymentListenerBase() {}

    /**
     * Returns the server order number, or an empty string when no account or token is stored or
     * every attempt fails; callers treat a blank result as failure.
     */
    private suspend fun createOrderNo(skuId: String, permissionId: String? = null, permissionDetailId: String? = null): String {
        val account = SpUtils.User.account ?: return ""
        val accountToken = SpUtils.User.token ?: return ""

        // uc_data is sent only for renewals and add-ons, which pass a permission id; a new
        // subscription sends null.
        val ucData = if (permissionId != null) {
            getUcSignal(mapOf("uc_data" to getUcData(permissionId, permissionDetailId),
                "email" to account,
                "token" to accountToken))
        } else {
            null
        }
        // The order service path depends on isSourceNet, and confirmOrder uses the same rule so
        // both calls reach the same service.
        val url = AppConfig.apiBaseUrl + if (SpUtils.User.isSourceNet) "order-net/" else "order-com/"
        // Up to three attempts; a success code whose order_no is missing still counts as failure,
        // because optString returns an empty string for an absent key.
        for (i in 0 until 3) {
            val response = ApiClient.instance().createOrder(url + "api/v2/payment/create", account, skuId, ucData, "USD", 28)
            val orderNo = if (response.code == 0 || response.code == 200) {
                JSONObject(response.data!!).optString("order_no")
            } else {
                ""
            }
            if (orderNo.isNotBlank()) {
                return orderNo
            }
        }
        return ""
    }

    /**
     * 确认给云端
     */
    private suspend fun confirmOrder(orderNo: String, account: String, accountToken: String, receipt: String): Boolean {
        val url = AppConfig.apiBaseUrl + if (SpUtils.User.isSourceNet) "order-net/" else "order-com/"
        var result = false
        // Up to three attempts. One succeeds only when the code is 0 or 200 and the result status
        // is 1; missing result data counts as status -1.
        for (i in 0 until 3) {
            val response = ApiClient.instance().confirmPayment(url + "api/v2/payment/confirm", orderNo,
                    account, accountToken, receipt, AppHolder.application.packageName, "APP_googlepay")
            val data = response.data as ConfirmResultBean?
            val status = data?.status ?: -1
            if ((response.code == 0 || response.code == 200) && status == 1) {
                result = true
                break
            } else if ((response.code == 0 || response.code == 200) && status == 1) {
                return false
            }
        }
        // Member info is refreshed before returning true, so the stored rights and
        // permissionLiveData already reflect the purchase when the caller's onSuccess runs.
        if (result) {
            fetchMemberInfo()
        }
        return result
    }

    /**
     * Returns false without a stored token and true only for response code 200; content is passed
     * in two argument positions.
     */
    suspend fun reportMemberEvent(type: Int, content: String): Boolean {
        val tokenStr = SpUtils.User.token
        if (tokenStr.isNullOrEmpty()) {
            return false
        }
        // Timestamp in seconds. The same value goes into the digest and into the request, so the
        // server can rebuild the sign.
        val ts = System.currentTimeMillis() / 1000
        val str = tokenStr + ts + "member_sign"
        val sign = DigestUtils.digest(str)
        val response = ApiClient.instance().reportMemberEvent(tokenStr, ts, sign, type, content, content, "1300")
        return response.code == 200
    }

    /**
     * 获取套餐信息
     */
    suspend fun fetchSkuList() : ApiResponse<List<SKUBean>> {
        // A missing token yields code -1 with null data instead of a request, so callers can tell
        // it apart by the code.
        val tokenStr = SpUtils.User.token
        if (tokenStr.isNullOrEmpty()) {
            return ApiResponse(code = -1, data = null)
        }
        val ts = System.currentTimeMillis() / 1000
        val str = tokenStr + ts + "member_sign"
        val sign = DigestUtils.digest(str)
        val response = ApiClient.instance().fetchSkus(tokenStr, ts, sign, "1300", "EN", 4)
        Logger.debug("SKU Response=${response}")
        return response
    }

    /**
     * 查询用户权益
     */
    suspend fun fetchUserPermissions() : ApiResponse<List<UserPermissionBean>> {
        val tokenStr = SpUtils.User.token
        if (tokenStr.isNullOrEmpty()) {
            return ApiResponse(code = -1, data = null)
        }
        val ts = System.currentTimeMillis() / 1000
        val str = tokenStr + ts + "member_sign"
        val sign = DigestUtils.digest(str)
        val response = ApiClient.instance().fetchPermissions(tokenStr, ts, sign, "1300", source = 0, language = "EN")
        val userPermissions = response.data
        if (userPermissions != null) {
            for (userPermission in userPermissions) {
                // The beans are changed in place before the response is returned, so every caller,
                // including startBuy's self_data lookup, sees only entries where isDevice is true.
                userPermission.self_data = userPermission.self_data?.filter { it.isDevice }
                userPermission.alone_data = userPermission.alone_data?.filter { it.isDevice }
            }
        }
        return response
    }

    /**
     * 校验设备: true when the server allows this device under the feature of the user's permission (binding it if a slot is free).
     */
    suspend fun verifyStatus(featureId: Int, deviceId: String): Boolean {
        val tokenStr = SpUtils.User.token
        if (tokenStr.isNullOrEmpty()) {
            return false
        }
        val ts = System.currentTimeMillis() / 1000
        val sign = DigestUtils.digest(tokenStr + ts + "member_sign")
        // Returns true only for code 200; without a stored token no request is made and the result
        // is false.
        val response = ApiClient.instance().verifyDevice(tokenStr, ts, sign, featureId, deviceId, "1300")
        Logger.info("verifyStatus: feature=$featureId code=${response.code}")
        return response.code == 200
    }

    /**
     * Runs on the main scope without waiting. Observers of tokenLiveData receive an empty string,
     * not null, after logout.
     */
    fun logout() {
        MainScope().launch {
            SpUtils.User.clearLogin()
            tokenLiveData.postValue("")
        }
    }

    /**
     * Registers with the utm_source taken from the channel info. On code 200 with data it stores
     * credentials and token as loginWithPassword does, then refreshes member info; the raw
     * response is returned either way.
     */
    suspend fun loginWithChannel(account: String, pwd: String, firstName: String, lastName: String)
    : ApiResponse<LoginInfo> {
        val channelInfo = ElleRixTrack.getChannelInfo(AppHolder.application)
        val channel = channelInfo.optString("utm_source")
        val response = ApiClient.instance().register(account, pwd, Build.DEVICE, firstName,
            lastName, channel, "1300", "English", "English", "phone-app", "android")
        val loginInfo = response.data
        if (response.code == 200 && loginInfo != null) {
            SpUtils.User.account = account
            SpUtils.User.pwd = pwd
            SpUtils.User.token = loginInfo.token
            SpUtils.User.sourcesBrandId = loginInfo.sources_brand_id
            tokenLiveData.postValue(loginInfo.token)
            fetchMemberInfo()
        }
        return response
    }

    /**
     * A response counts as success only when the code is 200 and data is present; anything else,
     * including a failed request, is tracked as a failed login.
     */
    suspend fun loginWithPassword(account: String, pwd: String): ApiResponse<LoginInfo> {
        val response = ApiClient.instance().login(account, pwd, Build.DEVICE,
            "1300", "English", "phone-app", 4)
        Logger.debug("Response: code=${response.code}")
        val loginInfo = response.data
        if (response.code == 200 && loginInfo != null) {
            AnalyticsTracker.track("logsuccess_WA")
            // 登录成功
            SpUtils.User.account = account
            SpUtils.User.pwd = pwd
            SpUtils.User.token = loginInfo.token
            SpUtils.User.sourcesBrandId = loginInfo.sources_brand_id

            // postValue lets this suspend function update observers from any thread.
            tokenLiveData.postValue(loginInfo.token)

            fetchMemberInfo()
        } else {
            // 登录失败
            AnalyticsTracker.track("logfail_WA")
        }
        return response
    }

    /**
     * 获取会员信息
     */
    suspend fun fetchMemberInfo(): ApiResponse<MemberInfo> {
        // Returns code -1 without a request when no token is stored; otherwise it updates the
        // stored rights from whatever permission comes back.
        val tokenStr = SpUtils.User.token
        if (tokenStr.isNullOrEmpty()) {
            return ApiResponse(code = -1, data = null)
        }
        val ts = System.currentTimeMillis() / 1000
        val str = tokenStr + ts + "member_sign"
        val sign = DigestUtils.digest(str)
        val response = ApiClient.instance().fetchMember(tokenStr, ts, sign, "1300", null, "phone-app")
        Logger.debug("response=$response")
        val memberInfo = response.data
        val permission = memberInfo?.permission
        // Posted even when null, so observers also learn that the permission is gone.
        permissionLiveData.postValue(permission)
        // With no permission only rightId is cleared, and the stored failure time, pay channel and
        // status keep their old values; a response with null data takes this branch too.
        if (permission == null) {
            SpUtils.User.rightId = null
        } else {
            SpUtils.User.rightId = permission.permission_id
            SpUtils.User.failureTime = permission.failure_time
            SpUtils.User.failureTimeText = permission.failure_time_text
            SpUtils.User.payChannel = permission.pay_channel
            SpUtils.User.rightStatus = permission.permission_composite_status
        }
        return response
    }

    /**
     * Builds the JSON by hand and includes permissions_detail_id only when one is given; for
     * example ("7", null) gives {"permissions_id":"7"} before encoding.
     */
    fun getUcData(permissionId: String, permissionDetailId: String?): String {
        val str = if (permissionDetailId != null) "{\"permissions_id\":\"$permissionId\",\"permissions_detail_id\":\"$permissionDetailId\"}"
        else "{\"permissions_id\":\"${permissionId}\"}"
        Logger.info("getUcData: str=$str")
        return UcSignEncoder.encode(str)
    }

    /**
     * Writes "key":"value", for each entry, then overwrites the last comma with a closing brace;
     * mapOf keeps insertion order, so email then token gives {"email":"a","token":"b"}. For an
     * empty map the opening brace itself is replaced, leaving "}".
     */
    fun getUcSignal(map: Map<String, String>): String {
        val sb = StringBuilder("{")
        for ((key, value) in map) {
            sb.append("\"$key\":\"$value\",")
        }
        sb.setCharAt(sb.length-1, '}')
        return UcSignEncoder.encode(sb.toString())
    }

    /**
     * Returns true and runs onGateSuccess only when the user is logged in, passes the member
     * check, and the tag is neither BENEFIT nor TRANSFER. Every other path opens a screen and
     * returns false.
     */
    fun gateAction(context: FragmentActivity, actionTag: String, onGateSuccess: (() -> Unit)? ) : Boolean {
        val isLogin = SpUtils.User.isLogin
        if (!isLogin) {
            LoginActivity.start(context, false, false, true)
            return false
        }
        // TRANSFER and PAY skip the member check. For example, PAY from a logged-in non-member
        // reaches the else branch and returns true.
        if (actionTag != "TRANSFER" && actionTag != "PAY" && !SpUtils.User.isActiveMember) {
            PayActivity.start(context, actionTag)
            return false
        }
        var gateSuccess = false
        when(actionTag) {
            "BENEFIT" -> {
                context.startActivity(Intent(context, BenefitActivity::class.java))
            }
            "TRANSFER" -> {
                context.startActivity(Intent(context, TransferListActivity::class.java))
            }
            else -> gateSuccess = true
        }
        if (gateSuccess) {
            onGateSuccess?.invoke()
        }
        return gateSuccess
    }

    /**
     * Renews through a permission that can be renewed: the one passed in if it is active,
     * otherwise the active permission with the latest failure time.
     */
    suspend fun startRenew(activity: Activity, userRight: UserPermissionBean, onSuccess: (Any?) -> Unit, onFailure: (ResultError) -> Unit) {
        val skuId = userRight.sku_id
        val payUrl = userRight.buy_url
        var permissionId = ""
        // 判断当前传入权益能否续费 返回自动续费权益ID
        if (userRight.isActive) {
            Logger.info("startRenew: 当前传入权益可以续费")
            permissionId = userRight.id
        } else {
            Logger.info("startRenew: 当前传入权益不能续费")
            val permissions = fetchUserPermissions().data ?: ArrayList()
            var failureTime: Long = 0
            for (permission in permissions) {
                // Strict comparison, so with failure times 100 and 200 the second wins and on a
                // tie the first one found is kept; if none is active, permissionId stays blank.
                if (permission.isActive && failureTime < permission.failure_time) {
                    failureTime = permission.failure_time
                    permissionId = permission.id
                }
            }
        }
        Logger.info("startRenew: 用${permissionId} 这个权益进行续费")
        // The store product id is the sku id with a "g" prefix, for example sku 12 becomes g12.
        val productId = "g$skuId"
        if (permissionId.isBlank()) {
            onFailure.invoke(ResultError(-1,"没有权益可以续费"))
            Logger.info("startRenew: 没有权益可以续费")
            return

        } else {
            val channel = SpUtils.User.payChannel
            // A missing or empty pay channel, or the value "18", selects native billing; any other
            // channel uses the web checkout.
            if (channel == null || channel.isEmpty() || channel == "18") {
                val orderNo = createOrderNo(skuId, permissionId, null)
                if (orderNo.isBlank()) {
                    Logger.info("startSubs: 创建订单接口调用失败")
                    onFailure.invoke(CancelResult())
                    return
                }
                val currPay = GooglePay()
                // On success the receipt is confirmed with the server before onSuccess or
                // onFailure runs. Both callbacks release the GooglePay instance, so each purchase
                // uses a new one.
                currPay.purchase(activity,
                    PurchaseRequest(productId, arrayOf(productId)),
                    { receipt: String ->
                        if (confirmOrder(orderNo, SpUtils.User.account ?: "", SpUtils.User.token ?: "", receipt)) {
                            onSuccess.invoke(null)
                        } else {
                            onFailure.invoke(ResultError(-1,"续费失败"))
                        }
                        currPay.release()
                    },
                    { error: ResultError ->
                        onFailure.invoke(error)
                        currPay.release()
                    }
                )
            } else {
                // The checkout URL is the permission's buy_url with currency, language and a
                // uc_signal that carries the encoded permission data plus account and token.
                val link = payUrl + "&currency=USD&language=EN&uc_signal=" +
                        getUcSignal(mapOf("uc_data" to getUcData(permissionId, null),
                            "email" to SpUtils.User.account!!,
                            "token" to SpUtils.User.token!!))
                Logger.info("startBuy: link=$payUrl")

                // 获取支付锁
                withContext(Dispatchers.IO) {
                    payLock.acquire()
                }

                // 跳转嵌入式支付
                Logger.info("startRenew: 启动WebView")
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("Url", link)
                intent.putExtra("Title", null as String?)
                intent.putExtra("IsSinglePage", false)
                intent.putExtra("OutOnNewUrl", false)
                intent.putExtra("EXTRA_ICART_PAY", "TAG_RENEW")
                activity.startActivity(intent)

                // 阻塞挂起当前线程
                resultChannel.receive()
                // 释放回调锁
                payLock.release()

                // 重新判断当前权益是否在续费项
                val response = fetchUserPermissions()
                // After the web checkout, the renewal counts as done only if the same permission
                // is still listed and is now set to auto-renew.
                if (response.code == 200) {
                    val permissions = response.data
                    val permission = permissions?.firstOrNull { it.id == permissionId }
                    if (permission != null && permission.isAutoRenew) {
                        onSuccess.invoke(null)
                        return
                    } else {
                        onFailure.invoke(ResultError(-1,"续费失败"))
                        return
                    }
                } else {
                    onFailure.invoke(ResultError(-1,"网络异常"))
                    return
                }
            }
        }

    }

    /**
     * Buys an add-on for a service. The order carries both the service's permission id and its own
     * id, so the server can attach the purchase to that entry.
     */
    suspend fun startBuy(activity: Activity,
                         userRight: UserPermissionBean,
                         userService: IncrementServiceBean,
                         onSuccess: (Any?) -> Unit,
                         onFailure: (ResultError) -> Unit) {
        val buyList = userService.buy_list
        // Only the first buy_list entry is used; a null or empty list fails at once.
        val userRightBean = buyList?.getOrNull(0)
        if (userRightBean == null) {
            onFailure.invoke(ResultError(-1, "userRightBean的self_data为空"))
            return
        }
        val skuId = userRightBean.sku_id
        val productId = "g$skuId"
        val payUrl = userRightBean.buy_url

        val permissionId = userService.permissions_id
        val permissionDetailId = userService.id
        val channel = SpUtils.User.payChannel
        if (channel == null || channel.isEmpty() || channel == "18") {
            val orderNo = createOrderNo(skuId, permissionId, permissionDetailId)
            if (orderNo.isBlank()) {
                Logger.info("startSubs: 创建订单接口调用失败")
                onFailure.invoke(CancelResult())
                return
            }
            val currPay = GooglePay()
            currPay.purchase(activity,
                PurchaseRequest(productId, arrayOf(productId)),
                { receipt: String ->
                    if (confirmOrder(orderNo, SpUtils.User.account ?: "", SpUtils.User.token ?: "", receipt)) {
                        onSuccess.invoke(null)
                    } else {
                        onFailure.invoke(ResultError(-1,"购买失败"))
                    }
                    currPay.release()
                },
                { error: ResultError ->
                    onFailure.invoke(error)
                    currPay.release()
                }
            )
        } else {
            val link = payUrl + "&currency=USD&language=EN&uc_signal=" +
                    getUcSignal(mapOf("uc_data" to getUcData(permissionId, permissionDetailId),
                        "email" to SpUtils.User.account!!,
                        "token" to SpUtils.User.token!!))
            Logger.info("startBuy: link=$payUrl")

            // 获取支付锁
            withContext(Dispatchers.IO) {
                payLock.acquire()
            }

            // 跳转嵌入式支付
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("Url", link)
            intent.putExtra("Title", null as String?)
            intent.putExtra("IsSinglePage", false)
            intent.putExtra("OutOnNewUrl", false)
            intent.putExtra("EXTRA_ICART_PAY", "TAG_ADD_MORE")
            activity.startActivity(intent)

            // 阻塞挂起当前线程
            resultChannel.receive()
            // 释放回调锁
            payLock.release()

            // Success needs code 200, the same permission, and its matching self_data entry with a
            // larger total_num than the one passed in, for example 5 before and 10 after.
            val response = fetchUserPermissions()
            if (response.code == 200) {
                val permissions = response.data
                val permission = permissions?.firstOrNull { it.id == userRight.id }
                if (permission != null) {
                    val self_data = permission.self_data?.firstOrNull { it.id == userService.id }
                    // 判断使用量是否有增加
                    if (self_data != null && userService.total_num < self_data.total_num) {
                        onSuccess.invoke(null)
                        return
                    } else {
                        onFailure.invoke(ResultError(-1,"购买失败"))
                        return
                    }
                }
            }
            // Reached when the request fails or the permission is no longer listed; both cases
            // return code -2.
            onFailure.invoke(ResultError(-2,"网络异常"))
            return
        }

    }

    /**
     * Starts a new subscription. No permission ids are involved, so the order and the web signal
     * carry no uc_data.
     */
    suspend fun startSubscription(
        activity: Activity,
        skuItem: SKUBean,
        onSuccess: (Any?) -> Unit,
        onFailure: (ResultError) -> Unit
    ) {
        val buyList = skuItem.buy_list
        val userRightBean = buyList.getOrNull(0)
        if (userRightBean == null) {
            onFailure.invoke(ResultError(-1, "buyList为空"))
            return
        }
        val skuId = userRightBean.sku_id
        val payUrl = userRightBean.buy_url
        val productId = "g$skuId"
        val channel = SpUtils.User.payChannel
        if (channel == null || channel.isEmpty() || channel == "18") {
            val orderNo = createOrderNo(skuId)
            if (orderNo.isBlank()) {
                Logger.info("startSubs: 创建订单接口调用失败")
                onFailure.invoke(CancelResult())
                return
            }
            val currPay = GooglePay()
            currPay.purchase(activity,
                PurchaseRequest(productId, arrayOf(productId)),
                { receipt: String ->
                    if (confirmOrder(orderNo, SpUtils.User.account ?: "", SpUtils.User.token ?: "", receipt)) {
                        onSuccess.invoke(null)
                    } else {
                        onFailure.invoke(ResultError(-1,"iCart购买失败"))
                    }
                    currPay.release()
                },
                { error: ResultError ->
                    onFailure.invoke(error)
                    currPay.release()
                }
            )
        } else {
            // The web signal here encodes only email and token, not the uc_signal wrapper used by
            // renewals and add-ons.
            val accountJson = """{"email":"${SpUtils.User.account}","token":"${SpUtils.User.token}"}"""
            val link = payUrl + "&currency=USD&language=EN&uc_signal=" + UcSignEncoder.encode(accountJson)
            Logger.info("startBuy: link=$payUrl")

            // 获取支付锁
            withContext(Dispatchers.IO) {
                payLock.acquire()
            }

            // 跳转嵌入式支付
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("Url", link)
            intent.putExtra("Title", null as String?)
            intent.putExtra("IsSinglePage", false)
            intent.putExtra("OutOnNewUrl", false)
            intent.putExtra("EXTRA_ICART_PAY", "TAG_SUBS")
            activity.startActivity(intent)

            // 阻塞挂起当前线程
            resultChannel.receive()
            // 释放回调锁
            payLock.release()

            // Success is judged by whether the refreshed member info reports an active member,
            // which also updates the stored rights.
            val response = fetchMemberInfo()
            if (response.code == 200) {
                val memberInfo = response.data
                if (memberInfo?.isActiveMember() == true) {
                    onSuccess.invoke(null)
                    return
                } else {
                    onFailure.invoke(ResultError(-1,"iCart购买失败"))
                    return
                }
            } else {
                onFailure.invoke(ResultError(-1,"iCart购买失败"))
                return
            }
        }
    }

}
