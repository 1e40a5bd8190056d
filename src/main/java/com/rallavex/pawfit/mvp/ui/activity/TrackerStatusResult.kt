/*
 * Handles the tracker's active status before a disconnection rescue switch. An error or a
 * StatusLastActive status ends the attempt: the switch is enabled again, disconnectionRescueSynced
 * is set and the callback gets false. Any other status shows a loading dialog, stores the callback
 * on the activity and asks the view model to switch rescue to the enabled value.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.viewmodel.DisconnectionRescueViewModel

internal class TrackerStatusResult(
    private val activity: BasePetSettingActivity,
    private val callback: (Boolean) -> Unit,
    private val tracker: TrackerRecord?,
    private val enabled: Boolean
) : (TrackerActiveStatus, Throwable?) -> Unit {

    override fun invoke(
        status: TrackerActiveStatus,
        e: Throwable?
    ) {
        if (e != null) {
            activity.binding.ppivDisconnectionRescue.setCheckEnable(true)
            // A null message from the helper means no error text is shown.
            val message = LongBatteryCommandHelper.getErrorMessage(e, false)
            if (message != null) {
                activity.showErrorText(message)
            }
            activity.disconnectionRescueSynced = true
            callback(false)
            return
        }
        if (status is TrackerActiveStatus.StatusLastActive) {
            activity.binding.ppivDisconnectionRescue.setCheckEnable(true)
            activity.disconnectionRescueSynced = true
            callback(false)
            activity.longBatteryCommandHelper.showStatus(activity, status, false)
            return
        }
        activity.binding.ppivDisconnectionRescue.setCheckEnable(true)
        activity.loadingDialogHolder.showLoadingDialog()
        activity.disconnectionRescueCallback = callback
        val model: DisconnectionRescueViewModel = activity.disconnectionRescueViewModel
        // The tracker must be non-null on this path, or the !! throws.
        model.switch(
            activity.pet,
            tracker!!,
            enabled,
            false,
            false,
            activity.disconnectionRescueBroadcast
        )
    }
}
