/*
 * Returns AppUser's current user record on each invoke; callers must handle null.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

internal object UserInitializer : () -> UserRecord? {
    override fun invoke() = AppUser.getCurrentUser()
}
