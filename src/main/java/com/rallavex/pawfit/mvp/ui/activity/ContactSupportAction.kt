/*
 * Sends a support email from the subscription detail activity through ContactUsUtils when invoked.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.common.util.ContactUsUtils

internal class ContactSupportAction(private val activity: SubscriptionDetailActivity) : Function0<Unit> {
    override fun invoke() {
        ContactUsUtils.sendSupportEmail(activity)
    }
}
