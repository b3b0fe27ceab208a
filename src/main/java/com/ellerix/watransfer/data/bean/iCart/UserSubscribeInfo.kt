/*
 * Summarizes membership as a flag and an expiry, whose text may be null.
 */
package com.ellerix.watransfer.data.bean.iCart

data class UserSubscribeInfo(
    val isMembership:Boolean,
    val expirationDate:Long,
    val expirationDateText:String?
)
