/*
 * Opens the services page in RemoteHtmlActivity, titled with the title_services_html string and
 * loading the servicesUrl of the current language.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2

internal class OrderSummaryActivityServicesLink(
        private val activity: OrderSummaryActivity
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(RemoteHtmlActivity.buildIntent(
                activity,getString2(R.string.title_services_html),
                language.servicesUrl))
    }
}
