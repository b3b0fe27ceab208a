/*
 * Holds prices, function name, button label and purchase URL as non-null strings.
 */
package com.ellerix.watransfer.data.bean.iCart

data class PayInfo(
    val actual_price: String,
    val virtual_price: String,
    val func_name: String,
    val button_text: String,
    val buy_url: String
)
