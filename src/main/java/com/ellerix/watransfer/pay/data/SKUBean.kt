/*
 * Describes one purchasable SKU with its nested buy_list; isSubs reads the automatic-subscribe
 * flag.
 */
package com.ellerix.watransfer.pay.data

data class SKUBean(
    val sku_id: String,
    val name: String,
    val content: String,
    val feature_id: Int,
    val license_id: Int,
    val product_name: String,
    /*
     * 是否可自动订阅
     * 0：否
     * 1：是
     */
    val automatically_subscribe: Int,
    val buy_url: String,
    val is_hot: Int,
    val buy_list: List<BuyListBean>
) {
    /**
     * Only the value 1 returns true; 0 or any other value returns false.
     */
    fun isSubs() :Boolean{
        return  automatically_subscribe==1;
    }
}
