/*
 * Opens LiveMarkerViewMediaActivity on invoke, passing the captured media marker array into its
 * intent from the WalkReportMapActivity.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.jsonbean.MediaMarkerInfo

private class OpenLiveMarkerAction(private val activity: WalkReportMapActivity, private val infos: Array<MediaMarkerInfo>):()->Unit{
    override fun invoke() {
        activity.startActivity(LiveMarkerViewMediaActivity.createIntent(activity, infos))
    }

}
