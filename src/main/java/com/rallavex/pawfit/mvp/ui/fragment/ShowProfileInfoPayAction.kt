/*
 * Deferred action that opens the subscription payment screen for a pet, started for a result from
 * the fragment's host activity.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.activity.NeoPaySubscriptionActivity

internal class ShowProfileInfoPayAction(
    private val fragment: NewMainProfileFragment,
    private val record: BasePetRecord?,
    private val identity: String
) : () -> Unit {
    /**
     * A null record passes a null pid; the result returns to hostActivity under request code 1830.
     */
    override fun invoke() {
        fragment.hostActivity.startActivityForResult(
            NeoPaySubscriptionActivity.createIntent(
                fragment.hostActivity,
                record?.pid,
                identity,
                true
            ), 1830
        )
    }
}
