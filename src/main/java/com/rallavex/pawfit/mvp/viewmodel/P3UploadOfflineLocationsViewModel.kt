/*
 * Drains stored offline locations from Bluetooth-connected TR3 trackers of the current user and
 * uploads them to the server. checkOfflineLocations picks the tracker pets and hands each one to
 * uploadOfflineLocation. That method throttles each tracker by identity, reads location batches
 * over Bluetooth into the local repository, then uploads everything stored for that tracker. A
 * per-identity set and a global flag keep checks from overlapping, and lastCheckMillis sets when
 * the next check is allowed.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.holder.IP3BleHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BLELocationResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.OfflineLocationRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import kotlinx.coroutines.launch

/**
 * Shares the repository, and the state in the fields below, across every check run by this
 * instance.
 */
class P3UploadOfflineLocationsViewModel(
    private val p3TrackerRepository: P3TrackerRepository,

    ) : ViewModel() {

    private val p3BleManager by lazy {
        App.instance.p3BleManager
    }


    private val scanBluetoothHolder by lazy {
        App.instance.scanBluetoothHolder
    }

    /**
     * Set for the whole of one checkOfflineLocations pass so that a second call made meanwhile
     * returns at once instead of starting another pass.
     */
    private var isChecking: Boolean = false
    /**
     * key identity value = time
     */
    private val lastCheckMillis: MutableMap<String, Long> = HashMap()

    /**
     * Identities with a check in progress; it is only read or changed inside synchronized blocks.
     */
    private val checkingIdentities = HashSet<String>()

    /**
     * Resolved once, on first use, and reused for every later check by this instance.
     */
    private val user: UserRecord by lazy {
        currentUser
    }

    companion object{
        const val TAG = "P3UploadOfflineLocationsViewModel"
    }

    /**
     * Needs Bluetooth to be enabled; otherwise it returns without touching any tracker.
     */
    fun checkOfflineLocations() {
        viewModelScope.launch {

            if (!CheckBleHolder.isBleEnabled()) {
                return@launch
            }


            if (isChecking) {
                return@launch
            }
            isChecking = true

            // pets without tracker extras fall under the null key and are skipped
            val p3Trackers = user.allPets
                .asSequence()
                .filter { it.isTr3Tracker() }

                .groupBy {
                    it.trackerExtras?.isOnline()
                }

            // Online trackers are handled before offline ones, and each pet is processed in turn
            // because uploadOfflineLocation suspends until it finishes.
            p3Trackers[true]
                ?.forEach {
                    uploadOfflineLocation(it)
                }


            p3Trackers[false]
                ?.forEach {
                    uploadOfflineLocation(it)
                }


            isChecking = false
        }
    }

    /**
     * Does nothing for a pet without a tracker, for a tracker in its cooldown, or for one already
     * being checked; the last two are decided by identity.
     */
    private suspend fun uploadOfflineLocation(
       pet: BasePetRecord
    ) {
        if (pet.hasTracker().not()){
            return
        }


        val identity = pet.identity
        val tid = pet.tid
        val sign = pet.sign
        val trackerModel = pet.trackerModel()
        val time = System.currentTimeMillis()
        AppLog.debugTagged(TAG,"uploadOfflineLocation check $identity ${System.currentTimeMillis() - (lastCheckMillis[identity]?:0)}")
        // Cooldown of 15 * 60 * 1000 = 900000 ms since the last recorded check; an identity with
        // no entry counts from 0, so its first check always runs.
        if (time - (lastCheckMillis[identity]?:0) <=  15 * 60 * 1000) {
            return
        }
        // Claims the identity atomically; if another check already holds it, this call returns
        // without doing anything.
        val hasLock = synchronized(checkingIdentities){
            if (checkingIdentities.contains(identity)){
                return@synchronized false
            }
            checkingIdentities.add(identity)
            return@synchronized true
        }

        if (hasLock.not()){
            return
        }
        AppLog.debugTagged(TAG,"start check $tid")

        // Bluetooth is checked again here because it can be switched off while earlier pets are
        // processed; if it is off, only the locally stored records are uploaded.
        if (CheckBleHolder.isBleEnabled()) {
            when (val response: BLEResponse<out IP3BleHolder> =
                p3BleManager
                    .applyP3BleHolderWithConnected(
                    identity,
                    trackerModel,
                    tag = "TAG_LOCATION"
                )

                ){
                is BLEResponse.Content -> {
                    val bleHolder = response.value
                    // Drains the tracker batch by batch: request locations, acknowledge them with
                    // requestReset, and repeat until a batch comes back empty or a request fails.
                    while (true) {
                        val queryResult = bleHolder.requestLocation()
                        when (queryResult) {
                            is BLEResponse.Content<BLELocationResponseValue> -> {
                                val locations = queryResult.value.locations.map {
                                    return@map OfflineLocationRecord(
                                        user.id,
                                        tid,
                                        it.first,
                                        it.second
                                    )
                                }
                                AppLog.infoTagged(TAG, "queryResult $identity \n ${locations.map {
                                    return@map "${it.toString()}\n"
                                }}")
                                if (locations.isEmpty()) {
                                    break
                                }

                                // A batch is saved locally only when the reset succeeds; if the
                                // acknowledgement fails, the error is logged and the loop asks
                                // again.
                                val ackValue = bleHolder.requestReset()

                                when (ackValue) {
                                    is BLEResponse.Error -> {
                                        AppLog.errorTagged(
                                            TAG,
                                            "ack ${identity} response err = ${ackValue.error.toMessage()}"
                                        )
                                    }

                                    is BLEResponse.Content<Unit> -> {

                                        // Drops points whose coordinates fail isValid before they
                                        // are stored.
                                        val filter = locations.filter { it.latLng.isValid() }
                                        AppLog.debugTagged(TAG, "before insert $identity ${filter.size}")
                                        // 保存到本地
                                        p3TrackerRepository.insertUploadFailOfflineLocations(filter)
                                    }

                                    null -> Unit
                                }

                                AppLog.infoTagged(TAG, "querySuccess $identity")

                            }

                            is BLEResponse.Error -> {
                                AppLog.errorTagged(TAG, "queryFail $identity ${queryResult.error.toMessage()}")
                                break
                            }
                        }
                    }
                    // Both outcomes release the holder under the same tag it was acquired with.
                    p3BleManager.releaseP3BleHolder(identity, "TAG_LOCATION")
                }

                is BLEResponse.Error ->{
                    p3BleManager.releaseP3BleHolder(identity, "TAG_LOCATION")
                }
            }

        }

        // Reads every stored record for this tracker, including ones left over from earlier failed
        // uploads.
        val locations = p3TrackerRepository.queryOfflineLocations(user, tid)

        AppLog.debugTagged(TAG, "end check $identity locations.size = ${locations.size}")

        // Nothing to send still counts as a completed check and starts the full 15-minute
        // cooldown.
        if (locations.isEmpty()) {
            lastCheckMillis[identity] = System.currentTimeMillis()
        } else {

            val result = suspendRequest {
                p3TrackerRepository.uploadOfflineLocation(user, tid, sign, locations)
            }
            if (result is HttpResponse.Content){
                AppLog.debugTagged(TAG, "uploadOfflineLocation $identity success")
                lastCheckMillis[identity] = System.currentTimeMillis()
            }else if (result is HttpResponse.Error){
                AppLog.errorTagged(TAG,"uploadOfflineLocation $identity error = ${result.error}")
                //如果失败，则缩短冷却时间
                lastCheckMillis[identity] = System.currentTimeMillis() - 10 * 60 * 1000
            }

        }
        // Releases the claim so the identity can be checked again once its cooldown ends.
        synchronized(checkingIdentities){

            checkingIdentities.remove(identity)
        }
    }


}
