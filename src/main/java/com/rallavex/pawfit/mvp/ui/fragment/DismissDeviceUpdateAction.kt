package com.rallavex.pawfit.mvp.ui.fragment

internal class DismissDeviceUpdateAction(
    private val fragment: NewMainProfileFragment
) : () -> Unit {
    override fun invoke() {
        // Takes no input; all dismissal handling lives in the presenter.
        fragment.run { getDeviceUpdatePresenter(fragment).dismiss() }
    }
}
