/*
 * Wifi settings screen that, when a result fails, first offers the error to
 * PaymentErrorDialogHolder for the current pet. If that handler shows its own dialog, the error is
 * cleared before the message reaches the base handling.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.holder.PaymentErrorDialogHolder
import com.rallavex.pawfit.mvp.ui.messenger.message.WifiSettingMessage

open class PetProfileWifiSettingFragment :
    IPetProfileWifiSettingFragment() {

    override fun onWifiSettingMessage(msg: WifiSettingMessage) {
        // Successful messages skip the payment check and go straight to the base.
        if (!msg.isSuccess) {
            val isHandled = PaymentErrorDialogHolder.handleErrorMessage(
                msg.error,
                act,
                listOf(pet)
            )
            if (isHandled) {
                //已由付费错误弹窗处理, 不再重复提示
                msg.error = null
            }
        }
        // Always reached, with error already null when the payment dialog took it.
        super.onWifiSettingMessage(msg)
    }

}
