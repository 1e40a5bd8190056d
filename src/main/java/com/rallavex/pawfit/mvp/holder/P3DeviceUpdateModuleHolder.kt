/*
 * Extends the base device-update holder so that each failure message is first offered to the
 * payment-error dialog handler, together with the holder's pet, before the base failure handling
 * runs.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.mvp.contract.P3DeviceUpdateModuleContract
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView

class P3DeviceUpdateModuleHolder(
    ctx: BaseSimpleActivity,
    app: App,
    loadingView: ILoadingDialogView,
    shower: P3DeviceUpdateModuleContract.Shower,
    pidArray: LongArray
) : BaseP3DeviceUpdateModuleHolder(ctx, app, loadingView, shower, pidArray) {
    override fun showFail(tag: String, msg: String?) {
        // When handleErrorMessage returns true, the base still runs its failure handling for the
        // tag, but with a null message instead of the text; otherwise the original message passes
        // through unchanged.
        if (PaymentErrorDialogHolder.handleErrorMessage(msg, ctx, listOf(pet))) {
            super.showFail(tag, null)
            return
        }
        super.showFail(tag, msg)
    }
}
