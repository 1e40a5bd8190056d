/*
 * Dismisses the held AppInfoDialogFragment without checking that it is added, allowing state loss
 * after state is saved.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

internal class DismissAppInfo(
    private val fragment: AppInfoDialogFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissAllowingStateLoss()
    }

}
