/*
 * Generic response envelope: optional payload, status code, message and time.
 */
package com.ellerix.common.data.api.response

data class ApiResponse<T>(
    var data: T? = null,
    var code: Int = 200, //错误码
    var msg: String = "",
    val time: Long? = null
)
