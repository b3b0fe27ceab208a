/*
 * Decides for each navigation request whether WebActivity's WebView loads the URL itself (return
 * false) or the client takes over (return true). It checks the scheme first, then the redirect
 * flag, then the two constructor flags.
 */
package webclient

import android.content.Intent
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.ToastUtils
import com.ellerix.watransfer.ui.web.WebActivity

/**
 * Page navigation of WebActivity. Non-web schemes go to the app that handles them. A new http(s)
 * page opens in the browser when outOnNewUrl is set, is refused when isSinglePage is set, and
 * otherwise loads in the WebView. Server redirects always load in place.
 */
class UrlWebViewClient(
    private val isSinglePage: Boolean,
    private val outOnNewUrl: Boolean,
    private val activity: WebActivity,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme != "http" && uri.scheme != "https") {
            // runCatching swallows any failure to start the intent, such as no app handling the
            // scheme; true is returned either way, so the WebView never loads such a URL.
            runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
            return true
        }
        // isRedirect exists only from API 24 (N); on older devices a redirect follows the same
        // flag rules as a new URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request.isRedirect) return false
        if (outOnNewUrl) {
            ToastUtils.openUrl(activity, uri.toString())
            return true
        }
        // true cancels the load when the page is single, and false lets the WebView load it.
        return isSinglePage
    }
}
