/*
 * Runs a pet walk for the walk screen: it resumes, starts and stops a walk, adds and removes
 * plain, photo and video markers, and posts results on NoLiveData events and on the delegated tag
 * success and error owners. The shared state is the current user's pawfitWalkStatus. Its
 * walkRecord is what checkLast restores, what the per-second loop reads and what stopWalk ends.
 * checkLast, once it has a started walk, calls startInterval. That loop raises offline,
 * missing-nickname and almost-over prompts until the record is gone or no longer started.
 * onCleared cancels the loop and removes the status listener that init registers.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.ext.walkPetsWithoutReport
import com.rallavex.pawfit.ext.isWalkStarted
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.toLocationData
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkStatus
import com.rallavex.pawfit.mvp.model.jsonbean.ReUploadFileData
import com.rallavex.pawfit.mvp.model.jsonbean.ReUploadFileList
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WalkAlmostOverInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerResource
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkSelectedPetRecord
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor takes two repositories and an UploadFileViewModel, which is used only for media
 * uploads. getErrorLiveData, getSuccessLiveData, addDisposable and destroy come from the delegated
 * implementations, not from this class.
 */
class PawfitWalkViewModel(
    internal val pawfitWalkDataRepository: PawfitWalkDataRepository,
    private val recordDataRepository: RecordDataRepository,
    private val updateFileViewModel: UploadFileViewModel,
) : ViewModel(),
    IDisposables by IDisposablesImpl(),
    ITagErrorNoLiveDataOwner by TagErrorNoLiveDataOwner(),
    ITagSuccessNoLiveDataOwner by TagSuccessNoLiveDataOwner() {

    /**
     * Holds the one per-second loop started by startInterval, or null when no loop is running.
     */
    private var intervalJob: Job? = null

    /**
     * Cancelling and then clearing the field means a second call does nothing, so stopWalk and
     * onCleared can both call this.
     */
    private fun cancelIntervalJob() {
        intervalJob?.cancel()
        intervalJob = null
    }

    /**
     * Any running loop is cancelled first, so each ViewModel runs at most one loop. The loop also
     * ends on its own once walkRecord is null or not started, so it has to be started again when a
     * walk resumes; checkLast does this.
     */
    internal fun startInterval() {
        cancelIntervalJob()
        intervalJob?.cancel()
        intervalJob = null
        intervalJob = viewModelScope.launch {
            while (true) {
                // The record is read again on each tick, not captured once, so a record cleared or
                // replaced elsewhere ends the loop or redirects it.
                val record = pawfitWalkStatus.walkRecord ?: break
                if (!record.isWalkStarted) {
                    break
                }
                // Called every tick: QueryWalkStatus.kt's queryWalkStatus (the member has no
                // isInterval), which asks at most once per 30 s and refreshes the walk tab's stats.
                // Its isQuerying guard drops a tick's request while the previous one is pending.
                queryWalkStatus(isInterval = true)
                val pets = record.pets ?: emptyList()
                // Sets keep a pet from being listed twice when both the 60-second test and the
                // ten-minute test match it on the same tick.
                val check = HashSet<IWalkPet>()
                val checkNoNickNames = HashSet<IWalkPet>()
                for (pet in pets) {

                    //如果超过60s 并且 没有超时，没有返回点， 立即弹窗
                    if (System.currentTimeMillis() - record.startTime > 60_000 && !pawfitWalkStatus.timedOut && !pet.walkExtras.hasLocated) {
                        // Example: a walk started 70 s ago, timedOut still false and a pet with no
                        // located point means the pet is marked offline and queued. At 50 s the
                        // same pet is not queued.
                        if (pet.walkExtras.online) {
                            pet.walkExtras.online = false
                        }
                        check.add(pet)
                    }

                    //如果超过10 分钟，并且10分钟内，没有上传成功并且没有检测过，则立即弹出离线
                    if (System.currentTimeMillis() - record.startTime > 600_000 && pet.walkExtras.isGpsOffline() && pet.walkExtras.isGpsOfflineNoChecked()) {
                        if (pet.walkExtras.online) {
                            pet.walkExtras.online = false
                        }
                        // This flag lets the loop below tell pets queued by the ten-minute test
                        // apart from pets queued only by the 60-second test.
                        pet.walkExtras.check10MinOffline = true
                        check.add(pet)
                    }

                    // Pets that fail the no-nickname test are collected separately. Their prompt
                    // is posted only on ticks where no offline pet was found.
                    if (pet.walkExtras.isGpsNoNickNoChecked() && pet.walkExtras.isGpsNoNice()) {
                        checkNoNickNames.add(pet)
                    }
                }
                // Offline pets take priority. The Boolean in the posted pair is false for the
                // offline list and true for the no-nickname list, so one observer can tell the two
                // prompts apart.
                if (check.isNotEmpty()) {
                    // Setting timedOut makes the 60-second test above false on later ticks, so
                    // that prompt fires once per walk.
                    pawfitWalkStatus.timedOut = true
                    for (pet in check) {
                        if (pet.walkExtras.check10MinOffline) {
                            //手动设置检测过离线
                            if (pet.walkExtras.isGpsOfflineNoChecked()) {
                                pet.walkExtras.markGpsOfflineChecked()
                            }
                        }
                    }
                    offlinePetsEvent.setValue(Pair(check.toList(), false))
                } else if (checkNoNickNames.isNotEmpty()) {
                    for (pet in checkNoNickNames) {
                        if (pet.walkExtras.isGpsNoNickNoChecked()) {
                            pet.walkExtras.markGpsNoNickChecked()
                        }
                    }
                    offlinePetsEvent.setValue(Pair(checkNoNickNames.toList(), true))
                }

                //检测是否需要执行提前定位弹窗
                if (!pawfitWalkStatus.located) {
                    val first = record.startTime
                    val end = record.endTime
                    // A zero endTime skips the almost-over prompt.
                    if (end != 0L) {
                        // Long division truncates toward zero, then one is added. An end 210 s
                        // ahead gives 3+1 = 4, which posts. An end 10 min ahead gives 11, which
                        // does not. An end 30 s in the past still gives 0+1 = 1; only 60 s or more
                        // past the end drops out of the range.
                        val left = (end - System.currentTimeMillis()) / 60_000 + 1
                        if (left in 1..5) {
                            // Setting located makes later ticks skip this block while it stays
                            // true, so the almost-over event is posted once rather than every
                            // second.
                            pawfitWalkStatus.located = true
                            // The third value is the planned length in hours, rounded half up. 90
                            // minutes gives 1.5+0.5, which is 2; 80 minutes gives 1.33+0.5, which
                            // truncates to 1.
                            walkAlmostOverEvent.setValue(
                                WalkAlmostOverInfo(
                                    left.toInt(),
                                    end,
                                    (((end - first) * 1F / 3_600_000) + 0.5).toInt()
                                )
                            )
                        }
                    }
                }
                // The loop is paced at one tick per second. delay is also where a cancel takes
                // effect between ticks.
                delay(1000)
            }
        }
    }

    /**
     * Resolved once, on first use, so this ViewModel keeps that user for its whole life, even if
     * the current user changes later.
     */
    internal val user: UserRecord by lazy {
        currentUser
    }
    /**
     * init reads this, so both lazies are resolved when the ViewModel is built. checkLast and
     * stopWalk reach the same object through user.pawfitWalkStatus.
     */
    private val pawfitWalkStatus: PawfitWalkStatus by lazy {
        user.pawfitWalkStatus
    }

    val selectedPetsEvent = NoLiveData<Unit>()
    val currentWalkEvent = NoLiveData<PawfitWalkRecord?>()

    val markersEvent = NoLiveData<List<WalkMarkerRecord>>()

    val selectedPetIdEvent = NoLiveData<Long>()

    val markerEvent = NoLiveData<WalkMarkerRecord>()

    var shouldQuery: Boolean = true
    internal var isQuerying = false
    /**
     * Set only after a Content response, so a failed query leaves the previous time unchanged.
     */
    internal var lastQueryTime = 0L

    /**
     * The list holds the pets to prompt about. The flag is false for the offline prompt and true
     * for the missing-nickname prompt.
     */
    var offlinePetsEvent = NoLiveData<Pair<List<IWalkPet>, Boolean>>()

    var walkAlmostOverEvent = NoLiveData<WalkAlmostOverInfo>()

    /**
     * An empty list reports success at once with no request, so the caller's success handling
     * still runs. On success the repository's returned marker list is posted before the success
     * tag.
     */
    fun addMarker(pets: List<IWalkPet>, type: PawfitWalkMarkerType) {
        if (pets.isEmpty()) {
            getSuccessLiveData().setValue(TagSuccess(SUCCESS_ADD_MARKER))
            return
        }
        viewModelScope.launch {
            val response = suspendRequest {
                pawfitWalkDataRepository.addMarker(user, pets, type)
            }
            when (response) {
                is HttpResponse.Error -> {
                    getErrorLiveData().setValue(TagThrowable(ERROR_ADD_MARKER, response.error))
                }

                is HttpResponse.Content -> {
                    markersEvent.setValue(response.value)
                    getSuccessLiveData().setValue(TagSuccess(SUCCESS_ADD_MARKER))
                }
            }
        }
    }

    val reUploadFileEvent = NoLiveData<ReUploadFileData>()

    /**
     * Starts one coroutine per file, so uploads run side by side and each reports on its own. A
     * file with no pets is skipped: it is neither uploaded, cleared nor handed back for retry.
     */
    fun addPhotoMarker(reUploadFiles: ReUploadFileList) {
        for (reUploadFile in reUploadFiles.files) {
            val pets = reUploadFile.pets
            val originFile = reUploadFile.originFile
            val originUrl = reUploadFile.originUrl
            val thumb = reUploadFile.thumb
            val thumbUrl = reUploadFile.thunbUrl
            if (pets.isEmpty()) {
                continue
            }
            viewModelScope.launch {
                val response = suspendRequest {
                    // The media and its thumbnail go up first; the markers then carry their paths.
                    updateFileViewModel.uploadFileSuspend(originFile, originUrl, false).second?.let { throw it }
                    updateFileViewModel.uploadFileSuspend(thumb, thumbUrl, false).second?.let { throw it }
                    // The marker type follows the file name. For example, clip.mp4 gives VIDEO and
                    // walk.jpg gives PHOTO.
                    val type = if (originFile.name.endsWith("mp4")) PawfitWalkMarkerType.VIDEO else PawfitWalkMarkerType.PHOTO
                    pawfitWalkDataRepository.addMarker(user, pets, type, resource = WalkMarkerResource(originUrl, thumbUrl))
                }
                when (response) {
                    is HttpResponse.Error -> {
                        // A failed upload is handed back through reUploadFileEvent so it can be
                        // retried. A successful one is removed from the cache on an IO thread.
                        reUploadFileEvent.setValue(reUploadFile)
                        getErrorLiveData().setValue(TagThrowable(ERROR_UPLOAD_RESOURCE, response.error))
                    }

                    is HttpResponse.Content -> {
                        clearReuploadFile(reUploadFile)
                        markersEvent.setValue(response.value)
                        getSuccessLiveData().setValue(TagSuccess(SUCCESS_UPLOAD_RESOURCE))
                    }
                }
            }
        }

    }

    /**
     * With no pets this reports SUCCESS_ADD_MARKER and leaves the file untouched.
     */
    fun addPhotoMarker(pets: List<IWalkPet>, originFile: File) {
        if (pets.isEmpty()) {
            getSuccessLiveData().setValue(TagSuccess(SUCCESS_ADD_MARKER))
            return
        }
        viewModelScope.launch {
            // Compresses the media and makes its thumbnail, then hands the pair to
            // addPhotoMarker(ReUploadFileList), which uploads them and adds the markers.
            addPhotoMarkerUpload(originFile, this@PawfitWalkViewModel, pets)
        }
    }

    val walkPetsRefreshEvent = NoLiveData<Unit>()

    /**
     * On success it posts the removed marker itself, not a refreshed list, so the screen can drop
     * just that marker.
     */
    fun removeMarker(pet: IWalkPet, marker: WalkMarkerRecord) {
        viewModelScope.launch {
            val response = suspendRequest {
                pawfitWalkDataRepository.removeMarker(user, pet, marker)
            }
            when (response) {
                is HttpResponse.Content -> {
                    markerEvent.setValue(marker)
                    getSuccessLiveData().setValue(TagSuccess(SUCCESS_REMOVE_MARKER))
                }

                is HttpResponse.Error -> {
                    getErrorLiveData().setValue(TagThrowable(ERROR_REMOVE_MARKER, response.error))
                }
            }
        }
    }

    /**
     * There are three outcomes. A cached started walk with a nonzero currentWalkId is reused at
     * once. If the first history entry is missing or not started, null is posted, and a leftover
     * nonzero walk id is reported as finished and reset to 0. Otherwise that history entry becomes
     * the current walk and is filled from the server before it is posted.
     */
    fun checkLast() {
        AppLog.debug("currentWalkId = ${user.currentWalkId}")
        viewModelScope.launch {
            delay(300)
            //先看进程中是否有记录，有记录就直接返回记录成功
            val cacheRecord = user.pawfitWalkStatus.walkRecord
            if(cacheRecord != null && cacheRecord.isWalkStarted && user.currentWalkId != 0L){
                AppLog.debug("checkLast cache ")
                currentWalkEvent.setValue(cacheRecord)
                getSuccessLiveData().setValue(TagSuccess(SUCCESS_LIST_WALK))
                startInterval()
                return@launch
            }
            val lastRecord = user.pawfitWalkStatus.history.getOrNull(0)
            if (lastRecord == null || !lastRecord.isWalkStarted) {
                currentWalkEvent.setValue(null)
                getSuccessLiveData().setValue(TagSuccess(SUCCESS_LIST_WALK))
                if (user.currentWalkId != 0L) {
                    getSuccessLiveData().setValue(TagSuccess(SUCCESS_LAST_WALK_FINISH))
                    pawfitWalkDataRepository.updateUserCurrentWalk(user, 0L)
                }
                return@launch
            }
            lastRecord.let {
                // The record becomes the current walk and its pets are replaced before any
                // request. A failure below therefore leaves it in place without posting
                // currentWalkEvent or starting the loop.
                user.pawfitWalkStatus.walkRecord = it
                it.pets = it.walkPetsWithoutReport(user)
            }
            user.pawfitWalkStatus.startWalk(true)

            // Both the coordinate query and the share listing must succeed. Either error posts
            // ERROR_LIST_WALK and stops here.
            val tripResult = suspendRequest {
                pawfitWalkDataRepository.queryPetsWalkCoors(user, lastRecord.pets.orEmpty())
            }
            AppLog.debug("checkLast queryPetsWalkCoors")
            if (tripResult is HttpResponse.Error) {
                getErrorLiveData().setValue(TagThrowable(ERROR_LIST_WALK, tripResult.error))
                return@launch
            }

            val content = suspendRequest {
                pawfitWalkDataRepository.listWalkShare(user, lastRecord)
            }
            if (content is HttpResponse.Error) {
                getErrorLiveData().setValue(TagThrowable(ERROR_LIST_WALK, content.error))
                return@launch
            }
            // A pet with no position gets a starting location. A tracker pet takes it from the
            // matching device in allPets; a phone-tracked pet takes the app's device location. A
            // phone pet with no device location is skipped, so its lastReceverTime and online
            // state stay unchanged.
            for (pet in lastRecord.pets ?: emptyList()) {
                if (pet.walkExtras.position == null) {
                    if (!pet.walkExtras.isUseMobile) {
                        pet.walkExtras.location =
                            user.allPets.firstOrNull { it.deviceId == pet.walkExtras.deviceId }?.trackerExtras?.toLocationData()
                    } else {
                        val location = App.instance.deviceLocation
                        if (location != null) {
                            pet.walkExtras.location = LocationData(
                                location.latLng,
                                location.accuracy.toDouble(),
                                location.time
                            )
                        } else {
                            continue
                        }
                    }
                }
                // Example: with startTime 1000 and a last coordinate at 5000 the result is 5000.
                // With no coordinates, or with a last coordinate older than 1000, it is 1000.
                pet.walkExtras.lastReceverTime = max(
                    pet.walkExtras.walkCoords.lastOrNull()?.utcUpdateTime ?: lastRecord.startTime,
                    lastRecord.startTime
                )

                //如果最后接收信息超过1分钟并且没有返回点，则设置为离线
                if (System.currentTimeMillis() - pet.walkExtras.lastReceverTime > 60_000
                    && !pet.walkExtras.hasLocated
                    && pet.walkExtras.online
                ) {
                    pet.walkExtras.online = false
                }
            }
            AppLog.debug("checkLast current")
            currentWalkEvent.setValue(lastRecord)
            getSuccessLiveData().setValue(TagSuccess(SUCCESS_LIST_WALK))
            startInterval()
        }
    }

    /**
     * True only when the stop response's isValue is set. False when there is no walk to stop or
     * isValue is false.
     */
    var walkStopEvent = NoLiveData<Boolean>()

    val startWalkErrorEvent =
        NoLiveData<Pair<String, WalkSelectedPetRecord>>()

    private val fieldChangeListener = FieldChangeRxListener()

    /**
     * A change to the status field keyed "ChangeSelect" re-runs queryWalkStatus on the UI thread.
     * The subscription goes into the delegated disposables, so destroy in onCleared disposes it.
     */
    init {
        fieldChangeListener.addRxInitListener("ChangeSelect") { observable ->
            addDisposable(observable.runOnUiThread {
                queryWalkStatus()
            })
        }
        pawfitWalkStatus.changeSupport.addListener(fieldChangeListener)
    }

    fun startWalk(walkPets: List<IWalkPet>) {
        viewModelScope.launch {
            // Also reports pets the server could not start (in use, inactive) on startWalkErrorEvent.
            startWalkCoroutine(walkPets)
        }
    }

    /**
     * With no record the loop is still cancelled and false is posted. On an error response the
     * loop and the local walk state are left running. On Content the loop is cancelled before the
     * local walk state is stopped.
     */
    fun stopWalk() {
        viewModelScope.launch {
            val walkRecord = user.pawfitWalkStatus.walkRecord
            if (walkRecord == null) {
                cancelIntervalJob()
                walkStopEvent.value = false
                return@launch
            }
            val response = suspendRequest {
                pawfitWalkDataRepository.stopWalk(user, walkRecord)
            }
            when (response) {
                is HttpResponse.Error -> {
                    getErrorLiveData().setValue(TagThrowable(ERROR_STOP_WALK, response.error))
                }

                is HttpResponse.Content -> {
                    cancelIntervalJob()
                    user.pawfitWalkStatus.stopWalk()
                    if (response.value.isValue) {
                        walkStopEvent.value = true
                    } else {
                        walkStopEvent.value = false
                    }
                }
            }
        }
    }

    /**
     * Deletion runs on Dispatchers.IO. The call below uses its full package name because the bare
     * name would resolve to this member, since members win over top-level functions.
     */
    fun clearReuploadFile(reUploadFile: ReUploadFileData) {
        viewModelScope.launch(Dispatchers.IO) {
            com.rallavex.pawfit.mvp.viewmodel.clearReuploadFile(reUploadFile)
        }

    }

    /**
     * A call made while another query is in flight returns without a request. It must be called
     * only while walkRecord is set, because of the non-null assertion below.
     */
    fun queryWalkStatus(viewReport: Boolean = false) {
        viewModelScope.launch {
            if (isQuerying) {
                return@launch
            }
            isQuerying = true
            val response = suspendRequest {
                pawfitWalkDataRepository.queryWalkStatus(user, pawfitWalkStatus.walkRecord!!)
            }
            isQuerying = false
            if (response is HttpResponse.Content) {
                lastQueryTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * The query's result is discarded. Each pet's coordinates, located flag and location are then
     * reset, and the same record is returned whether or not the query succeeded.
     */
    suspend fun refreshWalkReport(walkRecord: PawfitWalkRecord): PawfitWalkRecord {
        suspendRequest {
            pawfitWalkDataRepository.queryWalkStatus(user, walkRecord)
        }
        walkRecord.pets.forEach {
            it.walkExtras.setNewWalkCoords(ArrayList())
            it.walkExtras.hasLocated = false
            it.walkExtras.location = null
        }
        return walkRecord
    }

    // The walk screen's names for the members above.
    fun setPets(walkPets: List<IWalkPet>) = startWalk(walkPets)

    fun loadWalk() = checkLast()

    fun refreshWalk() = queryWalkStatus()

    fun applyMarkerType(pets: List<IWalkPet>, type: PawfitWalkMarkerType) = addMarker(pets, type)

    fun addMediaMarker(pets: List<IWalkPet>, originFile: File) = addPhotoMarker(pets, originFile)

    fun reUploadFiles(reUploadFiles: ReUploadFileList) = addPhotoMarker(reUploadFiles)

    /**
     * destroy disposes the delegated subscriptions. Removing the listener stops the shared status
     * from calling back into this ViewModel, and cancelling the job ends the loop.
     */
    override fun onCleared() {
        destroy()
        pawfitWalkStatus.changeSupport.removeListener(fieldChangeListener)
        cancelIntervalJob()
        super.onCleared()
        AppLog.debug("NoLiveData onCleared")
    }


    /**
     * The string tags travel with TagSuccess and TagThrowable, so observers of the shared success
     * and error events can tell which operation a result belongs to.
     */
    companion object {

        const val TIMEOUT_LONG_MILLIS = 30_000L
        const val TIMEOUT_MIDDLE_MILLIS = 15_000L
        const val TIMEOUT_SHORT_MILLIS = 10_000L

        const val ERROR_START_WALK = "ErrorStartWalk"
        const val ERROR_START_WALK_USED = "ErrorStartWalkUsed"
        const val ERROR_START_WALK_INACTIVE = "ErrorStartWalkInactive"
        const val SUCCESS_START_WALK = "SuccessStartWalk"
        const val ERROR_STOP_WALK = "ErrorStopWalk"
        const val SUCCESS_LIST_WALK = "SuccessListWalk"
        const val ERROR_LIST_WALK = "ErrorListWalk"
        const val SUCCESS_LAST_WALK_FINISH = "SuccessLastWalkFinish"
        const val SUCCESS_ADD_MARKER = "SuccessAddMarker"
        const val ERROR_ADD_MARKER = "ErrorAddMarker"
        const val SUCCESS_REMOVE_MARKER = "SuccessRemoveMarker"
        const val ERROR_REMOVE_MARKER = "ErrorRemoveMarker"

        const val SUCCESS_MEDIA_ADD_MARKER = "SuccessMediaAddMarker"
        const val ERROR_ADD_MEDIA_MARKER = "ErrorAddMediaMarker"

        const val SUCCESS_UPLOAD_RESOURCE = "SuccessUploadResource"
        const val ERROR_UPLOAD_RESOURCE = "ErrorUploadResource"
    }
}
