/*
 * Shows a per-user referral web page and turns a second page into a shareable image. The main
 * WebView loads a URL built from the current user's uid and sid, the code passed in the intent and
 * the language tag, and exposes this activity to page script as "phone". When the page calls
 * share(url), a hidden second WebView loads that URL while a loading dialog shows. The page script
 * then reports its size, the view is drawn to a bitmap scaled to screen width and saved through
 * ShareUtils. The image and the share page's title go to ShareActivity. If the main page fails to
 * load, an error view appears, and clicking it retries the same URL.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.drawViewToCachedBitmap
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.databinding.ActivityReferralCodeBinding
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

class ReferralCodeActivity : BaseSimpleActivity() {
    companion object {
        const val TAG = "ReferralCodeActivity"
        const val EXTRA_CODE = "Code"

        @JvmStatic
        fun createIntent(context: Context, code: String): Intent {
            return Intent(context, ReferralCodeActivity::class.java)
                .putExtra(EXTRA_CODE, code)
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_referral_code
    private val animator: ObjectAnimator? = null
    /**
     * This is null when the intent lacks the extra, and it is read once, when the URL is first
     * built.
     */
    private val codeLazy by lazy {
        intent.getStringExtra(EXTRA_CODE)
    }

    /**
     * The share client sets this false when a share load starts and true once that load finishes
     * without a main-document error.
     */
    private var pageLoaded: Boolean = false

    /**
     * Holds the title of the last page the share WebView finished loading; it becomes the share
     * screen's title.
     */
    private var pageTitle: String = ""
    private val langTagLazy by lazy {
        language.tag
    }
    private val userLazy by lazy {
        AppUser.getCurrentUser()
    }
    /**
     * Evaluated once, so retries and later reads reuse the same user, code and language.
     */
    private val urlLazy by lazy {
        "https://referralcode.example/referral/referral-code/1/1/${userLazy.uid}/${userLazy.sid}/${codeLazy}?language=${language.tag}"
    }
    private val dialogHolderLazy by lazy {
        LoadingDialogHolder(this)
    }

   /**
    * Asks the share page for its content size, draws the share WebView at screen width into a
    * bitmap, saves it as a share image and opens the share screen. Any failure along the way ends
    * without sharing.
    */
   suspend fun captureShareWebView(){
       // Suspends until the evaluateJavascript callback replies, and every failure path resumes
       // with null so the caller does not stay suspended on a bad reply.
       val point = suspendCancellableCoroutine<Point?>{
           try {
               binding.wvShare.evaluateJavascript("javascript:getSize()") { size ->
                   try {
                       if (size.isNullOrEmpty()) {
                           it.resume(null)
                           return@evaluateJavascript
                       }

                       AppLog.debug("webviewpicture size = $size ${Thread.currentThread().name}")

                       // The script returns a quoted "width,height" string, whose quotes are
                       // stripped before both parts are parsed. Fewer than two parts, a non-number
                       // or a zero width throws and is caught below, giving null.
                       val (w, h) = size.replace("\"", "").split(',').map { it.toInt() }
                       val deviceWidth = resources.displayMetrics.widthPixels
                       // Scales the height to screen width, multiplying before dividing to keep
                       // integer precision: a 360x1200 page on a 1080-pixel screen gives
                       // 1200*1080/360+1 = 3601.
                       val height = h * deviceWidth / w + 1
                       it.resume(Point(deviceWidth, height))
                   } catch (e: Throwable) {
                       it.resume(null)
                   }
               }
           } catch (e: Throwable) {
               it.resume(null)
           }
       } ?: return

       // This line is reached only with a non-null size.
       val bitmap = binding.wvShare.drawViewToCachedBitmap(point.x, point.y, false)
       // If saving the image fails, the method returns without opening the share screen.
       val shareFile = try {
           ShareUtils.prepareShareImage(this, bitmap).awaitSingle()
       } catch (e: Throwable) {
           return
       }

       // Waits until the activity is resumed before starting the share screen, so a share that
       // completes while paused opens on return.
       lifecycleScope.launchWhenResumed {
           runActionOnce{
               startActivity(ShareActivity.newIntent(this@ReferralCodeActivity, pageTitle, 3, shareFile))
           }
       }
   }

    /**
     * Both WebViews get the same settings. Only the visible one gets the "phone" bridge, the
     * progress bar and error handling.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        configureWebView(binding.wvHtml)
        configureWebView(binding.wvShare)
        // Page script calls share(url) on this object.
        binding.wvHtml.addJavascriptInterface(this, "phone")
        binding.wvHtml.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // 如果当前进度为100则隐藏ProgressBar,否则显示
                if (newProgress == 100) {
                    binding.pbLoading.visibility = View.GONE
                } else {
                    binding.pbLoading.visibility = View.VISIBLE
                }
                // 设置当前进度
                binding.pbLoading.progress = newProgress
                // 执行父类的这个方法
                super.onProgressChanged(view, newProgress)
            }
        }
        val client = object : WebViewClient() {
            // URL of the page load in progress. It is cleared when loading finishes, so later
            // errors no longer match.
            private var currentUrl: String? = null
            override fun onPageFinished(webView: WebView?, url: String?) {
                AppLog.debug(TAG, "onPageFinished: $url")
                currentUrl = null
                binding.tvTitle.text = webView?.title ?: ""

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLog.debug(TAG, "onPageStarted: $url")
                currentUrl = url
            }


            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                AppLog.error(TAG, "onReceivedError ${request?.url} $currentUrl ")
                // Only an error for the document being loaded counts; failed images or scripts
                // inside it leave the page in place.
                if (request?.url?.toString() == currentUrl) {
                    // Clears the failed content before the error view is shown.
                    binding.wvHtml.loadUrl("about:blank")
                    showErrorView()
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                AppLog.error(TAG, "onReceivedError: errorCode version $errorCode $failingUrl ")
            }

        }

        binding.wvHtml.webViewClient = client
        // Retry hides the error view and reloads the same URL.
        binding.llErrorLoadWeb.setOnMultiClickListener {
            hideErrorView()
            binding.wvHtml.loadUrl(urlLazy)
        }
        binding.wvHtml.loadUrl(urlLazy)


    }

    /**
     * Back steps through the page's own history first and leaves the activity only when there is
     * none.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.wvHtml.canGoBack()) {
            binding.wvHtml.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Loading a blank page stops the current page before the WebView is destroyed.
     */
    override fun onNormalDestroy() {
        binding.wvHtml.loadUrl("about:blank")
        binding.wvHtml.destroy()
        animator?.cancel()
    }

    /**
     * Page script calls this on a WebView background thread, so the work moves into
     * lifecycleScope, which runs on the main thread. Only http and https URLs go further.
     */
    @JavascriptInterface
    fun share(url: String?) {
        AppLog.debug("webviewpicture ${Thread.currentThread().name} $url")
        if (!isWebUrl(url)) {
            AppLog.error(TAG, "share: unsupported url $url")
            return
        }
        lifecycleScope.launch {
            dialogHolderLazy.showLoadingDialog()
            // If the share WebView already shows this URL, loading is skipped and the capture
            // starts right away.
            if(binding.wvShare.url != url){
                try {
                    // Gives the load 10 seconds. On timeout or any failure, the loading dialog is
                    // hidden before the exception leaves this block.
                    withTimeout(10000L) {
                        suspendCancellableCoroutine<Unit?> {
                            // The finish and error callbacks both resume the wait through this
                            // wrapper.
                            val continuationWrapper = ContinuationWrapper(it)
                            val client = object : WebViewClient() {
                                private var currentUrl: String? = null
                                private var hasError = false
                                override fun onPageFinished(webView: WebView?, url: String?) {
                                    AppLog.debug(TAG, "onPageFinished: $url")
                                    currentUrl = null
                                    pageTitle = webView?.title ?: ""
                                    // A finish that follows a main-document error does not resume
                                    // with success, since the error has already resumed with null.
                                    if(!hasError){
                                        pageLoaded = true
                                        continuationWrapper.resume(Unit)
                                    }
                                }

                                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                    super.onPageStarted(view, url, favicon)
                                    AppLog.debug(TAG, "onPageStarted: $url")
                                    currentUrl = url
                                    // Each new load starts with the error flag cleared, so an
                                    // error from an earlier load cannot block it.
                                    hasError = false
                                    pageLoaded = false
                                }


                                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                                    AppLog.error(TAG, "onReceivedError ${request?.url} $currentUrl ")
                                    if (request?.url?.toString() == currentUrl) {
                                        hasError = true
                                        continuationWrapper.resume(null)
                                    }
                                }

                                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                                    super.onReceivedError(view, errorCode, description, failingUrl)
                                    AppLog.error(TAG, "onReceivedError: errorCode version $errorCode $failingUrl ")
                                    // Applies the same main-document check as above for the older
                                    // error callback. The failing URL is turned into text, so null
                                    // becomes the string "null" before comparing.
                                    if("$failingUrl" == currentUrl){
                                        hasError = true
                                        continuationWrapper.resume(null)
                                    }
                                }

                            }
                            binding.wvShare.webViewClient = client
                            url?.let {
                                binding.wvShare.loadUrl(it)
                            }
                        }
                    }
                }catch (e: Throwable){
                    dialogHolderLazy.hideLoadingDialog()
                    throw e
                }finally {
                    // Swaps in a plain client so later loads cannot resume this finished wait.
                    binding.wvShare.webViewClient = object : WebViewClient() {}
                }
            }
            // The capture runs only when the share WebView's current URL equals the requested one.
            if(binding.wvShare.url == url){
                captureShareWebView()
            }
            dialogHolderLazy.hideLoadingDialog()
        }
    }

    private fun isWebUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val scheme = try {
            Uri.parse(url).scheme?.lowercase()
        } catch (e: Throwable) {
            null
        }
        return scheme == "http" || scheme == "https"
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { onBackClicked(it) }
    }

    private lateinit var binding: ActivityReferralCodeBinding

    /**
     * Other members read binding, which throws until this has run.
     */
    override fun getContentView(): View {
        this.binding = ActivityReferralCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    /**
     * Enables JavaScript for the page bridge and getSize, disables file access and all zoom, and
     * fits wide pages to the view width.
     */
    private fun configureWebView(webView: WebView) {
        val webSetting = webView.settings
        webSetting.allowFileAccess = false
        webSetting.javaScriptEnabled = true
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.setSupportZoom(false)
        webSetting.builtInZoomControls = false
        webSetting.displayZoomControls = false
    }

    private fun showErrorView() {
        binding.llErrorLoadWeb.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        binding.llErrorLoadWeb.visibility = View.GONE
    }

}
