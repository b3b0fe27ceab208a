/*
 * Describes one purchase option: its SKU, actual and virtual prices with display texts, and a buy
 * URL.
 */
package com.ellerix.watransfer.pay.data

data class BuyListBean(
    val sku_id: String,
    val actual_price: String,
    val actual_price_text: String,
    val virtual_price: String,
    val virtual_price_text: String,
    val func_name: String,
    val buy_url: String
)
