/*
 * Receives the WebView's progress and title callbacks for WebActivity and writes them straight
 * into its binding.
 */
package webclient

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ellerix.watransfer.ui.web.WebActivity

/** Feeds the load progress to the page's progress bar; shows the page title when no "Title" extra was given. */
class ChromeWebClient(private val activity: WebActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        activity.binding.pbProgress.updateProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        // An explicit Title extra in the launching intent wins, so the page title is shown only
        // when the extra is absent; a null title from the page leaves the text empty.
        if (activity.intent.getStringExtra("Title") == null) {
            activity.binding.tvTitle.text = title
        }
    }
}
