/*
 * Passes failure text to PaymentErrorDialogHolder first; when the holder handles it for this pet,
 * the base failure is shown without the text.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.holder.PaymentErrorDialogHolder

open class TemperatureSettingFragment : BaseTemperatureSettingFragment() {
    override fun showFail(tag: String, s: String?) {
        if (PaymentErrorDialogHolder.handleErrorMessage(s, act(), listOf(pet))) {
            super.showFail(tag, null)
        } else {
            super.showFail(tag, s)
        }
    }
}
