/*
 * Takes live-share message contents from a queue, checks whether each shared walk is still
 * running, and for running walks loads the pets' walk data and coordinates before reporting
 * through callbacks. Callers set the callbacks, call start once to launch the consumer loop on a
 * background scope, then feed contents through send or sendDelay, which pass through one
 * unbuffered channel. Failed loads are counted in retryCounts under a lock, so start, retryOrFail
 * and clearFail can share it. close cancels the channel and the scope together.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.ComponentCallbacks
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.cancelQuietly
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveShareMessageContent
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UnknowWalkPet
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * The component is used only as the Koin context for injecting the walk repository.
 */
class LiveShareLoadHolder(component: ComponentCallbacks) {

    companion object {
        const val RETRY_DELAY_MS = 2000L

        /**
         * With a limit of 3, the first and second failures of a content are requeued after 2000 ms
         * and the third reports onError.
         */
        const val MAX_RETRY_COUNT = 3
    }

    private val walkRepository: PawfitWalkDataRepository by component.inject()
    /**
     * Default Channel() capacity is rendezvous, so each channel.send suspends until start's loop
     * receives; that is why send and sendDelay each launch their own coroutine.
     */
    private var channel = Channel<LiveShareMessageContent>()
    /**
     * Evaluated once at construction, so every query in this holder uses that same user.
     */
    private val user = currentUser
    private var scope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * Keys match by LiveShareMessageContent equality; an entry stays after its limit is reached,
     * so clearFail can find it.
     */
    private val retryCounts = HashMap<LiveShareMessageContent, Int>()

    /**
     * The explicit setter needs another JVM name because it would otherwise clash with the setter
     * generated for the onContent property.
     */
    @JvmName("putOnContent")
    fun setOnContent(value: (List<IWalkPet>, LiveShareMessageContent) -> Unit) {
        onContent = value
    }

    var onContent: ((List<IWalkPet>, LiveShareMessageContent) -> Unit)? = null
    @JvmName("putOnStop")
    fun setOnStop(value: (LiveShareMessageContent) -> Unit) {
        onStop = value
    }

    var onStop: ((LiveShareMessageContent) -> Unit)? = null
    @JvmName("putOnError")
    fun setOnError(value: (Throwable) -> Unit) {
        onError = value
    }

    var onError: ((Throwable) -> Unit)? = null

    // Resets the retry counters and queues every previously failed content again.
    fun clearFail() {
        scope.launch {
            val failedList = synchronized(retryCounts) {
                val keys = retryCounts.keys.toList()
                retryCounts.clear()
                keys
            }
            for (content in failedList) {
                send(content)
            }
        }
    }

    fun send(record: LiveShareMessageContent) {
        scope.launch {
            if (!scope.isActive) {
                return@launch
            }
            channel.send(record)
        }
    }

    fun sendDelay(record: LiveShareMessageContent, delay: Long) {
        scope.launch {
            if (!scope.isActive) {
                return@launch
            }
            // Retries arrive here from retryOrFail, so the delay runs in its own coroutine without
            // holding the retryCounts lock.
            delay(delay)
            channel.send(record)
        }
    }

    // Requeues the content after a delay until the retry limit is reached, then reports the error.
    private fun retryOrFail(content: LiveShareMessageContent, error: Throwable) {
        synchronized(retryCounts) {
            // Example: no entry gives count 1, so the content is resent; an entry of 2 gives 3,
            // which is not below the limit, so onError fires.
            val retryCount = (retryCounts[content] ?: 0) + 1
            if (retryCount < MAX_RETRY_COUNT) {
                sendDelay(content, RETRY_DELAY_MS)
            } else {
                onError?.invoke(error)
            }
            retryCounts[content] = retryCount
        }
    }

    fun start() {
        scope.launch {
            while (scope.isActive) {
                // Receiving from a cancelled channel throws, which ends this loop once close runs.
                val content = channel.receive()
                val walkId = content.walkId
                if (walkRepository.isLiveWorkStop(walkId)) {
                    content.sentFlag = true
                    onStop?.invoke(content)
                    AppLog.debug("Live share is  stop by cache $walkId")
                    continue
                }
                val liveShare = walkRepository.queryLiveShareForMe(user, walkId)
                if (liveShare == null || liveShare.pets.sizeOrZero() == 0) {
                    content.sentFlag = true
                    AppLog.debug("Live share is  stop $walkId")
                    onStop?.invoke(content)
                    continue
                }
                AppLog.debug("Live share not stop $walkId")
                // Sorting fixes the colour order: pets [7, 3] give pet 3 colorIndex 0 and pet 7
                // colorIndex 1.
                val walkPets = liveShare.pets.sorted().mapIndexed { index, id ->
                    UnknowWalkPet().apply {
                        setPid(id)
                        walkExtras.selectedPetId = id
                        walkExtras.colorIndex = index
                    }
                }
                val queryWalkPetRealInfo =
                    suspendRequest {
                        // withContext returns only after every child launch finishes, so all pets
                        // are queried in parallel and complete before the check below.
                        withContext(Dispatchers.IO) {
                            for (i in walkPets) {
                                launch {
                                    walkRepository.queryPetWalkCoors(user, i)
                                }
                            }
                        }
                    }
                if (queryWalkPetRealInfo is HttpResponse.Error) {
                    retryOrFail(content, queryWalkPetRealInfo.error)
                }
                // An Error has already been scheduled for retry above; any result other than
                // Content skips this content.
                if (queryWalkPetRealInfo !is HttpResponse.Content) {
                    continue
                }
                // Stop and sharing state are read from the first pet only and apply to the whole
                // walk.
                val walkStop = walkPets[0].walkExtras.isStop()
                val sharing = walkPets[0].walkExtras.stat.isSharing
                if (walkStop) {
                    AppLog.debug("Live share not stop by query $walkId")
                    content.sentFlag = true
                    onStop?.invoke(content)
                    // Recording the stop lets later contents for this walk end at the cache check
                    // without a network query.
                    walkRepository.setLiveWorkStop(walkId)
                    continue
                }
                if (!sharing) {
                    AppLog.debug("Live share not stop by query stop sharing $walkId")
                    content.sentFlag = true
                    onStop?.invoke(content)
                    continue
                }

                content.sequenceId = walkPets[0].walkExtras.stat.startTime
                content.sentFlag = false

                // onStop is also called for a live walk, but with sentFlag false and a fresh
                // sequenceId, unlike the stop branches, which set it true.
                onStop?.invoke(content)
                val coors = suspendRequest {
                    walkRepository.queryPetsWalkCoorsWithTime(user, walkPets, HashMap())
                }
                if (coors is HttpResponse.Error) {
                    retryOrFail(content, coors.error)
                }
                if (coors !is HttpResponse.Content) {
                    continue
                }

                // A success removes the count, so a later failure of the same content starts again
                // at one.
                synchronized(retryCounts) { retryCounts.remove(content) }
                onContent?.invoke(walkPets, content)
            }
        }
    }

    /**
     * The scope and channel are not recreated after this, so later send calls and start do
     * nothing.
     */
    fun close() {
        onContent = null
        onStop = null
        channel.cancelQuietly()
        scope.cancel()
    }
}
