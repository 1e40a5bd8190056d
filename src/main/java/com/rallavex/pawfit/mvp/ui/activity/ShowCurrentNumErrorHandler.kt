/*
 * On any error, shows the tracker-offline message and dismisses the loading dialog, without
 * looking at the throwable.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.showErrorRes

internal class ShowCurrentNumErrorHandler(private val activity: BaseAudioRecordActivity): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.showErrorRes(R.string.tracker_offline)
        activity.dismissLoadingDialog()
    }
}
