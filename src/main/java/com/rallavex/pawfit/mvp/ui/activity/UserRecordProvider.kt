/*
 * Singleton provider that fetches AppUser's current user on every call instead of caching it.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

private object UserRecordProvider:()->UserRecord{
    override fun invoke(): UserRecord {
        return AppUser.getCurrentUser()
    }

}
