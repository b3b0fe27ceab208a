/*
 * Pairs a button label with its list of PayInfo purchase options.
 */
package com.ellerix.watransfer.data.bean.iCart

data class SKUInfo(
    val button_text: String,
    val buy_list: List<PayInfo>,
)
