/*
 * Wraps the currentUser property as a no-argument function returning a UserRecord, reading the
 * property again on every call.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal object CurrentUserGetter: () -> UserRecord{
    override fun invoke(): UserRecord {
        return currentUser
    }
}
