/*
 * Wraps loaded data with one of eight state codes and an optional message, so one observed value
 * tells a view whether to show content, append a page, show an error or show an empty result.
 */
package com.ellerix.watransfer.data.bean

/** UI state of a load: a state code, an optional message and the data. */
data class StateData<T>(val data: T?, val state: Int = SUCCESS, val msg: String? = null) {

    /**
     * Keeps the current data and swaps only the state and message; for example, SUCCESS holding a
     * list becomes FAILED holding that same list, so the view can keep showing it under the error.
     */
    fun asFailed(msg: String): StateData<T> = copy(state = FAILED, msg = msg)

    fun isFailed() = state == FAILED

    fun isFailedMore() = state == FAILED_MORE

    companion object {
        const val SUCCESS = 0
        const val SUCCESS_MORE = 1
        const val REFRESH = 2
        const val LOAD_MORE = 3
        const val FAILED = 4
        const val FAILED_MORE = 5
        const val NO_DATA = 6
        const val NO_MORE_DATA = 7

        fun <T> success(data: T?) = StateData(data, SUCCESS)
        fun <T> successMore(data: T?) = StateData(data, SUCCESS_MORE)
        fun <T> refresh(data: T?) = StateData(data, REFRESH)
        fun <T> loadMore(data: T?) = StateData(data, LOAD_MORE)
        fun <T> failed(data: T?, msg: String? = null) = StateData(data, FAILED, msg)
        fun <T> failedMore(data: T?, msg: String? = null) = StateData(data, FAILED_MORE, msg)
        fun <T> noData(data: T?) = StateData(data, NO_DATA)
        fun <T> noMoreData(data: T?) = StateData(data, NO_MORE_DATA)
    }
}
