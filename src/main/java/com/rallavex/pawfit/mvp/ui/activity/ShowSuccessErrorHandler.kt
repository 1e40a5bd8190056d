/*
 * Takes a nullable error and, whatever its value, shows the device-not-responding message and
 * hides loading through the activity's dialog holder.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.showErrorRes

internal class ShowSuccessErrorHandler(private val activity: BaseAudioRecordActivity): (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        activity.showErrorRes(R.string.error_device_not_response)
        activity.loadingDialogHolder.hideLoadingDialog()
    }
}
