/*
 * Runs a payment flow inside a WebView and turns what happens on the page into an activity result
 * for the caller. initContent reads the Intent extras, starts a PayStatusHolder that reports
 * payment and activation outcomes through a string callback, configures the WebView, and loads
 * either a local HTML file or a remote page built from the current user's uid and sid. The WebView
 * clients watch URLs or URL fragments, depending on paymentMethod, to set payCompleted and start
 * the holder's count-down. The holder's callback then opens a success or subscription detail
 * screen, sets a result code and finishes. payCompleted, htmlUrl and pageLoaded are shared between
 * the WebView clients and the activity methods.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.animation.ObjectAnimator

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPayHtmlBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.mvp.contract.PaymentPendingContract
import com.rallavex.pawfit.mvp.contract.TrackerTypeContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.PayStatusHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.point.UiPointor
import com.orhanobut.logger.Logger

import io.reactivex.disposables.Disposable

import java.io.File

import me.jessyan.autosize.internal.CancelAdapt

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Activity that acts as the view for both the tracker type and payment pending contracts; all of
 * its Intent-backed fields are lazy, so they are read on first use rather than at construction.
 */
open class PayHtmlActivity : BaseSimpleActivity(), TrackerTypeContract.IView, UiPointor,
    PaymentPendingContract.IView,
    CancelAdapt {

    private val layoutResId = R.layout.activity_pay_html

    private lateinit var binding: ActivityPayHtmlBinding

    /**
     * Defaults to true when the extra is absent; it is forwarded to PayStatusHolder and to the
     * subscription detail screen.
     */
    private val isCheckTrackerActive by lazy {
        intent.getBooleanExtra(EXTRA_CHECK_TRACKER_ACTIVE, true)
    }

    /**
     * The !! is only reached after initContent has checked that the extra exists, because
     * payStatusHolder, which reads this field, is first touched after that check.
     */
    private val deviceId: String by lazy {
        intent.getStringExtra(EXTRA_DEVICE_ID)!!
    }

    /**
     * Read only for payment methods other than BRAINTREE. newIntentForPaymentMethod never puts
     * this extra, so it is null for intents built that way.
     */
    private val htmlPath by lazy {
        intent.getStringExtra(EXTRA_HTML_PATH)
    }

    /**
     * Set to true by each onPageStarted and to false when the main page URL fails; onPageFinished
     * hides the error view only while it is still true.
     */
    private var pageLoaded = true

    private val loadingDialog by lazy {
        LoadingDialogHolder(this)
    }

    private val trackerType: TrackerType? by lazy {
        intent.getParcelableExtra(EXTRA_TRACKER_TYPE)
    }

    /**
     * Built lazily on the first call in initContent, which is after the extra check. It pulls
     * deviceId, trackerType, paymentId and isCheckTrackerActive, each itself lazy, from the
     * Intent.
     */
    private val payStatusHolder by lazy {
        PayStatusHolder(
            this,
            deviceId,
            trackerType,
            paymentId,
            isCheckTrackerActive
        )
    }

    /**
     * Defaults to -1 when absent. The value goes to the holder, to the pid query of the BRAINTREE
     * URL and to presenter.checkPaymentStatus.
     */
    private val paymentId: Long by lazy {
        intent.getLongExtra(EXTRA_PAYMENT_ID, -1)
    }

    private val isRenewInternal: Boolean by lazy {
        intent.getBooleanExtra(
            EXTRA_IS_RENEW,
            true
        )
    }

    /**
     * Compared against the literal strings PAYPAL, BARCLAYCARD and BRAINTREE; any other value gets
     * none of the URL-based completion detection, only the viewport injection.
     */
    private val paymentMethod: String? by lazy {
        intent.getStringExtra(
            EXTRA_PAYMENT_METHOD
        )
    }

    /**
     * Injected by Koin with this activity as its parameter; released in onNormalDestroy.
     */
    private val presenter: PaymentPendingContract.Presenter by inject { parametersOf(this) }

    /**
     * Holds the URL that initContent loads, and the retry button reloads whatever it holds. When a
     * completion page is detected it is overwritten with that page's URL, so a later retry reloads
     * the completion page.
     */
    private var htmlUrl: String? = null

    /**
     * Asserted non-null; both newIntent builders always put a plan. It is used only on the
     * branches where paymentInfo is null.
     */
    private val plan: PricePlanData by lazy {
        intent.getParcelableExtra(
            EXTRA_PRICE_PLAN
        )!!
    }

    /**
     * When present, the success and subscription detail screens are built from this instead of
     * plan.
     */
    private val paymentInfo: PaymentInfo? by lazy {
        intent.getParcelableExtra(
            EXTRA_PAYMENT_INFO
        )
    }

    private var progressAnimator: ObjectAnimator? = null

    private var countDownDisposable: Disposable? = null

    /**
     * Once true, it stops the PAYPAL review/login result resets, the session/authorize
     * interception and repeated BRAINTREE success handling in onPageFinished.
     */
    private var payCompleted = false

    override fun getContentView(): View {
        // binding is lateinit, so this must run before initContent touches any view.
        binding = ActivityPayHtmlBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int {
        return layoutResId
    }

    override fun getPointName(): String {
        return "paypal_html"
    }

    companion object {

        @JvmField
        val EXTRA_HTML_PATH = "HtmlPath"

        @JvmField
        val EXTRA_PRICE_PLAN = "PricePlan"

        @JvmField
        val EXTRA_TRACKER_TYPE = "TrackerType"

        @JvmField
        val EXTRA_PAYMENT_ID = "PaymentId"

        @JvmField
        val EXTRA_DEVICE_ID = "DeviceId"

        @JvmField
        val EXTRA_IS_RENEW = "IsRenew"

        @JvmField
        val EXTRA_PAYMENT_METHOD = "PaymentMethod"

        @JvmField
        val EXTRA_CHECK_TRACKER_ACTIVE = "CheckTrackerActive"

        @JvmField
        val EXTRA_PAYMENT_INFO = "PaymentInfo"

        /**
         * Request code for the subscription detail screen started on PayOutTime; onActivityResult
         * only relays results that carry this code.
         */
        private const val REQUEST_CODE_PAY = 1412

        const val TAG = "PayHtmlActivity"

        /**
         * @param plan app定价方案
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            deviceId: String,
            trackerType: TrackerType?,
            paymentId: Long,
            plan: PricePlanData,
            htmlPath: String,
            isRenew: Boolean,
            paymentMethod: String,
            checkTrackerActive: Boolean = true,
            paymentInfo: PaymentInfo? = null
        ): Intent {
            val intent = Intent(context, PayHtmlActivity::class.java)
            intent.apply {
                putExtra(
                    EXTRA_PRICE_PLAN,
                    plan
                )
                putExtra(
                    EXTRA_DEVICE_ID,
                    deviceId
                )
                putExtra(
                    EXTRA_TRACKER_TYPE,
                    trackerType
                )
                putExtra(
                    EXTRA_HTML_PATH,
                    htmlPath
                )
                putExtra(
                    EXTRA_PAYMENT_ID,
                    paymentId
                )
                putExtra(
                    EXTRA_IS_RENEW,
                    isRenew
                )
                putExtra(
                    EXTRA_PAYMENT_METHOD,
                    paymentMethod
                )
                putExtra(
                    EXTRA_CHECK_TRACKER_ACTIVE,
                    checkTrackerActive
                )
                putExtra(
                    EXTRA_PAYMENT_INFO,
                    paymentInfo
                )
            }
            return intent
        }

        /**
         * Same extras as newIntent without htmlPath. For BRAINTREE, initContent builds the page
         * URL from the user record instead.
         */
        @JvmStatic
        fun newIntentForPaymentMethod(
            context: Context,
            deviceId: String,
            trackerType: TrackerType?,
            paymentId: Long,
            plan: PricePlanData,
            isRenew: Boolean,
            paymentMethod: String,
            checkTrackerActive: Boolean = true,
            paymentInfo: PaymentInfo? = null
        ): Intent {
            val intent = Intent(context, PayHtmlActivity::class.java)
            intent.apply {
                putExtra(
                    EXTRA_PRICE_PLAN,
                    plan
                )
                putExtra(
                    EXTRA_DEVICE_ID,
                    deviceId
                )
                putExtra(
                    EXTRA_TRACKER_TYPE,
                    trackerType
                )
                putExtra(
                    EXTRA_PAYMENT_ID,
                    paymentId
                )
                putExtra(
                    EXTRA_IS_RENEW,
                    isRenew
                )
                putExtra(
                    EXTRA_PAYMENT_METHOD,
                    paymentMethod
                )
                putExtra(
                    EXTRA_CHECK_TRACKER_ACTIVE,
                    checkTrackerActive
                )
                putExtra(
                    EXTRA_PAYMENT_INFO,
                    paymentInfo
                )
            }
            return intent
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initContent(savedInstanceState: Bundle?) {
        // Without a device id nothing can be polled, so the screen closes before any lazy field is
        // read.
        if (!intent.hasExtra(EXTRA_DEVICE_ID)) {
            finish()
            return
        }

        initToolbar()

        // Reset so that URL detection starts from a clean state for this page load.
        payCompleted = false

        // The holder reports its state as plain strings. Only the five values below are handled,
        // and any other value is ignored.
        payStatusHolder.setCallback {
            when (it) {
                "PaySuccess" -> {
                    // Payment seen but not yet final: only the waiting dialog is shown, and the
                    // holder keeps running.
                    loadingDialog.showLoadingDialog(PayStatusHolder.waitingText())
                }
                "PayOutTime" -> {
                    // On timeout the holder is stopped and the decision passes to the subscription
                    // detail screen. Its result comes back through onActivityResult with
                    // REQUEST_CODE_PAY.
                    loadingDialog.hideLoadingDialog()
                    payStatusHolder.stop()

                    if (paymentInfo == null) {
                        startActivityForResult(
                            SubscriptionDetailWithListenActivity.createIntentWithPricePlan(
                                this,
                                deviceId,
                                trackerType,
                                paymentId,
                                plan,
                                isRenewInternal,
                                isCheckTrackerActive
                            ),
                            REQUEST_CODE_PAY
                        )
                    } else {
                        startActivityForResult(
                            SubscriptionDetailWithListenActivity.createIntentWithPaymentInfo(
                                this,
                                deviceId,
                                trackerType,
                                paymentId,
                                paymentInfo!!,
                                isRenewInternal,
                                isCheckTrackerActive
                            ),
                            REQUEST_CODE_PAY
                        )
                    }
                }
                "PayActiveFail" -> {
                    loadingDialog.hideLoadingDialog()
                    // Result code 279 is set and the screen closes without showing the success
                    // screen.
                    setActivityResult(
                        279
                    )
                    finish()
                }
                "PayActiveSuccess" -> {
                    loadingDialog.hideLoadingDialog()
                    // The success screen is started before this activity finishes, so it appears
                    // on top of the caller; the two success branches differ only in the result
                    // code, 277 or 278.
                    toPaySuccessfulActivity()
                    setActivityResult(
                        277
                    )
                    finish()
                }
                "PaySuccessActiveFail" -> {
                    loadingDialog.hideLoadingDialog()
                    toPaySuccessfulActivity()
                    setActivityResult(
                        278
                    )
                    finish()
                }
            }
        }

        // The holder is started and told to wait for payment. Result 281 then becomes the default,
        // and it stands until a later branch sets a different code.
        payStatusHolder.start()

        payStatusHolder.startWaitingForPay()
        setActivityResult(
            281
        )

        // JavaScript is needed for the page itself and for the evaluateJavascript and javascript:
        // URL calls below.
        binding.wvPay.settings.javaScriptEnabled = true
        binding.wvPay.settings.useWideViewPort = true
        binding.wvPay.settings.loadWithOverviewMode = true
        // textZoom 100 and initial scale 100 keep the page at its own size whatever the system
        // font scale is.
        binding.wvPay.settings.textZoom = 100;
        binding.wvPay.settings.displayZoomControls = false;
        binding.wvPay.settings.allowFileAccess = true
        binding.wvPay.setInitialScale(100)

        binding.wvPay.webChromeClient = object : WebChromeClient() {
            // Returning true tells the WebView the app shows the alert itself. The page's script
            // waits until result is confirmed, which here happens only through the single OK
            // button.
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                AppLog.debugTagged("PayHtmlActivity", "onJsAlert " + message)

                val fragment = AppInfoDialogFragment.Builder()
                    .setSignalMode(true)
                    .setContent(message ?: "")
                    .setPositiveRes(R.string.choice_ok)
                    .setPositiveListener {
                        result?.confirm()
                    }
                    .build2()
                fragment.show2(supportFragmentManager)
                return true
            }

            // Maps the dialog's cancel and OK buttons to JsResult.cancel and confirm, so the
            // page's confirm() returns false or true.
            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                AppLog.debugTagged("PayHtmlActivity", "onJsConfirm " + message)
                val fragment = AppInfoDialogFragment.Builder()
                    .setContent(message ?: "")
                    .setPositiveRes(R.string.choice_ok)
                    .setNegativeRes(R.string.choice_cancel)
                    .setNegativeListener {
                        result?.cancel()
                    }
                    .setPositiveListener {
                        result?.confirm()
                    }
                    .build2()
                fragment.show2(supportFragmentManager)
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100% the bar is hidden; any lower value shows it again. The progress value is
                // set in both cases.
                if (newProgress == 100) {
                    // For BARCLAYCARD the element with id ncol_cancel is hidden. The try/catch
                    // inside the script keeps pages without that element from throwing; the same
                    // script runs again in onPageFinished.
                    if (paymentMethod == "BARCLAYCARD") {
                        binding.wvPay.evaluateJavascript(
                            "javascript:try{document.getElementById('ncol_cancel').style.display=\"none\"}catch(e){}",
                            null
                        )
                    }
                    binding.pbLoading.visibility = View.GONE
                } else {
                    binding.pbLoading.visibility = View.VISIBLE
                }
                binding.pbLoading.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }
        }

        binding.wvPay.webViewClient = object : WebViewClient() {

            // URL of the most recently started page. Errors count only for this URL, so a failing
            // sub-resource such as an image does not show the error view.
            private var pageUrl: String? = null

            // Detects completion or cancellation from the finished URL, per paymentMethod. Any
            // exception in the detection is swallowed, and the viewport is still injected
            // afterwards.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (pageLoaded) {
                    hideErrorView()
                }
                AppLog.infoTagged("PayHtmlActivity", "onPageFinished: " + url + " " + pageLoaded)
                try {
                    // This return leaves the whole method, so injectViewport is skipped as well
                    // once the activity is destroyed.
                    if (isDestroyed) {
                        return
                    }
                    if (paymentMethod == "PAYPAL") {
                        // PAYPAL pages route by URL fragment; for example,
                        // ".../index.html#/checkout/done" gives the fragment "/checkout/done",
                        // which counts as complete.
                        val fragment: String? = Uri.parse(url).fragment
                        Logger.d("onPageFinished fg " + fragment)
                        if (fragment == "/checkout/done" || fragment == "/checkout/end") {
                            htmlUrl = url
                            Logger.d("onPageFinished listenr " + fragment)
                            payCompleted = true
                            // The waiting dialog is shown only when startCountDown returns true;
                            // when it returns false, payCompleted stays set but no dialog appears.
                            if (payStatusHolder.startCountDown()) {
                                loadingDialog.showLoadingDialog(PayStatusHolder.waitingText())
                            }
                        }
                        // Reaching review or login before completion sets result 281 again,
                        // replacing the 280 that shouldInterceptRequest may have set.
                        if (!payCompleted && fragment == "/checkout/review") {
                            Logger.d("onPageFinished review RESULT_PAY_CANCEL")
                            setActivityResult(
                                281
                            )
                        }
                        if (!payCompleted && fragment == "/checkout/login") {
                            Logger.d("onPageFinished login RESULT_PAY_CANCEL")
                            setActivityResult(
                                281
                            )
                        }
                    }

                    if (paymentMethod == "BARCLAYCARD") {
                        binding.wvPay.evaluateJavascript(
                            "javascript:try{document.getElementById('ncol_cancel').style.display=\"none\"}catch(e){}",
                            null
                        )
                        // Success is matched on the substring "success.html?st=Completed", so a
                        // success.html URL without that query does not count. Any URL containing
                        // cancel.html closes the screen through exitPage.
                        if (url != null && url.contains("success.html?st=Completed")) {
                            htmlUrl = url
                            payCompleted = true
                            AppLog.debug("startListenerPayWithCountDown check")
                            if (payStatusHolder.startCountDown()) {
                                AppLog.debug("startListenerPayWithCountDown true")
                                loadingDialog.showLoadingDialog(PayStatusHolder.waitingText())
                            }
                        } else if (url != null && url.contains("cancel.html")) {
                            exitPage()
                        }
                    }

                    if (paymentMethod == "BRAINTREE") {
                        // The !payCompleted guard stops a second count-down when handleRedirect
                        // has already handled the same success.
                        if (!payCompleted && (url != null && url.contains("success.html"))) {
                            htmlUrl = url
                            payCompleted = true
                            AppLog.debugTagged(TAG, "startListenerPayWithCountDown check2")
                            if (payStatusHolder.startCountDown()) {
                                AppLog.debugTagged(TAG, "startListenerPayWithCountDown2 true")
                                loadingDialog.showLoadingDialog(PayStatusHolder.waitingText())
                            }
                        } else if (url != null && url.contains("cancel.html")) {
                            exitPage()
                        }
                    }

                } catch (e: Exception) {
                }
                // Runs for every method except BRAINTREE, including a null paymentMethod.
                if (paymentMethod != "BRAINTREE") {
                    injectViewport()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageLoaded = true
                pageUrl = url
                AppLog.debugTagged(TAG, "onPageStarted: " + url)
            }

            // Legacy error callback, used on older API levels. The error view shows only when the
            // failing URL equals pageUrl.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Logger.e("onReceivedError: errorCode version " + errorCode + " " + binding.wvPay.url + " " + failingUrl + " ")
                if (failingUrl == pageUrl) {
                    pageLoaded = false
                    showErrorView()
                }
            }

            // Request-based error callback; only the main page's URL turns pageLoaded false and
            // shows the error view.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val failingUrl = request?.url?.toString()
                    Logger.e("onReceivedError: " + error?.errorCode + " " + error?.description + " " + failingUrl + " ")
                    if (failingUrl == pageUrl) {
                        pageLoaded = false
                        showErrorView()
                    }
                }
            }

            // Called for every resource the page requests. Returning the super result leaves
            // loading unchanged, so this is only an observer.
            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?
            ): WebResourceResponse? {
                Logger.d("shouldInterceptRequest: " + url)
                if (!payCompleted) {
                    try {
                        if (paymentMethod == "PAYPAL") {
                            // For PAYPAL, a request whose path ends in session/authorize before
                            // completion triggers a status check by paymentId and sets result 280.
                            val path: String? = Uri.parse(url).path
                            if (path != null && path.endsWith("session/authorize")) {
                                Logger.d("shouldInterceptRequest RESULT_PAY_SUSPENDED")
                                presenter.checkPaymentStatus(paymentId)
                                setActivityResult(
                                    280
                                )
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
                return super.shouldInterceptRequest(view, url)
            }

            // Both shouldOverrideUrlLoading overloads go through handleRedirect. The string
            // overload is the one older API levels call.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString()
                AppLog.infoTagged(TAG, "shouldOverrideUrlLoading request: " + url)

                // handleRedirect returns true or null and never false, hence the comparison with
                // true.
                if (handleRedirect(view, url) == true) {
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                AppLog.infoTagged(TAG, "shouldOverrideUrlLoading url: " + url)
                if (handleRedirect(view, url) == true) {
                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }

            private fun handleRedirect(view: WebView?, url: String?): Boolean? {
                AppLog.debugTagged(TAG, "handleRedirect: " + url)
                if (paymentMethod == "BRAINTREE") {
                    if (url != null && url.contains("success.html") && url.startsWith("http://")) {
                        AppLog.infoTagged(TAG, "handleSuccessRedirect: " + url)

                        payCompleted = true
                        AppLog.debug("startListenerPayWithCountDown check")
                        if (payStatusHolder.startCountDown()) {
                            AppLog.debug("startListenerPayWithCountDown true")
                            loadingDialog.showLoadingDialog(PayStatusHolder.waitingText())
                        }
                        view?.loadUrl("about:blank")
                        return true
                    }
                }
                return null
            }
        }


        // The retry button reloads htmlUrl. The error view is hidden again in onPageFinished if
        // that load succeeds.
        binding.llErrorLoadWeb.setOnMultiClickListener {
            htmlUrl?.let {
                binding.wvPay.loadUrl(it)
            }
        }

        val user: UserRecord

        // BRAINTREE needs a logged-in user: the !! asserts one exists, and the screen closes when
        // it is not the current user. The URL carries uid and sid in the path and paymentId and
        // the language tag in the query.
        if (paymentMethod == "BRAINTREE") {
            user = AppUser.getCurrentUser()!!
            if (!user.isCurrentUser()) {
                finish()
                return
            }
            htmlUrl =
                "https://payments.app.example/portal/v1/braintreepay/1/1/${user.uid}/${user.sid}?pid=${paymentId}&prod=true&language=${language.tag}"
        } else {
            htmlUrl = Uri.fromFile(File(htmlPath)).toString()
        }

        if (paymentMethod == "BRAINTREE") {
            // Third-party cookies are enabled for this WebView only when paymentMethod is
            // BRAINTREE.
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(binding.wvPay, true)
        }

        htmlUrl?.let {
            binding.wvPay.loadUrl(it)
        }
    }

    /**
     * Stops the holder's polling before closing, so no callback fires on a finished activity; used
     * by the toolbar and by cancel.html pages.
     */
    private fun exitPage() {
        cancelPay()
        finish()
    }

    /**
     * Appends a viewport meta tag to the first head element through a javascript: URL. It runs
     * after each finished page, so each load adds another tag.
     */
    private fun injectViewport() {
        binding.wvPay.loadUrl("javascript:let meta = document.createElement('meta');\n" +
                "meta.content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\";\n" +
                "meta.name=\"viewport\";\n" +
                "document.getElementsByTagName('head')[0].appendChild(meta);\n\n")
    }

    private fun hideErrorView() {
        binding.llErrorLoadWeb.visibility = View.GONE
    }

    private fun initToolbar() {
        darkUtils.applyStatusBarStyle(this)
        binding.tbTitle.setBackIcon()
        // The toolbar back arrow always leaves the screen, unlike the back key, which first walks
        // the WebView history.
        binding.tbTitle.setNavigationOnClickListener {
            exitPage()
        }
        binding.tbTitle.initToolbar()
    }

    /**
     * Relays the subscription detail screen's outcome. RESULT_CANCELED and 288 both become 288;
     * 277, 278 and 279 pass through unchanged. Any other code leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PAY) {
            when (resultCode) {
                Activity.RESULT_CANCELED,
                288 -> {
                    setActivityResult(
                        288
                    )
                    finish()
                }
                277 -> {
                    setActivityResult(
                        277
                    )
                    finish()
                }
                279 -> {
                    setActivityResult(
                        279
                    )
                    finish()
                }
                278 -> {
                    setActivityResult(
                        278
                    )
                    finish()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Goes back in the WebView history first. When there is none, polling stops and the
            // default handling of the key goes ahead.
            if (binding.wvPay.canGoBack()) {
                binding.wvPay.goBack() //goBack()表示返回webView的上一页面
                return true
            } else {
                cancelPay()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only stops the holder; the activity result already set is left as it is.
     */
    private fun cancelPay() {
        payStatusHolder.stop()
    }

    private fun showErrorView() {
        binding.llErrorLoadWeb.visibility = View.VISIBLE
    }

    private fun toPaySuccessfulActivity() {
        if (paymentInfo == null) {
            // Both branches go through runActionOnce, so a repeated success callback does not open
            // a second success screen.
            runActionOnce {
                startActivity(
                    PaySuccessfulActivity.createPlanIntent(
                        this,
                        plan,
                        isRenewInternal,
                        deviceId
                    )
                )
            }
        } else {
            runActionOnce {
                startActivity(
                    PaySuccessfulActivity.createInfoIntent(
                        this,
                        paymentInfo!!,
                        isRenewInternal,
                        deviceId
                    )
                )
            }
        }
    }

    /**
     * Order of teardown: presenter, holder and dialog are released first, then the WebView is
     * stopped and emptied.
     */
    override fun onNormalDestroy() {
        presenter.destroy()
        payStatusHolder.stop()
        loadingDialog.destroy()
        binding.wvPay.stopLoading()
        progressAnimator?.cancel()
        // The disposeQuietly result is stored back into countDownDisposable.
        countDownDisposable = countDownDisposable?.disposeQuietly()
        try {
            // The WebView is loaded with blank content, its history cleared and it is removed from
            // its parent before destroy. Any exception during this cleanup is swallowed, so
            // super.onNormalDestroy still runs.
            binding.wvPay.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            binding.wvPay.clearHistory()
            (binding.wvPay.parent as? ViewGroup)?.removeView(binding.wvPay)
            binding.wvPay.destroy()
        } catch (e: Exception) {
        }
        super.onNormalDestroy()
    }

}
