/*
 * Offers a failure tag to PaymentErrorDialogHolder first; when the holder handles it, the base
 * failure display runs without the tag.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.holder.PaymentErrorDialogHolder

open class HomeWifiFragment : BaseHomeWifiFragment() {
    override fun showFail(logTag: String, tag: String?) {
        if (PaymentErrorDialogHolder.handleErrorMessage(tag,act, listOf(pet))){
            super.showFail(logTag, null)
            return
        }
        super.showFail(logTag, tag)
    }
}
