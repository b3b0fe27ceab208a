/*
 * Wraps a list of OrderBean records in one object, its only field.
 */
package com.ellerix.watransfer.data.bean

data class OrderListBean(
    val list: List<OrderBean>
)
