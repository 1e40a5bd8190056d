/*
 * Returns currentUser when invoked, so the value is read at call time rather than when this
 * factory is created.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

object UserRecordFactory : Function0<UserRecord> {
    override fun invoke(): UserRecord {
        return currentUser
    }
}
