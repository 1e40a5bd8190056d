/*
 * Tracks the last-seen firmware version of each TR3 tracker on the current user's pets. When a
 * tracker reports a newer version than the stored one, it records an upgrade-success message and
 * posts a notification. The stored versions live in a map keyed by tid, restored from secure
 * tracker storage in init and rewritten as JSON whenever handleAll or handleNotify change it.
 * start launches a loop on a supervisor scope on the Default dispatcher, and while tracking is
 * enabled that loop runs handleAll every ten seconds; handleNotify runs the same check for a
 * single pet. Message work goes through handleVersionUpdateMessage, which launches only while a
 * scope exists, so before start or after stop it does nothing.
 */
package com.rallavex.pawfit.common.util

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.reflect.TypeToken
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.buildReleaseNotes
import com.rallavex.pawfit.ext.compareVersionStrings
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3RecordUpgradeSuccessMapWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.RecordUpgradeSuccessInfo
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.module.NotificationHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * 表示记录是否发送过更新成功的消息
 * 该类负责 TR3 发送升级消息的逻辑
 */
@StabilityInferred(parameters = 0)
class P3UpgradeSuccessManager(private val app: App) {

    companion object {
        /**
         * Storage key for the JSON form of upgradeInfos; init, clear and both save paths all use
         * this same key.
         */
        const val trackerInfoKey = "TrackerUpgradeSuccessInfo"
        const val logTag = "P3UpdateSuccessManager"
        /**
         * Returns null for null or empty input and for any parse failure, so callers never see an
         * exception. A successful parse also runs parseLangNote on the result before it is
         * returned.
         */
        @JvmStatic
        fun parseVersion(data :String?) :TrackerVersion?{
            return try {
                if (data.isNullOrEmpty()){
                    return null
                }
                GsonsHolder.getConvertor().fromJson<TrackerVersion?>(data,object :TypeToken<TrackerVersion?>(){}.type)?.apply {
                    parseLangNote()
                }
            }catch (e :Throwable){
                return null
            }
        }
        /**
         * Passes the parsed version, which may be null, to buildReleaseNotes with false, and turns
         * any throwable from either step into null.
         */
        @JvmStatic
        fun formatVersion(data :String?) :String?{
            return try {
                buildReleaseNotes(parseVersion(data), false)
            }catch (e :Throwable){
                return null
            }
        }
    }
    /**
     * Created on first use, which is the read in init.
     */
    private val trackerData: SecurelyDataHolder by lazy { SecurelyDataHolder.forTrackers() }

    /**
     * Non-null only between start and stop; every launch in this class is skipped while it is
     * null.
     */
    private var scope: CoroutineScope? = null

    /**
     * 上次更新的数据, key 为 tid
     */
    private val upgradeInfos: HashMap<Long, RecordUpgradeSuccessInfo> =
        HashMap()


    /**
     * Reads the stored JSON once at construction. A missing or empty value leaves the map empty. A
     * malformed value is logged, and the map keeps whatever putAll had added before the failure.
     */
    init {
        try {
            // 恢复
            val json = trackerData.getString(trackerInfoKey) ?: ""
            if (json.length > 0) {
                upgradeInfos.putAll(
                    GsonsHolder.getConvertor()
                        .fromJson(json,P3RecordUpgradeSuccessMapWrapper::class.java
                        ).map
                )
            }
            AppLog.infoTagged(logTag,"init json = $json")
        }catch (e :Throwable){
            AppLog.errorTagged(logTag,AppLog.getStackTrace(e))
        }

        AppLog.debugTagged(logTag,"lastSize = ${upgradeInfos.size}")
    }

    /**
     * Reports and logs uncaught failures from the scope's coroutines, but skips cancellation so
     * that stop produces no reports.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable !is CancellationException) {
            app.bugReportTools.reportThrowable(throwable)
            AppLog.errorTagged("CEN",AppLog.getStackTrace(throwable))
        }
    }

    /**
     * Looks up release-info text for versionStr in three tiers: tracker.latestVersion if its
     * version matches, then the local repository, then a network fetch. For example, if
     * latestVersion.version is "1.2.0" and versionStr is "1.2.0", the JSON of latestVersion is
     * used and tiers two and three are skipped.
     */
    private suspend fun _handleVersionUpdateMessage(user :UserRecord,pet :PetRecord,tracker :TrackerRecord,hasPopup :Boolean, versionStr :String,receiveTime :Long, sequence :String?){
        val tid = tracker.tid
        //1. 查找版本抛出更新
        var typeInfo = ""
        val latestVersionStr = tracker.latestVersion
        if (latestVersionStr != null && !latestVersionStr.version.isNullOrBlank() && latestVersionStr.version == versionStr){
            typeInfo = GsonsHolder.getConvertor().toJson(latestVersionStr)
        }
        if (typeInfo.isEmpty()){
            val local = app.p3TrackerRepository.queryTrackerVersionInfo(tracker, versionStr)
            if (local != null){
                typeInfo = local.versionText ?: ""
            }
        }
        //2. 都没有版本则查询更新
        if (typeInfo.isEmpty()){
            // Failures of the network fetch are swallowed here, and a response whose version does
            // not match exactly leaves typeInfo empty.
            kotlin.runCatching {
                val response = app.trackDataRepository.fetchTrackerVersion(user, tracker, false).toSuspendRequest()
                if (response is HttpResponse.Content) {
                    val version = response.value ?: return@runCatching
                    if (!version.version.isNullOrBlank() && version.version == versionStr){
                        typeInfo = GsonsHolder.getConvertor().toJson(version)
                    }

                }
            }
        }
        //3. 插入升级记录
        if (hasPopup && typeInfo.isNotEmpty()){
            app.p3TrackerRepository.insertVersionSuccess(user, pet, tracker, typeInfo, receiveTime)
        }
        //4. 插入数据
        val msg: MessageRecord? = app.messageDataRepository.findMessageById(tid){ record ->
            if (sequence != null) {
                /**
                 * The sequence is overwritten only when one is given; sendUpgradeMessage passes
                 * null, so it keeps the record's existing seq.
                 */
                record.seq = sequence
            }
            record.msgTypeId = 30004L
            // Popup calls use template 30005 and all others use 30004; the message type is 30004
            // either way.
            record.templateId = if (hasPopup) 30005L else 30004L
            //更新时间
            record.receiveTime = receiveTime
            // Built after receiveTime is assigned, so TIME carries the new value.
            record.values = TemplateValues(
                "PID" to record.pid,
                "TIME" to record.receiveTime,
                "TYPE_STR_VALUE" to versionStr,
                "TYPE_INFO" to typeInfo)
        }
        if (msg != null){
            // A notification is posted only when the repository returned a record.
            NotificationHandler.notifyRecord(msg)
        }
    }

    /**
     * Null versions compare as empty strings. Any exception from compareVersionStrings yields
     * false, so a version that cannot be compared never triggers a message.
     */
    private fun isNewerVersion(new :String?,old :String?) :Boolean{
        return kotlin.runCatching { 
            new.orEmpty().compareVersionStrings(old.orEmpty()) > 0
        }.getOrDefault(false)
    }

    private fun handleAll(user: UserRecord) {
        val pets = user.pets
        // Collects only the pets that have a tracker and pass isTr3Tracker.
        val tr3s = mutableListOf<PetRecord>()
        for (pet in pets) {
            if (pet.hasTracker()){
                if (pet.isTr3Tracker()){
                    tr3s.add(pet)
                }
            }
        }
        var updateUpgradeInfoStorageMark = false
        //drop trackers of invitee pets
        val iterator = upgradeInfos.iterator()
        // Drops stored entries whose tid belongs to an invitee pet, and marks the map for saving.
        while (iterator.hasNext()){
            val record = iterator.next()
            if (user.getInviteePetByTid(record.key) != null){
                updateUpgradeInfoStorageMark = true
                iterator.remove()
            }
        }
        //check tr3 version
        for (pet in tr3s) {
            val tracker = pet.tracker ?: continue
            val version = tracker.version
            if (version.isNullOrBlank()) {
                continue
            }
            // On first sighting the version is stored with false and no message is sent, which
            // sets a baseline. A newer version stores true and sends a message. Anything else
            // keeps the entry as it is. For example, if "1.0" is stored and the tracker reports a
            // version that compareVersionStrings ranks above it, one message is sent and the new
            // version replaces the old.
            val info = upgradeInfos[tracker.tid]
            val saveInfo :RecordUpgradeSuccessInfo
            when {
                info == null -> {
                    updateUpgradeInfoStorageMark = true
                    saveInfo = RecordUpgradeSuccessInfo(version, false)
                }
                isNewerVersion(tracker.version,info.version) -> {
                    updateUpgradeInfoStorageMark = true
                    saveInfo = RecordUpgradeSuccessInfo(version, true)
                    sendUpgradeMessage(user, pet,tracker)
                }
                else -> {
                    saveInfo = info
                }
            }
            upgradeInfos[tracker.tid] = saveInfo
        }

        // Storage is rewritten only when an entry was added, replaced or removed.
        if (updateUpgradeInfoStorageMark) {
            val json = GsonsHolder.getConvertor().toJson(P3RecordUpgradeSuccessMapWrapper(upgradeInfos))
            trackerData.putString(trackerInfoKey,json)
            AppLog.infoTagged(logTag,"handleAll json = $json")
        }
    }

    /**
     * Sends with popup true, the current time and no sequence; a blank version sends nothing.
     */
    private fun sendUpgradeMessage(user: UserRecord, pet: PetRecord,tracker :TrackerRecord) {
        val version = tracker.version
        if (!version.isNullOrBlank()){
            handleVersionUpdateMessage(user, pet, tracker, true, version, System.currentTimeMillis(),null)
        }
    }

    /**
     * Stores an empty string, which init treats the same as no saved data.
     */
    fun clear(){
        upgradeInfos.clear()
        trackerData.putString(trackerInfoKey,"")
    }

    /**
     * Does nothing unless a current user passes isCurrentUser. It checks only the pet passed in,
     * without the TR3 and invitee filtering that handleAll applies; the do-while(false) lets each
     * break skip to the save step.
     */
    fun handleNotify(pet :PetRecord){
        val user = AppUser.getCurrentUser()
        if (user != null && user.isCurrentUser()){
            var markSave = false
            var saveUpgradeInfo :RecordUpgradeSuccessInfo? = null
            val tracker = pet.tracker
            do {
                if (tracker == null) {
                    break
                }
                val version = tracker.version
                if (version.isNullOrBlank()) {
                    break
                }
                val info = upgradeInfos[tracker.tid]
                val newSaveInfo = when {
                    info == null -> {
                        markSave = true
                        RecordUpgradeSuccessInfo(version, false)
                    }
                    isNewerVersion(tracker.version,info.version) -> {
                        markSave = true
                        val newInfo = RecordUpgradeSuccessInfo(version, true)
                        sendUpgradeMessage(user, pet,tracker)
                        newInfo
                    }
                    else -> {
                        // Null means the map entry stays unchanged.
                        null
                    }
                }
                saveUpgradeInfo = newSaveInfo
            }while (false)

            if (saveUpgradeInfo != null){
                // The !! holds because saveUpgradeInfo is set only after the null check on
                // tracker.
                upgradeInfos[tracker!!.tid] = saveUpgradeInfo
            }
            if (markSave) {
                val json = GsonsHolder.getConvertor().toJson(P3RecordUpgradeSuccessMapWrapper(upgradeInfos))
                trackerData.putString(trackerInfoKey,json)
                AppLog.infoTagged(logTag,"handleNotify json = $json")

            }
        }
    }

    fun handleVersionUpdateMessage(user: UserRecord, pet: PetRecord,tracker :TrackerRecord,hasPopup :Boolean, version :String,receiveTime :Long, sequence :String?){
        // Each failure is caught and logged inside the coroutine, so one failed message does not
        // cancel the scope's other work.
        scope?.launch {
            kotlin.runCatching {
                _handleVersionUpdateMessage(user, pet, tracker, hasPopup,version, receiveTime, sequence)
            }.onFailure {
                AppLog.errorTagged("handleVersionUpdateMessage",AppLog.getStackTrace(it))
            }
        }   
    }

    fun start(){
        // Cancels any earlier scope first, so at most one polling loop runs at a time.
        stop()
        val job = SupervisorJob()
        scope = CoroutineScope(job + Dispatchers.Default + exceptionHandler)
        scope?.launch{
            while (isActive){
                if(!app.isTrackingEnabled){
                    // While tracking is disabled, it checks again every three seconds without
                    // touching upgradeInfos.
                    delay(3000L)
                    continue
                }
                val curUser = AppUser.getCurrentUser()
                if (curUser == null || !curUser.isCurrentUser()){
                    continue
                }
                handleAll(curUser)
                // Waits ten seconds between passes.
                delay(1000L * 10L)//10秒
            }
        }
    }

    fun stop(){
        // Also cancels pending message coroutines launched by handleVersionUpdateMessage.
        scope?.cancel()
        scope = null
    }
}
