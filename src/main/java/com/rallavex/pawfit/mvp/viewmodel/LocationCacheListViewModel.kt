/*
 * Refreshes cached locations for the current user's enabled pets that have trackers. Own pets are
 * fetched in one batched request, and pets shared with the user are fetched with one request each.
 * Each fetch is throttled to once per CACHE_TTL. The public entry point launches at most one
 * refresh at a time in viewModelScope. The suspend worker checks a shared success timestamp for
 * own pets and a per-pid timestamp map for shared pets.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class LocationCacheListViewModel(
    private val repository: TrackDataRepository
) : ViewModel() {

    companion object {
        const val TAG = "QueryLocationCacheList"
        const val CACHE_TTL = 60_000L
        const val RETRY_INTERVAL = 15_000L
    }

    private var lastSuccessTime: Long = 0

    private val user by lazy { currentUser }

    private var running = false

    private val lastQueryTimes = mutableMapOf<Long, Long>()

    private val semaphore = Semaphore(3)

    private suspend fun _queryAllLocationCaches(scope: CoroutineScope) {
        val myPets = user.pets.filter { it.hasTracker() && it.isEnable }
        val inviteePets = user.inviteePets.filter { it.hasTracker() && it.isEnable }
        // Example: after a failure, lastSuccessTime is now - 45000, so the 60000 ms check passes
        // again 15000 ms later.
        if (System.currentTimeMillis() - lastSuccessTime > CACHE_TTL) {
            val result =
                repository.getPetLocations(user, myPets).toSuspendRequest()
            if (result is HttpResponse.Error) {
                // after a failure, allow another attempt once RETRY_INTERVAL has passed
                lastSuccessTime = System.currentTimeMillis() - (CACHE_TTL - RETRY_INTERVAL)
            } else if (result is HttpResponse.Content) {
                lastSuccessTime = System.currentTimeMillis()
            }
        }
        // A pid with no entry defaults to 0, so a shared pet is always queried the first time it
        // is seen.
        inviteePets.filter {
            val lastTime = lastQueryTimes[it.pid] ?: 0L
            System.currentTimeMillis() - lastTime > CACHE_TTL
        }.map {
            scope.async {
                // Allows at most three shared-pet requests at once, while all of them still start
                // as children of the given scope.
                semaphore.withPermit {
                    val result =
                        repository.queryLocationCache(user, it!!)
                            .toSuspendRequest()
                    // A result that is neither Content nor Error leaves the pid's timestamp
                    // unchanged, so that pet is queried again on the next call.
                    if (result is HttpResponse.Content) {
                        lastQueryTimes[it.pid] = System.currentTimeMillis()
                    } else if (result is HttpResponse.Error) {
                        lastQueryTimes[it.pid] = System.currentTimeMillis() - (CACHE_TTL - RETRY_INTERVAL)
                    }
                    result
                }
            }
        }.awaitAll()
    }

    fun queryAllLocationCaches(){
        // Calls made while a refresh is active are dropped rather than queued.
        if (running){
            return
        }
        running = true
        viewModelScope.launch {
            try {
                _queryAllLocationCaches(this)
            }catch (e:Throwable){
                AppLog.errorTagged(TAG,AppLog.getStackTrace(e))
            } finally {
                // Reset in finally so that an exception doesn't block every later refresh.
                running = false
            }
        }
    }

}
