package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal object UserRecordProvider : () -> UserRecord {

    /**
     * Reads the current user on every call rather than caching it.
     */
    override fun invoke(): UserRecord {
        return currentUser
    }


}
