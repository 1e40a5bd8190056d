/*
 * Handles a payment-status result. On success, stops and clears the pay status holder, then
 * submits, fetching the tracker type first if it is unknown. Any other result closes the loading
 * dialog and shows a status dialog or error text.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.PaymentStatusDialogHolder

internal class OrderSummaryActivityPayStatusResult(
        private val activity: OrderSummaryActivity
) : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, status: String?) {
        handleStatus(success, status)
    }

    fun handleStatus(success: Boolean, status: String?){
        // "Pending" counts as success only while isPendingPaymentOf is true; for example, success
        // false with status "Pending" and pending false takes the error branch.
        if ((activity.isPendingPaymentOf() && status == "Pending") || success){
            activity.payStatusHolderOf()?.stop()
            activity.setPayStatusHolder(null)
            // Submitting needs a tracker type; when it is missing, the fetch result goes to
            // OrderSummaryActivityTrackerTypeResult, which stores it and then submits.
            if (activity.trackerTypeOf() != null){
                activity.submitPayFlowOf()
            }else{
                activity.trackerTypePresenterOf()
                    .fetchTrackerType(activity.deviceID, OrderSummaryActivityTrackerTypeResult(activity))
            }
        }else{
            activity.dismissLoadingDialog()
            val showed = PaymentStatusDialogHolder.showByStatus(activity,
                activity.supportFragmentManager,
                activity.deviceID
                ,status)
            // Plain error text appears only when no status dialog matched and a status string
            // exists; a null status with no dialog shows nothing.
            if (!showed && status != null){
                activity.showErrorText(status)
            }
        }
    }
}
