/*
 * Adjusts how the device-update flow shows a failure. The error text goes first to
 * PaymentErrorDialogHolder along with the current pet. When that handles it, the base failure is
 * shown without the text.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.mvp.contract.DeviceUpdateModuleContract
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView

class DeviceUpdateModuleHolder(ctx: BaseSimpleActivity, app: App, loadingView: ILoadingDialogView, shower: DeviceUpdateModuleContract.Shower, pidArray: LongArray) :
    BaseDeviceUpdateModuleHolder(ctx, app, loadingView, shower, pidArray) {
    override fun showFail(tag: String, s: String?) {
        if (PaymentErrorDialogHolder.handleErrorMessage(s, ctx, listOf(pet))) {
            super.showFail(tag, null)
        } else {
            super.showFail(tag, s)
        }
    }



}
