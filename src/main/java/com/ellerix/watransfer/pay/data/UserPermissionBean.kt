/*
 * Holds one permission record with its product, expiry and payment fields plus nested service
 * lists. It turns the raw integer codes into active, auto-renew and channel flags using the
 * companion constants.
 */
package com.ellerix.watransfer.pay.data

data class UserPermissionBean(
    val id:String,
    val sku_id:String,
    val permissions_name:String,
    val failure_time:Long,
    val failure_time_text:String,
    val product_name:String,
    val status:Int,
    val pay_channel:Int,
    val buy_url:String,
    val automatically_subscribe:Int, //1为续订 2为已取消
    var self_data : List<IncrementServiceBean>?,
    var alone_data: List<IncrementServiceBean>?,
    val exclude_data : List<ExcludeDataBean>?
){

    val isActive : Boolean
        get() {
           return status == STATUS_ACTIVE
        }

    /**
     * A record that is not active never counts as renewing. For example, status 2 with
     * automatically_subscribe 1 gives false.
     */
    val isAutoRenew : Boolean
        get() {
            return isActive && automatically_subscribe == SUBSCRIBE_ACTIVE
        }

    val isGoogleOrder : Boolean
        get() {
            return pay_channel == 18
        }

    companion object {

        const val SUBSCRIBE_ACTIVE = 1
        const val SUBSCRIBE_CANCEL = 2
        const val SUBSCRIBE_FALSE = 0

        const val STATUS_ACTIVE = 1
        const val STATUS_INACTIVE = 2

    }



}
