package com.ellerix.watransfer

import android.app.Application
import app.dialog.AppHolder

class App : Application() {
    override fun onCreate() {
        AppHolder.application = this
        super.onCreate()
        // Install tracking (phone helper) goes here.
    }

    companion object {
        init {
            // kotlinx-coroutines then reads META-INF/services, where app.dispatch registers Dispatchers.Main
            // (its Android fast path would look only for kotlinx-coroutines-android's own factory).
            System.setProperty("kotlinx.coroutines.fast.service.loader", "false")
        }
    }
}
