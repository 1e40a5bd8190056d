/*
 * Loads and changes a pet's health data on the server: body-weight records, reminders, vet
 * contacts and recommended goals. It also keeps the breed weight table. Each network call passes
 * the user's uid and sid to NeoHealthApi or TaskApi. Successful results are written into holders
 * on the user or pet record, so callers read from those holders afterwards. Two mutexes keep the
 * body-record and reminder list loads to one at a time. The breed weight table is cached in
 * memory; it is read first from a stored file, then from a bundled asset, and a background job
 * started once per instance refreshes it.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.HexUtils
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.checkSuccess
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BodyInfoResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PetWeightDataResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ReminderInfo
import com.rallavex.pawfit.mvp.model.jsonbean.VetContactInfo
import com.rallavex.pawfit.mvp.model.jsonbean.VetContactInfoAddress
import com.rallavex.pawfit.mvp.model.jsonbean.VetContactResponse
import com.rallavex.pawfit.mvp.model.protocol.api.NeoHealthApi
import com.rallavex.pawfit.mvp.model.protocol.api.TaskApi
import com.rallavex.pawfit.mvp.model.room.dao.RecommendDao
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.ReminderRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class NeoPetDataRepository(
    private val userDao: UserDao,
    internal val recommendDao: RecommendDao,
    private val taskApi: TaskApi,
    private val neoHealthApi: NeoHealthApi
) {
    companion object {
        const val TAG = "HealthRepo"
    }

    /**
     * Breed weight cache, written by getWeightData and by the background job. Volatile so a value
     * written on the background dispatcher is seen by other threads.
     */
    @Volatile
    internal var weightData: PetWeightDataResponse? = null

    /**
     * Set before the first file read, so only the first getWeightData call without a cached value
     * tries the stored file; later calls go straight to the asset.
     */
    private var fileLoadStarted = false
    /**
     * Makes downloadOnce start the background job at most once for this instance.
     */
    private var downloadStarted = false

    /**
     * A single lock for all pets, so body-record loads for different pets also run one at a time.
     */
    private val petBodyMutex = Mutex()
    private val reminderMutex = Mutex()
    /**
     * Held for the whole life of the background job and released in its finally block; while it is
     * held, a new job is not started.
     */
    internal val downloadMutex = Mutex()
    /**
     * SupervisorJob keeps a failing child from cancelling the scope, and each job starts on the
     * Default dispatcher.
     */
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var downloadJob: Job? = null

    /**
     * Any read or parse failure, such as a missing file or malformed JSON, becomes null instead of
     * propagating.
     */
    internal suspend fun parseDataFromFile(file: File): PetWeightDataResponse? {
        return runCatching {
            withContext(Dispatchers.IO) {
                val json = file.readText()
                GsonsHolder.getConvertor().fromJson(json, PetWeightDataResponse::class.java)
            }
        }.getOrNull()
    }

    /**
     * Reads the bundled breed_weight.json asset; returns null on any failure.
     */
    private suspend fun loadFromAssets(): PetWeightDataResponse? {
        AppLog.infoTagged(TAG, "loadFromAssets")
        return withContext(Dispatchers.IO) {
            runCatching {
                App.instance.assets.open("breed_weight.json")
                    .use { it.reader().readText() }
                    .let { GsonsHolder.getConvertor().fromJson(it, PetWeightDataResponse::class.java) }
            }.getOrNull()
        }
    }

    private fun downloadOnce(version: String, targetFile: File) {
        if (!downloadStarted) {
            downloadStarted = true
            downloadWeightDataInBackground(version, targetFile)
        }
    }

    /**
     * The launched job only re-parses targetFile and falls back to the asset; version is passed in
     * but not read here.
     */
    private fun downloadWeightDataInBackground(version: String, targetFile: File) {
        if (!downloadMutex.tryLock()) {
            return
        }

        downloadJob?.cancel()
        downloadJob = backgroundScope.launch {
            try {
                val data = parseDataFromFile(targetFile) ?: loadFromAssets()
                // A failed re-read leaves the current cache in place rather than clearing it.
                if (data != null) {
                    weightData = data
                }
            } finally {
                downloadMutex.unlock()
            }
        }
    }

    private fun BodyInfoResponse.convertBodyInfo(): PetBodyInfo {
        val info = PetBodyInfo()
        info.recordId = this.id
        info.weight = this.weight
        info.targetWeight = this.targetWeight
        info.age = this.age
        info.unit = this.unit
        // creationTime becomes timestamp, which savePetBody uses to decide whether a record was
        // made today.
        info.timestamp = this.creationTime
        return info
    }

    internal fun VetContactResponse.convertVetContactInfo(): VetContactInfo {
        val info = VetContactInfo()
        // Absent text fields become empty strings, so the UI never sees nulls for them.
        info.name = this.name ?: ""
        // address arrives as a JSON string; a null, empty or malformed value gives a null address.
        val address = runCatching {
            if (!this.address.isNullOrEmpty()) {
                val gson: Gson = GsonsHolder.getConvertor()
                gson.fromJson<VetContactInfoAddress>(
                    this.address, object : TypeToken<VetContactInfoAddress>() {}.type
                )
            } else {
                null
            }
        }.getOrNull()
        info.address = address
        info.email = this.email ?: ""
        info.phone = this.phone ?: ""
        info.note = this.note ?: ""
        info.contactId = this.id
        return info
    }

    /**
     * unwrapOrThrow throws on failure, so the holder is replaced only with a successful response.
     */
    internal suspend fun listPetBodyRecord(user: UserRecord, pet: BasePetRecord) {
        val responses = neoHealthApi.listBodyInfo(
            user.uid, user.sid, pet.pid
        ).unwrapOrThrow()
        pet.bodyInfoHolder.setBodyInfos(responses.map { it.convertBodyInfo() })
    }

    internal suspend fun listReminder(user: UserRecord): Boolean {
        val responses = neoHealthApi.listReminders(
            user.uid, user.sid
        ).unwrapOrThrow()
        user.reminderRecordHolder.replaceReminders(responses)
        return true
    }

    /**
     * Only the server is told; the local reminder holder is not changed here.
     */
    suspend fun markCompleteReminder(user: UserRecord, reminder: ReminderRecord): Boolean {
        val response = neoHealthApi.updateReminder(
            user.uid, user.sid, reminder.id, true
        )
        return response.checkSuccess()
    }

    suspend fun queryRecommedGoal(user: UserRecord, type: String, age: Int): List<Int> {
        // A cached Room row for the same type and age is returned only if its goal list is
        // non-empty.
        withContext(Dispatchers.IO) {
            recommendDao.queryRecommendGoal(type, age)
        }?.run {
            if (goals.isNotEmpty()) {
                return goals
            }
        }
        // The signature is the SHA-256 hex of uid, sid, type, age and the salt concatenated in
        // that order as text; for example, age 3 adds the character "3".
        val goalResponse = taskApi.getRecommendGoal(
            user.uid, user.sid, type, age, HexUtils.instance.sha256Hex(
                user.uid + user.sid + type + age + Const.getSignSalt()
            )
        ).unwrapOrThrow()
        // An empty result is not stored, so the next call asks the server again.
        if (goalResponse.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                saveRecommendGoal(goalResponse, type, age)
            }
        }
        return goalResponse
    }

    suspend fun removeReminder(user: UserRecord, reminder: ReminderRecord): Boolean {
        val response = neoHealthApi.deleteReminder(user.uid, user.sid, reminder.id)
        val success = response.checkSuccess()
        // The local copy is removed only after the server confirms the delete.
        if (success) {
            user.reminderRecordHolder.removeRecord(reminder)
        }
        return success
    }

    suspend fun suspendListPetBodyRecord(
        user: UserRecord, pet: BasePetRecord
    ): HttpResponse<Unit> {
        // The lock is held across the request, so a waiting caller checks isLoaded again only
        // after the first load has finished.
        petBodyMutex.withLock {
            if (pet.bodyInfoHolder.isLoaded) {
                return HttpResponse.Content(Unit)
            }
            return suspendRequest { listPetBodyRecord(user, pet) }
        }
    }

    suspend fun suspendListReminder(user: UserRecord): HttpResponse<Boolean> {
        reminderMutex.withLock {
            if (user.reminderRecordHolder.isLoaded()) {
                return HttpResponse.Content(true)
            }
            return suspendRequest { listReminder(user) }
        }
    }

    suspend fun updatePetBodyRecord(
        user: UserRecord, pet: PetRecord, info: PetBodyInfo, update: PetBodyInfo
    ): Boolean {
        val response =
            neoHealthApi.updateBody(user.uid, user.sid, info.toUpdateParams(update))
        val success = response.checkSuccess()
        if (success) {
            // Only weight, targetWeight and unit are copied onto the existing record; its
            // recordId, timestamp and age stay as they were.
            info.weight = update.weight
            info.targetWeight = update.targetWeight
            info.unit = update.unit
        }
        return success
    }

    suspend fun updateVetContact(
        user: UserRecord, pet: PetRecord, info: VetContactInfo, update: VetContactInfo
    ) {
        // Returns without a request if the stored contact has no server id or nothing changed.
        val contactId = update.contactId ?: return
        val params = info.changedParams(update, contactId)
        if (params.isEmpty()) {
            return
        }
        val response =
            neoHealthApi.updateVetContact(user.uid, user.sid, params)
        val success = response.checkSuccess()
        // info holds the edited values and update the stored contact (see
        // VetContactViewModel.addOrUpdateVetContact), so the stored contact takes the new values.
        if (success) {
            update.copyFrom(info)
        }
    }

    /**
     * Overwrites a record made today instead of adding a second one. A target-only entry may
     * replace the first sorted entry only if that entry is also target-only. Otherwise it may
     * replace the first entry that has a weight. Example: a new weight when the newest weighed
     * record was made today updates that record; if it was made yesterday, a new record is added.
     */
    suspend fun savePetBody(user: UserRecord, pet: PetRecord, info: PetBodyInfo) {
        val list = pet.bodyInfoHolder.sortedWithTarget()
        val update = if (list.isNotEmpty()) {
            if (info.hasOnlyTargetWeight()) {
                list.firstOrNull()?.takeIf { it.hasOnlyTargetWeight() }
            } else {
                list.firstOrNull { it.hasWeight() }
            }
        } else {
            null
        }?.takeIf {
            it.timestamp.calendar().isToday()
        }

        if (update == null) {
            addPetBodyRecord(user, pet, info)
        } else {
            // The arguments are swapped on purpose: the existing record goes in as info and the
            // new values go in as update.
            updatePetBodyRecord(user, pet, update, info)
        }
    }

    suspend fun saveVetContact(
        user: UserRecord, pet: PetRecord, info: VetContactInfo, update: VetContactInfo? = null
    ) {
        if (update == null) {
            addVetContact(user, pet, info)
        } else {
            updateVetContact(user, pet, info, update)
        }
    }

    suspend fun addPetBodyRecord(
        user: UserRecord, pet: PetRecord, info: PetBodyInfo
    ): Boolean {
        val response =
            neoHealthApi.addBody(user.uid, user.sid, info.toRequestParams(pet)).unwrapOrThrow()
        // The server's id and creation time are set on info before it enters the holder, so later
        // updates and deletes can address it.
        info.recordId = response.id
        info.timestamp = response.creationTime
        pet.bodyInfoHolder.add(info)
        return true
    }

    suspend fun addReminder(
        user: UserRecord, record: BasePetRecord, info: ReminderInfo
    ): Boolean {
        val params = info.buildParams(record)
        // An entry that yields no params returns false without a request.
        if (params.isNullOrEmpty()) return false
        val response = neoHealthApi.addReminder(user.uid, user.sid, params).unwrapOrThrow()
        user.reminderRecordHolder.add(response)
        return true
    }

    suspend fun addVetContact(user: UserRecord, pet: PetRecord, info: VetContactInfo) {
        val response =
            neoHealthApi.addVetContact(user.uid, user.sid, info.toParamMap(pet)).unwrapOrThrow()
        info.contactId = response.id
        user.vetContactHolder.putVetContact(pet.pid, info)
    }

    suspend fun deletePetBodyRecord(user: UserRecord, pet: PetRecord, info: PetBodyInfo): Boolean {
        // A record with no recordId was never saved, so there is nothing to delete.
        val recordId = info.recordId ?: return false
        // A server failure throws before the local removal, so local and server data stay matched.
        neoHealthApi.deleteBody(user.uid, user.sid, recordId).unwrapOrThrow()
        pet.bodyInfoHolder.remove(info)
        return true
    }

    suspend fun deleteVetContact(user: UserRecord, pet: PetRecord, info: VetContactInfo) {
        val contactId = info.contactId ?: return
        neoHealthApi.deleteVetContact(
            user.uid,
            user.sid,
            contactId
        ).unwrapOrThrow()
        user.vetContactHolder.removeOtherPetContact(
            pet.pid, contactId
        )
    }

    /**
     * The list is filtered again by petId and only the first match is stored; if there is none,
     * nothing is stored.
     */
    suspend fun getInviteeVetContact(user: UserRecord, invitee: InviteePetRecord) {
        neoHealthApi.listVetContactsByPet(
            user.uid, user.sid, invitee.pid
        ).unwrapOrThrow().asSequence().filter { it.petId == invitee.pid }.firstOrNull()
            ?.let {
                user.vetContactHolder.putVetContact(invitee.pid, it.convertVetContactInfo())
            }
    }

    /**
     * Returns the cache without loading; it may be filled later by the background job.
     */
    fun getCachedWeightData(): PetWeightDataResponse? = weightData

    /**
     * Tries the memory cache, then the stored file (first call only), then the asset. Each success
     * starts the one-time background job. If every source fails, the job is still started and null
     * is returned.
     */
    suspend fun getWeightData(version: String): PetWeightDataResponse? {
        weightData?.also {
            return it
        }

        if (!fileLoadStarted) {
            fileLoadStarted = true
            val file = StoreConstant.breedWeightFile()
            parseDataFromFile(file)?.let {
                AppLog.infoTagged(TAG, "loadFromFile")
                weightData = it
                downloadOnce(version, file)
                return it
            }
        }

        loadFromAssets()?.let {
            weightData = it
            downloadOnce(version, StoreConstant.breedWeightFile())
            return it
        }

        downloadOnce(version, StoreConstant.breedWeightFile())
        return null
    }

    suspend fun listVetContact(user: UserRecord) {
        user.vetContactHolder.setOtherPetContacts(
            neoHealthApi.listVetContacts(user.uid, user.sid).unwrapOrThrow().asSequence()
                .map { it.petId to it.convertVetContactInfo() }.toMap()
        )
    }
}
