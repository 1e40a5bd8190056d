/*
 * Hides the fragment's loading dialog first, then finishes the fragment with its result.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class NeoSafetyZoneToggleSuccessFinishAction(private val fragment: NeoSafetyZoneFragment) :
    Function0<Unit> {
    override operator fun invoke() {
        fragment.loadingDialogHolder.hideLoadingDialog()
        fragment.finishWithResult()
    }
}
