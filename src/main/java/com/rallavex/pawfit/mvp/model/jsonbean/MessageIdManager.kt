/*
 * Collects the current user's pet pids, negated friend uids and SENTINEL_ID; empty when no user is
 * signed in.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.source.user.AppUser

object MessageIdManager {
    /**
     * Added whenever a user exists.
     */
    const val SENTINEL_ID = Long.MIN_VALUE

    @JvmStatic
    fun getMessageIds(): Set<Long> = HashSet<Long>().apply {
        AppUser.getCurrentUser()?.let {
            addAll(it.allPets.map { pet -> pet.pid })
            addAll(it.familyFriends.map { fri -> -fri.uid })
            addAll(it.otherFriends.map { fri -> -fri.uid })
            add(SENTINEL_ID)
        }
    }
}
