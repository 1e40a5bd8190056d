/*
 * Passes version display for feedback to VersionAction.showVersion, with the activity and a
 * possibly null version unchanged.
 */
package com.rallavex.pawfit.mvp.holder

import android.app.Activity
import com.rallavex.pawfit.mvp.model.jsonbean.Version

object FeedbackAction {
    const val TAG = "FeedbackAction"


    fun showVersion(activity: Activity, version: Version?) {
        VersionAction.showVersion(activity, version)
    }
}
