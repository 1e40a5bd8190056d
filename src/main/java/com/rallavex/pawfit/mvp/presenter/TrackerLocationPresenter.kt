/*
 * Runs live tracker functions for a user's pets: GPS live tracking, speaker, light, voice playback
 * and location queries. Requests go out over the network through TrackDataRepository, or over
 * Bluetooth through P3LiveCheckerHolder, and the results update pet flags and the view. Each
 * request first marks the pet as requesting through setRequestingOfType, then as waiting through
 * setWaitingOfType, which can arm a delayed timeout. Incoming responses (onSwitchResponse,
 * onLocationResponse, onVoiceResponse) or Bluetooth success clear those timeouts and flags, mostly
 * through applyTrackerFunctionResult or cancelTrackerRequest. Pending work is held in three maps
 * plus the delegated IDisposables set, and destroy releases all of them; function types are ints:
 * 0 GPS, 1 speaker, 2 light, 4 location, 5 voice.
 */
package com.rallavex.pawfit.mvp.presenter

import android.annotation.SuppressLint
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.withCount
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.observable.BluetoothListenerObservable
import com.rallavex.pawfit.ext.disposeAllCollections
import com.rallavex.pawfit.ext.disposeAll
import com.rallavex.pawfit.ext.findBasePetByTid
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.needsAutoLocation
import com.rallavex.pawfit.ext.needsBluetoothLocate
import com.rallavex.pawfit.ext.countDown
import com.rallavex.pawfit.ext.setGpsLiveRequestTimer
import com.rallavex.pawfit.ext.setLightLiveRequestTimer
import com.rallavex.pawfit.ext.setLocationLiveRequestTimer
import com.rallavex.pawfit.ext.setSpeakerLiveRequestTimer
import com.rallavex.pawfit.mvp.contract.TrackerLocationContract
import com.rallavex.pawfit.mvp.holder.P3LiveCheckerHolder
import com.rallavex.pawfit.mvp.model.exceptions.BleTransmittedException
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseLocationResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseSwitchResponse
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.RequestActiveState
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerAndFunc
import com.rallavex.pawfit.mvp.model.protocol.RetrofitCreator
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * IDisposables is delegated to the injected instance, so every addDisposable call here collects
 * into that one set, which destroy tears down with disposables.destroy().
 */
class TrackerLocationPresenter(
    internal val view: TrackerLocationContract.IView,
    internal val petDataRepository: PetDataRepository,
    internal val trackDataRepository: TrackDataRepository,
    private val disposables: IDisposables
) : TrackerLocationContract.Presenter, IDisposables by disposables {
    companion object {
        const val LOG_TAG = "TrackerFunctionsTag"
    }

    /**
     * Bluetooth request channel; it is started in stopLocationUpdates and stopped in destroy.
     */
    internal val liveCheckerHolder = P3LiveCheckerHolder()
    /**
     * At most one pending timeout per tracker and function pair, for every type except location;
     * setWaitingOfType disposes the old entry before storing a new one.
     */
    private val functionDisposables = HashMap<TrackerAndFunc, Disposable>()
    /**
     * Location timeouts per tracker id; setWaitingOfType appends to the queue instead of
     * replacing, so repeated queries can stack entries until cancelTrackerRequest empties the
     * queue on a location response.
     */
    private val trackerDisposableQueues = HashMap<Long, LinkedList<Disposable>>()
    /**
     * One low-GPS countdown per tracker id; each new countdown disposes the previous one for that
     * tracker first.
     */
    private val lowGpsCountDowns = HashMap<Long, Disposable>()
    /**
     * Server error codes that isIgnoredError matches against a JsonResponse.Error code.
     */
    private val ignoredErrorCodes = setOf(118, 117)

    /**
     * Convenience constructor that supplies its own IDisposablesImpl as the disposal set.
     */
    constructor(
        view: TrackerLocationContract.IView,
        petDataRepository: PetDataRepository,
        trackDataRepository: TrackDataRepository
    ) : this(view, petDataRepository, trackDataRepository, IDisposablesImpl())

    internal fun setWaitingOfType(
        pet: BasePetRecord,
        type: Int,
        isOpen: Boolean,
        isWaiting: Boolean,
        isRealWaiting: Boolean = true,
        error: Throwable? = null
    ) {
        // Without a logged-in user nothing changes, not even the pet's waiting flag; the user
        // value itself is not used further.
        val currentUser = AppUser.getCurrentUser() ?: return

        AppLog.debug("setWaitingOfType trakcer = ${pet.tid}, type =  $type, isWaiting = $isWaiting")

        // Type 5 (voice) and any other value match no branch, so for them only the timeout
        // handling below runs.
        when (type) {
            0 -> pet.setGpsLiveRequestTimer(isWaiting)
            1 -> pet.setSpeakerLiveRequestTimer(isWaiting)
            2 -> pet.setLightLiveRequestTimer(isWaiting)
            4 -> pet.setLocationLiveRequestTimer(isWaiting)
        }
        val trackerAndFunc = TrackerAndFunc(pet.tid, type)
        // Cancelling first means a repeat call for the same pair replaces its earlier timeout
        // instead of stacking it, and a call with isWaiting false simply clears it.
        disposeFunctionFor(this, trackerAndFunc)
        // A timeout is armed only when both flags are true; callers pass isRealWaiting false, for
        // example in long-battery-life opens, to set the flag without a timer.
        if (isWaiting && isRealWaiting) {
            // Location timeouts live in the per-tracker queue, so disposeFunctionFor never touches
            // them; only cancelTrackerRequest clears them.
            if (type == 4) {
                if (!trackerDisposableQueues.containsKey(pet.tid)) {
                    trackerDisposableQueues[pet.tid] = java.util.LinkedList<Disposable>()
                }
                // The delay is Const.getPetIntervalSeconds(pet) seconds; with an interval of 30,
                // the view callback fires 30 seconds later unless the queue is cancelled first.
                trackerDisposableQueues[pet.tid]?.add(
                    Observable.just(0)
                        .delay(Const.getPetIntervalSeconds(pet).toLong(), TimeUnit.SECONDS)
                        .observeOnMainThread()
                        .subscribe(
                            {
                                // On a location timeout the view hears the pet is still locating;
                                // the last argument is false only when the passed error is a
                                // BleTransmittedException, and the pet's location waiting flag is
                                // left set.
                                view.showPetLocating(pet, type, isOpen, error !is BleTransmittedException)
                            },
                            {
                            }
                        )
                )
            } else {
                // For GPS, speaker, light and voice the timeout ends the wait itself: it resets
                // the flag and then tells the view.
                val disposable =
                    Observable.just(0)
                        .delay(Const.getPetIntervalSeconds(pet).toLong(), TimeUnit.SECONDS)
                        .observeOnMainThread()
                        .subscribe(
                            {
                                disposeFunctionFor(this, trackerAndFunc)
                                // Recursing with isWaiting false resets the pet's timer flag and
                                // arms nothing new, carrying the original error along.
                                setWaitingOfType(pet, type, isOpen, false, error = error)
                                view.showPetLocating(pet, type, isOpen, error !is BleTransmittedException)
                            },
                            {
                            }
                        )
                // Stored by pair so that a response reaching applyTrackerFunctionResult cancels
                // this timer through setWaitingOfType before it fires.
                functionDisposables[trackerAndFunc] = disposable
            }
        }
    }

    /**
     * Disposes and forgets the pending timeout of the given pair in the passed presenter's map;
     * every caller here passes this.
     */
    internal fun disposeFunctionFor(self: TrackerLocationPresenter, trackerAndFunc: TrackerAndFunc) {
        self.functionDisposables[trackerAndFunc]?.dispose()
        self.functionDisposables.remove(trackerAndFunc)
    }

    override fun openLiveCheckSwitch(
        pet: BasePetRecord,
        liveTrackSwitch: LiveTrackSwitch,
        state: RequestActiveState?,
        error: Throwable?
    ) {
        // Opening is the shared switch path with isOpen fixed to true.
        changeLiveTrackSwitch(
            pet,
            liveTrackSwitch,
            isOpen =  true,
            state = state,
            error = error,
        )
    }

    override fun playVoiceByBlEThenNetwork(
        pet: BasePetRecord,
        audio: AudioData,
        state: RequestActiveState?,
    ) {
        AppLog.infoTagged(
            LOG_TAG,
            "playVoiceByBlEThenNetwork, pet = ${pet.name}"
        )
        // The user is force-unwrapped below, so calling this with no logged-in user throws.
        val currentUser =
            AppUser.getCurrentUser()

        // The flag stays true while the network fallback runs; playVoice clears it only on its own
        // failure, and Bluetooth success clears it directly.
        pet.isVoiceRequesting = true
        // Bluetooth is tried first; any Bluetooth error triggers a full network attempt through
        // playVoice with the same audio and state.
        liveCheckerHolder.requestPawfitVoice(currentUser!!, pet, audio.audioId.toInt()) { error ->
            if (error != null) {
                playVoice(pet, audio, state)
            } else {
                pet.isVoiceRequesting = false
            }
        }
    }

    override fun playVoice(
        pet: BasePetRecord,
        audio: AudioData,
        state: RequestActiveState?
    ) {
        AppLog.infoTagged(
            LOG_TAG,
            "playVoice, pet = ${pet.name}"
        )
        val currentUser = com.rallavex.pawfit.ext.currentUser
        // Pets without a tracker are ignored, and the requesting flag is not touched.
        if (pet.hasTracker()) {
            val longBatteryLifeMode = pet.isLongBatteryLifeMode
            // newV is true only outside long-battery-life mode and becomes isRealWaiting, so in
            // that mode the voice wait is flagged but no timeout is armed.
            val newV = longBatteryLifeMode.not()
            pet.isVoiceRequesting = true
            trackDataRepository.deleteAudio(
                currentUser,
                pet,
                audio
            ).run {
                // In long-battery-life mode the result is held back one second before being
                // handled.
                if (longBatteryLifeMode) {
                    delay(1000, TimeUnit.MILLISECONDS)
                } else this
            }
                .observeOnMainThread()
                .subscribe(
                    {
                        // Success arms the type-5 wait; onVoiceResponse later ends it.
                        setWaitingOfType(pet, 5, true, true, newV)
                    },
                    {
                        // On failure the wait is cleared at once and the error reaches
                        // setWaitingOfType.
                        pet.isVoiceRequesting = false
                        setWaitingOfType(pet, 5, false, false, error = it)
                    }
                )
                .also { addDisposable(it) }
        }
    }

    /**
     * 发起查询位置请求
     */
    override fun queryLocations(pets: List<BasePetRecord>) {
        // The user may be null here and is passed on to RequestPetLocation as it is.
        val user = AppUser.getCurrentUser()

        // Only pets that have a tracker and are enabled are queried; the per-pet requests are
        // built inside withCount(4).
        Observable.fromIterable(pets.filter { it.hasTracker() })
            .filter { it.isEnable }
            .withCount(4) {
                // Each pet is flagged as requesting and gets a location timeout before its request
                // is built, so the timeout runs even if the request fails.
                flatMap { needPet ->
                    setRequestingOfType(needPet, 4, true)
                    setWaitingOfType(needPet, 4, true, true)
                    // Results and errors are both dropped in the subscribe below; completion is
                    // seen only through onLocationResponse or the timeout.
                    RequestPetLocation(this@TrackerLocationPresenter, user).invoke(needPet)
                }
            }
            .toList()
            .observeOnMainThread()
            .subscribe({ }, { })
            .also { addDisposable(it) }
    }

    override fun switchLiveCheckSwitchByBleThenNetwork(
        pet: BasePetRecord, liveTrackSwitch: LiveTrackSwitch, isOpen: Boolean,
        state: RequestActiveState?,
    ) {
        AppLog.infoTagged(
            LOG_TAG,
            "switchLiveCheckSwitchByBleThenNetwork, pet = ${pet.name}, liveTrackSwitch = $liveTrackSwitch, isOpen = $isOpen"
        )
        val user = AppUser.getCurrentUser()
        // Bluetooth requests for an open are sent with a 10000 ms delay; closes are sent with
        // none.
        val delayMillis = if (isOpen) 10000L else 0L
        // Light takes precedence: when both light and speaker are set, only light is handled here
        // and the method returns.
        if (liveTrackSwitch.light) {
            // The network request carries a BleTransmittedException as its error, so any timeout
            // armed by it reports false to showPetLocating.
            changeLiveTrackSwitch(
                pet,
                liveTrackSwitch,
                isOpen,
                state,
                BleTransmittedException()
            ) { e ->
                // 仅在网络异常时改用蓝牙发送
                if (e != null && !RetrofitCreator.isRetryableError(e)) {
                    // The callback also receives null, on a close before the network request and
                    // on an open after network success, so in those cases the Bluetooth request is
                    // sent as well.
                    return@changeLiveTrackSwitch
                }
                liveCheckerHolder.requestLight(user, pet, isOpen, true, delayMillis) { bleError ->
                    if (bleError == null) {
                        // Bluetooth success is applied as if a light switch response had arrived.
                        applyTrackerFunctionResult(pet.tid, 2, isOpen)
                    } else {
                        // Bluetooth failure ends the light wait and passes bleError on.
                        setWaitingOfType(pet, 2, isOpen, false, error = bleError)
                    }
                }
            }
            return
        }
        // Same network-then-Bluetooth flow as light, for speaker type 1.
        if (liveTrackSwitch.speaker) {
            changeLiveTrackSwitch(
                pet,
                liveTrackSwitch,
                isOpen,
                state,
                BleTransmittedException()
            ) { e ->
                // 仅在网络异常时改用蓝牙发送
                if (e != null && !RetrofitCreator.isRetryableError(e)) {
                    return@changeLiveTrackSwitch
                }
                liveCheckerHolder.requestSpeaker(user, pet, isOpen, true, delayMillis) { bleError ->
                    if (bleError == null) {
                        applyTrackerFunctionResult(pet.tid, 1, isOpen)
                    } else {
                        setWaitingOfType(pet, 1, isOpen, false, error = bleError)
                    }
                }
            }
            return
        }
        // Switches with neither light nor speaker, such as GPS only, go over the network alone
        // with no Bluetooth fallback.
        changeLiveTrackSwitch(
            pet,
            liveTrackSwitch,
            isOpen,
            state = state,
        )
    }

    private fun startAllLowGpsCountDowns() {
        val currentUser = com.rallavex.pawfit.ext.currentUser

        // Only enabled tracker pets for which needsAutoLocation holds get a countdown.
        val allPets = currentUser
            .allPets
            .filter { it.isEnable && it.hasTracker() }
            .filter {
                it.needsAutoLocation()
            }
        Logger.d("remaningTime: " +allPets.size)
        allPets.forEach {
            // checkDate true makes each pet pass the remaining-time test below first.
            createLowGpsCountDownTime(it, true)
        }
    }

    /**
     * 启动低gps信号检测
     */
    private fun createLowGpsCountDownTime(self: BasePetRecord, checkDate: Boolean) {
        if (checkDate) {
            // With gpsLiveCheckTimer 480000 ms ago, remaining is 600000 − 480000 = 120000, which
            // is at least 90000, so the countdown starts; at 540000 ms ago remaining is 60000 and
            // nothing is started.
            val remaningTime = 600000L - (System.currentTimeMillis() - self.gpsLiveCheckTimer)
            Logger.d("remaningTime = $remaningTime")
            if (remaningTime < 90000L) return
        }

        val tid = self.tid

        // Any earlier countdown for this tracker is disposed, so at most one stays live per
        // tracker.
        this.lowGpsCountDowns[tid]?.dispose()
        // The block handed to countDown(90, SECONDS) re-reads the current user instead of using a
        // captured one.
        this.lowGpsCountDowns[tid] =
            countDown(
                90, TimeUnit.SECONDS
            ) {
                val currentUsser =
                    AppUser.getCurrentUser()
                // Pets are matched by pid; if the pet is gone or there is no user, nothing is
                // shown and the map entry stays.
                val hasBePet = currentUsser?.allPets?.any { pet ->
                    pet.pid == self.pid
                } ?: false
                if (hasBePet) {
                    view.showPetQuerying(self)
                    // The entry is removed only after the view is told, so a GPS response or close
                    // before then still finds and disposes it.
                    lowGpsCountDowns.remove(tid)
                }
            }
    }

    override fun onBluetoothChanged(
        bluetoothListenerObservable: BluetoothListenerObservable,
        pets: List<BasePetRecord>,
    ) {
        AppLog.debug("openBlueTooth start")
        val user = currentUser

        // 仅对可通过蓝牙定位的宝贝发起查询
        val bluetoothPets = pets.filter {
            it.hasTracker()
                    && it.isBluetoothTracker()
                    && (it.needsBluetoothLocate() || it.needsAutoLocation())
        }
        // Nothing is subscribed when no pet qualifies.
        if (bluetoothPets.isNotEmpty()) {
            Observable.fromIterable(bluetoothPets)
                .withCount(4) {
                    // Each pet is mapped through OpenBluetoothMapper with the same Bluetooth
                    // observable; results and errors are discarded.
                    flatMap { pet ->
                        OpenBluetoothMapper(this@TrackerLocationPresenter, user, bluetoothListenerObservable)
                            .invoke(pet)
                    }
                }
                .toList()
                .toObservable()
                .observeOnMainThread()
                .subscribe(
                    {
                    },
                    {
                    }
                )
                .also { addDisposable(it) }
        }
    }

    override fun requestFunctionByBlE(
        pet: BasePetRecord,
        functionType: Int,
        isOpen: Boolean,
        e: Throwable?,
        otherLive: Boolean
    ) {
        AppLog.infoTagged(
            LOG_TAG,
            "requestFunctionByBlE, pet = ${pet.name}, type = $functionType, isOpen = $isOpen"
        )
        // The user is force-unwrapped in every branch, so a null user throws once a branch is
        // taken.
        val user = AppUser.getCurrentUser()
        // Success only logs; the wait is ended later by a response or its timeout.
        val successCall = { type: Int ->
            AppLog.debug("requestFunctionByBlE success, type = $type, isOpen = $isOpen")
        }
        // Failure clears requesting and waiting for functionType; e, when given, wins over the
        // Bluetooth error, and otherLive arms nothing because isWaiting is false.
        val errorCall = { error: Throwable ->
            setRequestingOfType(pet, functionType, false)
            setWaitingOfType(pet, functionType, isOpen, false, otherLive, e ?: error)
        }
        // Only TR3 trackers are served: speaker for 1, light for 2, and voice for 5 when
        // lastPlayingAudioId is nonzero; every other combination does nothing.
        if (pet.isTr3Tracker() && functionType == 1) {
            this.liveCheckerHolder.requestSpeaker(
                user!!,
                pet,
                isOpen,
                false
            ) { error ->
                if (error == null) successCall(1) else errorCall(error)
            }
        } else if (pet.isTr3Tracker() && functionType == 2) {
            this.liveCheckerHolder.requestLight(
                user!!,
                pet,
                isOpen,
                false
            ) { error ->
                if (error == null) successCall(2) else errorCall(error)
            }
        } else if (functionType == 5 && pet.isTr3Tracker() && pet.lastPlayingAudioId != 0L) {
            this.liveCheckerHolder.requestPawfitVoice(
                user!!,
                pet,
                pet.lastPlayingAudioId.toInt()
            ) { error ->
                if (error == null) successCall(5) else errorCall(error)
            }
        }
    }

    override fun closeLiveCheckSwitch(
        pet: BasePetRecord,
        liveTrackSwitch: LiveTrackSwitch,
        state: RequestActiveState?,
        error: Throwable?
    ) {
        changeLiveTrackSwitch(
            pet,
            liveTrackSwitch,
            isOpen =  false,
            error = error,
            state = state
        )
    }

    override fun stopLocationUpdates() {
        // This call starts the Bluetooth live checker and then arms low-GPS countdowns for every
        // qualifying pet.
        this.liveCheckerHolder.start()

        startAllLowGpsCountDowns();
    }

    override fun destroy() {
        // The holder is stopped first, then every held subscription is disposed: the shared set,
        // low-GPS countdowns, location queues and function timeouts.
        liveCheckerHolder.stop()
        disposables.destroy()
        lowGpsCountDowns.disposeAll()
        trackerDisposableQueues.disposeAllCollections()
        functionDisposables.disposeAll()
    }

    /**
     * 开启或关闭跟踪器功能
     *
     * @param pet          宝贝对象
     * @param liveTrackSwitch 功能开关
     * @param isOpen       true 为开启，否则是关闭
     */
    private fun changeLiveTrackSwitch(
        pet: BasePetRecord,
        liveTrackSwitch: LiveTrackSwitch,
        isOpen: Boolean,
        state: RequestActiveState? = null,
        error: Throwable? = null,
        bleCallbackSuccessWithDisconnect: ((Throwable?) -> Unit)? = null,
    ) {
        AppLog.infoTagged(
            LOG_TAG,
            "changeLiveTrackSwitch, pet = ${pet.name}, liveTrackSwitch = $liveTrackSwitch, isOpen = $isOpen"
        )
        // currentUser is force-unwrapped in the request chain, so a null user throws only once a
        // request is subscribed.
        val currentUser = AppUser.getCurrentUser()
        if (pet.hasTracker()) {
            // False only when opening in long-battery-life mode; then each result is delayed one
            // second and the wait is flagged without a timeout.
            val isNotBluetoothDelay = (!(pet.isLongBatteryLifeMode && isOpen))
            // Shared across the loop, so the Bluetooth callback fires at most once per call;
            // closing GPS and light invokes it once, before the first request.
            var disconnectInvoked = false
            // Request order is GPS (0), light (2), speaker (1), regardless of argument order.
            val functionList = ArrayList<Int>()
            if (liveTrackSwitch.gps) {
                functionList.add(0)
            }
            if (liveTrackSwitch.light) {
                functionList.add(2)
            }
            if (liveTrackSwitch.speaker) {
                functionList.add(1)
            }

            functionList.forEach { type ->
                var needsCheckBe = false
                // Opening GPS stamps gpsRequestTime and adds saveTrackGpsOpenTime before the
                // switch and renameTracker after it.
                if (type == 0 && isOpen) {
                    pet.gpsRequestTime = System.currentTimeMillis()
                    needsCheckBe = true
                }
                AppLog.debug("setWaitingOfType startTracking")
                setRequestingOfType(pet, type, true)
                // When closing, the callback runs with null before any network call, so the
                // Bluetooth path starts without waiting for the server.
                if (isOpen.not() && disconnectInvoked.not()) {
                    bleCallbackSuccessWithDisconnect?.invoke(null)
                    disconnectInvoked = true
                }
                val hasTracker: Observable<out Any> = if (needsCheckBe) {
                    trackDataRepository.saveTrackGpsOpenTime(currentUser!!, pet)
                } else {
                    Observable.just(0)
                }
                hasTracker
                    .flatMap {
                        // Each iteration builds its request from the whole liveTrackSwitch, not
                        // from type alone.
                        LiveTrackSwitchRequest(liveTrackSwitch, pet, isOpen, this, currentUser!!)
                            .invoke(null)
                    }
                    .observeOnMainThread()
                    .doOnNext {
                        // When opening, the callback gets null on the first emission or the error
                        // on failure; only the first finished request in the loop reaches it.
                        if (isOpen && disconnectInvoked.not()) {
                            bleCallbackSuccessWithDisconnect?.invoke(null)
                            disconnectInvoked = true
                        }
                    }
                    .doOnError {
                        if (isOpen && disconnectInvoked.not()) {
                            bleCallbackSuccessWithDisconnect?.invoke(it)
                            disconnectInvoked = true
                        }
                    }
                    .run {
                        if (isNotBluetoothDelay) this
                        else {
                            delay(
                                1000,
                                TimeUnit.MILLISECONDS
                            )
                        }
                    }
                    .observeOnMainThread()
                    .flatMap { result ->
                        if (needsCheckBe) {
                            // After a GPS open the tracker is renamed with pet.sign, and that
                            // result replaces the switch result.
                            trackDataRepository.renameTracker(currentUser!!, pet.tid, pet.sign)
                        } else {
                            Observable.just(result)
                        }
                    }
                    .observeOnMainThread()
                    .subscribe(
                        {
                            // Success arms the wait with the caller's error, so a
                            // BleTransmittedException from the Bluetooth path shapes the timeout's
                            // view call.
                            setRequestingOfType(pet, type, false)
                            setWaitingOfType(pet, type, isOpen, true, isNotBluetoothDelay, error)
                        },
                        {
                            setRequestingOfType(pet, type, false)
                            // Any failure along the chain ends both flags for this type at once.
                            setWaitingOfType(pet, type, isOpen, false, error = it)
                        }
                    )
                    .also { addDisposable(it) }
            }
        }
    }

    override fun onLocationRequested(trackerId: Long) {}

    override fun onLocationResponse(trackerId: Long, response: FireBaseLocationResponse) {
        Logger.d("onLocationUpdate")
        // Force-unwrapped: a location response with no logged-in user throws.
        val currentUser =AppUser.getCurrentUser()!!
        val pet =
            currentUser.findBasePetByTid(trackerId) ?: return
        if (pet.hasTracker().not()) {
            return
        }
        setRequestingOfType(pet, 4, false)
        // Every queued location timeout for this tracker is disposed, so the view will not report
        // the pet as still locating.
        cancelTrackerRequest(pet)

        // A GPS fix counts toward allGpsCount and cancels this tracker's low-GPS countdown.
        if (response.hasGps()) {
            pet.allGpsCount = pet.allGpsCount + 1

            lowGpsCountDowns[trackerId]?.dispose()
            lowGpsCountDowns.remove(trackerId)
        }
        // Accuracy up to 25.0 counts as high signal: 25.0 resets the low streak, 30.0 extends it.
        val highSignal = !(response.accuracy > 25.0)
        if (highSignal) {
            pet.lowSignalSeqCount = 0
            pet.gpsOpenReceiverCount = pet.gpsOpenReceiverCount.plus(1)
            // view.onLocationRequested runs only when the receiver count first reaches 1.
            if (pet.gpsOpenReceiverCount == 1) {
                view.onLocationRequested(pet.pid)
            }
        } else pet.lowSignalSeqCount = pet.lowSignalSeqCount.plus(1)

        // Two or more low-signal responses in a row show the no-cache state, but only while
        // canLowGpsTimeShow allows it.
        if (pet.lowSignalSeqCount >= 2
            && pet.canLowGpsTimeShow()
        ) {
            view.showQueryNoCache(pet)
        } else {
            view.showQuerySuccess(pet)
        }
        // showDelay is called for every handled response, whatever the signal.
        view.showDelay(pet.pid)
    }

    /**
     * A null response is ignored; otherwise the enabled state is saved through
     * setLiveTrackEnabled, using LiveTrackSwitch.fromIndex(type), and the shared result path runs.
     */
    @SuppressLint("SwitchIntDef")
    override fun onSwitchResponse(response: FireBaseSwitchResponse?, type: Int, isOpen: Boolean) {
        if (response == null) return
        val trackerId = response.trackId
        val currentUser =AppUser.getCurrentUser()!!
        val pet =
            currentUser.findBasePetByTid(trackerId) ?: return

        trackDataRepository.setLiveTrackEnabled(
            currentUser,
            pet,
            LiveTrackSwitch.fromIndex(type),
            isOpen
        )
        applyTrackerFunctionResult(trackerId, type, isOpen)
    }

    override fun onVoiceResponse(trackerId: Long, isOpen: Boolean) {
        // The voice wait is ended for the pet; isVoiceRequesting is not changed here.
        val currentUser = AppUser.getCurrentUser() ?: return
        val pet =
            currentUser.findBasePetByTid(trackerId) ?: return
        setWaitingOfType(pet, 5, isOpen, false)
        // Only a failed voice response shows an error.
        if (isOpen.not()) {
            view.showFail("startFunctionFail", getString2(R.string.error_play_voice))
        }
    }

    /**
     * Shared by server switch responses and Bluetooth successes: it clears flags, cancels the
     * pending timeout, updates the view, then handles GPS countdowns.
     */
    internal fun applyTrackerFunctionResult(trackerId: Long, type: Int, isOpen: Boolean) {
        val currentUser = AppUser.getCurrentUser()!!
        val pet =
            currentUser.findBasePetByTid(trackerId) ?: return

        setRequestingOfType(pet, type, false)
        // isWaiting false disposes the pair's pending timeout and arms nothing.
        setWaitingOfType(pet, type, isOpen, false)

        view.swtichSucess(pet, type, isOpen)

        view.openPetCards(pet.pid, false)

        // Opening GPS starts a 90-second low-GPS countdown without the remaining-time check;
        // closing cancels any running one.
        if (type == 0) {
            if (isOpen) {
                createLowGpsCountDownTime(pet, false)
            } else {
                lowGpsCountDowns[trackerId]?.dispose()
                lowGpsCountDowns.remove(trackerId)
            }
        }
    }

    private fun cancelTrackerRequest(pet: BasePetRecord) {
        // Each queued timeout is disposed if still live and removed through the iterator; the
        // emptied queue is then dropped from the map.
        trackerDisposableQueues[pet.tid]?.iterator()?.apply {
            while (hasNext()) {
                next().apply {
                    if (!isDisposed) {
                        dispose()
                    }
                }
                remove()
            }
        }
        trackerDisposableQueues.remove(pet.tid)
    }

    // 功能类型：0 GPS，1 喇叭，2 灯，4 定位
    internal fun setRequestingOfType(pet: BasePetRecord, type: Int, isStart:Boolean) {
        AppLog.debug("setRequestingOfType trakcer = ${pet.tid}, type =  $type, isStart = $isStart")
        // Type 5 has no branch, because voice uses isVoiceRequesting set directly by the voice
        // methods.
        when (type) {
            0 -> pet.isGpsRequesting = isStart
            1 -> {
                pet.isSpeakerRequesting = isStart
                // Speaker and light timestamps are written only when a request starts, so ending a
                // request keeps the start time.
                if (isStart) {
                    pet.speakerBeforeRequestTimer = System.currentTimeMillis()
                }
            }
            2 -> {
                pet.isLightRequesting = isStart
                if (isStart) {
                    pet.lightBeforeRequestTimer = System.currentTimeMillis()
                }
            }
            4 -> pet.isLocationRequesting = isStart
        }
    }

    /**
     * True only for a JsonResponse.Error whose code is in ignoredErrorCodes; null and other
     * throwables give false.
     */
    private fun isIgnoredError(it: Throwable?) = (it as? JsonResponse.Error)?.code in ignoredErrorCodes
}
