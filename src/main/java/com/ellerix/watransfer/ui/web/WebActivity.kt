/*
 * Shows a page whose address comes from the launching intent in a WebView, and reports an optional
 * payment tag to PaymentManager when the activity is finally destroyed. setUpContent reads the
 * "Url" and "Title" extras, binds the title and back button, and builds the WebView clients from
 * two boolean extras. The tag lives only in the intent under "EXTRA_ICART_PAY".
 * onSaveInstanceState saves it and setUpContent copies it back after recreation, so onDestroy can
 * read it from the intent.
 */
package com.ellerix.watransfer.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.PersistableBundle
import androidx.viewbinding.ViewBinding
import app.base.BindingActivity
import app.dialog2.ClickDispatcher
import com.ellerix.waitransorgo.databinding.ActivityWebBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.util.Logger
import app.payment.PaymentManager
import webclient.ChromeWebClient
import webclient.UrlWebViewClient

class WebActivity : BindingActivity<ActivityWebBinding>() {

    private lateinit var mUrl: String
    private var title: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun setUpContent(savedInstanceState: Bundle?) {
        // Without a URL there is nothing to load, so the activity finishes before any view is set
        // up or loaded.
        val url = intent.getStringExtra("Url")
        if (url == null) {
            finish()
            return
        }

        this.mUrl = url
        this.title = intent.getStringExtra("Title")

        if (savedInstanceState != null) {
            val restoredTag = savedInstanceState.getString("EXTRA_ICART_PAY")
            if (restoredTag != null) {
                // 恢复 状态时，更新 intent，以便 finish 时发消息
                intent.putExtra("EXTRA_ICART_PAY", restoredTag)
            }
        }

        binding.ivBack.setOnClickListener(ClickDispatcher(this, 18))

        binding.tvTitle.text = this.title

        binding.pbProgress.apply {
            setOnProgressStart { }
            setOnProgressFinished { }
        }

        binding.webView.apply {
            this.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
            }
            // Both flags default to false when the extras are absent.
            val isSinglePage = intent.getBooleanExtra("IsSinglePage", false)
            val outOnNewUrl = intent.getBooleanExtra("OutOnNewUrl", false)
            webViewClient = UrlWebViewClient(isSinglePage, outOnNewUrl, this@WebActivity)
            webChromeClient = ChromeWebClient(this@WebActivity)
            this.loadUrl(mUrl)
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding is still reachable.
        binding.webView.destroy()
        Logger.debug("onDestroy: ${intent.getStringExtra("EXTRA_ICART_PAY")}")

        val icartTag = intent.getStringExtra("EXTRA_ICART_PAY")
        // The isChangingConfigurations check skips sending on rotation-style recreation. The tag
        // is sent when the activity is really going away, not once per recreated instance.
        if (icartTag != null && !isChangingConfigurations) {
            // send is a suspending call and onDestroy cannot suspend, so a fresh main scope runs
            // it; this scope is not tied to the activity being destroyed.
            MainScope().launch {
                Logger.debug("notifyICartPayFinish: tag=$icartTag")
                PaymentManager.resultChannel.send(icartTag)
            }
        }

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When no tag was passed, a null value is stored, and the restore path in setUpContent
        // then leaves the intent unchanged.
        outState.putString(
            "EXTRA_ICART_PAY",
            intent.getStringExtra("EXTRA_ICART_PAY")
        )
    }

    override fun createBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)
}
