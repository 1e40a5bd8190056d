/*
 * Maps a pet record to a stream that asks the server to open the tracker's Bluetooth, then waits
 * for a matching Bluetooth response before marking the tracker open. The isBlueToothRequesting
 * flag on the pet's extras blocks a second request for the same pet while one is in flight. The
 * flag is cleared on success and on either error. Pets that don't qualify are emitted unchanged.
 * Errors from the request chain end in onErrorReturnComplete.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.observable.BluetoothListenerObservable
import com.rallavex.pawfit.ext.needsAutoLocation
import com.rallavex.pawfit.ext.onErrorReturnComplete
import com.rallavex.pawfit.ext.setFirstBinding
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

class OpenBluetoothMapper(
    private val presenter: TrackerLocationPresenter,
    private val user: UserRecord?,
    private val bluetooth : BluetoothListenerObservable
) : (BasePetRecord) -> ObservableSource<out BasePetRecord?> {

    override fun invoke(pet: BasePetRecord): ObservableSource<out BasePetRecord?> {
        AppLog.debug("openBlueTooth ${pet.name} ${pet.tid}")
        val trackerExtras = pet.notNullTrackerExtras
        val needsAutoLocation = pet.needsAutoLocation()
        AppLog.debug("openBlueTooth ${pet.name} ${pet.tid} ${trackerExtras.blueOpenTime} ${trackerExtras.lastBluetoothOpenSecond} ${trackerExtras.isOpen(120 * 1000L)}")
        // A request is made only when none is in flight, isOpen(120 * 1000) is false and
        // isTR3OrAbove is false. Any other pet takes the pass-through branch.
        if (!trackerExtras.isBlueToothRequesting && !trackerExtras.isOpen(120 * 1000L) && !trackerExtras.isTR3OrAbove) {
            // The flag is set before the stream is returned, so a repeat call for this pet takes
            // the pass-through branch until the flag is cleared.
            pet.notNullTrackerExtras.isBlueToothRequesting = true
            //获取当前tracker是否处在自动回传状态
            val min = if (needsAutoLocation) {
                // The * 60 applies to the whole if expression, so 30 becomes 1800 and 10 becomes
                // 600. The log divides by 60 again.
                30L
            } else {
                10L
            } * 60
            Logger.d(
                "openBlueTooth ${pet.name} ${pet.tid}, min = ${min / 60}"
            )
            // The user must be non-null here, because !! throws otherwise. This is only reached on
            // the request branch.
            return presenter.trackDataRepository
                .bindPetTracker(user!!, pet, min)
                .doOnError {
                    pet.notNullTrackerExtras.isBlueToothRequesting = false
                }
                .doOnNext {
                    pet.setFirstBinding(false)
                }
                .map { pet }
                .flatMap {
                    // Waits up to 30 seconds for a response whose trackId equals this pet's tid.
                    // Only then are the flag cleared and the tracker marked open.
                    bluetooth.observeResponse(
                        { it.trackId == pet.tid },
                        30L,
                        TimeUnit.SECONDS
                    )
                        .map { pet }
                        .doOnNext {
                            pet.notNullTrackerExtras.apply {
                                this.isBlueToothRequesting = false
                                this.setBlueOpen(true)
                            }
                        }
                        .doOnError {
                            // Clearing the flag when the wait fails lets a later call try again.
                            pet.notNullTrackerExtras.isBlueToothRequesting = false
                        }
                }
                .onErrorReturnComplete()
        } else {
            // Like the success path, the pass-through branch also clears the first-binding mark.
            pet.setFirstBinding(false)
            return Observable.just(pet)
        }
    }
}
