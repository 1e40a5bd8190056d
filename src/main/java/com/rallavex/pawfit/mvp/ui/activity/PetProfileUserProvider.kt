/*
 * Returns the current user from AppUser on every call, so the result reflects whichever user is
 * current at that moment, not at startup.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

internal object PetProfileUserProvider : () -> UserRecord {
    override fun invoke(): UserRecord {
        return AppUser.getCurrentUser()
    }
}
