/*
 * Finds which walk pets should use a Bluetooth link and asks each eligible tracker to open it.
 * Request and open state are kept on each pet's tracker extras. filterBluetoothPets maps walk
 * entries to the user's pets and keeps the qualifying ones. checkBluetooth then binds each pet's
 * tracker through the repository and waits for that tracker's reply on the listener observable.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.withCount
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.observable.BluetoothListenerObservable
import com.rallavex.pawfit.ext.findBasePetByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.onErrorReturnComplete
import com.rallavex.pawfit.ext.setFirstBinding
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PawfitWalkBluetoothViewModel(
    private val trackDataRepository: TrackDataRepository,
) : ViewModel(), IDisposables {
    private val disposables = IDisposablesImpl()
    /**
     * This is read once, at construction. checkBluetooth binds with this user, not the user passed
     * to filterBluetoothPets.
     */
    val user: UserRecord = currentUser
    override fun addDisposable(d: Disposable) {
        disposables.addDisposable(d)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun onCleared() {
        // Disposing first stops any bind or response wait that is still running.
        destroy()
        super.onCleared()
    }


    /**
     * 找出走路宠物中在线的蓝牙追踪器宠物以及TR3宠物
     */
    fun filterBluetoothPets(
        user: UserRecord,
        walkPets: List<IWalkPet>,
    ): List<BasePetRecord> {
        val pets = arrayListOf<BasePetRecord>()
        walkPets.forEach {
            val id = it.walkExtras.deviceId
            // Entries with a null or empty deviceId, or an id matching none of the user's pets,
            // are dropped. Two entries with the same id add the pet twice.
            if (!id.isNullOrEmpty()) {
                user.findBasePetByIdentity(id)?.let { pet ->
                    pets.add(pet)
                }
            }
        }
        // && binds tighter than ||, so a pet passes if it has an online Bluetooth tracker, or if
        // it is a TR3 tracker whatever its online state.
        val list = arrayListOf<BasePetRecord>()
        pets.forEach { pet ->
            if (pet.hasTracker()
                && pet.isBluetoothTracker() && pet.trackerExtras?.isOnline() == true
                || pet.isTr3Tracker()
            ) {
                list.add(pet)
            }
        }
        return list
    }

    /** [filterBluetoothPets] and [checkBluetooth] as the walk screen calls them. */
    fun findBluetoothPets(user: UserRecord, walkPets: List<IWalkPet>): List<BasePetRecord> =
        filterBluetoothPets(user, walkPets)

    fun startScan(observable: BluetoothListenerObservable, bluetoothPets: List<BasePetRecord>) =
        checkBluetooth(observable, bluetoothPets)

    /**
     * 检查蓝牙宠物
     */
    fun checkBluetooth(
        bluetoothListenerObservable: BluetoothListenerObservable,
        bluetoothPets: List<BasePetRecord>,
    ) {
        // Results are gathered into one list on the main thread. The subscription goes into
        // disposables, so onCleared cancels it.
        Observable.fromIterable(bluetoothPets)
            .withCount(4) {
                flatMap { pet ->
                    AppLog.debug("openBlueTooth ${pet.name} ${pet.tid}")
                    val extras = pet.notNullTrackerExtras
                    // A request is sent only when none is pending, isOpen(120000) is false and the
                    // tracker is not TR3 or above. Other pets pass straight through.
                    if (!extras.isBlueToothRequesting() && !extras.isOpen(2 * 60_000L)
                        && !extras.isTR3OrAbove()
                    ) {
                        Logger.d("openBlueTooth ${pet.name} ${pet.tid}")
                        // This is set before binding so a second checkBluetooth call skips the pet
                        // while the request runs. Both error paths below clear it, otherwise the
                        // pet would stay skipped.
                        pet.notNullTrackerExtras.setBlueToothRequesting(true)
                        trackDataRepository.bindPetTracker(user, pet, 30 * 60L)
                            .doOnError {
                                pet.notNullTrackerExtras.setBlueToothRequesting(false)
                            }
                            .doOnNext {
                                pet.setFirstBinding(false)
                            }
                            .map { pet }
                            .flatMap {
                                // Waits up to 30 seconds for a response whose trackId equals this
                                // pet's tid. A match marks Bluetooth open and clears the pending
                                // flag.
                                bluetoothListenerObservable.observeResponse(
                                    { response -> response.trackId == pet.tid },
                                    30,
                                    TimeUnit.SECONDS
                                )
                                    .map {
                                        pet
                                    }
                                    .doOnNext {
                                        val trackerExtras = pet.notNullTrackerExtras
                                        trackerExtras.setBlueOpen(true)
                                        trackerExtras.setBlueToothRequesting(false)
                                    }
                                    .doOnError {
                                        pet.notNullTrackerExtras.setBlueToothRequesting(false)
                                    }
                            }
                            .onErrorReturnComplete()
                    } else {
                        // Skipped pets still have first-binding cleared and are emitted unchanged.
                        pet.setFirstBinding(false)
                        Observable.just(pet)
                    }
                }
            }
            .toList()
            .toObservable()
            .observeOnMainThread()
            .subscribe({

            }, {

            })
            .let(::addDisposable)
    }
}
