/*
 * Loads a walk that another user live-shares with the current user, then keeps its pets' status
 * and coordinates fresh. queryLiveShare fetches the share, turns its pet ids into placeholder
 * pets, and checks status and then coordinates. On success it publishes the pets and calls
 * startListen, which polls both every LISTEN_INTERVAL_MS until a pet stops walking. refreshPet
 * batches incoming share responses through a channel and a mutex, and handleResponses then stops
 * polling and reloads the walk. petLocations is shared by the first load and the poller, and
 * failures go out as tagged errors on errorLiveData.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareResponse
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UnknowWalkPet
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * errorLiveData and successLiveData used below come from the two delegated owner objects, one of
 * each per view model.
 */
class LiveShareViewModel(
    private val pawfitWalkDataRepository: PawfitWalkDataRepository,
) : ViewModel(), ITagErrorNoLiveDataOwner by TagErrorNoLiveDataOwner(),ITagSuccessNoLiveDataOwner by TagSuccessNoLiveDataOwner() {

    companion object{
        const val ERROR_QUERY_SHARE = "ErrorQueryShare"
        const val ERROR_QUERY_STAT = "ErrorQueryStat"

        const val SUCCESS_REFRESH_STATUS = "SuccessRefreshStatus"

        /**
         * Sets the pause between polling rounds, and also the wait before re-checking when no pets
         * are published.
         */
        const val LISTEN_INTERVAL_MS = 15000L
    }

    /**
     * startListen's loop only runs while listening is true. stopListen clears the flag and cancels
     * this job together.
     */
    var listenJob: Job? = null
    var listening = false

    private val user by lazy {
        AppUser.getCurrentUser()
    }

    val petsLiveData = NoLiveData<List<IWalkPet>>()
    val doneLiveData = NoLiveData<Unit>()

    /**
     * For each pet, holds the utcUpdateTime of the newest location record seen. It is seeded by
     * queryLiveShare and passed into each polling coordinate query.
     */
    private val petLocations = HashMap<IWalkPet, Long>()

    /**
     * With a capacity of Int.MAX_VALUE the channel is unlimited, so send never suspends.
     */
    val responseChannel = Channel<WalkShareResponse>(Int.MAX_VALUE)
    private val mutex = Mutex()

    /**
     * Polling stops even for an empty list, which then returns without reloading. Otherwise the
     * walk of the earliest-timed response is loaded.
     */
    private fun handleResponses(list:List<WalkShareResponse>){
        stopListen()
        val response = list.getOrNull(0)?:return
        queryLiveShare(response.walk)
    }

    /**
     * Polls coordinates and status of the shared pets until one of them is no longer walking.
     */
    private fun startListen(){
        listening = true
        // Cancels any previous poller first, so only one loop runs at a time.
        listenJob?.cancel()
        listenJob = null
        listenJob = viewModelScope.launch {
            while (listening){
                // Reads the currently published pets on every round. While none are published, the
                // loop only waits and retries.
                val pets = petsLiveData.value
                AppLog.debug("queryLiveShare")
                if (pets.isNullOrEmpty()){
                    delay(LISTEN_INTERVAL_MS)
                    continue
                }

                // The coordinate and status requests run concurrently, and both are awaited before
                // the stop check.
                val coorsJob = async {
                    when (
                        val response = suspendRequest { pawfitWalkDataRepository.queryPetsWalkCoorsWithTime(user,pets,petLocations) }
                    ) {
                        is HttpResponse.Content -> {
                            for ((k, v) in response.value.entries) {
                                // Pets with no new records keep their previous timestamp.
                                if (v.isNotEmpty()) {
                                    val locationRecord = v.last()
                                    petLocations[k] = locationRecord.utcUpdateTime
                                }
                            }
                        }

                        is HttpResponse.Error -> {

                        }
                    }
                }

                val statJob = async {
                    when (
                        val response = suspendRequest { pawfitWalkDataRepository.queryPetStatus(user,pets) }
                    ) {
                        is HttpResponse.Content -> {
                            // Both signals fire on every successful status refresh, not just once.
                            doneLiveData.setValue(Unit)
                            successLiveData.setValue(TagSuccess(SUCCESS_REFRESH_STATUS))
                        }

                        is HttpResponse.Error -> {

                        }
                    }
                }

                coorsJob.await()

                statJob.await()

                // This is checked on the same pet objects after both requests have finished. If
                // any pet is no longer started, polling ends and the pet list is cleared.
                if (pets.any { !it.walkExtras.stat.isStarted }){
                    stopListen()
                    petsLiveData.setValue(emptyList())
                    break
                }

                delay(LISTEN_INTERVAL_MS)
            }
        }
    }

    private fun stopListen() {
        listening = false
        listenJob?.cancel()
        listenJob = null
    }

    /**
     * The work runs in a launched coroutine, so the log line at the end prints before the query
     * completes.
     */
    fun queryLiveShare(walkId:Long){
        viewModelScope.launch {
            val shareInfo = pawfitWalkDataRepository.queryLiveShareForMe(user, walkId)
            if (shareInfo == null || shareInfo.pets.sizeOrZero() == 0) {
                petsLiveData.setValue(emptyList())
                return@launch
            }

            // Sorting the ids keeps colours stable regardless of server order. For example, ids
            // [42, 7] give pet 7 colorIndex 0 and pet 42 colorIndex 1.
            val walkPets = shareInfo.pets.sorted().mapIndexed { index, id ->
                UnknowWalkPet().apply {
                    setPid(id)
                    walkExtras.selectedPetId = id
                    walkExtras.colorIndex = index
                }
            }

            // Status must succeed before coordinates are requested. On failure nothing is
            // published and polling is not started.
            when (
                val response = suspendRequest { pawfitWalkDataRepository.queryPetStatus(user, walkPets) }
            ) {
                is HttpResponse.Content -> {
                }

                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(ERROR_QUERY_STAT, response.error))
                    return@launch
                }
            }

            // An empty map is passed here instead of petLocations, so this first query has no
            // stored timestamps.
            when (
                val response =
                    suspendRequest { pawfitWalkDataRepository.queryPetsWalkCoorsWithTime(user, walkPets, hashMapOf()) }
            ) {
                is HttpResponse.Content -> {
                    // Seeds petLocations from each pet's location after the coordinate query. Pets
                    // without a location get no entry.
                    for (pet in walkPets) {
                        pet.walkExtras.location?.let {
                            petLocations[pet] = it.utcUpdateTime
                        }
                    }
                    petsLiveData.setValue(walkPets)
                    startListen()
                }

                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(ERROR_QUERY_STAT, response.error))
                    return@launch
                }
            }
        }
        AppLog.debug("shareResource query finish")
    }

    /**
     * Queues the response and, after a short wait, handles the queued responses in time order.
     */
    fun refreshPet(resp: WalkShareResponse){
        // Each call sends its response and then launches a child that waits for the mutex. The
        // first child to lock waits 2 s and drains everything queued, so later children find the
        // channel empty and do nothing. For example, three responses arriving within 2 s lead to
        // one handleResponses call with all three, sorted by time.
        viewModelScope.launch {
            withContext(Dispatchers.Default){
                responseChannel.send(resp)
            }
            launch{
                mutex.withLock {
                    if (!responseChannel.isEmpty){
                        delay(2000)
                        val list = mutableListOf<WalkShareResponse>()
                        while (!responseChannel.isEmpty){
                            kotlinx.coroutines.withContext(Dispatchers.Default){
                                list.add(responseChannel.receive())
                            }
                        }
                        val data = list.sortedBy { it.time }
                        handleResponses(data)
                        AppLog.debug("shareResource receive")
                    }
                }
            }
        }

    }


    /**
     * Stops the poller and clears the listening flag before the scope is torn down.
     */
    override fun onCleared() {
        stopListen()
        super.onCleared()
    }


}
