package com.rallavex.pawfit.mvp.ui.fragment

internal class DismissDeviceUpdateAction(
    private val fragment: NewMainProfileFragment
) : () -> Unit {
    override fun invoke() {
        // Takes no input; after the update is declined, the finished updates are checked.
        fragment.deviceUpdateCheckViewModel.checkUpdateSuccess()
    }
}
