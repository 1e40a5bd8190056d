/*
 * Starts ShareSelectedMultiFriendActivity for a result, which comes back to the activity's
 * onActivityResult under request code 1379.
 */
package com.rallavex.pawfit.mvp.ui.activity

private class OpenShareSelectedFriendAction(private val activity: WalkReportMapActivity):()->Unit{
    override fun invoke() {
        activity.startActivityForResult(ShareSelectedMultiFriendActivity.createIntent(activity), 1379)
    }

}
