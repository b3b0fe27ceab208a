/*
 * createStore opens a named preferences file, using the application context by default. Each Pref
 * delegate reads and writes one key in that file.
 */
package com.ellerix.common.data.store

import android.content.Context
import android.content.SharedPreferences
import app.dialog.AppHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun createStore(context: Context = AppHolder.application, name:String, mode: KStoreMode = KStoreMode.PRIVATE) = KStore(context, name, mode)

/**
 * SharedPreferences-backed store; properties are declared with the [Pref] delegate.
 * Both modes give a file private to the app (world-readable files are refused since Android N).
 */
open class KStore(context: Context, name: String, mode: KStoreMode = KStoreMode.PRIVATE) {
    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    inner class Pref<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
        // A missing key returns the default. Otherwise the default's runtime type picks the
        // getter, and anything other than Boolean, Int or Long is read back as a String.
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = if (!prefs.contains(key)) default else when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            else -> prefs.getString(key, null)
        } as T

        // Each assignment opens its own editor and saves it asynchronously with apply(). Assigning
        // null deletes the key, and other types are stored through toString().
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = prefs.edit().apply {
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }
}
