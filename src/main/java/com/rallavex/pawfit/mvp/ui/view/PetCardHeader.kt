/*
 * Keeps a header image in sync with a pet record by running one coroutine loop on the main thread
 * that checks the record every two seconds and calls suspendRefreshFrom when needed. setPet stores
 * the pet and replaces any running loop. cancelJob stops the loop by calling release and
 * cancelling the scope, and clearPet does the same and also forgets the pet.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.orhanobut.logger.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PetCardHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HeaderImageView(context, attrs, defStyle) {

    companion object {
        const val TAG2 = "PetCardHeader"

        const val REFRESH_DELAY = 2000L
    }

    private val ready = true

    private var pet2: BasePetRecord? = null

    /**
     * Holds the scope of the current polling loop, or null when none runs; cancelJob sets it to
     * null, so a second cancel does nothing.
     */
    private var scope: CoroutineScope? = null

    fun cancelJob() {
        AppLog.debugTagged(TAG2, "cancelJob, pet = ${pet2?.name} ")
        release()
        scope?.cancel()
        scope = null
    }

    fun clearPet() {
        cancelJob()
        pet2 = null
    }

    fun setPet(pet: BasePetRecord) {
        pet2 = pet
        // Cancelling first keeps at most one loop per view, and because pet2 is already set, the
        // log in cancelJob names the new pet.
        cancelJob()
        // A fresh Job for each call lets cancelJob end this loop without touching any other
        // coroutine.
        val scope = CoroutineScope(Job() + Dispatchers.Main)
        this.scope = scope
        scope.launch {
            var lastKey = pet.imageSignKey
            var lastOnline: Boolean? = null
            var lastPetName: String = ""
            // 上次刷新成功后不再重复刷新，直到宠物信息变化
            var refreshed = false
            var stableCount = -1 // -1 表示上次刷新成功，暂停计数
            while (isActive) {
                runCatching {
                    if (ready) {
                        val extra = pet.trackerExtras
                        if (extra != null) {
                            // Fields are read again from the same pet object on each tick, and any
                            // difference from the last seen values forces a refresh.
                            if (pet.imageSignKey != lastKey
                                || lastOnline != extra.isOnline
                                || pet.name != lastPetName
                            ) {
                                refreshed = false
                                lastOnline = extra.isOnline
                                lastPetName = pet.name.orEmpty()
                                lastKey = pet.imageSignKey
                            }
                            if (stableCount != -1) {
                                stableCount++
                                if (stableCount >= 10) {
                                    refreshed = false
                                    stableCount = 0
                                }
                            }
                            if (!refreshed) {
                                val result = suspendRefreshFrom(
                                    pet,
                                    lastOnline == true
                                )
                                // Success stores -1, which pauses the counter so no refresh runs
                                // until a value changes. Failure stores 0 and leaves refreshed
                                // false, so the next tick, two seconds later, tries again.
                                stableCount = if (result) -1 else 0
                                refreshed = stableCount == -1
                                AppLog.debugTagged(
                                    TAG2,
                                    "${pet.name} suspendRefreshFrom $stableCount",
                                )
                            }
                        }
                    }
                    delay(REFRESH_DELAY)
                }.onFailure {
                    if (it !is CancellationException) {
                        Logger.t(TAG2).e(Log.getStackTraceString(it))
                    }
                    // Waiting here stops a failing tick from looping at once, and after
                    // cancellation this delay throws, which ends the loop.
                    delay(REFRESH_DELAY)
                }
            }
        }
    }
}
