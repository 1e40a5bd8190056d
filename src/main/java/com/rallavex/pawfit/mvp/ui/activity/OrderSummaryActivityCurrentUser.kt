package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.getCurrentUser
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal object OrderSummaryActivityCurrentUser : () -> UserRecord {
    /**
     * Fetches the current user on every call; nothing is cached here.
     */
    override fun invoke() = getCurrentUser()
}
