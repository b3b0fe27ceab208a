/*
 * Wraps member data and answers membership questions by comparing permission_composite_status
 * strings; each check returns false when permission is null.
 */
package com.ellerix.watransfer.data.bean.iCart

data class MemberInfo(
    val id: String?,
    val email: String,
    val last_name: String,
    val first_name: String,
    val create_time: String,
    val vip_type: Int,
    val vip_type_of_product: Int,
    val permission: Permission?
) {
    /**
     * 是否会员未过期
     */
    fun isActiveMember(): Boolean {
        // Any status other than "6", including "1", "2" or unknown values, counts as active.
        return permission != null && permission.permission_composite_status != "6"
    }

    /**
     * 是否周期会员自动续订
     */
    fun isAutoRenewMember(): Boolean {
        return permission != null && permission.permission_composite_status == "2"
    }

    /**
     * 是否是会员已过期
     */
    fun isExpiredMember(): Boolean {
        // With a null permission, this and isActiveMember both return false, so they are not
        // strict opposites.
        return permission != null && permission.permission_composite_status == "6"
    }

    /**
     * 是否是永久会员未过期
     */
    fun isPermanentMember(): Boolean {
        return permission != null && permission.permission_composite_status == "1"
    }
}
