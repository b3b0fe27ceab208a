/*
 * Holds one mutable base address, taken from a system property when set, otherwise a built-in
 * default.
 */
package app.util

/**
 * Where the app's account/order API lives: one setting, read from the system property `app.api.base`
 * (runs and tests point it at a local test server); it must end with "/".
 */
object AppConfig {
    @JvmStatic
    var apiBaseUrl: String = System.getProperty("app.api.base") ?: "https://api.example.invalid/"
}
