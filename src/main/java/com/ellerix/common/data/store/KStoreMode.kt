package com.ellerix.common.data.store

/**
 * Supported modes for [KStore].
 */
enum class KStoreMode {
    /**
     * createStore uses PRIVATE unless a mode is passed.
     */
    PRIVATE,
    PUBLIC,
}
