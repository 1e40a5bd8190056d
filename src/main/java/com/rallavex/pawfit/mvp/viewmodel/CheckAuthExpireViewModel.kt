/*
 * Polls, every five seconds, the authorised-pet histories of the user's pets while that user stays
 * current. It disables histories whose end time has passed. It posts AuthUpdateMsg on EventBus
 * when a pet's active state changes. Nothing runs until startCheck is called, and each call starts
 * another loop.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.messenger.message.AuthUpdateMsg
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 检查权限是否过期并且发出刷新信号
 */
class CheckAuthExpireViewModel : ViewModel() {

    private val user: UserRecord by lazy {
        currentUser
    }

    /**
     * This holds the last active state seen for each pet id. A pet's first entry is only recorded
     * and never triggers a refresh signal.
     */
    private var authStateMap = HashMap<Long, Boolean>()

    private fun checkAuthPets(user: UserRecord) {
        val holder = user.authPetInfoHolder
        val pets = user.pets
        // Pets with no history in the holder are dropped. If none have one, the pass ends without
        // touching authStateMap.
        val map = pets
            .map { x -> x.pid }
            .mapNotNull { holder.getHistory(it) }
        if (map.isEmpty()) return
        val now = System.currentTimeMillis()
        var changed = false
        for (authPetHistory in map) {
            val active = authPetHistory.isActiveAt(now)
            // 该权限已禁用或未过期,检查 authMap 是否需要发出刷新信号
            if (authPetHistory.isDisabled() || authPetHistory.end > now) {
                val before = authStateMap[authPetHistory.petId]
                // A null value here means the pet is seen for the first time, so only a real flip
                // of the active state counts as a change.
                if (before != null && before != active) {
                    changed = true
                }
                authStateMap[authPetHistory.petId] = active
            } else {
                // An expired, still-enabled history is disabled and always signals. The break
                // leaves the remaining pets for the next pass, five seconds later.
                authPetHistory.setDisable(true)
                authStateMap[authPetHistory.petId] = active
                changed = true
                break
            }
        }
        if (changed) {
            // 发出刷新信号
            EventBus.getDefault().post(AuthUpdateMsg())
        }

    }

    fun startCheck() {
        viewModelScope.launch {
            // The loop ends once the lazily captured user is no longer current.
            while (user.isCurrentUser()) {
                // Any exception from one pass is swallowed so polling continues.
                runCatching {
                    checkAuthPets(user)
                }
                delay(5000)
            }
        }
    }


}
