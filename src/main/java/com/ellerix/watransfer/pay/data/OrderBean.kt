/*
 * Holds one order record; every field, including amount and created_at, stays a String with no
 * parsing or checking.
 */
package com.ellerix.watransfer.pay.data

data class OrderBean(
    val order_id: String,
    val sku_id: String,
    val sku_name: String,
    val payment_channel_id: String,
    val amount: String,
    val currency_code: String,
    val created_at: String,
    val order_no: String,
    val subscribe_status: String,
    val order_status_text: String,
    val subscribe_status_text: String,
)
