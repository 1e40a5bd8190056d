/*
 * Success callback that shows the start or stop success message, chosen by isStart; nothing else
 * happens.
 */
package com.rallavex.pawfit.mvp.presenter

private class RequestSuccessHandler(
    private val isStart: Boolean,
    private val presenter: TrackerLocationPresenter,
) : () -> Unit {

    override fun invoke() {
        if (isStart) {
            presenter.view.showSuccess("startFunctionSuccess")
            return
        }
        presenter.view.showSuccess("stopFunctionSuccess")
    }
}
