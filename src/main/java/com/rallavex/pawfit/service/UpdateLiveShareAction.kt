/*
 * Builds the handler for a walk-share update that takes an optional message record. It always
 * posts ShareWalkPetMessage on EventBus first. It then checks whether the resumed activity is a
 * PawfitWalkLiveActivity showing the same walk id, and if so it does nothing more. Otherwise it
 * forwards the record to listeners and may open the friend's live-share screen as a new task.
 */
package com.rallavex.pawfit.service

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.mvp.model.jsonbean.ShareWalkPetMessage
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareResponse
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.activity.LiveShareByFriendActivity
import com.rallavex.pawfit.mvp.ui.activity.PawfitWalkLiveActivity
import com.rallavex.pawfit.mvp.ui.messenger.message.NewMessageRecordMessage
import org.greenrobot.eventbus.EventBus

internal fun UpdateLiveShareAction(
    app: App,
    response: WalkShareResponse,
    userRecord: UserRecord,
    proxy: BaseFirebaseMessageProxy
) = { record: MessageRecord? ->
    AppLog.debug("updateLiveShareForMe: ${app.lifeCycleCallbacks.getResumedActivity()}")
    EventBus.getDefault().post(ShareWalkPetMessage(response))
    val liveActivity = app.lifeCycleCallbacks.getResumedActivity() as? PawfitWalkLiveActivity
    if (liveActivity != null && liveActivity.walkId == response.walk) {
        // The user is already watching this walk, so no record event is posted and no screen is
        // started.
        Unit
    } else {
        // The record is dropped when the sender isn't found by findFriendByUid or when no record
        // was given.
        if (userRecord.findFriendByUid(response.byUser) == null || record == null) {
            Unit
        } else {
            EventBus.getDefault().post(NewMessageRecordMessage(record))
        }
        // This check is independent of the record branch above, so a share from a friend can open
        // the screen even when the record is null.
        if (response.isSharing) {
            if (userRecord.friendIds.contains(response.byUser)) {
                if (app.isLoggedIn) {
                    // The screen is started from proxy.ctx only while sharing is active, the
                    // sender is in friendIds and the app reports a logged-in user.
                    proxy.ctx.startActivity(
                        LiveShareByFriendActivity.createNewTaskIntent(
                            proxy.ctx,
                            response
                        )
                    )
                }
            }
        }
    }
}
