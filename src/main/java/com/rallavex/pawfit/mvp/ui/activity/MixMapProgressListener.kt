package com.rallavex.pawfit.mvp.ui.activity

/**
 * Stores each map type picked on the switch as the current user's walk report map type.
 */
internal class MixMapProgressListener(private val activity: WalkReportMapActivity):(Int)->Unit{
    override fun invoke(progress: Int) {
        onMixMapProgress(progress)
    }

    private fun onMixMapProgress(progress: Int){
        activity.user.mixMapHelper.walkReportMapType = progress
    }

}
