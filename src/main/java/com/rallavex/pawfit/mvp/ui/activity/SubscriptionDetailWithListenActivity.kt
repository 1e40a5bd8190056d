/*
 * Shows subscription details while it waits for a payment to finish and the tracker to activate,
 * then opens a success screen or shows a failure dialog. The companion factories put the launch
 * data in intent extras, and the lazy properties read those extras on first use. PayStatusHolder
 * gets the device id, tracker type, payment id and activation-check flag, and it reports progress
 * as string events to the callback set in initContent. Each event that ends the wait stops the
 * holder, sets a result code, and then either launches PaySuccessfulActivity with the payload that
 * was passed or shows a failure dialog. onNormalDestroy releases both holders.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.PayMessageHolder
import com.rallavex.pawfit.mvp.holder.PayStatusHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import kotlin.jvm.JvmStatic

class SubscriptionDetailWithListenActivity : SubscriptionDetailActivity() {

    /**
     * The device id is required, so the !! throws if the extra is missing; all three factories
     * always put it.
     */
    private val deviceIdLazy = lazy {
        intent.getStringExtra(EXTRA_DEVICE_ID)!!
    }

    /**
     * Falls back to true when the extra is absent, although every factory sets it.
     */
    private val isRenewLazy = lazy {
        intent.getBooleanExtra(EXTRA_IS_RENEW, true)
    }

    /**
     * Can be null, because every factory accepts a nullable TrackerType.
     */
    private val trackerTypeLazy = lazy {
        intent.getParcelableExtra<TrackerType>(EXTRA_TRACKER_TYPE)
    }

    /**
     * Only intents from createIntentWithPricePlan carry this extra, and reading it from any other
     * intent throws. For that reason startPaySuccessActivity checks hasExtra before it touches
     * plan.
     */
    private val planLazy = lazy {
        intent.getParcelableExtra<PricePlanData>(EXTRA_PRICE_PLAN)!!
    }

    /**
     * Reads -1 when the extra is absent.
     */
    private val paymentIdLazy = lazy {
        intent.getLongExtra(EXTRA_PAYMENT_ID, -1L)
    }

    /**
     * Built on first access, and that first access is in initContent, so the intent extras are
     * already available by then.
     */
    private val payStatusHolderLazy = lazy {
        PayStatusHolder(this, deviceId, trackerType, paymentId,checkTrackerActive)
    }

    private val loadingDialogHolderLazy = lazy {
        LoadingDialogHolder(this)
    }

    private val checkTrackerActiveLazy = lazy {
        intent.getBooleanExtra(EXTRA_CHECK_TRACKER_ACTIVE, true)
    }

    private val checkTrackerActive
        get() = checkTrackerActiveLazy.value

    private val payStatusHolder
        get() = payStatusHolderLazy.value

    private val loadingDialogHolder2
        get() = loadingDialogHolderLazy.value

    private val paymentId
        get() = paymentIdLazy.value

    private val plan
        get() = planLazy.value

    private val deviceId
        get() = deviceIdLazy.value

    private val trackerType
        get() = trackerTypeLazy.value

    private val isRenew
        get() = isRenewLazy.value
    /**
     * Keeps the timeout dialog so that any later event can dismiss it; the safe calls cover the
     * case where it is null.
     */
    private var appInfoDialog : AppInfoDialogFragment? = null

    override fun initContent(bundle: Bundle?) {
        super.initContent(bundle)
        // Sets a result code before any event arrives, so leaving early still reports one. The
        // outcome branches overwrite it with 277, 278 or 279.
        setActivityResult(288)

        // The timeout dialog appears at once and stays until an event dismisses it.
        appInfoDialog = PayMessageHolder.instance.showPayOutTimeDialog(this)
        payStatusHolder.setCallback {
            when (it) {
                "PaySuccess" -> {
                    // Payment is confirmed but activation is still pending. The holder is not
                    // stopped here, so the loading dialog stays up until one of the activation
                    // events arrives.
                    appInfoDialog?.dismissAllowingStateLoss()
                    loadingDialogHolder2.showLoadingDialog(
                        getString2(R.string.payment_successful),
                        getString2(R.string.activating_device)
                    )

                }
                "PayActiveSuccess" -> {
                    // Stopped before finishing, so the holder sends no more events to a finished
                    // activity.
                    payStatusHolder.stop()
                    appInfoDialog?.dismissAllowingStateLoss()
                    setActivityResult(277)
                    startPaySuccessActivity()
                    finish()
                }

                "PayActiveFail" -> {
                    payStatusHolder.stop()
                    appInfoDialog?.dismissAllowingStateLoss()
                    // On this path the activity stays open until the user taps the dialog's
                    // positive button, which then calls finish.
                    setActivityResult(279)
                    PayMessageHolder.instance.showPaymentFailedDialog(this)
                        .setOnPositiveListener { finish() }
                }
                "PaySuccessActiveFail" -> {
                    // Even though activation failed, the user still goes to the success screen;
                    // only the result code, 278, tells callers about the failure.
                    appInfoDialog?.dismissAllowingStateLoss()
                    payStatusHolder.stop()
                    setActivityResult(278)
                    startPaySuccessActivity()
                    finish()
                }
            }
        }
        // The callback is registered above, before start and startWaitingForPay are called.
        payStatusHolder.start()
        payStatusHolder.startWaitingForPay()
    }

    /**
     * RESULT_OK is ignored. Every other code is passed to super with a null intent, so any intent
     * given here is dropped.
     */
    override fun setActivityResult(ret: Int, intent: Intent?) {
        when (ret) {
            RESULT_OK -> {
            }
            else -> {
                super.setActivityResult(ret, null)
            }
        }
    }

    /**
     * Chooses the payload in this order: price plan, then payment info, then the status record.
     * The record branch is also the fallback when neither of the first two extras is present.
     */
    private fun startPaySuccessActivity() {
        if (intent.hasExtra(EXTRA_PRICE_PLAN)) {
            startActivity(
                PaySuccessfulActivity.createPlanIntent(
                    this,
                    plan,
                    isRenew,
                    deviceId
                )
            )
        } else if (intent.hasExtra(EXTRA_PAYMENT_INFO)) {
            startActivity(
                PaySuccessfulActivity.createInfoIntent(
                    this,
                    intent.getParcelableExtra(EXTRA_PAYMENT_INFO)!!,
                    isRenew,
                    deviceId
                )
            )
        } else {
            // The record may be null, because createIntentWithRecord accepts a null record.
            val record = intent.getParcelableExtra<PaymentStatusRecord>(EXTRA_PAYMENT_STATUS_RECORD)
            startActivity(
                PaySuccessfulActivity.createRecordIntent(
                    this,
                    record,
                    isRenew,
                    deviceId
                )
            )
        }
    }

    /**
     * Forces the holder into activation failure and returns true so the long click is consumed.
     */
    private fun handleLongClick(view: View) : Boolean {
        payStatusHolder.failActive()
        return true
    }

    companion object {
        const val EXTRA_PRICE_PLAN = "PricePlan"
        const val EXTRA_TRACKER_TYPE = "TrackerType"
        const val EXTRA_PAYMENT_ID = "PaymentId"
        const val EXTRA_PAYMENT_STATUS_RECORD = "PaymentStatusRecord"
        const val EXTRA_PAYMENT_INFO = "PaymentInfo"
        const val EXTRA_DEVICE_ID = "DeviceId"
        const val EXTRA_IS_RENEW = "IsRenew"
        const val EXTRA_CHECK_TRACKER_ACTIVE = "CheckTrackerActive"

        /**
         * Every factory puts the same shared extras plus one payload extra. That payload extra
         * decides which branch startPaySuccessActivity takes later.
         */
        @JvmStatic
        fun createIntentWithRecord(
            context: Context,
            deviceId: String,
            type: TrackerType?,
            paymentId: Long,
            record: PaymentStatusRecord?,
            isRenew: Boolean,
            checkTrackerActive: Boolean = true
        ) =
            Intent(context, SubscriptionDetailWithListenActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceId)
                putExtra(EXTRA_PAYMENT_STATUS_RECORD, record)
                putExtra(EXTRA_PAYMENT_ID, paymentId)
                putExtra(EXTRA_TRACKER_TYPE, type)
                putExtra(EXTRA_IS_RENEW, isRenew)
                putExtra(EXTRA_CHECK_TRACKER_ACTIVE, checkTrackerActive)
            }

        @JvmStatic
        fun createIntentWithPricePlan(
            context: Context,
            deviceId: String,
            type: TrackerType?,
            paymentId: Long,
            plan : PricePlanData,
            isRenew: Boolean,
            checkTrackerActive: Boolean = true
        ) =
            Intent(context, SubscriptionDetailWithListenActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceId)
                putExtra(EXTRA_PRICE_PLAN,plan)
                putExtra(EXTRA_PAYMENT_ID, paymentId)
                putExtra(EXTRA_TRACKER_TYPE, type)
                putExtra(EXTRA_IS_RENEW, isRenew)
                putExtra(EXTRA_CHECK_TRACKER_ACTIVE, checkTrackerActive)
            }


        @JvmStatic
        fun createIntentWithPaymentInfo(
            context: Context,
            deviceId: String,
            type: TrackerType?,
            paymentId: Long,
            paymentInfo: PaymentInfo,
            isRenew: Boolean,
            checkTrackerActive: Boolean = true
        ) =
            Intent(context, SubscriptionDetailWithListenActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_ID, deviceId)
                putExtra(EXTRA_PAYMENT_INFO, paymentInfo)
                putExtra(EXTRA_PAYMENT_ID, paymentId)
                putExtra(EXTRA_TRACKER_TYPE, type)
                putExtra(EXTRA_IS_RENEW, isRenew)
                putExtra(EXTRA_CHECK_TRACKER_ACTIVE, checkTrackerActive)
            }


    }

    override fun loadBillingItem() {
        // Takes the first billing item whose identity equals this device id; the !! throws if the
        // user has no item for it.
        billItemRecord = currentUser.userFlavors.billingItems.firstOrNull {
            it.identity == deviceId

        }!!
    }

    override fun onNormalDestroy() {
        // Releases this subclass's holders before the superclass tears down the rest.
        loadingDialogHolder2.destroy()
        payStatusHolder.stop()
        super.onNormalDestroy()
    }
}
