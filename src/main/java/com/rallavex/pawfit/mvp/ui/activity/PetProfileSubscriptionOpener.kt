/*
 * Opens the subscription status screen for a single tracker. It uses the identity of the record
 * captured when the opener was built, not anything read from the activity at click time.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class PetProfileSubscriptionOpener(
    private val activity: PetProfileActivity,
    private val record: TrackerRecord
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(SubscriptionStatusActivity.createIntent(activity, record.identity))
    }
}
