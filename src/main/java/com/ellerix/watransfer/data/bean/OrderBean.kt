/*
 * Holds one order record as immutable values; auto_renewing is a String here, unlike the Boolean
 * in the other beans.
 */
package com.ellerix.watransfer.data.bean

data class OrderBean(
    val id: Long,
    val user_name: String,
    val auto_renewing: String,
    val order_id: String,
    val original_json: String,
    val purchase_time: Long,
    val purchase_token: String,
    val created_at: String,
    val updated_at: String
)
