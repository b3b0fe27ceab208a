/*
 * Describes a service permission with its feature id, total and used counts, and optional purchase
 * options.
 */
package com.ellerix.watransfer.pay.data

data class IncrementServiceBean(
    val id: String,
    val permissions_id: String,
    val permissions_name: String,
    val status: String,
    val feature_id: Int,
    val total_num: Int,
    val use_num: Int,
    val automatically_subscribe: Int,
    val buy_list: List<BuyListBean>?,
    val buy_url: String?,
    val sku_id: String?
) {
    companion object {
        const val FEATURE_ID_DEVICE = 6
    }

    /**
     * Computed once at construction from feature_id; since it is a body property, equals, hashCode
     * and toString leave it out.
     */
    val isDevice = feature_id == FEATURE_ID_DEVICE
}
