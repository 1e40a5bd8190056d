/*
 * Shows an HTML file bundled in the app assets under "web/", with a title taken from the launch
 * intent. initContent sets up the toolbar, configures the WebView and loads the file. When loading
 * finishes, a JavaScript call pads the page body, and an alpha animation fades the WebView in.
 * That animator is kept in a field so onNormalDestroy can cancel it.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityLocalHtmlBinding
import com.rallavex.pawfit.ext.dpToPx

class LocalHtmlActivity : BaseSimpleActivity() {
    private val layoutId = R.layout.activity_local_html

    private lateinit var binding: ActivityLocalHtmlBinding

    /**
     * Null when the intent carries no title extra.
     */
    private val title: String? by lazy {
        intent.getStringExtra(EXTRA_TITLE)
    }

    /**
     * A file name relative to the assets "web" folder, not a full URL.
     */
    private val html: String? by lazy {
        intent.getStringExtra(EXTRA_HTML)
    }

    /**
     * Set only in onPageFinished; it stays null if the page never finishes loading.
     */
    private var fadeAnimator: ObjectAnimator? = null

    companion object {

        private const val EXTRA_TITLE = "Title"
        private const val EXTRA_HTML = "HTML"

        /**
         * create local html page launcher intent
         * @param context context
         * @param title page title
         * @param html local html filename
         */
        @JvmStatic
        fun createIntent(context: Context, title: String, html: String): Intent {
            return Intent(context, LocalHtmlActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_HTML, html)
            }
        }
    }

    override fun getContentView(): View {
        binding = ActivityLocalHtmlBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(bundle: Bundle?) {
        setupToolbar()
        val setting = binding.wvHtml.settings
        // JavaScript must be on for the padding script run from onPageFinished.
        setting.javaScriptEnabled = true
        setting.useWideViewPort = true
        setting.loadWithOverviewMode = true
        setting.setSupportZoom(false)
        setting.allowFileAccess = true
        setting.builtInZoomControls = false
        setting.displayZoomControls = false
        // Text is drawn at 180 percent of its default size.
        setting.textZoom = 180

        binding.wvHtml.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Pads the body by 8dp, converted to pixels through dpToPx, once the document
                // exists.
                view?.loadUrl(
                    "javascript:(function(){ " +
                            "document.body.style.padding = '${8f.dpToPx()}px'" +
                            "})();"
                )
                // Fades the WebView from fully transparent to opaque over 360 ms, starting 100 ms
                // after the page finishes, and speeds up toward the end.
                fadeAnimator = ObjectAnimator.ofFloat(binding.wvHtml, "alpha", 0f, 1f).apply {
                    duration = 360L
                    interpolator = AccelerateInterpolator()
                    startDelay = 100
                }
                fadeAnimator!!.start()
            }

        }
        binding.wvHtml.loadUrl("file:///android_asset/web/${html}")
    }

    override fun onNormalDestroy() {
        // Cancels a fade that is still pending or running so it does not continue after the page
        // is gone.
        fadeAnimator?.cancel()
    }

    private fun setupToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = title
    }
}
