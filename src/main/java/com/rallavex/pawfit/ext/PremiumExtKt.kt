/*
 * True only when alwaysAllow() holds and at least one of the user's pets is a premium tracker.
 */
package com.rallavex.pawfit.ext

import com.rallavex.pawfit.mvp.model.room.record.UserRecord

val UserRecord.hasPremiumPet: Boolean
    get() {
        return if (alwaysAllow()) {
            pets.any { tracker ->
                tracker.isPremiumTracker()
            }
        } else {
            false
        }
    }
