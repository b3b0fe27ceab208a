/*
 * Generic page wrapper; data defaults to null, not an empty list.
 */
package com.ellerix.watransfer.pay.data

data class Page<T>(
    val current_page: Int,
    val last_page: Int = 1,
    val total: Int = 0,
    val data: List<T>?=null
)
