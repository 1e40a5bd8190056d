/*
 * Shows one web page in a WebView, with a title bar, a progress bar, a share button and an error
 * panel. The page URL comes from the launching Intent. In initContent the view settings and two
 * clients are set. The chrome client drives the progress bar and title. The page client tracks the
 * page that is loading and the last real page URL. When a load error matches the page that is
 * loading, the client swaps in about:blank and shows the error panel. Tapping the panel reloads
 * that last real URL, and share sends it, or the launch URL if it is unset. On destroy the WebView
 * is blanked and destroyed.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.databinding.ActivityBrowserBinding

@SuppressLint("SetJavaScriptEnabled", "NonConstantResourceId")
@StabilityInferred(parameters = 0)
class BrowserActivity : BaseSimpleActivity() {

    private lateinit var binding: ActivityBrowserBinding
    override fun getContentView(): View {
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        return binding.root
    }

    @LayoutRes
    override fun getContentLayoutId(): Int = R.layout.activity_browser

    /**
     * The title starts empty until onReceivedTitle supplies the page's own title.
     */
    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setCloseIconWhite()
        binding.tbTitle.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = ""
        binding.ivShare.setOnMultiClickListener {
            // Copied into a local so the null and blank check and the share call see the same
            // value.
            val url = url
            // url 为空时不分享
            if (url.isNullOrBlank()) {
                return@setOnMultiClickListener
            }
            // 优先分享当前浏览的地址,为 Null 则采用调用时的 url
            ShareUtils.shareText(this@BrowserActivity, currentUrl ?: url)
        }
    }

    companion object {

        /**
         * Shared by newIntent and the url reader below.
         */
        private const val URL_EXTRA_KEY: String = "HTML"
        const val TAG = "BrowserActivityTAG"

        @JvmStatic
        fun newIntent(context: Context, url: String): Intent {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(URL_EXTRA_KEY, url)
            return intent
        }
    }
    /**
     * Null when the Intent has no extra; then nothing is loaded and share does nothing.
     */
    private val url: String? by lazy { intent.getStringExtra(URL_EXTRA_KEY) }
    private var animator: ObjectAnimator? = null
    /**
     * Last page URL other than about:blank: seeded with the launch URL, then updated in
     * onPageStarted, so share and retry keep pointing at a page that failed.
     */
    private var currentUrl: String? = null

    private fun hideErrorLayout(){
        binding.llErrorLoadWeb.visibility = View.GONE
    }
    private fun showErrorLayout(){
        binding.llErrorLoadWeb.visibility = View.VISIBLE
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        val webViewSetting = binding.wvHtml.settings
        webViewSetting.javaScriptEnabled = true
        webViewSetting.useWideViewPort = true
        webViewSetting.loadWithOverviewMode = true
        webViewSetting.setSupportZoom(false)
        webViewSetting.builtInZoomControls = false
        webViewSetting.displayZoomControls = false
        webViewSetting.allowFileAccess = true
        binding.wvHtml.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Example: at 40 the bar is visible and shows 40; at 100 it is hidden.
                if (newProgress == 100) {
                    binding.pbLoading.visibility = View.GONE
                } else {
                    binding.pbLoading.visibility = View.VISIBLE
                }
                binding.pbLoading.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                binding.tvTitle.text = title
            }
        }
        binding.wvHtml.webViewClient = object : WebViewClient() {

            // Clearing lastPageUrl means errors that arrive after the page has finished no longer
            // match in onReceivedError.
            override fun onPageFinished(view: WebView?, url: String?) {
                AppLog.debugTagged(TAG, "onPageFinished: $url")
                lastPageUrl = null
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLog.debugTagged(TAG, "onPageStarted: $url")
                lastPageUrl = url
                // Skips the blank page loaded on error or on destroy, so currentUrl still holds
                // the real page.
                if (url != "about:blank") {
                    currentUrl = url
                }
            }

            // This older callback form only logs and never shows the error panel.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                AppLog.errorTagged(TAG, "onReceivedError: errorCode version $errorCode $failingUrl ")
            }

            // URL of the page that has started but not finished; null when no page is loading.
            private var lastPageUrl: String? = null
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                AppLog.errorTagged(TAG, "onReceivedError ${request?.url} $lastPageUrl ")
                if (request?.url?.toString() == lastPageUrl) {
                    binding.wvHtml.loadUrl("about:blank")
                    showErrorLayout()
                }
            }
        }
        // Retry: hides the panel and reloads currentUrl; does nothing if it is null.
        binding.llErrorLoadWeb.setOnMultiClickListener {
            hideErrorLayout()
            currentUrl?.let { binding.wvHtml.loadUrl(it) }
        }
        // Seeded before the first load so share and retry work even before onPageStarted fires.
        currentUrl = url
        url?.let { binding.wvHtml.loadUrl(it) }
    }

    override fun onNormalDestroy() {
        // Loads a blank page first to stop the current page's activity before the WebView is
        // destroyed.
        binding.wvHtml.loadUrl("about:blank")
        binding.wvHtml.destroy()
        animator?.cancel()
    }
}
