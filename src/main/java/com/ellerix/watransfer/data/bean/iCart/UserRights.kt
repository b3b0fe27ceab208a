/*
 * Holds one user right, with failure_time as a Long and status as an Int.
 */
package com.ellerix.watransfer.data.bean.iCart

data class UserRights(
    /**
     * 用户权益ID
     */
    val id: String,

    /**
     * 用户权益失效时间戳
     */
    val failure_time: Long,

    /**
     * 用户权益失效时间文本
     */
    val failure_time_text: String,

    /**
     *  自动续费标记
     */
    val automatically_subscribe: String,

    /**
     * 购买状态
     */
    val status: Int,
)
