package listener

/** Base of purchase listeners; PaymentManager keeps one with no overrides. */
abstract class PaymentListenerBase
