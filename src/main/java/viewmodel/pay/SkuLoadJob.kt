/*
 * Refreshes member info only for non-active members, then loads the SKU list. A 200 response with
 * data replaces skus and posts success; anything else posts the current state marked failed with
 * the message.
 */
package viewmodel.pay

import app.payment.PaymentManager
import com.ellerix.watransfer.data.bean.StateData
import com.ellerix.watransfer.utils.SpUtils

@JvmSynthetic
internal suspend fun SkuViewModel.loadSkus() {
    if (!SpUtils.User.isActiveMember) PaymentManager.fetchMemberInfo() //更新member信息
    val resp = PaymentManager.fetchSkuList()
    val skus = resp.data
    if (resp.code == 200 && skus != null) {
        this.skus.clear()
        this.skus.addAll(skus)
        _skuState.postValue(StateData.success(skus))
    } else {
        _skuState.postValue(_skuState.value?.asFailed(resp.msg))
    }
}
