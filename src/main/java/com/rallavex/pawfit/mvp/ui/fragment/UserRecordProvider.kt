/*
 * Supplies AppUser's current user on each call; the object stores nothing between calls.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

internal object UserRecordProvider : () -> UserRecord {
    override fun invoke(): UserRecord {
        return AppUser.getCurrentUser()
    }
}
