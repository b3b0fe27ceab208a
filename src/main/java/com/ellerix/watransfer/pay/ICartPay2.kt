/*
 * Implements ICartPay, passing lifecycle events to the interface's default handling; release does
 * nothing.
 */
package com.ellerix.watransfer.pay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import payment.ICartPay

class ICartPay2 : ICartPay {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
    }

    override fun release() {
    }
}
