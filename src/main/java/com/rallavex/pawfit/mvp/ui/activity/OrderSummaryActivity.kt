/*
 * Takes one subscription payment from the order summary to a result handed back with setResult.
 * The intent carries either a plan pair for a new order or a billing item and payment id to
 * resume. Lazy properties resolve these against the current user, and pricePlanOf picks the plan
 * from them and the renewal switch. Pay starts with the billing-item check; a new payment comes
 * back in showData; startPayment then leads to openPayPage, with paymentId shared along the chain.
 * The public accessors let the helper objects given to presenters and listeners read and set this
 * screen's state. The payment page's codes are mapped in onActivityResult, and a pending result
 * starts a PayStatusHolder whose statuses go to onPayStatus.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityOrderSummaryBinding
import com.rallavex.pawfit.ext.countDown
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.findBasePetByIdentity
import com.rallavex.pawfit.ext.formatMillis
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.BillingItemCheckContract
import com.rallavex.pawfit.mvp.contract.PortalPayContract
import com.rallavex.pawfit.mvp.contract.SubmitPayContract
import com.rallavex.pawfit.mvp.contract.TrackerTypeContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.PayStatusHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import io.reactivex.disposables.Disposable
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

/**
 * The order summary before paying a subscription: one tracker, one plan (or a pending payment to
 * resume), the auto-renewal switch and the payment method (Barclaycard or PayPal Braintree). Pay
 * checks the billing item first, fetches the tracker type when it is unknown, creates the payment
 * (unless one is resumed) and opens the payment page; its result codes go back to the caller.
 */
class OrderSummaryActivity : BaseSimpleActivity(), BillingItemCheckContract.IView,
    TrackerTypeContract.IView, SubmitPayContract.IView, ILoadingDialogView {

    private lateinit var binding: ActivityOrderSummaryBinding

    private val user: UserRecord by lazy(OrderSummaryActivityCurrentUser)

    /** The upper-cased tracker identity this order is for. */
    val deviceID: String by lazy { intent.getStringExtra(EXTRA_DEVICE_ID)!!.uppercase() }

    /**
     * Defaults to true when absent; it is only passed on to the subscription detail screen.
     */
    private val isRenew by lazy { intent.getBooleanExtra(EXTRA_IS_RENEW, true) }

    /** Set when the screen was opened with a plan pair (a new payment). */
    private val planPair: PricePlanDataPair? by lazy { intent.getParcelableExtra(EXTRA_PLAN) }

    /** Set when the screen was opened to resume a pending payment of a billing item. */
    private val billingItem: BillingItemRecord? by lazy {
        // With no billing-item extra the id is -1L, and firstOrNull gives null when no item of the
        // user matches.
        val id = intent.getLongExtra(EXTRA_BILLING_ITEM, -1L)
        user.userFlavors.billingItems.firstOrNull { it.id == id }
    }

    private val paymentRecord: PaymentStatusRecord? by lazy {
        // Null whenever billingItem is null; otherwise the payment is looked up on the item by the
        // id extra.
        billingItem?.getPaymentById(intent.getLongExtra(EXTRA_PAYMENT, -1L))
    }

    private val currency: String by lazy {
        val record = paymentRecord
        // A resumed order takes its currency from the payment record, a new one from the plan
        // pair.
        if (record != null) OrderSummaryActivityRecordCurrency(record)() else OrderSummaryActivityPairCurrency(planPair)()
    }

    private val defaultPaymentMethod: String by lazy(OrderSummaryActivityDefaultPaypalMethod)

    /**
     * Compared with the literal "BARCLAYCARD" in startPayment and updatePaymentMethodViewsOf; any
     * other value takes the direct page path.
     */
    private var paymentMethod: String = "BARCLAYCARD"

    private var trackerType: TrackerType? = null

    private var payStatusHolder: PayStatusHolder? = null

    /** The payment created (or resumed) for this order; null until then. */
    private var paymentId: Long? = null

    private var timeoutDisposable: Disposable? = null

    private val loadingView by lazy { LoadingDialogHolder(this) }

    /**
     * A separate view for the portal presenter sends its page data to openPayPage, apart from the
     * activity's own showData, which handles a created payment.
     */
    private val portalPayView = object : PortalPayContract.IView {
        override fun showData(data: String?, id: String?) {
            openPayPage(data)
        }

        override fun showSuccess(id: String, tip: String?) {
        }

        override fun showFail(id: String, tip: String?) {
            this@OrderSummaryActivity.showFail(id, tip)
        }
    }

    private val billingItemCheckPresenter by lazy {
        // Each presenter gets this activity as its view, except the portal presenter, which gets
        // portalPayView.
        OrderSummaryActivityInjectBillingItemCheckPresenter(this, null) { parametersOf(this) }()
            as BillingItemCheckContract.Presenter
    }

    private val trackerTypePresenter by lazy {
        OrderSummaryActivityInjectTrackerTypePresenter(this, null) { parametersOf(this) }()
            as TrackerTypeContract.Presenter
    }

    private val submitPayPresenter by lazy {
        OrderSummaryActivityInjectSubmitPayPresenter(this, null) { parametersOf(this) }()
            as SubmitPayContract.Presenter
    }

    private val portalPayPresenter by lazy {
        OrderSummaryActivityInjectPortalPayPresenter(this, null) { parametersOf(portalPayView) }()
            as PortalPayContract.Presenter
    }

    override fun getContentView(): View {
        binding = ActivityOrderSummaryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int = R.layout.activity_order_summary

    override fun initContent(savedInstanceState: Bundle?) {
        // Neither a plan nor a resumable payment: nothing to order.
        if (!intent.hasExtra(EXTRA_DEVICE_ID) || (planPair == null && paymentRecord == null)) {
            finish()
            return
        }
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
        binding.tvDeviceId.text = "${getString2(R.string.title_pet_settings_tracker)}: $deviceID"

        // Auto renewal can only be chosen for a new order that offers both plans.
        binding.llAutoRenewal.isVisible = planPair?.hasBothPlans() == true
        // On only when the pair has a recurring plan and no normal plan. The row is then hidden,
        // so the recurring plan is used and cannot be switched off.
        binding.sbSwitch.isChecked = planPair?.recurringPlan != null && planPair?.normalPlan == null
        binding.sbSwitch.setOnCheckedChangeListener { _, _ -> updatePlanViews() }

        val barclaycardEnabled = true
        // Barclaycard is always offered; Braintree only for a new order, not for a resumed
        // payment.
        val braintreeEnabled = paymentRecord == null
        binding.llBarclaycard.setOnMultiClickListener(
            OrderSummaryActivityBarclaycardClick(barclaycardEnabled, this, braintreeEnabled)
        )
        binding.llBraintree.setOnMultiClickListener(
            OrderSummaryActivityDefaultMethodClick(braintreeEnabled, this, barclaycardEnabled)
        )
        updatePaymentMethodViewsOf(barclaycardEnabled, braintreeEnabled)

        // The agreement tick starts selected; clearing it disables Pay now until it is ticked
        // again.
        binding.ivChooseSelected.isSelected = true
        binding.ivChooseSelected.setOnClickListener {
            it.isSelected = !it.isSelected
            binding.tvPayNow.isEnabled = it.isSelected
        }
        binding.tvAccept.text = language.format2("TITLE_ACCPET_SERVICE", binding.tvAccept, OrderSummaryActivityServicesLink(this))
        binding.tvPayNow.setOnMultiClickListener { onPayClick() }
        // The touch shield swallows every touch while it shows.
        binding.vTouch.setOnTouchListener { _, _ -> true }
        // The shield starts hidden; stopTouchStartFunc shows it.
        hideTouchShieldOf()
        updatePlanViews()
    }

    override fun onRefreshUi(changeNight: Boolean) {
        super.onRefreshUi(changeNight)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.llPaymentMethod.setBackgroundColor(darkUtils.getCardColor())
        binding.tvDeviceId.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPriceAndMonth.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTotalPrice.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvExpire.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPaymentMethod.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvBarclaycard.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvBraintree.setTextColor(darkUtils.getPrimaryTextColor())
    }

    private fun updatePlanViews() {
        val plan = pricePlanOf()
        // Picks the singular or the plural unit, e.g. 1 gives "month" and 12 gives "months".
        val months = if (plan.months > 1) getString2(R.string.months) else getString2(R.string.month)
        binding.tvTitle.text = plan.name
        binding.tvPriceAndMonth.text = "${plan.currencySymbol}${plan.totalText} / ${plan.months} $months"
        binding.tvTotalPrice.text = "${plan.currencySymbol}${plan.totalText} $currency"
        binding.tvExpire.text = createFormat(getString2(R.string.year_month_day)).formatMillis(plan.expiryTime)
    }

    /** The plan paid for: the resumed payment's plan, or the pair's plan for the switch state. */
    fun pricePlanOf(): PricePlanData {
        val item = billingItem
        val record = paymentRecord
        if (item != null && record != null) {
            // Compares by identity: if the resumed payment is the item's next payment, the next
            // plan is used, otherwise the current one.
            return PricePlanData.fromRecord(if (record === item.nextPayment) item.nextPlan else item.currentPlan)
        }
        // Reached only when no payment is resumed, and initContent has already closed the screen
        // if there is no pair then. The recurring plan is used only when the switch is on and the
        // pair has one; otherwise the default plan.
        val pair = planPair!!
        return if (binding.sbSwitch.isChecked && pair.recurringPlan != null) pair.recurringPlan else pair.defaultPlan!!
    }

    fun isRenewOf(): Boolean = isRenew

    /** A resumed payment is pending by nature, so a "Pending" check result lets it go on. */
    fun isPendingPaymentOf(): Boolean = paymentRecord != null

    fun trackerTypeOf(): TrackerType? = trackerType

    fun setTrackerType(type: TrackerType?) {
        trackerType = type
    }

    fun payStatusHolderOf(): PayStatusHolder? = payStatusHolder

    fun setPayStatusHolder(holder: PayStatusHolder?) {
        payStatusHolder = holder
    }

    fun trackerTypePresenterOf(): TrackerTypeContract.Presenter = trackerTypePresenter

    fun setPaymentMethod(method: String) {
        paymentMethod = method
    }

    fun getDefaultPaymentMethodOf(): String = defaultPaymentMethod

    fun updatePaymentMethodViewsOf(barclaycardEnabled: Boolean, braintreeEnabled: Boolean) {
        binding.llBarclaycard.isVisible = barclaycardEnabled
        binding.llBraintree.isVisible = braintreeEnabled
        binding.ivBarclaycardSelect.isSelected = paymentMethod == "BARCLAYCARD"
        // Braintree's selection is compared with defaultPaymentMethod rather than a literal, so it
        // follows whatever method string that lazy value holds.
        binding.ivBraintreeSelect.isSelected = paymentMethod == defaultPaymentMethod
    }

    fun hideTouchShieldOf() {
        binding.vTouch.visibility = View.GONE
    }

    private fun onPayClick() {
        // The dialog shown here is closed by showFail or by openPayPage.
        showLoadingDialog(null, null)
        billingItemCheckPresenter.confirmRecurring(deviceID, true, OrderSummaryActivityPayStatusResult(this))
    }

    /**
     * A resumed payment goes straight to the payment page; a new order creates its payment first,
     * which comes back in [showData].
     */
    fun submitPayFlowOf() {
        val record = paymentRecord
        if (record != null) {
            // The resumed payment's id is kept, so later steps and the status polling use it.
            paymentId = record.id
            startPayment(record.id)
        } else {
            // The payment is made for the tracker's billing item (PaymentApi's "item"), which
            // submitPayment finds or creates first.
            submitPayPresenter.submitPayment(deviceID, { item ->
                submitPayPresenter.createPayment(pricePlanOf(), item.id, binding.sbSwitch.isChecked, paymentMethod)
            }, { showFail(SubmitPayContract.failEvent, it.getErrorMessage()) })
        }
    }

    override fun showData(data: PayResult?, id: String?) {
        data ?: return
        // The id is kept before startPayment, because openPayPage reads it from paymentId.
        paymentId = data.paymentId
        startPayment(data.paymentId)
    }

    /** Barclaycard needs its portal page first (see [openPayPage]); Braintree opens directly. */
    private fun startPayment(id: Long) {
        // Barclaycard goes through the portal presenter, whose page data reaches openPayPage
        // through portalPayView. Any other method calls openPayPage with no page.
        if (paymentMethod == "BARCLAYCARD") {
            // With no pet matching the tracker, -1L is sent as the pet id.
            val petId = user.findBasePetByIdentity(deviceID)?.pid ?: -1L
            portalPayPresenter.submitPortalPay(deviceID, petId, PayResult().apply { paymentId = id }, paymentMethod)
        } else {
            openPayPage(null)
        }
    }

    private fun openPayPage(htmlPath: String?) {
        // The dialog closes even when there is no payment id and no page opens.
        dismissLoadingDialog()
        val id = paymentId ?: return
        runActionOnce {
            // The page's result arrives in onActivityResult under REQUEST_PAY.
            startActivityForResult(OrderSummaryActivityPayHtmlIntent(htmlPath, this, id, paymentMethod)(), REQUEST_PAY)
        }
    }

    override fun showSuccess(id: String, tip: String?) {
    }

    override fun showFail(id: String, tip: String?) {
        dismissLoadingDialog()
        if (!tip.isNullOrEmpty()) {
            showErrorText(tip)
        }
    }

    override fun showLoadingDialog(title: String?, msg: String?): Dialog? = loadingView.showLoadingDialog(msg, title)

    override fun dismissLoadingDialog(): Dialog? = loadingView.hideLoadingDialog()

    /** Shows the touch shield, then after three seconds runs [function] and hides it. */
    private fun stopTouchStartFunc(function: () -> Unit) {
        binding.vTouch.visibility = View.VISIBLE
        // The handle is kept so onNormalDestroy can cancel a countdown still running.
        timeoutDisposable = countDown(3L, TimeUnit.SECONDS, callback = OrderSummaryActivityStopTouch(function, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PAY) {
            // 277, 278 and 288 are passed back unchanged and close the screen. A cancel and 281
            // are both reported as 281, and the screen stays open for another try. 279 does the
            // same after clearing paymentId.
            when (resultCode) {
                Activity.RESULT_CANCELED, 281 -> {
                    setResult(281)
                    showErrorRes(R.string.payment_failure)
                }
                277, 278, 288 -> {
                    setResult(resultCode)
                    finish()
                }
                279 -> {
                    paymentId = null
                    setResult(281)
                    showErrorRes(R.string.payment_failure)
                }
                // Pending: poll the payment until it settles.
                280 -> {
                    // Any earlier poll is stopped first, so only one PayStatusHolder runs at a
                    // time.
                    payStatusHolder?.stop()
                    showLoadingDialog(null, PayStatusHolder.waitingText())
                    // The poll checks the payment kept in paymentId for this tracker, and its
                    // statuses go to onPayStatus.
                    PayStatusHolder(this, deviceID, trackerType, paymentId, true).apply {
                        setCallback { status -> onPayStatus(status) }
                        payStatusHolder = this
                        start()
                    }
                    payStatusHolder?.startCountDown()
                }
            }
        } else if (requestCode == REQUEST_DETAIL_LISTEN) {
            when (resultCode) {
                // Activity.RESULT_CANCELED is 0, so backing out of the detail screen is reported
                // as 288, like 288 itself.
                0, 288 -> {
                    setResult(288)
                    finish()
                }
                279 -> {
                    paymentId = null
                    setResult(281)
                    showErrorRes(R.string.payment_failure)
                    // The screen closes three seconds later, and the touch shield swallows every
                    // tap until then.
                    stopTouchStartFunc { finish() }
                }
                277, 278 -> {
                    setResult(resultCode)
                    finish()
                }
            }
        }
    }

    private fun onPayStatus(status: String) {
        when (status) {
            "PayActiveFail" -> {
                payStatusHolder?.stop()
                dismissLoadingDialog()
                paymentId = null
                setResult(279)
                showErrorRes(R.string.payment_failure)
            }
            "PayActiveSuccess", "PaySuccessActiveFail" -> {
                dismissLoadingDialog()
                // PayActiveSuccess is reported as 277 and PaySuccessActiveFail as 278.
                setResult(if (status == "PayActiveSuccess") 277 else 278)
                finish()
            }
            // Still pending: the subscription detail screen keeps listening.
            "PayOutTime" -> {
                payStatusHolder?.stop()
                dismissLoadingDialog()
                // The id is handed to the detail screen, then cleared here, so this screen no
                // longer acts on that payment.
                val id = paymentId ?: -1L
                paymentId = null
                val record = paymentRecord
                // A resumed order passes its payment record; a new order passes the plan chosen
                // now.
                val intent = if (record != null) {
                    SubscriptionDetailWithListenActivity.createIntentWithRecord(this, deviceID, trackerType, id, record, isRenew)
                } else {
                    SubscriptionDetailWithListenActivity.createIntentWithPricePlan(this, deviceID, trackerType, id, pricePlanOf(), isRenew)
                }
                startActivityForResult(intent, REQUEST_DETAIL_LISTEN)
            }
        }
    }

    override fun onNormalDestroy() {
        // Cancels a pending shield countdown and stops any running poll before the presenters are
        // released.
        timeoutDisposable = timeoutDisposable?.disposeQuietly()
        payStatusHolder?.stop()
        payStatusHolder = null
        billingItemCheckPresenter.destroy()
        trackerTypePresenter.destroy()
        submitPayPresenter.destroy()
        portalPayPresenter.destroy()
        super.onNormalDestroy()
    }

    companion object {
        /**
         * A plan intent sets DeviceId, Plan and IsRenew; a resume intent sets DeviceId,
         * BillingItem, Payment and IsRenew.
         */
        private const val EXTRA_DEVICE_ID = "DeviceId"
        private const val EXTRA_PLAN = "Plan"
        private const val EXTRA_BILLING_ITEM = "BillingItem"
        private const val EXTRA_PAYMENT = "Payment"
        private const val EXTRA_IS_RENEW = "IsRenew"

        /**
         * REQUEST_PAY is used for the payment page and REQUEST_DETAIL_LISTEN for the subscription
         * detail screen; onActivityResult maps their result codes separately.
         */
        private const val REQUEST_PAY = 359
        private const val REQUEST_DETAIL_LISTEN = 1412

        /** A new order for [deviceID] with a plan of [plan]. */
        @JvmStatic
        fun createPlanIntent(context: Context, deviceID: String, plan: PricePlanDataPair, isRenew: Boolean) =
            Intent(context, OrderSummaryActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceID)
                putExtra(EXTRA_PLAN, plan)
                putExtra(EXTRA_IS_RENEW, isRenew)
            }

        /** Resumes the pending payment [paymentId] of the billing item [billingItemId]. */
        @JvmStatic
        fun createIntent(context: Context, deviceID: String, billingItemId: Long, paymentId: Long, isRenew: Boolean) =
            Intent(context, OrderSummaryActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceID)
                putExtra(EXTRA_BILLING_ITEM, billingItemId)
                putExtra(EXTRA_PAYMENT, paymentId)
                putExtra(EXTRA_IS_RENEW, isRenew)
            }
    }
}
