/*
 * Loads one page of orders for an OrderViewModel and publishes the result through its page state.
 * It first marks the state as refreshing for page 1, or as loading more for later pages. It then
 * sends a signed request using the stored token. On code 200 it replaces or extends the orders
 * list, and it reports empty pages and failures while keeping the previous page data. It assigns
 * _pageState.value directly, so it must run on the main thread.
 */
package viewmodel.pay

import com.ellerix.common.data.api.response.ApiResponse
import com.ellerix.watransfer.data.bean.StateData
import com.ellerix.watransfer.pay.data.OrderBean
import com.ellerix.watransfer.pay.data.Page
import com.ellerix.watransfer.utils.SpUtils
import api.ApiClient
import util.DigestUtils

@JvmSynthetic
internal suspend fun OrderViewModel.loadOrderPage(pageNum: Int) {
    if (pageNum == 1) {
        _pageState.value = StateData.refresh(_pageState.value!!.data)
    } else {
        _pageState.value = StateData.loadMore(_pageState.value!!.data)
    }

    val token: String? = SpUtils.User.token
    // A missing or empty token skips the network call and builds a local response with code 10010,
    // which takes the failure branch below.
    val resp = if (token == null || token.isEmpty()) {
        ApiResponse<Page<OrderBean>>(code = 10010, msg = "token为空!")
    } else {
        val timestamp = System.currentTimeMillis() / 1000
        // The timestamp is in seconds and is joined between the token and a fixed suffix, e.g.
        // token "ab" at 100 gives "ab100member_sign" before digesting.
        val src = token + timestamp + "member_sign"
        val sign = DigestUtils.digest(src)
        ApiClient.instance().fetchOrderPage(token, timestamp, sign, pageNum, 20, "1300", "EN")
    }
    val page = resp.data

    if (resp.code == 200) {
        val hasData = page?.data?.isNotEmpty() ?: false
        if (hasData) {
            if (pageNum == 1) {
                orders.clear()
                orders.addAll(page!!.data!!)
                _pageState.value = StateData.success(page)
            } else {
                orders.addAll(page!!.data!!)
                _pageState.value = StateData.successMore(page)
            }
        } else {
            // Copies the current page with the requested number, taking last_page and total from
            // the response when present and from the current state otherwise.
            val emptyPage = _pageState.value!!.data!!.copy(pageNum, page?.last_page ?: _pageState.value!!.data!!.last_page, page?.total?:_pageState.value!!.data!!.total)
            if (pageNum == 1) {
                _pageState.value = StateData.noData(emptyPage)
            } else {
                _pageState.value = StateData.noMoreData(emptyPage)
            }

        }
    } else {
        // On failure the orders list is left untouched.
        if (pageNum == 1) {
            _pageState.value = StateData.failed(_pageState.value!!.data, resp.msg)
        } else {
            _pageState.value = StateData.failedMore(_pageState.value!!.data, resp.msg)
        }
    }
}
