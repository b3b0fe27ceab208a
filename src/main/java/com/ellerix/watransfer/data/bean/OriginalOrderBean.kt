/*
 * Holds one purchase with camelCase fields; purchaseState and quantity are plain integers, with no
 * range checked here.
 */
package com.ellerix.watransfer.data.bean

data class OriginalOrderBean(
    val acknowledged: Boolean,
    val autoRenewing: Boolean,
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseState: Int,
    val purchaseTime: Long,
    val purchaseToken: String,
    val quantity: Int
)
