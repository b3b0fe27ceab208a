/*
 * Holds one user permission record with every field as a String, and companion constants to
 * compare against pay_channel and permission_composite_status.
 */
package com.ellerix.watransfer.data.bean.iCart

/**
 * 用户权限信息
 */
data class Permission(
    /**
     * 用户权益ID
     */
    val permission_id: String,

    /**
     * 用户权益失效时间戳
     */
    val failure_time: String,

    /**
     * 用户权益失效时间文本
     */
    val failure_time_text: String,

    /**
     * 支付渠道ID
    */
    val pay_channel: String,

    /**
     * 购买地址
     */
    val buy_url: String,

    /***
     * 用户权益组合状态，取值见 RIGHT_STATUS_* 常量
    */
    val permission_composite_status: String
) {
        /**
         * The constants are strings such as "18" or "6", so matching must use string equality, not
         * numeric comparison.
         */
        companion object {
            const val PAY_CHANNEL_GOOGLE = "18"

            //永久授权
            const val RIGHT_STATUS_PERMANENT = "1"

            //周期订阅
            const val RIGHT_STATUS_AUTO = "2"

            /**
             * No constant is defined for "4", so a status of "4" equals none of these values.
             */
            const val RIGHT_STATUS_VIP = "3"

            /***
             * 优惠码
             */
            const val RIGHT_STATUS_COUPON = "5"

            /**
             * 用户权益组合状态6：已失效
             */
            const val RIGHT_STATUS_EXPIRED = "6"
        }

}
