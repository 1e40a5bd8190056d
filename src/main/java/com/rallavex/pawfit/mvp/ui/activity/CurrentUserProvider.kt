/*
 * Function object that returns AppUser's current user record anew on each invocation.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

internal object CurrentUserProvider : () -> UserRecord {
    override fun invoke(): UserRecord = AppUser.getCurrentUser()
}
