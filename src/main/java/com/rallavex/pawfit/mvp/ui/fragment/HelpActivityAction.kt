/*
 * Opens HelpActivity from the fragment, building its intent with the fragment's baseActivity as
 * context.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.activity.HelpActivity

internal class HelpActivityAction(private val fragment: BaseMainMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(HelpActivity.createIntent(fragment.baseActivity))
    }
}
