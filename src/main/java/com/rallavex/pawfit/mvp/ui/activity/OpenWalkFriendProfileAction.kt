/*
 * Opens WalkFriendProfileActivity for the captured friend record's id, always passing true as the
 * third argument of newIntent.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

private class OpenWalkFriendProfileAction(private val activity: WalkReportMapActivity, private val record: WalkFriendRecord):()->Unit{
    override fun invoke() {
        activity.startActivity(WalkFriendProfileActivity.newIntent(activity, record.id, true))
    }

}
