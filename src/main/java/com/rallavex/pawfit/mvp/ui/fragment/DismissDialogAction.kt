/*
 * Callback that dismisses the held dialog, allowing state loss so it still works after state is
 * saved.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

internal class DismissDialogAction(
    private val dialog: AppInfoDialogFragment
) : () -> Unit {

    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }

}
