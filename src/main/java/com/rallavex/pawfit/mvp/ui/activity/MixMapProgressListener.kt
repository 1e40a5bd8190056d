package com.rallavex.pawfit.mvp.ui.activity

/**
 * Passes each progress value to the current user's mixMapHelper.
 */
private class MixMapProgressListener(private val activity: WalkReportMapActivity):(Int)->Unit{
    override fun invoke(progress: Int) {
        onMixMapProgress(progress)
    }

    private fun onMixMapProgress(progress: Int){
        activity.user.mixMapHelper.setProgress(progress)
    }

}
