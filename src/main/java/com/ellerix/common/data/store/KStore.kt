package com.ellerix.common.data.store

import android.content.Context
import app.dialog.AppHolder

/**
 * Only name is required. Context defaults to the application and mode to PRIVATE.
 */
fun createStore(context: Context = AppHolder.application, name:String, mode: KStoreMode = KStoreMode.PRIVATE) = KStore(context, name, mode)
