/*
 * Groups the purchase options for one feature id along with its auto-subscribe flag.
 */
package com.ellerix.watransfer.pay.data

data class ExcludeDataBean(
    val feature_id: Int,
    val automatically_subscribe: Int,
    val buy_list: List<BuyListBean>
)
