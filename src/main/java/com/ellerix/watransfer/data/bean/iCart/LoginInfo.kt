/*
 * Carries login credentials and account URL; sources_brand_id may be null, and the companion
 * supplies two fixed brand ID strings.
 */
package com.ellerix.watransfer.data.bean.iCart

data class LoginInfo(
    val email: String,
    val token: String,
    val account_url: String,
    val sources_brand_id: String?
) {
    companion object {
        const val BRAND_ID_COM = "1"
        const val BRAND_ID_NET = "14"
    }
}
