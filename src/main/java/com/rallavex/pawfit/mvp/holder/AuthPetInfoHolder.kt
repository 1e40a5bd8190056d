/*
 * Keeps an in-memory map of authorized-pet histories keyed by pet id, where a newer entry for the
 * same pet replaces the older one. replaceHistories swaps in a whole list and marks the holder
 * loaded, while addHistory and removeHistory edit single entries without touching that flag.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.AuthPetHistory
import com.rallavex.pawfit.mvp.model.room.record.SendAuthPetHistoryRecord

class AuthPetInfoHolder {

    companion object {
        /**
         * Usable only when time is strictly before end and the history is not disabled, so a time
         * equal to end is already unusable.
         */
        fun isUsable(history: AuthPetHistory, time: Long): Boolean {
            return time < history.end && !history.isDisabled
        }
    }

    private val histories = HashMap<Long, AuthPetHistory>()

    private var loaded = false

    val isLoaded: Boolean
        get() = loaded

    var record: SendAuthPetHistoryRecord? = null

    fun addHistory(historyAuthPetInfo: AuthPetHistory) {
        histories[historyAuthPetInfo.petId] = historyAuthPetInfo
    }

    // A pet without a history counts as expired
    fun isExpired(petId: Long): Boolean {
        return getHistory(petId)?.isNotEndedAt(System.currentTimeMillis())?.not() ?: true
    }

    /** A pet is authorized while its history has not expired. */
    fun isAuthorized(petId: Long): Boolean = !isExpired(petId)

    fun getHistories(): List<AuthPetHistory> {
        // toList copies the values, so later map edits do not change the returned list.
        return histories.values.toList()
    }

    fun getHistory(petId: Long): AuthPetHistory? {
        return histories[petId]
    }

    fun removeHistory(authPetHistory: AuthPetHistory) {
        histories.remove(authPetHistory.petId)
    }

    fun replaceHistories(list: List<AuthPetHistory>) {
        loaded = true
        histories.clear()
        histories.putAll(list.map {
            it.petId to it
        })
    }

}
