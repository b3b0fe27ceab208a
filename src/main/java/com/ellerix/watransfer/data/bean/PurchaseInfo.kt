/*
 * Holds five values of one billing purchase, passed in directly or read from a Purchase.
 */
package com.ellerix.watransfer.data.bean

import com.android.billingclient.api.Purchase

data class PurchaseInfo(
    val orderId: String,
    val autoRenewing: Boolean,
    val purchaseTime: Long,
    val purchaseToken: String,
    val originalJson: String
) {
    /**
     * A null orderId becomes an empty string, since this field cannot hold null.
     */
    constructor(purchase: Purchase) : this(
        purchase.orderId ?: "",
        purchase.isAutoRenewing,
        purchase.purchaseTime,
        purchase.purchaseToken,
        purchase.originalJson
    )
}
