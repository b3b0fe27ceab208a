/*
 * Holds one location string as an immutable data class.
 */
package com.ellerix.watransfer.data.bean

data class UploadBean(
    val location: String
)
