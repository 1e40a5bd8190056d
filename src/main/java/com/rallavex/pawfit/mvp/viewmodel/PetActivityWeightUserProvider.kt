/*
 * Supplies the current user as a function object, usable as a lazy property initializer.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal object PetActivityWeightUserProvider : () -> UserRecord {
    override fun invoke(): UserRecord = currentUser
}
