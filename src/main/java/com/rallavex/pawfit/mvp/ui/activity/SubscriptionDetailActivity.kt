/*
 * Shows one billing item's current and next payment, with plan title, effective and expiry dates,
 * order number and status, and offers auto-renewal cancel, payment cancel, repay and refund
 * actions. Each action opens a confirmation dialog, shows a loading dialog and calls an injected
 * presenter; the presenters answer through showSuccess, showFail and showData, keyed by tag
 * strings, and most outcomes end in bindSubscriptionViews, which reloads the item from the current
 * user and rebinds every view. A refund is tracked in currentRefundRecord: a local
 * payment-response broadcast can settle it, and otherwise a 30-second timer re-queries its status.
 * initContent does the first bind and registers the receiver; onNormalDestroy disposes countdowns,
 * the timer, the receiver and the presenters.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.kyleduo.switchbutton.SwitchButton
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.PaymentRespBroadcast
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.constant.PayActivityResult
import com.rallavex.pawfit.databinding.ActivitySubscriptionDetailBinding
import com.rallavex.pawfit.databinding.PopupQuestionMatchViewBinding
import com.rallavex.pawfit.ext.countDown
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.findPetRecordByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getPaymentColor
import com.rallavex.pawfit.ext.getPaymentStatusText
import com.rallavex.pawfit.ext.getPlanTitle
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasLifetimePlan
import com.rallavex.pawfit.ext.isLifetimePlan
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.contract.BillingItemCheckContract
import com.rallavex.pawfit.mvp.contract.PaymentCancelContract
import com.rallavex.pawfit.mvp.contract.PaymentPendingContract
import com.rallavex.pawfit.mvp.contract.RefundContract
import com.rallavex.pawfit.mvp.contract.SubscriptionCancelContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.PaymentStatusDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.view.BubblePopupWindow
import com.rallavex.pawfit.mvp.viewmodel.BillingItemCheckViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecordByName
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.inject

/**
 * Implements five contract views so that each presenter injected with parametersOf(this) gets this
 * activity as its view; the class is open, and subclasses can override loadBillingItem.
 */
open class SubscriptionDetailActivity : BaseSimpleActivity(), UiPointor,
    SubscriptionCancelContract.IView, RefundContract.IView, PaymentCancelContract.IView,
    BillingItemCheckContract.IView, PaymentPendingContract.IView {
    /**
     * Assigned in getContentView, so any view access before the base class calls it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ActivitySubscriptionDetailBinding

    /**
     * Pending-payment countdowns keyed by payment id; bindCancelButton disposes any existing entry
     * for a payment before it may store a new one, and onNormalDestroy disposes and clears all of
     * them.
     */
    private val cancelCountDowns = HashMap<Long, Disposable>()

    /**
     * Set by loadBillingItem, which bindSubscriptionViews calls first, so handlers read the
     * freshly loaded item's identity each time they run.
     */
    lateinit var billItemRecord: BillingItemRecord
    internal val loadingDialogHolder: LoadingDialogHolder by lazy { LoadingDialogHolder(this) }
    private val paymentRespBroadcast by lazy { PaymentRespBroadcast() }
    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(
            this
        )
    }
    /**
     * Returned by getContentLayoutId and getExpectedFlag respectively.
     */
    private val layoutId = R.layout.activity_subscription_detail
    private val shouldShowTitle = true
    /**
     * Used in this class only by the renew click in bindSubscriptionViews.
     */
    private val billingItemCheckViewModel by viewModel<BillingItemCheckViewModel>()
    /**
     * Refund being tracked: set by showData on "RefundSuccess" and nulled by clearRefundListener;
     * while it is null, broadcasts are matched only against the current and next payments, and the
     * timeout check reports failure.
     */
    private var currentRefundRecord: PaymentStatusRecord? = null
    private val questionPopupWindow by lazy {
        BubblePopupWindow(
            this
        )
    }
    /**
     * Injected lazily by Koin on first access, bound to this view through parametersOf(this); it
     * supplies the pending time read in bindCancelButton.
     */
    private val paymentPendingPresenter: PaymentPendingContract.Presenter by inject{parametersOf(this)}

    /**
     * Replaces the anchor's click handler on every bind; each click logs "clk_tip_auto_renewal",
     * inflates a fresh content view whose text is the two tips joined by a blank line, and shows
     * it in the single shared bubble popup below the anchor.
     */
    private fun showAutoRenewalTip(view: View) {
        view.setOnMultiClickListener {
            submitEventRecordByName("clk_tip_auto_renewal")
            val contentView = PopupQuestionMatchViewBinding.inflate(layoutInflater)
            contentView.tvQuestion.text =
                getString2(R.string.tip_auto_renewal1) + "\n\n" + getString2(R.string.tip_auto_renewal2)
            questionPopupWindow.setBubbleView(contentView.root)
            questionPopupWindow.showWithGravity(view, Gravity.BOTTOM)
        }
    }

    internal val billingItemCheckPresenter: BillingItemCheckContract.Presenter by inject{parametersOf(this)}
    private val paymentCancelPresenter: PaymentCancelContract.Presenter by inject{parametersOf(this)}
    private val refundPresenter: RefundContract.Presenter by inject{parametersOf(this)}
    private val subscriptionCancelPresenter: SubscriptionCancelContract.Presenter by inject{parametersOf(this)}
    /**
     * Outcome hook for the auto-renewal switch, set by bindAutoRenewalSwitch; it gets false on the
     * dialog's negative button or "CancelSubscriptionFail", and true on
     * "CancelSubscriptionSuccess".
     */
    var pendingCallback: ((Boolean) -> Unit)? = null
    /**
     * Built once on first access and reused each time it is shown.
     */
    val cannotCancelCurrentDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.dialog_content_cannot_cancel_current_subscription)
            .setPositiveRes(R.string.choice_ok)
            .build2()
    }
    /**
     * Built once on first access; its negative button opens contact support through
     * ContactSupportAction bound to this activity.
     */
    val cannotCancelCurrentPaymentGiftCodeDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setContent(language.format2("TIP_CANCEL_CURRENT_GIFT_CODE"))
            .setPositiveRes(R.string.choice_ok)
            .setNegativeRes(R.string.title_contact_us)
            .setNegativeListener(ContactSupportAction(this))
            .build2()
    }
    /**
     * Handle to the 30-second refund timer from startRefundListener, disposed and nulled by
     * clearRefundListener.
     */
    private var refundListenerDisposable: Disposable? = null

    /**
     * The message embeds the payment's expiration date, formatted with the year_month_day pattern.
     * Confirming shows loading, records RESULT_OK and asks the presenter to cancel, and the result
     * comes back as "CancelSubscriptionSuccess" or "CancelSubscriptionFail". Declining passes
     * false to pendingCallback so the switch can be restored.
     */
    private fun showCancelAutoRenewalDialog(payment: PaymentStatusRecord) {
        val dateFormat = createFormat(getString2(R.string.year_month_day))
        val dialogContent = String.format(
            getString2(R.string.auto_renewal_cancel_content),
            dateFormat.format(payment.expirationTime)
        )
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.auto_renewal_title)
            .setContent(dialogContent)
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setPositiveListener {
                loadingDialogHolder.showLoadingDialog()
                hideDialogs()
                subscriptionCancelPresenter.cancelSubscription(payment)
            }
            .setNegativeListener {
                pendingCallback?.invoke(false)
            }
            .build2()
            .show2(supportFragmentManager)
    }

    /**
     * Confirming records RESULT_OK, shows loading and asks the presenter to cancel the payment;
     * showSuccess and showFail then answer with the "PaymentCancelSuccess" and "PaymentCancelFail"
     * tags. The negative button has no listener.
     */
    fun showCancelPaymentDialog(payment: PaymentStatusRecord) {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.dialog_title_cancel_payment)
            .setContentRes(R.string.dialog_content_cancel_payment)
            .setPositiveRes(R.string.choice_yes)
            .setPositiveListener {
                hideDialogs()
                loadingDialogHolder.showLoadingDialog()
                paymentCancelPresenter.cancelPayment(payment)
            }
            .setNegativeRes(R.string.choice_no)
            .build2()
            .show2(supportFragmentManager)
    }

    /**
     * Asks PaymentStatusDialogHolder to show a dialog for this item's identity and the given
     * payment id; when it reports false and an id was given, the id text itself is shown as an
     * info message.
     */
    internal fun showPaymentStatusDialog(paymentId: String?) {
        val token = this.billItemRecord.identity
        val showDialog = PaymentStatusDialogHolder.showByStatus(
            null,
            supportFragmentManager,
            token,
            paymentId
        )
        if (!showDialog && paymentId !== null) {
            showInfoText(paymentId)
        }
    }

    /**
     * Confirming shows loading, submits the refund and records RESULT_OK. The loading dialog stays
     * up, because "RefundSuccess" is a no-op in showSuccess; showData starts tracking instead, and
     * the tracking paths hide it.
     */
    fun showRefundDialog(payment: PaymentStatusRecord) {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.refund_title)
            .setContentRes(R.string.refund_content)
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setPositiveListener {
                loadingDialogHolder.showLoadingDialog()
                refundPresenter.submitRefund(payment)
                hideDialogs()
            }.setNegativeListener {

            }
            .build2()
            .show2(supportFragmentManager)
    }

    /**
     * Refreshes the item through checkOutOfSize first; only in its callback are the failure
     * message shown, loading hidden and views rebound, so the user sees fresh data with the error.
     */
    private fun showRefundFailWithRefreshCache() {
        val identity = billItemRecord.identity
        billingItemCheckPresenter.checkOutOfSize(identity) {
            showInfoRes(R.string.refund_fail)
            loadingDialogHolder.hideLoadingDialog()
            bindSubscriptionViews()
        }
    }

    /**
     * Stops tracking, then refreshes the item; when the callback's flag is false, the current
     * user's pet found by this identity has its premium flag cleared before loading is hidden and
     * views rebound.
     */
    private fun onRefundPremiumSuccess() {
        hideDialogs()
        clearRefundListener()
        val identity = billItemRecord.identity
        billingItemCheckPresenter.checkOutOfSize(identity) {
            if (!it) {
                val pet = currentUser.findPetRecordByIdentity(
                    billItemRecord.identity
                )
                pet?.trackerExtras?.isPremium = false
            }
            loadingDialogHolder.hideLoadingDialog()
            bindSubscriptionViews()
        }
    }

    /**
     * The refund is captured before clearRefundListener nulls currentRefundRecord, so
     * RefundRecordAction still receives it alongside the status query at index 0.
     */
    private fun onRefundSuccessWithRefreshBillingItem() {
        val refund = currentRefundRecord
        hideDialogs()
        clearRefundListener()
        val identity = billItemRecord.identity
        billingItemCheckPresenter.queryPaymentStatus(
            identity, 0,
            RefundRecordAction(refund, this)
        )
    }

    /**
     * Stops tracking, refreshes the item through checkOutOfSize, then hides loading and rebinds in
     * the callback.
     */
    private fun onRefundSuccessWithRefreshCache() {
        hideDialogs()
        clearRefundListener()
        val identity = billItemRecord.identity
        billingItemCheckPresenter.checkOutOfSize(identity) {
            loadingDialogHolder.hideLoadingDialog()
            bindSubscriptionViews()
        }
    }

    /**
     * Emits once after 30 seconds on the main thread; success and error both go to
     * checkRefundStatusOnTimeout, so even a failed timer resolves the pending refund.
     */
    private fun startRefundListener() {
        refundListenerDisposable = Observable.just(0)
            .delay(30L, java.util.concurrent.TimeUnit.SECONDS)
            .observeOnMainThread()
            .subscribe({
                checkRefundStatusOnTimeout()
            }, {
                checkRefundStatusOnTimeout()
            })
    }

    /**
     * Nulling the record ends refund matching, so later broadcasts are checked only against the
     * current and next payments.
     */
    private fun clearRefundListener() {
        currentRefundRecord = null
        refundListenerDisposable?.dispose()
        refundListenerDisposable = null
    }

    /**
     * Returns result code 291 with the item's identity stored through
     * PayActivityResult.putDeviceId, then finishes.
     */
    private fun finishWithRefundResult() {
        val intent = Intent()
        val identity = billItemRecord.identity
        PayActivityResult.putDeviceId(intent, identity)
        setResult(291, intent)
        finish()
    }

    /**
     * The checked state is set without firing the listener, and the switch is enabled only when
     * the payment is both active and recurring; for example, isActive true and isRecurring false
     * gives an unchecked, disabled switch.
     */
    private fun bindAutoRenewalSwitch(sb: SwitchButton, payment: PaymentStatusRecord) {
        sb.setCheckedImmediatelyNoEvent(payment.isRecurring)
        sb.isEnabled = payment.isActive && payment.isRecurring
        sb.setOnCheckedChangeListener { _, isOpen ->
            if (!isOpen) {
                sb.isEnabled = false
                this.pendingCallback = AutoRenewalResultAction(sb, this)
                showCancelAutoRenewalDialog(payment)
            } else {
                // Turning it on is reverted at once without an event, so renewal can only be
                // cancelled from this screen, never started.
                sb.setCheckedImmediatelyNoEvent(false)
            }
        }
    }

    /**
     * Each known tag hides loading and shows the message when it is present; only
     * "CancelSubscriptionFail" also notifies pendingCallback. Unknown tags are ignored and leave
     * the loading dialog up.
     */
    override fun showFail(tag: String, message: String?) {
        when (tag) {
            "CancelSubscriptionFail" -> {
                loadingDialogHolder.hideLoadingDialog()
                message?.let { showInfoText(it) }
                pendingCallback?.invoke(false)
            }
            "PaymentCancelFail" -> {
                loadingDialogHolder.hideLoadingDialog()
                message?.let { showInfoText(it) }
            }
            "RefundFail" -> {
                loadingDialogHolder.hideLoadingDialog()
                message?.let { showInfoText(it) }
            }
        }
    }

    /**
     * Both buttons are reset first because the same views are reused on every rebind. Then one of
     * three states applies: a cancellable payment gets cancel, plus Repay when resumable; a
     * refundable one gets Refund on the first button; any other leaves the first button invisible
     * so it keeps its space.
     */
    private fun bindCancelButton(
        cancelBtn1: TextView,
        cancelBtn2: TextView,
        payment: PaymentStatusRecord,
        canCancelLifetime: Boolean
    ) {
        cancelCountDowns[payment.id]?.dispose()
        cancelBtn1.visibility = View.INVISIBLE
        cancelBtn2.visibility = View.GONE
        cancelBtn1.setOnClickListener(null)
        cancelBtn2.setOnClickListener(null)
        if (payment.canCancel()) {
            // pending status before 持续倒数计时，不显示按钮
            val pendingTime = paymentPendingPresenter.findPendingPaymentId(payment.id)
            // A pending time hides both buttons until the countdown fires after pendingTime plus
            // one second, for example 4000 ms becomes 5000 ms; the countdown then removes its own
            // entry and rebinds, which reevaluates the buttons.
            if (pendingTime != null) {
                val countDown = countDown(pendingTime + 1000L, TimeUnit.MILLISECONDS) {
                    cancelCountDowns.remove(payment.id)
                    bindSubscriptionViews()
                }
                cancelCountDowns[payment.id] = countDown
                cancelBtn1.visibility = View.INVISIBLE
                return
            }
            // A resumable payment shows "Repay" on the first button and cancel on the second
            val cancelBtn1Valid = payment.canResume()
            // With Repay on the first button, cancel moves to the second; otherwise the first
            // button carries cancel and the second stays gone.
            val cancelBtn =
                if (cancelBtn1Valid) {
                    cancelBtn2
                } else {
                    cancelBtn1
                }
            if (payment.canResume()) {
                cancelBtn1.visibility = View.VISIBLE
                cancelBtn1.text = getString2(R.string.Repay)
                cancelBtn1.setOnMultiClickListener {
                    // The item and payment ids go back as result extras with RESULT_OK;
                    // resumePayment reads the same two keys to restore the pair.
                    val intent = Intent()
                    intent.putExtra(resumeBillingItemExtraKey, billItemRecord.id)
                    intent.putExtra(resumePaymentExtraKey, payment.id)
                    setActivityResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            cancelBtn.text = getString2(R.string.choice_cancel)
            cancelBtn.visibility = View.VISIBLE
            cancelBtn.setOnMultiClickListener(
                CancelClickAction(
                    payment,
                    canCancelLifetime,
                    this
                )
            )
        } else if (payment.canRefund()) {
            // 展示refund按钮
            cancelBtn1.text = getString2(R.string.Refund)
            cancelBtn1.visibility = View.VISIBLE
            // Refund reuses the first button and hands the lifetime flag and payment to
            // CancelConfirmAction.
            cancelBtn1.setOnMultiClickListener(CancelConfirmAction(canCancelLifetime, this, payment))
        } else {
            cancelBtn1.visibility = View.INVISIBLE
            cancelBtn1.setOnClickListener(null)
        }
    }

    private fun bindOrderStatus(
        tvOrderStatus: TextView,
        payment: PaymentStatusRecord,
        isSubscription: Boolean
    ) {
        // Text and color both depend on isSubscription, which bindSubscriptionViews passes as
        // false for the current payment and true for the next one.
        tvOrderStatus.text = payment.getPaymentStatusText(isSubscription)
        tvOrderStatus.setTextColor(payment.getPaymentColor(isSubscription))
    }

    /**
     * Only "RefundSuccess" is handled: it stores the returned record and starts the 30-second
     * timer; other tags are ignored.
     */
    override fun showData(data: PaymentStatusRecord?, tag: String?) {
        when (tag) {
            "RefundSuccess" -> {
                currentRefundRecord = data
                startRefundListener()
            }
        }
    }

    override fun getContentView(): View {
        // binding is created here, so the base class must call this before anything touches a
        // view.
        binding = ActivitySubscriptionDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Recolors both payment cards from darkUtils for the current theme; pickResource chooses
     * between the black and white stroke backgrounds for the second cancel buttons.
     */
    override fun onRefreshUi(isAlert: Boolean) {
        super.onRefreshUi(isAlert)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.clStatus.setBackgroundColor(darkUtils.getCardColor())
        binding.tvTitleSubscription.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvOrderNumber.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvCurrentPlan.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvCurrentEffective.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvCurrentExpires.setTextColor(darkUtils.getTextAlpha60Color())
        binding.vSplit.setBackgroundColor(darkUtils.getDecLineColor())
        binding.tvAutoRenewal.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(
            binding.ivCurrentAuto,
            darkTint = darkUtils.getImageTintOrNull()
        )
        binding.tvCurrentCancel2.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvCurrentCancel2.setBackgroundResource(
            darkUtils.pickResource(
                R.drawable.bg_text_black_stoke_round,
                R.drawable.bg_text_white_stoke_round
            )
        )
        binding.clNextSubscription.setBackgroundColor(darkUtils.getCardColor())
        binding.tvTitleNextSubscription.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvNextOrderNumber.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvNextPlan.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvNextEffective.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvNextExpires.setTextColor(darkUtils.getTextAlpha60Color())
        binding.vNextSplit.setBackgroundColor(darkUtils.getDecLineColor())
        binding.tvNextAutoRenewal.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(
            binding.ivNextAuto,
            darkTint = darkUtils.getImageTintOrNull()
        )
        binding.tvNextCancel2.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvNextCancel2.setBackgroundResource(
            darkUtils.pickResource(
                R.drawable.bg_text_black_stoke_round,
                R.drawable.bg_text_white_stoke_round
            )
        )
    }

    override fun getExpectedFlag(): Boolean {
        return shouldShowTitle
    }

    override fun getPointName(): String {
        return "subscription_details"
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Launched with the cancel-or-timeout flag, the activity records RESULT_OK before anything
        // is shown.
        if (intent.getBooleanExtra(cancelOrTimeOutExtraKey, false)) {
            hideDialogs()
        }
        initTitle()
        // The first bind loads billItemRecord, which the broadcast listener below reads, so it
        // must come before registration.
        bindSubscriptionViews()
        paymentRespBroadcast.setListener {
            val refund = currentRefundRecord
            var changed = false
            // A tracked refund takes priority: a premium upgrade reported as "REFUND" re-queries
            // the item; otherwise its state is copied, "REFUND" also turns off recurring and
            // refreshes the cache, and any other status just rebinds while tracking continues.
            if (refund != null && it.payment == refund.id) {
                if (refund.isPremiumUpgrade() && it.status == "REFUND") {
                    onRefundSuccessWithRefreshBillingItem()
                    return@setListener
                }
                refund.state = it.status
                if (it.status == "REFUND") {
                    refund.isRecurring = false
                    onRefundSuccessWithRefreshCache()
                    return@setListener
                }
                changed = true
            } else {
                // Without a matching refund, the status is copied onto the current payment, the
                // next payment, or both when both ids match; for example, a broadcast for
                // nextPayment.id with a new status updates nextPayment.state and triggers one
                // rebind.
                val currentPayment = billItemRecord.currentPayment
                if (currentPayment != null && it.payment == currentPayment.id) {
                    changed = true
                    currentPayment.state = it.status
                }
                val nextPayment = billItemRecord.nextPayment
                if (nextPayment != null && it.payment == nextPayment.id) {
                    changed = true
                    nextPayment.state = it.status
                }
            }
            if (changed) {
                bindSubscriptionViews()
            }
        }
        localBroadcastManager.registerReceiver(
            paymentRespBroadcast,
            PaymentRespBroadcast.createFilter()
        )
        // Runs after the receiver is registered, so status broadcasts sent during the refresh are
        // not lost.
        refreshAll(true)
    }

    /**
     * "CancelSubscriptionSuccess" rebinds before hiding loading and then passes true to
     * pendingCallback. "RefundSuccess" does nothing here, since tracking starts from showData with
     * the same tag; unknown tags leave loading up.
     */
    override fun showSuccess(tag: String, message: String?) {

        when (tag) {
            "CancelSubscriptionSuccess" -> {
                bindSubscriptionViews()
                loadingDialogHolder.hideLoadingDialog()
                pendingCallback?.invoke(true)
            }
            "PaymentCancelSuccess" -> {
                loadingDialogHolder.hideLoadingDialog()
                bindSubscriptionViews()
            }
            "RefundSuccess" -> {
            }
        }
    }

    /**
     * Looks up the item whose id matches the intent extra, -1 when absent; the non-null assertion
     * throws NullPointerException when no item matches, for example when the extra is missing or
     * the item is no longer in the user's list.
     */
    protected open fun loadBillingItem() {
        billItemRecord = currentUser.userFlavors.billingItems.find {
            it.id == intent.getLongExtra(billingItemExtraKey, -1L)
        }!!
    }

    /**
     * Disposes every countdown and the refund timer, unregisters the receiver registered in
     * initContent and destroys all five presenters before the base class's cleanup.
     */
    override fun onNormalDestroy() {
        for (disposable in cancelCountDowns) {
            disposable.value.dispose()
        }
        cancelCountDowns.clear()
        clearRefundListener()
        localBroadcastManager.unregisterReceiver(paymentRespBroadcast)
        loadingDialogHolder.destroy()
        billingItemCheckPresenter.destroy()
        paymentPendingPresenter.destroy()
        paymentCancelPresenter.destroy()
        refundPresenter.destroy()
        subscriptionCancelPresenter.destroy()
        super.onNormalDestroy()

    }

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
        // The bill icon goes through runActionOnce with OpenBillAction.
        binding.ivBill.setOnMultiClickListener {
            runActionOnce(OpenBillAction(this))
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun bindSubscriptionViews() {
        loadBillingItem()
        val dateFormat = createFormat(getString2(R.string.year_month_day))
        val currentSubscription = billItemRecord.currentPlan
        val currentPayment = billItemRecord.currentPayment
        val nextSubscription = billItemRecord.nextPlan
        val nextPayment = billItemRecord.nextPayment
        // Renew is hidden for lifetime plans, and the click handler checks again because the
        // listener is attached regardless of visibility.
        binding.tvRenew.visibility = if (billItemRecord.hasLifetimePlan()) View.GONE else View.VISIBLE
        binding.tvRenew.setOnMultiClickListener {
            if (billItemRecord.hasLifetimePlan()) {
                return@setOnMultiClickListener
            }
            val identity = billItemRecord.identity
            billingItemCheckViewModel.checkBillingStatus(identity, false,
                ShowResultAction(this)
            )
        }

        // Without a current payment, the status card is hidden and nothing else is bound,
        // including the next-payment card.
        if (currentPayment == null) {
            binding.clStatus.visibility = View.GONE
            return
        }
        // Assumes a current plan exists whenever a current payment does; a null plan would throw
        // here.
        binding.tvCurrentPlan.text = getString2(R.string.subscription_plan) + " " +
                currentSubscription!!.getPlanTitle(currentPayment)
        // Lifetime plans show "---" as their expiry instead of a date.
        if (currentSubscription.isLifetimePlan()) {
            binding.tvCurrentExpires.text = String.format(getString2(R.string.expires_on), "---")
        } else {
            val currentExpires = currentPayment.expirationTime
            binding.tvCurrentExpires.text =
                String.format(getString2(R.string.expires_on), dateFormat.format(currentExpires))
        }

        val currentEffective = currentPayment.effectiveTime
        binding.tvCurrentEffective.text =
            String.format(getString2(R.string.effective_on), dateFormat.format(currentEffective))
        showAutoRenewalTip(binding.ivCurrentAuto)
        bindAutoRenewalSwitch(binding.sbSwitch, currentPayment)
        // Cancelling the current payment counts as lifetime-cancellable only when no next payment
        // exists or the next one is inactive; for example, an active next payment passes false.
        bindCancelButton(
            binding.tvCancel,
            binding.tvCurrentCancel2,
            currentPayment,
            nextPayment == null || !nextPayment.isActive
        )
        bindOrderStatus(binding.tvOrderStatus, currentPayment, false)

        // order number
        val orderNumber = currentPayment.orderId
        binding.tvOrderNumber.text = getString2(R.string.order_number) + " " + (orderNumber ?: "")

        // The next card is shown only when a next payment exists, and its cancel button always
        // gets true for the lifetime flag.
        if (nextPayment == null) {
            binding.clNextSubscription.visibility = View.GONE
        } else {
            binding.clNextSubscription.visibility = View.VISIBLE
            // Assumes a next plan exists whenever a next payment does.
            binding.tvNextPlan.text = getString2(R.string.subscription_plan) + " " +
                    nextSubscription!!.getPlanTitle(nextPayment)
            if (nextSubscription.isLifetimePlan()) {
                binding.tvNextExpires.text = String.format(getString2(R.string.expires_on), "---")
            } else {
                val nextExpires = nextPayment.expirationTime
                binding.tvNextExpires.text =
                    String.format(getString2(R.string.expires_on), dateFormat.format(nextExpires))
            }

            val nextEffective = nextPayment.effectiveTime
            binding.tvNextEffective.text =
                String.format(getString2(R.string.effective_on), dateFormat.format(nextEffective))
            showAutoRenewalTip(binding.ivNextAuto)
            bindAutoRenewalSwitch(binding.sbNextSwitch, nextPayment)
            bindOrderStatus(binding.tvNextOrderStatus, nextPayment, true)

            // order number
            val nextOrderNumber = nextPayment.orderId
            binding.tvNextOrderNumber.text =
                getString2(R.string.order_number) + " " + (nextOrderNumber ?: "")
            bindCancelButton(binding.tvNextCancel, binding.tvNextCancel2, nextPayment, true)
        }
    }

    /**
     * Captures the refund before clearing tracking; with no refund, it just reports failure.
     */
    private fun checkRefundStatusOnTimeout() {
        val refund = currentRefundRecord
        clearRefundListener()
        if (refund == null) {
            loadingDialogHolder.hideLoadingDialog()
            showInfoRes(R.string.refund_fail)
            return
        }
        AppLog.debug("refund.isPremiumUpgrade = ${refund.isPremiumUpgrade()} before index = ${refund.index}")
        // A premium upgrade is re-queried by its index, and success requires that the returned
        // record exists and is no longer a premium upgrade; any other refund succeeds only when
        // checkPendingItem confirms "REFUND" for its id.
        if (refund.isPremiumUpgrade()) {
            val identity = billItemRecord.identity
            billingItemCheckPresenter.queryPaymentStatus(identity, refund.index) {
                AppLog.debug("refund.isPremiumUpgrade = ${it?.isPremiumUpgrade()} after $it , index  = ${it?.index}")
                if (it != null && !it.isPremiumUpgrade()) {
                    onRefundPremiumSuccess()
                    return@queryPaymentStatus
                }
                showRefundFailWithRefreshCache()
            }
        } else {
            val identity = billItemRecord.identity
            billingItemCheckPresenter.checkPendingItem(
                identity, refund.id,
                "REFUND"
            ) {
                if (it) {
                    onRefundSuccessWithRefreshCache()
                    return@checkPendingItem
                }
                showRefundFailWithRefreshCache()
            }
        }
    }

    /**
     * Only records RESULT_OK with no data as the activity result; it is called before each cancel,
     * refund and refund-outcome step.
     */
    private fun hideDialogs() {
        setActivityResult(Activity.RESULT_OK)
    }

    companion object {

        /**
         * Intent extra keys shared by newIntent, initContent, loadBillingItem, the Repay click and
         * resumePayment.
         */
        private const val cancelOrTimeOutExtraKey = "IsCancelOrTimeOut"

        private const val resumePaymentExtraKey = "ResumePaymentId"

        private const val resumeBillingItemExtraKey = "ResumeBillingItemId"

        private const val billingItemExtraKey = "BillingItem"

        @JvmStatic
        fun resumePayment(user: UserRecord, intent: Intent?): Pair<BillingItemRecord, PaymentStatusRecord>? {
            val billingItemId = intent?.getLongExtra(resumeBillingItemExtraKey, 0L) ?: 0L
            val paymentId = intent?.getLongExtra(resumePaymentExtraKey, 0L) ?: 0L
            if (billingItemId == 0L) {
                return null
            }
            if (paymentId == 0L) {
                return null
            }
            val flavors = user.userFlavors
            val item = flavors.billingItems.find { billingItemId == it.id } ?: return null
            val payment = item.getPaymentById(paymentId) ?: return null
            return item to payment
        }

        @JvmStatic
        fun newIntent(
            context: Context, billingItemId: Long,
            cancelOrTimeOut: Boolean = false
        ): Intent {
            return Intent(context, SubscriptionDetailActivity::class.java).also {
                it.putExtra(billingItemExtraKey, billingItemId)
                it.putExtra(cancelOrTimeOutExtraKey, cancelOrTimeOut)
            }
        }
    }

    /**
     * Closes with RESULT_OK and no resume extras, so the status list reloads.
     */
    internal fun finishWithResult() {
        setActivityResult(Activity.RESULT_OK)
        finish()
    }
}
