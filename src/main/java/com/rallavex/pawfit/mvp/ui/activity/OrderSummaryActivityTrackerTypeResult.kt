/*
 * Handles the tracker-type fetch result. An error closes the loading dialog and shows its display
 * message. Otherwise the tracker type is stored on the activity and pay submission continues.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.toDisplayMessage
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType

internal class OrderSummaryActivityTrackerTypeResult(
    private val activity: OrderSummaryActivity
) : (TrackerType?, Throwable?) -> Unit {

    override fun invoke(trackerType: TrackerType?, throwable: Throwable?) {
        handleResult(trackerType, throwable)
    }

    fun handleResult(trackerType: TrackerType?, throwable: Throwable?){
        if (throwable != null) {
            activity.dismissLoadingDialog()
            // An error whose display message is null shows no text after the dialog closes.
            throwable.toDisplayMessage()?.let {
                activity.showErrorText(it)
            }
            return
        }
        // With no error, even a null tracker type is stored, and submission still proceeds.
        activity.setTrackerType(trackerType)
        activity.submitPayFlowOf()
    }
}
