/*
 * Supplies the current user record as a no-argument function, reading AppUser afresh on every
 * call.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

object CurrentUserProvider : () -> UserRecord {

    override fun invoke(): UserRecord {
        return AppUser.getCurrentUser()
    }
}
