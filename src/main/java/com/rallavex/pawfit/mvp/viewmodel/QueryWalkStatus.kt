/*
 * Polls the server about a started walk, throttled by lastQueryTime and skipped while isQuerying
 * is set. On a non-content response it backdates the throttle for an early retry, except on 403,
 * where it only checks the location service. On content, it stops the whole walk and emits
 * walkStopEvent if any pet's stats are not started. Otherwise it emits walkPetsRefreshEvent.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.isWalkStarted
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.service.PawfitWalkDeviceLocationService

internal suspend fun PawfitWalkViewModel.queryWalkStatus(isInterval: Boolean) {
    AppLog.debug("queryWalkStatus launch isInterval = $isInterval")
    val walkRecord = user.pawfitWalkStatus.walkRecord
    if (walkRecord == null || !walkRecord.isWalkStarted) {
        return
    }
    // Interval polls need 30 s since lastQueryTime and other calls need 15 s, so a call 20 s after
    // the last poll goes ahead only when isInterval is false.
    val time = if (isInterval) {
        30_000L
    } else {
        15_000L
    }
    if (System.currentTimeMillis() - lastQueryTime >= time) {
        if (isQuerying) {
            return
        }
        isQuerying = true
    } else {
        return
    }
    AppLog.debug("queryWalkStatus isInterval = $isInterval")
    val response = suspendRequest {
        pawfitWalkDataRepository.queryWalkStatus(
            user,
            walk = walkRecord
        )
    }
    if (response !is HttpResponse.Content) {
        if (response is HttpResponse.Error) {
            when (response.error.errorCode) {
                403 -> {
                    response.error.getErrorMessage()
                    PawfitWalkDeviceLocationService.checkRunning()
                    return
                }
                else -> {
                    // allow another attempt 10 seconds from now
                    lastQueryTime = System.currentTimeMillis() - (time - 10_000L)
                    // With the 30 s window this backdates lastQueryTime by 20 s; with the 15 s
                    // window, by 5 s.
                    AppLog.errorTagged("PawfitWalkViewModel", AppLog.getStackTrace(response.error))
                }
            }
        }
        isQuerying = false
        return
    }
    // A null pets list counts as empty, so notStartPet is null and the walk is only refreshed.
    val notStartPet = (walkRecord.pets ?: emptyList()).firstOrNull {
        !it.walkExtras.stat.isStarted()
    }
    if (notStartPet == null) {
        // Only a poll where every pet has started resets the throttle to the current time.
        lastQueryTime = System.currentTimeMillis()
        walkPetsRefreshEvent.setValue(Unit)
        isQuerying = false
    } else {
        // The local walk status stops before the server auto-stop call, so the walk ends locally
        // even when walkResponse.value is false.
        user.pawfitWalkStatus.stopWalk()
        val walkResponse = pawfitWalkDataRepository.autoStopWalk(user,walkRecord )
        if (walkResponse.value) {
            walkStopEvent.setValue(true)
        } else {
            walkStopEvent.setValue(false)
        }
        // The auto-finish notification is shown only when the app reports no logged-in user.
        if (!App.instance.isLoggedIn) {
            PawfitWalkDeviceLocationService.showAutoFinishNotification()
        }
        isQuerying = false
    }
}
