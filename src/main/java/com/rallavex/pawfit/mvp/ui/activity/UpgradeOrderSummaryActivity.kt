/*
 * Shows the order summary for upgrading one tracker's subscription and drives the payment flow
 * that follows. Launch data arrives through the intent built by createIntent, and the billing item
 * is then looked up on the current user. Pay Now asks UpgradeOrderSummaryViewModel for a payment
 * URL and opens PayHtmlActivity with it. onActivityResult reacts to that page's result code: it
 * may stay on the page, finish while passing a result code back, or start a PayStatusHolder that
 * polls the order and routes to the success or subscription-detail screens. payOrderId,
 * payStatusHolder and timeoutDisposable are the state shared across these steps, and
 * onNormalDestroy releases them.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityUpgradeOrderSummaryBinding
import com.rallavex.pawfit.ext.countDown
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.PayStatusHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentInfo.Companion.toPaymentInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.UpgradePremiumPrice
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.viewmodel.UpgradeOrderSummaryViewModel
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpgradeOrderSummaryActivity: BaseSimpleActivity() {

    override fun getContentLayoutId(): Int = layoutId
    private val layoutId: Int = R.layout.activity_upgrade_order_summary

    /**
     * The first access both inflates the layout and calls setContentView, so the view tree is
     * installed by whichever method touches binding first.
     */
    private val binding by lazy {
        ActivityUpgradeOrderSummaryBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Non-null asserted: the activity must be launched through createIntent, or the first read of
     * this property throws.
     */
    private val planPair by lazy {
        intent.getParcelableExtra<PricePlanDataPair>(EXTRA_PLAN)!!
    }

    private val upgradePrice by lazy {
        intent.getParcelableExtra<UpgradePremiumPrice>(EXTRA_UPGRADE_PRICE)!!
    }

    private val loadingView by lazy {
        LoadingDialogHolder(this)
    }

    private val viewModel by viewModel<UpgradeOrderSummaryViewModel>()

    private val user: UserRecord by lazy {
        currentUser
    }

    /**
     * Assigned only in loadBillingItem; initContent finishes the activity before any other code
     * reads it if no match is found.
     */
    protected lateinit var billItemRecord: BillingItemRecord

    private lateinit var deviceID: String

    /**
     * Built once from the new plan and the upgrade quote, then reused for the pay page, the
     * success page and the subscription detail page.
     */
    private val paymentInfo by lazy { planPair.normalPlan.toPaymentInfo(upgradePrice) }


    /**
     * 生成的支付请求Id
     */
    private var payOrderId: Long? = null


    /**
     * Holds the 3-second countdown started by stopTouchStartFunc so onNormalDestroy can cancel it.
     */
    private var timeoutDisposable: Disposable? = null



    /**
     * At most one poller is kept: each new one replaces this reference after the old one is
     * stopped.
     */
    private var payStatusHolder: PayStatusHolder? = null


    /**
     * loadBillingItem must run first, because initView reads billItemRecord and deviceID.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        if (!loadBillingItem()){
            finish()
            return
        }
        initView()
        initViewModel()
        refreshAll(true)
    }

    override fun onRefreshUi(changeNight: Boolean) {
        super.onRefreshUi(changeNight)
        // Skipping this on a theme-only change keeps the accept-service text from being rebuilt;
        // its color is refreshed only when this branch runs.
        if (!changeNight){//主题改变时不做ue操作
            refreshAcceptService()
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.llPaymentContent.setBackgroundColor(darkUtils.getCardColor())
        binding.vTop.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.flContainer.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvDeviceId.setTextColor(darkUtils.getPrimaryTextColor())
        // One drawable instance is picked by theme and assigned to all three divider views.
        val divLine = getDrawable(darkUtils.pickColor(R.drawable.bg_dash_grey, R.drawable.bg_dash_grey_dark))
        binding.vDecLine1.background = divLine

        binding.tvTitleNewSubscription.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvNewSubscriptionName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvNewSubscriptionPrice.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleNewSubscriptionExpiryDate.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvNewSubscriptionExpiryDate.setTextColor(darkUtils.getPrimaryTextColor())

        binding.vDecLine2.background = divLine

        binding.tvTitleCurrentSubscription.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvCurrentSubscriptionName.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvCurrentSubscriptionPrice.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleCurrentSubscriptionExpiryDate.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvCurrentSubscriptionExpiryDate.setTextColor(darkUtils.getPrimaryTextColor())

        binding.tvTitleRemainingDays.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvRemainingDays.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleRemainingCredit.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvRemainingCredit.setTextColor(darkUtils.getPrimaryTextColor())

        binding.vDecLine3.background = divLine

        binding.tvTitleUpgradeCost.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvUpgradeCost.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTipUpdateCost.setTextColor(darkUtils.getTextAlpha60Color())

        binding.tvPaymentMethod.setBackgroundColor(darkUtils.getCardColor())
        binding.tvPaymentMethod.setTextColor(darkUtils.getPrimaryTextColor())
        binding.llBarclaycard.setBackgroundColor(darkUtils.getCardColor())
    }

    /**
     * 加载计费项
     */
    private fun loadBillingItem(): Boolean{
        // Matches the billing item whose id equals the intent extra; a missing extra reads as -1L.
        val allBillingItem = user.userFlavors.billingItems
        allBillingItem.firstOrNull {
            it.id == intent.getLongExtra(EXTRA_BILLING_ITEM,-1L)
        }?.let {
            billItemRecord = it
        }?:return false

        // Upper-cased once here and then reused for the label, the upgrade request and every
        // payment screen.
        deviceID = billItemRecord.identity.uppercase()
        return true
    }

    private fun initView() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
        binding.tvDeviceId.text = "${getString2(R.string.title_pet_settings_tracker)}: $deviceID"

        val currentPlan = billItemRecord.currentPlan
        val currentPayment = billItemRecord.currentPayment
        val newPlan = planPair.normalPlan
        // Singular or plural unit by count: 1 gives "1 month", 12 gives "12 months", and 0 also
        // takes the singular.
        binding.tvNewSubscriptionName.text = "${newPlan.months} ${if (newPlan.months>1){
            getString2(R.string.months)
        }else{
            getString2(R.string.month)
        }} ${getString2(R.string.Premium)}"
        binding.tvNewSubscriptionPrice.text = "${newPlan.currencySymbol}${newPlan.totalText}"
        // New expiry is today plus the plan's months; Calendar clamps the day, so Jan 31 plus 1
        // month lands on the last day of February.
        val expiryCalendar = now2()
        expiryCalendar.add(Calendar.MONTH, newPlan.months)
        binding.tvNewSubscriptionExpiryDate.text = createFormat(getString2(R.string.year_month_day))
            .format(expiryCalendar.time)
        binding.tvCurrentSubscriptionName.text = "${currentPlan.months} ${if (currentPlan.months>1){
            getString2(R.string.months)
        }else{
            getString2(R.string.month)
        }} ${getString2(R.string.Basic)}"
        binding.tvCurrentSubscriptionExpiryDate.text = createFormat(getString2(R.string.year_month_day))
            .format(currentPayment.expirationTime)
        binding.tvCurrentSubscriptionPrice.text = "${currentPlan.symbol}${currentPlan.sumPriceFormat}"
        // Shown as a deduction: remainingCredit is divided by 100 and printed with two decimals
        // after a minus sign, while price below is printed without division.
        binding.tvRemainingCredit.text = "-${newPlan.currencySymbol}${formatLocalized("%.2f", upgradePrice.remainingCredit/100)}"
        binding.tvRemainingDays.text = upgradePrice.remainingDays.toString()
        binding.tvUpgradeCost.text = "${newPlan.currencySymbol}${formatLocalized("%.2f", upgradePrice.price)}"

        binding.ivChooseSelected.setOnClickListener(this::onChooseClick)
        // Starts checked, so Pay Now is enabled until the user unticks the box.
        binding.ivChooseSelected.isSelected = true

        updatePayButton()

        refreshAcceptService()

        // The outcome arrives later through payUrlData or the error LiveData, and both of those
        // paths hide this loading dialog.
        binding.tvPayNow.setOnMultiClickListener{
            loadingView.showLoadingDialog()
            viewModel.premiumUpgrade(deviceID, newPlan.id,billItemRecord)
        }
        binding.vTouch.setOnTouchListener(this::onTouchMask)

        hideTouchMask()
    }

    /**
     * Returning true consumes every touch, so while vTouch is visible the controls under it get no
     * input.
     */
    private fun onTouchMask(v: View,e:MotionEvent):Boolean{
        return true
    }

    private fun onChooseClick(v: View){
        binding.ivChooseSelected.isSelected = !binding.ivChooseSelected.isSelected
        updatePayButton()
    }

    private fun updatePayButton(){
        binding.tvPayNow.isEnabled = binding.ivChooseSelected.isSelected
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private fun initViewModel() {
        viewModel.payUrlData.observe(this) {
            onPayUrlReady(it)
        }
        viewModel.getErrorLiveData().observe(this) {
            onPayError(it)
        }
    }

    private fun onPayUrlReady(path: String) {
        loadingView.hideLoadingDialog()
        // payResult must already be set when payUrlData emits; the order id is kept for the status
        // poll that follows a 280 result.
        val info = viewModel.payResult!!
        payOrderId = info.paymentId
        runActionOnce {
            val barclaycard = "BARCLAYCARD"
            val intent = PayHtmlActivity.newIntent(
                this@UpgradeOrderSummaryActivity, deviceID, null, payOrderId!!,
                planPair.normalPlan, path, true,barclaycard, false, paymentInfo = paymentInfo
            )
            // The PayHtmlActivity result comes back in onActivityResult under REQUEST_PAY.
            startActivityForResult(intent, REQUEST_PAY)
        }
        // Clearing afterwards means the next URL emission needs a fresh payResult.
        viewModel.clearPayResult()
    }

    private fun onPayError(it: TagThrowable) {
        val tag = it.tagName
        showErrorText(it.throwableCause.getErrorMessage())
        loadingView.hideLoadingDialog()
    }

    private fun refreshAcceptService() {
        binding.tvAccept.setTextColor(darkUtils.getPrimaryTextColor())
        // Builds the localized acceptance text, whose clickable part opens the services page in
        // RemoteHtmlActivity.
        binding.tvAccept.text = language.format2(
            "TITLE_ACCPET_SERVICE",
            binding.tvAccept, {
            runActionOnce {
                startActivity(
                    RemoteHtmlActivity.buildIntent(
                        this,
                        getString2(R.string.title_services_html),
                        language.servicesUrl
                    )
                )
            }
        })
    }

    /**
     * Blocks touches for 3 seconds, then runs function and lifts the mask. The disposable is
     * stored so destruction cancels a pending run.
     */
    private fun stopTouchStartFunc(function: () -> Unit){
        showTouchMask()
        timeoutDisposable = countDown(3L, TimeUnit.SECONDS) {
            function()
            hideTouchMask()
        }
    }

    private fun showTouchMask(){
        binding.vTouch.visibility = View.VISIBLE
    }

    private fun hideTouchMask(){
        binding.vTouch.visibility = View.GONE
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For REQUEST_PAY, any result code not listed below changes nothing.
        if (requestCode == REQUEST_PAY) {
            when (resultCode) {
                // Canceled (0) and 281 both pass 281 back, show the failure message and keep the
                // summary open so the user can retry.
                Activity.RESULT_CANCELED, 281 -> {
                    setResult(281)
                    showErrorRes(R.string.payment_failure)
                }
                288 -> {//直接退出界面
                    setResult(resultCode)
                    finish()
                }
                277, 278 -> {
                    setResult(resultCode)
                    finish()
                }
                // Same outcome as a cancel, except that the stored order id is also dropped.
                279 -> {
                    payOrderId = null
                    setResult(281)
                    showErrorRes(R.string.payment_failure)
                    Logger.d("stopTouchStartFunc RESULT_PAY_FAIL")
                }
                // Polls the order's status: any earlier poller is stopped first, and a waiting
                // dialog stays up until a final status arrives.
                280 -> {
                    payStatusHolder?.stop()
                    loadingView.showLoadingDialog(PayStatusHolder.waitingText())
                    PayStatusHolder(this, deviceID, null, payOrderId, false).apply {
                        setCallback { status ->
                            when (status) {
                                "PayActiveFail" -> {
                                    payStatusHolder?.stop()
                                    loadingView.hideLoadingDialog()
                                    payOrderId = null
                                    setResult(279)
                                    this@UpgradeOrderSummaryActivity.showErrorRes(R.string.payment_failure)
                                }
                                "PayActiveSuccess" ->  {
                                    loadingView.hideLoadingDialog()
                                    startActivity(
                                        PaySuccessfulActivity.createInfoIntent(
                                            this@UpgradeOrderSummaryActivity,
                                            paymentInfo, true, deviceID
                                        )
                                    )
                                    setResult(277)
                                    finish()
                                }
                                "PaySuccessActiveFail" -> {
                                    loadingView.hideLoadingDialog()
                                    startActivity(
                                        PaySuccessfulActivity.createInfoIntent(
                                            this@UpgradeOrderSummaryActivity,
                                            paymentInfo, true, deviceID
                                        )
                                    )
                                    setResult(278)
                                    finish()
                                }
                                "PayOutTime" -> {//支付过程一直是pending，跳转到订阅详情
                                    payOrderId = null
                                    payStatusHolder?.stop()
                                    loadingView.hideLoadingDialog()
                                    startActivityForResult(
                                        SubscriptionDetailWithListenActivity.createIntentWithPaymentInfo(
                                            this@UpgradeOrderSummaryActivity,
                                            deviceID, trackerType!!, paymentId!!, paymentInfo = paymentInfo,
                                            true
                                        ), REQUEST_DETAIL_LISTEN)
                                }
                            }
                        }
                        // The reference is stored before start() so that the callbacks above,
                        // which call payStatusHolder?.stop(), reach this poller.
                        payStatusHolder = this
                        start()
                    }
                    payStatusHolder?.startCountDown()
                }
            }
        } else if (requestCode == REQUEST_DETAIL_LISTEN) {
            // A result of 0 or 288 from the detail screen closes this page as well, reporting 288.
            if (resultCode == 0 || resultCode == 288){
                setResult(288)
                finish()
                return
            }
            when (resultCode) {
                // Failure reported by the detail screen: show the message, then keep the touch
                // mask up for 3 seconds before finishing.
                279 -> {
                    payOrderId = null
                    setResult(281)
                    showErrorRes(R.string.payment_failure)
                    Logger.d("stopTouchStartFunc REQUEST_DETAIL_LISTEN RESULT_PAY_FAIL")
                    stopTouchStartFunc {
                        finish()
                    }
                }
                277, 278 -> {
                    setResult(resultCode)
                    finish()
                }
            }
        }
    }

    override fun onNormalDestroy() {
        payOrderId = null
        // Cancels any pending countdown so its callback cannot call finish on a destroyed
        // activity, and stores back whatever disposeQuietly returns.
        timeoutDisposable = timeoutDisposable?.disposeQuietly()
        // Stopping the poller ends its callbacks, which would otherwise open screens after this
        // one is gone.
        payStatusHolder?.stop()
        payStatusHolder = null
        super.onNormalDestroy()
    }

    companion object {
        private const val TAG_NAME = "UpgradeOrderSummaryActivity"

        private const val EXTRA_PLAN = "PLAN"
        private const val EXTRA_UPGRADE_PRICE = "UpgradePrice"
        private const val EXTRA_BILLING_ITEM = "BillingItem"

        /**
         * The two request codes tell the pay page's result apart from the subscription detail
         * page's result in onActivityResult.
         */
        private const val REQUEST_PAY = 359
        private const val REQUEST_DETAIL_LISTEN = 1412


        /**
         * Puts all three extras that the lazy properties and loadBillingItem read, so launching
         * through this method meets their non-null assertions.
         */
        @JvmStatic
        fun createIntent(context: Context,billingItemId: Long,price: UpgradePremiumPrice,plan:PricePlanDataPair) = Intent(
            context,
            UpgradeOrderSummaryActivity::class.java
        ).apply {
            putExtra(EXTRA_PLAN, plan)
            putExtra(EXTRA_BILLING_ITEM,billingItemId)
            putExtra(EXTRA_UPGRADE_PRICE,price)
        }
    }
}
