/*
 * Keeps in-memory user and pet records in step with the local Room database, implementing
 * PetDataSource on top of the user DAO and a pet-scoped key-value holder. Most write methods first
 * change the passed UserRecord, PetRecord or InviteePetRecord on the calling thread, then persist
 * the change. Some write to the DAO at once and return Observable.empty(), which completes without
 * emitting. Others wrap the DAO call in Observable.fromCallable on the IO scheduler and emit true,
 * so those database writes happen only once the result is subscribed. The identity saved when a
 * pet is removed locally goes into the holder under a pid-based key and is read back by
 * getPetImageUrl.
 */
package com.rallavex.pawfit.mvp.model.source.pet.local

import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckData
import java.util.HashMap
import java.util.HashSet

import androidx.sqlite.db.SimpleSQLiteQuery
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.common.util.ReflectInfoParser
import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.ext.setFieldValue
import com.rallavex.pawfit.mvp.db.AppDatabase
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegister
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataSource
import io.reactivex.Observable

/**
 * Callers get its result as a PetDataSource; every persisted change goes through userDao, except
 * the per-pet identity string kept in dataHolder.
 */
class PetLocalDataSource(
    appDatabase: AppDatabase
) : PetDataSource {

    private val database = appDatabase
    /**
     * Shared DAO for every read and write below; all rows are addressed by user id and pet pid.
     */
    private val userDao = appDatabase.userDao()
    /**
     * Holds one string per pet, written by saveUnbindIdentity and read by getPetImageUrl.
     */
    private val dataHolder = SecurelyDataHolder.forPet()

    /**
     * For pid 42 this gives "42_last_unbind_identity", so each pet has its own entry.
     */
    private fun getUnbindIdentityKey(record: PetRecord): String {
        return "${record.pid}_last_unbind_identity"
    }

    private fun saveUnbindIdentity(
        record: PetRecord,
        identity: String
    ) {
        dataHolder.putString(getUnbindIdentityKey(record), identity)
    }

    /**
     * Returns whatever saveUnbindIdentity last stored for this pet's pid, or the holder's result
     * for a key that was never written.
     */
    override fun getPetImageUrl(pet: PetRecord): String? {
        return dataHolder.getString(getUnbindIdentityKey(pet))
    }

    /**
     * Only pets whose pid maps to true are passed on; a pid that is absent or maps to false is
     * skipped. With enabledMap {1: true, 2: false} and pets 1, 2 and 3, only pet 1 reaches
     * addSafeZoneToPets.
     */
    override fun cacheInviteeStates(user: UserRecord, enabledMap: Map<Long, Boolean>, id: Long) {
        val pets = user.pets
            .filter { enabledMap[it.pid] == true }
        userDao.addSafeZoneToPets(user.id, pets, id)
    }

    /**
     * Passes the list to insertAndReplaceInviteePets on the IO scheduler and emits true once that
     * call returns.
     */
    override fun deleteInviteePets(
        user: UserRecord,
        inviteePets: List<InviteePetRecord>
    ): Observable<Boolean> {
        return Observable
            .fromCallable {
                userDao.insertAndReplaceInviteePets(user.id, inviteePets)
                true
            }
            .subscribeOnIo()
    }

    /**
     * Emits true when getLastPetSetting finds a stored row for this user and pid, and false when
     * it returns null; the lookup runs on subscription.
     */
    override fun deletePet2(
        user: UserRecord,
        pid: Long
    ): Observable<Boolean> {
        return Observable.fromCallable {
            val lastPetSetting = userDao.getLastPetSetting(user.id, pid)
            lastPetSetting != null
        }.subscribeOnIo()
    }

    fun queryInvitedPets(user: UserRecord): Nothing {
        throwNotImplemented()
    }

    override fun createShareToken(
        user: UserRecord,
        pet: PetRecord
    ): Nothing {
        throwNotImplemented()
    }

    /**
     * Uses the same filtering rule as cacheInviteeStates, but hands the chosen pets to
     * removeSafeZoneFromPets.
     */
    override fun syncInviteeStates(user: UserRecord, disabledMap: Map<Long, Boolean>, id: Long) {
        val pets = user.pets
            .filter { disabledMap[it.pid] == true }
        userDao.removeSafeZoneFromPets(user.id, pets, id)
    }

    /**
     * Same filter again, this time passing the pets whose pid maps to true to
     * disableSafeZoneForPets.
     */
    override fun disableSafeZoneForPets(
        user: UserRecord,
        disabledMap: MutableMap<Long, Boolean>,
        id: Long
    ) {
        val pets = user.pets
            .filter { disabledMap[it.pid] == true }
        userDao.disableSafeZoneForPets(user.id, pets, id)
    }

    override fun savePet(
        user: UserRecord,
        pet: PetRecord
    ): Observable<Boolean> {
        // Looked up before the insert so a replaced pet's badges and step record can be
        // carried over. Unlike the fromCallable methods, this work runs on the calling thread at
        // call time. The returned Observable completes without emitting.
        val existing = user.getPetsById(pet.pid)
        // The request cache of the incoming record is emptied before it is stored and before it
        // joins or replaces the user's pet list.
        pet.requestCache.clearAll()
        userDao.insertPet(pet)
        if (existing == null) {
            user.addPet(pet)
        } else {
            // Keep the badge state of the pet that is being replaced
            pet.petBadgeHolder.setBadges(existing.petBadgeHolder.badges)
            pet.petBadgeHolder.stepRecord.copyFrom(existing.petBadgeHolder.stepRecord)
            userDao.updateUserCurrentPet(user.id, user.currentPetId)
            user.refreshPet(pet)
        }
        return Observable.empty()
    }

    override fun setInviteePetViewOnMap(
        user: UserRecord,
        pet: InviteePetRecord,
        viewOnMap: Boolean
    ): Observable<Boolean> {
        // The in-memory flag changes right away; the database row only changes once the returned
        // Observable is subscribed.
        pet.isViewOnMap = viewOnMap
        return Observable.fromCallable {
            userDao.updateInviteePetViewOnMap(user.id, pet.pid, viewOnMap)
            true
        }.subscribeOnIo()
    }

    override fun removeInviteePet(
        user: UserRecord,
        pet: InviteePetRecord
    ): Nothing {
        throwNotImplemented()
    }

    /**
     * Removes the pet from memory first, so the current pet id written next already reflects the
     * removal. The pet's data is then deleted at once on the calling thread.
     */
    override fun unbindPet(
        user: UserRecord,
        pid: Long
    ): Observable<JsonResponse<Void>> {
        user.removePetById(pid)
        userDao.updateUserCurrentPet(user.id, user.currentPetId)
        userDao.deletePetData(user.id, pid, 0L, true)
        return Observable.empty()
    }

    override fun updatePetRemark(
        user: UserRecord,
        pet: PetRecord,
        identity: String
    ): Nothing {
        throwNotImplemented()
    }

    fun queryInviteeStatesCache(
        user: UserRecord,
        id: Long
    ): Nothing {
        throwNotImplemented()
    }

    override fun updatePetTimestamp(
        user: UserRecord,
        pet: PetRecord,
        value: Long
    ): Observable<Boolean> {
        // Removes this value from the pet's safeZones set, then writes the whole updated set back
        // through updatePetSafeZonesCount.
        pet.safeZones.remove(value)
        userDao.updatePetSafeZonesCount(user.id, pet.pid, pet.safeZones)
        return Observable.empty()
    }

    fun queryPetWifiLocations(
        user: UserRecord,
        pet: PetRecord
    ): Nothing {
        throwNotImplemented()
    }

    override fun updatePetInvitees(
        pet: PetRecord,
        inviteeList: List<InviteeRecord>
    ): Observable<Boolean> {
        // The new list is set on the record immediately; replaceInvitees runs only on
        // subscription.
        pet.inviteeRecords = inviteeList
        return Observable.fromCallable {
            userDao.replaceInvitees(pet, inviteeList)
            true
        }.subscribeOnIo()
    }

    override fun updatePetStatus(
        user: UserRecord,
        pet: PetRecord,
        success: Boolean
    ): Observable<Boolean> {
        // Sets the flag in memory, then persists it by pid alone on subscription.
        pet.isBaseSettingSuccess = success
        return Observable.fromCallable {
            userDao.updatePetBaseSettingSuccess(pet.pid, success)
            true
        }.subscribeOnIo()
    }

    fun queryInviteePetRecords(user: UserRecord): Nothing {
        throwNotImplemented()
    }

    fun queryPetById(
        user: UserRecord,
        pid: Long
    ): Nothing {
        throwNotImplemented()
    }

    override fun removePetLocal(
        user: UserRecord,
        pet: PetRecord
    ): Observable<Boolean> {
        // The current pet id is adjusted before the tracker is removed.
        user.resetCurrentPidBeforeClose(pet)
        // tid and identity are read before removeTracker, so the values saved and written
        // afterwards are the ones held before that call.
        val oldTid = pet.tid
        val oldIdentity = pet.identity
        val safeZone = pet.removeTracker()
        // A null identity throws here, before any database work is scheduled, and the in-memory
        // changes above stay in place.
        saveUnbindIdentity(pet, oldIdentity!!)
        return Observable.fromCallable {
            userDao.updatePetSettings(user, pet, oldTid, safeZone)
            true
        }.subscribeOnIo()
    }

    override fun updatePetList(
        user: UserRecord,
        pets: List<PetRecord>
    ): Observable<Boolean> {
        // The user's pet list is replaced in memory; syncUserChildren then writes the user's
        // children on subscription.
        user.pets = pets
        return Observable.fromCallable {
            userDao.syncUserChildren(user, false)
            true
        }.subscribeOnIo()
    }

    override fun registerPet2(
        user: UserRecord,
        petRegister: PetRegister
    ): Nothing {
        throwNotImplemented()
    }

    override fun acceptPetInvite(
        user: UserRecord,
        pet: InviteePetRecord
    ): Observable<Boolean> {
        // Adjusts the current pet id in memory first; disableInviteeTracker runs only when the
        // result is subscribed.
        user.resetCurrentPidBeforeClose(pet)
        return Observable.fromCallable {
            userDao.disableInviteeTracker(user, pet)
            true
        }.subscribeOnIo()
    }

    override fun updatePetFlags(
        user: UserRecord,
        pid: Long,
        receive: Boolean,
        show: Boolean
    ): Observable<Boolean> {
        // The invitee record is fetched before removePetById so its pid and tid are still there
        // for the delete below.
        val petFlags = user.getInviteePetById(pid)
        user.removePetById(pid)
        return Observable.fromCallable {
            // user.currentPetId is read inside the callable, so the value stored is the one at
            // subscription time, after the removal.
            userDao.updateUserCurrentPet(user.id, user.currentPetId)
            if (petFlags != null) {
                userDao.removeInviteePet(user.id, petFlags.pid, petFlags.tid)
            }
            true
        }.subscribeOnIo()
    }

    override fun setInviteePermission(
        user: UserRecord,
        pet: PetRecord,
        invitee: InviteeRecord,
        enable: Boolean
    ): Observable<Boolean> {
        // The invitee is dropped from the pet in memory, then its row is deleted by pet pid and
        // invitee oid; enable is not read here.
        pet.removeInviteeRecord(invitee)
        return Observable.fromCallable {
            userDao.deleteInvitee(pet.pid, invitee.oid)
            true
        }.subscribeOnIo()
    }

    override fun updatePetName(
        user: UserRecord,
        pet: PetRecord,
        url: String
    ): Observable<JsonResponse<Void>> {
        // Sets the url as the pet's image and writes it at once, returning an Observable that
        // emits nothing.
        pet.image = url
        userDao.updatePetImage(user.id, pet.pid, url)
        return Observable.empty()
    }

    fun queryPetWifiList(
        user: UserRecord,
        pet: PetRecord
    ): Nothing {
        throwNotImplemented()
    }

    override fun updatePetWifiList(
        user: UserRecord,
        pet: PetRecord,
        wifis: List<WifiInfo>
    ): Observable<Boolean> {
        // Clears the single home Wi-Fi address, home coordinates and ssid before the new list is
        // stored. The whole pet row is then written through updatePet.
        pet.homeWifiAddress = ""
        pet.homeLat = 0.0
        pet.homeLng = 0.0
        pet.ssid = ""
        pet.homeWifis = wifis
        return Observable.fromCallable {
            userDao.updatePet(pet)
            true
        }.subscribeOnIo()
    }

    /**
     * The query runs on the IO scheduler on subscription, and the DAO's list is emitted as
     * returned.
     */
    override fun queryInviteePets(user: UserRecord): Observable<List<InviteePetRecord>> {
        return Observable
            .fromCallable {
                userDao.getInviteePets(user.id)
            }
            .subscribeOnIo()
    }

    fun queryUserPets(user: UserRecord): Nothing {
        throwNotImplemented()
    }

    override fun transferPet(
        user: UserRecord,
        pet: PetRecord,
        oid: Long
    ): Observable<Boolean> {
        // Adds oid to the pet's safeZones set and writes the whole set back right away.
        pet.safeZones.add(oid)
        userDao.updatePetSafeZonesCount(user.id, pet.pid, pet.safeZones)
        return Observable.empty()
    }

    override fun updatePetLocation(
        user: UserRecord,
        pet: PetRecord,
        location: DeviceLocation?,
        success: Boolean
    ): Observable<Boolean> {
        // A null location stores 0.0 for both coordinates and 0.0f for accuracy; the values are
        // written from the record's fields.
        pet.homeLat = location?.latitude ?: 0.0
        pet.homeLng = location?.longitude ?: 0.0
        pet.accuracy = location?.accuracy ?: 0.0f
        return Observable
            .fromCallable {
                userDao.updatePetHomeLocation(user.id, pet.pid, pet.homeLat, pet.homeLng, pet.accuracy)
                true
            }
            .subscribeOnIo()
    }

    fun queryInviteeStates(
        user: UserRecord,
        id: Long,
        show: Boolean
    ): Nothing {
        throwNotImplemented()
    }

    override fun queryLastPetSetting(
        user: UserRecord,
        pid: Long
    ): Observable<LastPetSettingRecord> {
        return Observable
            .fromCallable {
                // When no row is stored, a default record is built and emitted, but it is not
                // saved. It has all four id flags set to true, the empty Wi-Fi address, an empty
                // Wi-Fi list and ssid, and temperature bounds of 60 and -10.
                var result = userDao.getLastPetSetting(user.id, pid)
                if (result == null) {
                    result = LastPetSettingRecord()
                    result.isIdphone = true
                    result.isIdpet = true
                    result.isIdname = true
                    result.isIdaddress = true
                    result.homeWifiAddress = PetRecord.EMPTY_WIFI;
                    result.homeWifis = ArrayList<WifiInfo>()
                    result.ssid = ""
                    result.upperTemp = 60
                    result.lowerTemp = -10
                }
                result
            }
            .subscribeOnIo()
    }

    override fun checkLiveStatus(
        user: UserRecord,
        pet: BasePetRecord
    ): Nothing {
        throwNotImplemented()
    }

    override fun updatePetWifi(
        user: UserRecord,
        pet: PetRecord,
        data: WifiData?
    ): Observable<JsonResponse<Void>> {
        // A null data clears both the address and the ssid to null, and the pair is written at
        // once.
        pet.homeWifiAddress = data?.macAddress
        pet.ssid = data?.name
        userDao.updatePetWifi(user.id, pet.pid, pet.homeWifiAddress, pet.ssid)
        return Observable.empty()
    }

    override fun updatePetProfile(user: UserRecord, pet: PetRecord, values: HashMap<String, Any>, enableOnMap: Boolean): Observable<Boolean> {
        // Builds a single UPDATE from the map and runs it on the IO scheduler. For {name: "Rex",
        // weight: 5} this gives "UPDATE pet SET name = ?,weight = ? WHERE uid = ? AND pid = ?"
        // with args ["Rex", 5, user.id, pet.pid]. Placeholders and args are appended in the same
        // loop, so their order always matches, whatever the map's iteration order.
        return Observable.create { emitter ->
            val sqls = StringBuilder()
            val args = ArrayList<Any?>()
            map@ for ((field, any) in values) {
                try {
                    // Each value is also set on the in-memory record. If that throws, the stack
                    // trace is printed and the field can still be written to the table below.
                    pet.setFieldValue(field, any)
                } catch (e: Exception) {
                    e.message
                    e.printStackTrace()
                }
                // Fields that are not stored in the local pet table are skipped
                if (ReflectInfoParser.isLocalExcluded(pet, field)) {
                    continue@map
                }
                sqls.append("$field = ?,")
                args.add(any)
            }
            if (args.isNotEmpty()) {
                // Drops the trailing comma left by the last "field = ?," entry.
                sqls.deleteCharAt(sqls.length - 1)
                val sql = """
                    UPDATE pet SET $sqls WHERE uid = ? AND pid = ?
                """.trimIndent()
                args.add(user.id)
                args.add(pet.pid)
                userDao.runRawSafeZoneValueUpdate(
                    SimpleSQLiteQuery(sql, args.toTypedArray())
                )
                // Only reached when at least one field went into the SQL. A non-Boolean "enable"
                // value leaves the current pet id untouched.
                if (values.containsKey("enable")) {
                    val enable = values["enable"]
                    if (enable is Boolean) {
                        if (enable) {
                            user.resetCurrentPidBeforeOpen(pet)
                        } else {
                            user.resetCurrentPidBeforeClose(pet)
                        }
                        userDao.updateUserCurrentPet(user.id, user.currentPetId)
                    }
                }
            }
            // Emits true even when the map was empty or every field was excluded and nothing was
            // written.
            emitter.onNext(true)
            emitter.onComplete()
        }.subscribeOnIo()
    }

    override fun updatePetSharedUsers(
        user: UserRecord,
        pet: PetRecord,
        safezones: java.util.HashSet<Long>
    ): Observable<Boolean> {
        // The given set replaces the pet's safeZones and is written at once; the Observable emits
        // nothing.
        pet.safeZones = safezones
        userDao.updatePetSafeZonesCount(user.id, pet.pid, pet.safeZones)
        return Observable.empty()
    }

    override fun queryPetInvitees(
        user: UserRecord,
        pet: PetRecord
    ): Observable<List<InviteeRecord>> {
        // Reads invitees by pet pid alone on the IO scheduler; the user parameter is not used.
        return Observable.fromCallable {
            userDao.getInvitees(pet.pid)
        }.subscribeOnIo()
    }

    override fun saveInviteeStates(user: UserRecord, disabledMap: Map<Long, Boolean>, pid: Long) = throwNotImplemented()

    override fun removePetSharing(user: UserRecord, id: Long, asc: Boolean, isLive: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun refreshInviteePetList(user: UserRecord): Observable<List<InviteePetRecord>> = throwNotImplemented()

    override fun updatePetPhoto(user: UserRecord, pet: PetRecord, url: String): Observable<JsonResponse<Void>> = throwNotImplemented()

    override fun getHomeWifis(user: UserRecord, pet: PetRecord): Observable<List<WifiInfo>> = throwNotImplemented()

    override fun updateHomeLocation(user: UserRecord, pet: PetRecord, location: DeviceLocation?, isLive: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun disablePetsSafeZone(user: UserRecord, petId: Long, isLive: Boolean): Observable<Map<Long, Boolean>> = throwNotImplemented()

    override fun updatePetHomeWifi(user: UserRecord, pet: PetRecord, wifi: WifiData?): Observable<JsonResponse<Void>> = throwNotImplemented()

    override fun updateInviteePet(user: UserRecord, pet: InviteePetRecord, remove: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun deletePet(user: UserRecord, petId: Long): Observable<JsonResponse<Void>> = throwNotImplemented()

    override fun updateHomeWifisLocation(user: UserRecord, pet: PetRecord): Observable<List<Pair<WifiInfo, DeviceLocation>>> = throwNotImplemented()

    override fun getInviteePets(user: UserRecord): Observable<List<InviteePetRecord>> = throwNotImplemented()

    override fun getPet(user: UserRecord, petId: Long): Observable<PetRecord> = throwNotImplemented()

    override fun unbindTracker(user: UserRecord, pet: PetRecord): Observable<Boolean> = throwNotImplemented()

    override fun removePetSharing(user: UserRecord, pet: PetRecord, invitee: InviteeRecord, debeDelete: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun getInviteeOfPet(user: UserRecord, pet: PetRecord): Observable<List<InviteeRecord>> = throwNotImplemented()

    override fun addSafeZone(user: UserRecord, pet: PetRecord, userId: Long): Observable<Boolean> = throwNotImplemented()

    override fun updateSafeZone(user: UserRecord, pet: PetRecord, safezones: HashSet<Long>): Observable<Boolean> = throwNotImplemented()

    override fun queryRemotePets(user: UserRecord): Observable<JsonResponse<List<PetRecord>>> = throwNotImplemented()

    override fun enablePetsSafeZone(user: UserRecord, petId: Long): Observable<Map<Long, Boolean>> = throwNotImplemented()

    override fun removeSafeZone(user: UserRecord, pet: PetRecord, timestamp: Long): Observable<Boolean> = throwNotImplemented()

    override fun refreshInviteePet(user: UserRecord, pet: InviteePetRecord): Observable<Boolean> = throwNotImplemented()

    override fun getPetCheckerTimer(user: UserRecord, pet: BasePetRecord): Observable<LiveCheckData> = throwNotImplemented()
}
