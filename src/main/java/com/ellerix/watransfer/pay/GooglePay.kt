/*
 * Runs one Play Billing purchase as a single suspend call: it builds a fresh client, waits for the
 * connection, looks the product up, launches the purchase screen and then waits for the
 * purchases-updated callback. The outcome goes to at most one of the two callbacks. The client is
 * kept in a field, where release ends its connection and clears it.
 */
package com.ellerix.watransfer.pay

import android.app.Activity
import billing.CancelResult
import billing.PurchaseRequest
import billing.ResultError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** Google Play Billing purchase of one product; the purchase token is the receipt. */
class GooglePay {
    private var client: BillingClient? = null

    suspend fun purchase(
        activity: Activity,
        request: PurchaseRequest,
        onSuccess: suspend (receipt: String) -> Unit,
        onFailure: (ResultError) -> Unit,
    ) {
        // Created before the client so the listener always has somewhere to deliver results;
        // complete takes effect only once, so later purchase updates on this client are ignored.
        val update = CompletableDeferred<Pair<BillingResult, List<Purchase>?>>()
        val billingClient = BillingClient.newBuilder(activity)
            .setListener { result, purchases -> update.complete(result to purchases) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        client = billingClient
        // startConnection reports asynchronously; the isActive checks let only the first of
        // setup-finished or disconnected resume the coroutine, because resuming it twice would
        // throw.
        val setup = suspendCancellableCoroutine { cont ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (cont.isActive) cont.resume(result)
                }

                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) cont.resume(BillingResult.newBuilder()
                        .setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED).build())
                }
            })
        }
        if (setup.responseCode != BillingResponseCode.OK) return onFailure(ResultError(setup.responseCode, setup.debugMessage))
        var product: ProductDetails? = null
        // Subscriptions are queried first and in-app products second, so a subscription id stops
        // after one query while a one-time product always costs two.
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val params = QueryProductDetailsParams.newBuilder().setProductList(request.productIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            }).build()
            // The query's billing result is ignored, so a failed query counts the same as a
            // product that was not found.
            val list = suspendCancellableCoroutine { cont -> billingClient.queryProductDetailsAsync(params) { _, details -> cont.resume(details) } }
            // Several ids may be requested but only the one equal to request.productId is taken;
            // if none matches, continue moves on to the next product type.
            product = list.firstOrNull { it.productId == request.productId } ?: continue
            break
        }
        if (product == null) return onFailure(ResultError(BillingResponseCode.ITEM_UNAVAILABLE, "Product ${request.productId} not found"))
        val details = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        // A subscription uses its first offer's token; in-app products have no subscription
        // offers, so no token is set for them.
        product.subscriptionOfferDetails?.firstOrNull()?.let { details.setOfferToken(it.offerToken) }
        val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(details.build())).build()
        // launchBillingFlow is called on the main thread; its result only says whether the screen
        // opened, and the purchase itself arrives later through the listener.
        val launched = withContext(Dispatchers.Main) { billingClient.launchBillingFlow(activity, flow) }
        if (launched.responseCode != BillingResponseCode.OK) return onFailure(ResultError(launched.responseCode, launched.debugMessage))
        // Suspends until the listener fires; if it never does, the coroutine waits until it is
        // cancelled.
        val (result, purchases) = update.await()
        // Matches by product id, so an update that carries only other products leaves bought null.
        val bought = purchases?.firstOrNull { it.products.contains(request.productId) }
        when {
            // Cancellation is checked first. An OK result whose matching purchase is missing or
            // not yet PURCHASED, for example PENDING, falls through to the pending failure.
            result.responseCode == BillingResponseCode.USER_CANCELED -> onFailure(CancelResult())
            result.responseCode == BillingResponseCode.OK && bought?.purchaseState == Purchase.PurchaseState.PURCHASED ->
                onSuccess(bought.purchaseToken)
            result.responseCode == BillingResponseCode.OK -> onFailure(ResultError(-1, "Purchase is pending"))
            else -> onFailure(ResultError(result.responseCode, result.debugMessage))
        }
    }

    /**
     * Ends the last client's connection and drops the reference; a second call does nothing,
     * because client is then null.
     */
    fun release() {
        client?.endConnection()
        client = null
    }
}
