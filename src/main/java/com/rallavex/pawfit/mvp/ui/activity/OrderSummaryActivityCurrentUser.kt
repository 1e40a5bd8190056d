/*
 * Supplies the current user record by reading the currentUser extension property anew on each
 * call.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal object OrderSummaryActivityCurrentUser : () -> UserRecord {
    override fun invoke() = currentUser
}
