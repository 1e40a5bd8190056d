package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

class DismissNotLocationPetDialog(
    private val dialog: AppInfoDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        if (dialog.isAdded) {
            // Allowing state loss lets the dismissal run even after the host has saved its state,
            // where a plain dismiss would throw.
            dialog.dismissAllowingStateLoss()
        }
    }
}
