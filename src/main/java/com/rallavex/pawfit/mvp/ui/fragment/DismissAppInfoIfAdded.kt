/*
 * Dismisses the held AppInfoDialogFragment, allowing state loss, but only while it is still added
 * to its host.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

internal class DismissAppInfoIfAdded(
    private val fragment: AppInfoDialogFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }

}
