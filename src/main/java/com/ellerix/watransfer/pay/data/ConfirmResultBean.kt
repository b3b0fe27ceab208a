/*
 * Holds a purchase-confirmation outcome, with a status code from the companion constants and
 * optional order and subscription ids.
 */
package com.ellerix.watransfer.pay.data

data class ConfirmResultBean(
    val status: Int,
    val order_no: String?,
    val subscription_id: String?
) {
    companion object {
        const val STATUS_ERROR = -1
        const val STATUS_SUCCESS = 1
        const val STATUS_UN_CONFIRM = 0
    }
}
