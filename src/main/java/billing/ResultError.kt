/*
 * Purchase failures carry a code and message, and cancellation is the fixed code-1 subclass;
 * PurchaseRequest names the product to buy and the ids to query.
 */
package billing

/** Why a purchase did not complete. */
open class ResultError(val code: Int, val msg: String) {
    override fun toString() = "ResultError(code=$code, msg=$msg)"
}

/** The user (or the order step) cancelled the purchase. */
class CancelResult : ResultError(1, "Purchase cancelled")

/** A store product to buy ([productId]) among the ids to look up ([productIds]). */
class PurchaseRequest(val productId: String, val productIds: Array<String>)
