/*
 * Finishes the WalkReportMapActivity it holds each time it is invoked.
 */
package com.rallavex.pawfit.mvp.ui.activity

private class FinishActivityAction(private val activity: WalkReportMapActivity):()->Unit{
    override fun invoke() {
        activity.finish()
    }

}
