/*
 * Shows a web page in a WebView under a toolbar title, with a progress bar and a tap-to-retry
 * error panel. Callers pass the title, URL and type as intent extras through buildIntent, and lazy
 * properties read each extra once; for UPDATE_TYPE a fixed fragment is appended to the URL.
 * initContent configures the WebView, installs its chrome and view clients, then loads the URL,
 * and those clients share the loading flag and currentUrl with the retry panel. onNormalDestroy
 * blanks and destroys the WebView and cancels the fade-in animator, while getPointName maps known
 * titles to tracking names.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityRemoteHtmlBinding
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.point.UiPointor
import com.orhanobut.logger.Logger

class RemoteHtmlActivity :
    BaseSimpleActivity(),
    UiPointor {

    companion object {
        private const val TITLE_KEY = "Title"
        private const val HTML_KEY = "HTML"
        private const val TYPE_KEY = "Type"
        const val UPDATE_TYPE = "UpdateType"
        const val PET_SHARE_TYPE = "PetShare"

        @JvmStatic
        fun buildIntent(context: Context, title: String, url: String, type: String = ""): Intent {
            return Intent(context, RemoteHtmlActivity::class.java).apply {
                putExtra(TITLE_KEY, title)
                putExtra(HTML_KEY, url)
                putExtra(TYPE_KEY, type)
            }
        }
    }

    private val layoutId: Int = R.layout.activity_remote_html
    private lateinit var binding: ActivityRemoteHtmlBinding

    /**
     * URL that the retry panel reloads; it is seeded with the start URL in initContent and
     * replaced by every link the view client intercepts.
     */
    private var currentUrl: String? = null
    /**
     * Becomes false when the started page fails and true again on the next onPageStarted;
     * onPageFinished hides the error panel only while it is still true, so a failed page keeps its
     * panel visible after finishing.
     */
    private var loading: Boolean = true
    private var animator: ObjectAnimator? = null

    private val titleProvider: String? by lazy {
        intent.getStringExtra(TITLE_KEY)
    }

    private val urlProvider: String? by lazy {
        val url = intent.getStringExtra(HTML_KEY)
        // Reading typeText here forces the type extra lazily, so declaration order does not
        // matter; with type UPDATE_TYPE the result is the passed URL followed by the fixed
        // fragment, otherwise the extra as is.
        if(typeText == UPDATE_TYPE){
            url +  "#fotats"
        }else{
            url
        }
    }

    private val typeProvider: String? by lazy {
        intent.getStringExtra(TYPE_KEY)
    }

    //读取值
    private val titleText: String?
        get() = titleProvider

    private val urlText: String?
        get() = urlProvider

    private val typeText: String?
        get() = typeProvider

    override fun getContentView(): View {
        binding = ActivityRemoteHtmlBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        binding.tvErrLoadWeb.text = getString2(R.string.error_load_web)
        binding.wvHtml.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
        }
        binding.wvHtml.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar is visible while progress is below 100 and hidden at 100, and its value
                // is updated on every callback.
                if (newProgress == 100) {
                    binding.pbLoading.visibility = View.GONE
                } else {
                    binding.pbLoading.visibility = View.VISIBLE
                }
                binding.pbLoading.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }
        }
        binding.wvHtml.webViewClient = object : WebViewClient() {
            // Holds the URL of the latest onPageStarted; both error callbacks show the panel only
            // when the failing URL equals it, so a failed image or script inside the page leaves
            // the page shown.
            private var startedUrl: String? = null
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loading = true
                startedUrl = url
                hideErrorView()
                Logger.d("onPageStarted: $url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (loading){
                    hideErrorView()
                }
                // Fades the WebView from transparent to opaque over 360 ms after a 100 ms delay;
                // each finished page creates a new animator and overwrites the reference that
                // onNormalDestroy cancels.
                val defaultItem = ObjectAnimator.ofFloat(binding.wvHtml, "alpha", 0f, 1f).apply {
                    duration = 360L
                    interpolator = AccelerateInterpolator()
                    startDelay = 100L
                }.also { animator = it }
                defaultItem.start()
            }


            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // This overload is handled only on API 23 and above; older devices report through
                // the overload below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (request?.url?.toString() == startedUrl) {
                        loading = false
                        showErrorView()
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Logger.e("onReceivedError: errorCode version $errorCode $failingUrl ")
                if (failingUrl == startedUrl) {
                    loading = false
                    showErrorView()
                }
            }

            // Returning true with an explicit loadUrl keeps every navigation inside this WebView,
            // and recording the URL first makes the retry panel reload the last followed link
            // rather than the start page; a null URL loads nothing.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                currentUrl = url
                url?.let {
                    view?.loadUrl(it)
                }
                Logger.d("shouldOverrideUrlLoading: $url")
                return true
            }
        }

        // Hiding the panel before reloading gives immediate feedback; if the reload fails again
        // onReceivedError shows it once more.
        binding.llErrorLoadWeb.setOnMultiClickListener {
            hideErrorView()
            currentUrl?.let {
                binding.wvHtml.loadUrl(it)
            }
        }
        // Seeded here so a retry works even when the very first load fails before any link is
        // followed.
        currentUrl = urlText
        urlText?.let {
            binding.wvHtml.loadUrl(it)
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = titleText
    }

    private fun showErrorView() {
        binding.llErrorLoadWeb.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        binding.llErrorLoadWeb.visibility = View.GONE
    }

    override fun onNormalDestroy() {
        // Replacing the page with a blank one before destroy leaves nothing of the old page loaded
        // when the WebView is torn down.
        binding.wvHtml.loadUrl("about:blank")
        binding.wvHtml.destroy()
        animator?.cancel()
    }

    /**
     * Compares the title with localized strings, so the match depends on the caller passing the
     * same text; unknown or null titles yield null.
     */
    override fun getPointName(): String? {
        val title = titleText
        return when(title){
            getString2(R.string.title_help) -> "faq"
            getString2(R.string.title_terms_of_use) -> "teams"
            getString2(R.string.title_privacy_policy) -> "privacy_policy"
            getString2(R.string.title_services_html) -> "pawfit_service_agreement"
            else -> null

        }
    }
}
