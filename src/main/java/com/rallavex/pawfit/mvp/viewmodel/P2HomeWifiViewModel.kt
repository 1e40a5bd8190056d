/*
 * Saves a pet's home Wi-Fi list and reports the outcome to observers through successLiveData and
 * errorLiveData, each tagged with a companion constant. If the chosen networks have the same
 * credentials the pet already has, only their locations are pushed to the tracker repository.
 * Otherwise a coordinate is picked for each network and the list is uploaded. The code then waits
 * for a matching BindWifiRespBroadcast and, if none confirms in time, asks the server for the list
 * again. The receiver is registered at construction and unregistered in onCleared, and its
 * listener is state that each wait sets and then clears.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.pawfit.App
import com.rallavex.pawfit.broadcast.BindWifiRespBroadcast
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.ext.containsSameWifiInfos
import com.rallavex.pawfit.ext.homeWifiList
import com.rallavex.pawfit.ext.isSameWifiCredentialList
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.ext.toWifiInfo
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocations
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.rx2.awaitFirst
import kotlin.coroutines.resume

class P2HomeWifiViewModel(
    private val petDataRepository: PetDataRepository,
    private val trackDataRepository: TrackDataRepository
) : TagStatusNoLiveViewModel() {

    /**
     * Read once when the view model is created, so every request in its lifetime goes out as this
     * user.
     */
    private val user = AppUser.getCurrentUser()
    /**
     * A single receiver serves every request, so only one wait at a time can own its listener.
     */
    private val wifiBroadcast = BindWifiRespBroadcast()

    private val app: App by lazy {
        App.instance
    }

    private val broadcaster: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(app)
    }

    /**
     * Without this registration the listener never fires, and every wait would run until the
     * timeout.
     */
    init {
        broadcaster.registerReceiver(wifiBroadcast, BindWifiRespBroadcast.getIntentFilter())
    }

    /**
     * Retries setHomeWifiLocations through suspendRetryScope when the pet has a tracker. Without a
     * tracker it returns Content(true), so callers read that case as success. The failure branches
     * below ignore the result.
     */
    private suspend fun updateWiFiLocationWhenFail(
        pet: PetRecord,
        wifis: List<WifiData>
    ): HttpResponse<Boolean> {
        if (pet.hasTracker()) {
            return suspendRetryScope {
                app.p3TrackerRepository.setHomeWifiLocations(
                    user,
                    pet,
                    wifis.map { it.toWifiInfo() }
                )
            }
        }
        return HttpResponse.Content(true)
    }

    override fun onCleared() {
        broadcaster.unregisterReceiver(wifiBroadcast)
        super.onCleared()
    }

    fun setHomeWifi(
        pet: PetRecord,
        wifis: List<WifiData>,
        scan: WifiLocationsOnScan?
    ) {
        viewModelScope.launch{
            // Same credentials means nothing is uploaded. The location push alone decides the tag,
            // and other response kinds post nothing.
            if(pet.homeWifiList().isSameWifiCredentialList(wifis)){
                when (val response = updateWiFiLocationWhenFail(pet, wifis)) {
                    is HttpResponse.Content -> successLiveData.setValue(TagSuccess(SUCCESS_TAG))
                    is HttpResponse.Error -> errorLiveData.setValue(TagThrowable(
                        ERROR_TAG,
                        response.error
                    ))
                    else -> {}
                }
            }else{
                // Picks a coordinate for each network in this order: the best stored WifiLocations
                // fix for its MAC, then the network's own latLng, then the scan's lookup. The
                // result may be null when scan is null. Example: a network with no stored fix but
                // with latLng set is paired with its own latLng.
                val wifiPairs = withContext(Dispatchers.Default) {
                    wifis.map {
                        WifiLocations.obtain(it.macAddress).getBestLocation().let { location ->
                            when {
                                location != null -> Pair(it, location.latLng)
                                it.latLng != null -> Pair(it, it.latLng)
                                else -> Pair(it, scan?.getLatLngByMac(it.macAddress))
                            }
                        }
                    }
                }
                // The uploaded list carrying the chosen coordinates. It is used both to compare
                // against the server list and to save locally.
                val wifi1 = wifiPairs.map { it.first.toWifiInfo(it.second) }
                when (val response = trackDataRepository.uploadWifiData(user, pet.tid, wifiPairs).toSuspendRequest()) {
                    is HttpResponse.Error -> {
                        // Even after a failed upload, the tracker location push is still attempted
                        // before ERROR_TAG is posted.
                        updateWiFiLocationWhenFail(pet, wifis)
                        errorLiveData.setValue(TagThrowable(ERROR_TAG, response.error))
                    }
                    is HttpResponse.Content -> {
                        val wifiResult = try {
                            // The interval in seconds becomes milliseconds, so 60 seconds waits
                            // 60000 ms. A timeout yields null.
                            withTimeoutOrNull(Const.getLocateIntervalSeconds(false) * 1000L) {
                                // Resumes only for a broadcast whose trackId equals the pet's tid.
                                // Responses for other trackers are ignored.
                                suspendCancellableCoroutine { co ->
                                    wifiBroadcast.listener = { resp->
                                        if(pet.tid == resp.trackId){
                                            co.resume(resp)
                                        }
                                    }
                                }
                            }
                        } finally {
                            // Runs on timeout and on cancellation too, so later broadcasts no
                            // longer reach this finished wait.
                            wifiBroadcast.listener = {}
                        }
                        // Both a timeout (null) and an unsuccessful setting fall through to
                        // re-checking the server list.
                        if (wifiResult?.isSettingSuccess() != true) {
                            when (val b = petDataRepository.getHomeWifis(user, pet).toSuspendRequest()) {
                                is HttpResponse.Content -> {
                                    // Success only if the pet's homeWifis hold the same entries as
                                    // the uploaded list. Otherwise the location push is attempted
                                    // and TIMEOUT_TAG is reported.
                                    if (pet.homeWifis.containsSameWifiInfos(wifi1)) {
                                        successLiveData.setValue(TagSuccess(SUCCESS_TAG))
                                    } else {
                                        updateWiFiLocationWhenFail(pet, wifis)
                                        errorLiveData.setValue(TagThrowable(TIMEOUT_TAG, Throwable()))
                                    }
                                }
                                is HttpResponse.Error -> {
                                    updateWiFiLocationWhenFail(pet, wifis)
                                    errorLiveData.setValue(TagThrowable(ERROR_TAG, b.error))
                                }
                                else -> {}
                            }
                        } else {
                            // wait for the wifi list update before reporting success
                            petDataRepository.updatePetWifiList(user, pet, wifi1.takeLast(10)).awaitFirst()
                            // The saved list keeps at most the last ten uploaded networks, so
                            // twelve uploads store the final ten.
                            successLiveData.setValue(TagSuccess(SUCCESS_TAG))
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Observers tell outcomes apart by these tags. TIMEOUT_TAG is posted only when no confirmation
     * arrived and the refetched list did not match.
     */
    companion object {
        const val TAG = "P2HomeWifiViewModel"
        const val SUCCESS_TAG: String = "SetHomeWifiSuccess"
        const val ERROR_TAG = "SetHomeWifiError"
        const val TIMEOUT_TAG = "SetHomeWifiTimeOut"
    }
}
