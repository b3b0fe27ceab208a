/*
 * Keeps persisted preferences in two KStore objects: app-wide consent and guide flags, and the
 * user's session and membership data. Each property uses a Pref delegate with a key and a default.
 * The membership getters only read rightId and rightStatus, so they follow whatever those stored
 * values currently are.
 */
package com.ellerix.watransfer.utils

import app.dialog.AppHolder
import com.ellerix.common.data.store.KStore

object SpUtils {

    object Config : KStore(AppHolder.application, "config") {
        var hasAgreePrivacy by Pref("is_agree", false)
        var hasAgreeAccessibility by Pref("is_agree_accessibility", false)
        var hasViewGuidePage by Pref("has_view_guide_page", false)
    }

    object User : KStore(AppHolder.application, "User") {
        var token: String? by Pref("Token", null)

        var sourcesBrandId: String? by Pref("sourcesBrandId", null)

        var account: String? by Pref("Account", null)
        var pwd: String? by Pref("Password", null)

        /**
         * 将 rightId 作为 是否为会员的 判断依据
         */
        var rightId: String? by Pref("rightId", null)
        var failureTime: String? by Pref("failureTime", null)
        var failureTimeText: String? by Pref("failureTimeText", null)
        var payChannel: String? by Pref("payChannel", null)


        /**
         * 1永久会员 2自动续费会员 6已过期
         */
        var rightStatus: String? by Pref("rightStatus", null)


        /**
         * An empty rightId counts like null. Any non-empty value makes the user a member, whatever
         * rightStatus holds.
         */
        val isMember get() = !rightId.isNullOrEmpty()

        val isPermanentMember get() = isMember && rightStatus == "1"

        /**
         * 未过期的会员
         */
        val isActiveMember get() = isMember && rightStatus != "6"

        /**
         * For members this is the exact opposite of isActiveMember, so a null rightStatus counts
         * as active, not expired.
         */
        val isExpiredMember get() = isMember && rightStatus == "6"

        val isAutoRenewMember get() = isMember && rightStatus == "2"

        val isSourceNet get() = sourcesBrandId == "14"
        val isSourceCom get() = sourcesBrandId == "1"

        /**
         * Login state depends only on a non-empty token.
         */
        val isLogin get() = !token.isNullOrEmpty()

        /**
         * Account and pwd are not cleared here, so they remain stored after logout.
         */
        fun clearLogin() {
            token = null
            sourcesBrandId = null
            rightId = null
            failureTime = null
            failureTimeText = null
            payChannel = null
            rightStatus = null
        }
    }
}
