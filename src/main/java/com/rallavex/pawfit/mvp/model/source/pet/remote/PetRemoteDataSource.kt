/*
 * Implements PetDataSource over PetApi, turning pet, invitee, safe-zone, home-location and Wi-Fi
 * operations into HTTP calls that carry user.uid and user.sid. Most calls follow the same chain:
 * subscribe on IO, retry with the default count, unwrap with flatMapJsonResponse, then map the
 * payload to Room records, a Boolean or the raw response. Safe-zone edits share
 * removeSafeZoneRequest and addSafeZoneRequest, which rebuild the pet's full comma-joined zone
 * list with one id removed or added. The single-pet and batch safe-zone methods both call these
 * helpers. The class keeps no state besides petApi, so each result comes only from the response
 * just received.
 */
package com.rallavex.pawfit.mvp.model.source.pet.remote

import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord

import com.rallavex.pawfit.mvp.model.convert.InviteePetDataToRecordConverter
import com.rallavex.pawfit.mvp.model.convert.PetDataToRecordConverter
import com.rallavex.pawfit.mvp.model.convert.UserSettingToInviteeConverter
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.base.ext.withCount
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.util.DigestUtils
import com.rallavex.pawfit.common.util.ReflectInfoParser
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.mapToData
import com.rallavex.pawfit.ext.mapToSuccess
import com.rallavex.pawfit.ext.retryWithDefaultCount
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckData
import com.rallavex.pawfit.mvp.model.jsonbean.PetIdResp
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegister
import com.rallavex.pawfit.mvp.model.jsonbean.ShareToken
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.protocol.api.PetApi
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataSource
import io.reactivex.Observable
import java.util.HashMap
import java.util.HashSet

/**
 * Holds no cache or mutable state; each method builds a fresh converter or mapper per response,
 * using the caller's UserRecord to tie records to that user.
 */
class PetRemoteDataSource(
    internal val petApi: PetApi
) : PetDataSource {
    
    /**
     * observeOnMainThread comes before map, so the records are rebuilt on the main thread.
     */
    override fun refreshInviteePetList(user: UserRecord): Observable<List<InviteePetRecord>> {
        // Uses the same endpoint as getInviteePets and refreshInviteePet, but hands the unwrapped
        // response to RefreshInviteePetListMapper built from the user instead of the plain
        // converter.
        return petApi.listPetInvitees("1", "1", user.uid, user.sid)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .observeOnMainThread()
            .map(RefreshInviteePetListMapper(user))
    }

    override fun getInviteePets(user: UserRecord): Observable<List<InviteePetRecord>> {
        // Unlike refreshInviteePetList, there is no observeOnMainThread step here. The records
        // come from InviteePetDataToRecordConverter keyed by user.id.
        return petApi.listPetInvitees("1", "1", user.uid, user.sid)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { response -> InviteePetDataToRecordConverter(user.id).convertList(response.data) }
    }

    /**
     * Keeps the JsonResponse wrapper and swaps only its data through withData, so callers still
     * see the other response fields alongside the converted PetRecords.
     */
    override fun queryRemotePets(user: UserRecord): Observable<JsonResponse<List<PetRecord>>> {
        return petApi.listPets("1", "1", user.uid, user.sid)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { response -> response.withData(PetDataToRecordConverter(user.id).convertAll(response.data)) }
    }

    override fun getInviteeOfPet(
        user: UserRecord,
        pet: PetRecord
    ): Observable<List<InviteeRecord>> {
        // The request is scoped to pet.pid, and the converter receives both the owner id and the
        // pid, so each InviteeRecord is linked back to this pet.
        return petApi.listAcceptedInvitees("1", "1", user.uid, user.sid, pet.pid)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { response -> UserSettingToInviteeConverter(user.id, pet.pid).convertAll(response.data) }
    }

    override fun saveInviteeStates(
        user: UserRecord,
        enabledMap: Map<Long, Boolean>,
        petId: Long
    ) = throwNotImplemented()

    override fun cacheInviteeStates(
        user: UserRecord,
        disabledMap: Map<Long, Boolean>,
        petId: Long
    ) = throwNotImplemented()

    override fun syncInviteeStates(
        user: UserRecord,
        disabledMap: Map<Long, Boolean>,
        petId: Long
    ) = throwNotImplemented()

    override fun acceptPetInvite(user: UserRecord, pet: InviteePetRecord) = throwNotImplemented()

    override fun removePetLocal(user: UserRecord, pet: PetRecord): Observable<Boolean> {
        // The signature input is the plain concatenation of sid, uid, pid and the sign key, in
        // that order; for example, pid 42 contributes the text "42". Changing the order or any
        // field changes the digest sent with unbindTracker.
        val digest = DigestUtils.digest(user.sid + user.uid + pet.pid.toString() + Const.getSignKey())
        return petApi.unbindTracker("1", "1", user.uid, user.sid, pet.pid, digest)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
    }

    /**
     * mapToData strips the response wrapper and emits only the ShareToken payload.
     */
    override fun createShareToken(user: UserRecord, pet: PetRecord): Observable<ShareToken> {
        return petApi.getSharingToken("1", "1", user.uid, user.sid, pet.pid)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToData()
    }

    override fun removeSafeZone(
        user: UserRecord,
        pet: PetRecord,
        safeZoneId: Long
    ): Observable<Boolean> {
        // removeSafeZoneRequest already subscribes on IO and retries the raw request. The retry
        // here sits after flatMapJsonResponse, and any unwrapped response is turned into true.
        return removeSafeZoneRequest(user, pet, safeZoneId)
            .flatMapJsonResponse()
            .retryWithDefaultCount()
            .map { true }
    }

    override fun updateSafeZone(
        user: UserRecord,
        pet: PetRecord,
        safezones: HashSet<Long>
    ): Observable<Boolean> {
        // Replaces the whole safezones field with the given set joined by commas: {3, 7} is sent
        // as "3,7" and an empty set as "".
        val params = hashMapOf<String, Any?>(
            "safezones" to safezones.joinToString(separator = ",")
        )
        return petApi.updatePet("1", "1", user.uid, user.sid, pet.pid, params)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { true }
    }

    // Sends the pet's safe zones without the given one
    internal fun removeSafeZoneRequest(user: UserRecord, pet: PetRecord, safeZone: Long): Observable<JsonResponse<Void>> {
        // Works on a copy, so pet.safeZones itself is left unchanged. Removing an id that is
        // absent still sends the unchanged list. For example, {3, 7} minus 7 is sent as "3", and
        // an emptied set is sent as "", clearing the field.
        val petSafeZones = pet.safeZones
        val safeZones = petSafeZones.toMutableSet()
        safeZones.remove(safeZone)
        val params = hashMapOf<String, Any?>(
            "safezones" to if (safeZones.isEmpty()) "" else safeZones.joinToString(separator = ",")
        )
        return petApi.updatePet("1", "1", user.uid, user.sid, pet.pid, params)
            .subscribeOnIo()
            .retryWithDefaultCount()
    }

    // Sends the pet's safe zones with the given one added
    internal fun addSafeZoneRequest(user: UserRecord, pet: PetRecord, safeZone: Long): Observable<JsonResponse<Void>> {
        // The set ignores duplicates, so adding an id that is already present resends the same
        // list. toMutableSet keeps insertion order, so {3} plus 7 is sent as "3,7".
        val petSafeZones = pet.safeZones
        val safeZones = petSafeZones.toMutableSet()
        safeZones.add(safeZone)
        val params = hashMapOf<String, Any?>(
            "safezones" to safeZones.joinToString(separator = ",")
        )
        return petApi.updatePet("1", "1", user.uid, user.sid, pet.pid, params)
            .subscribeOnIo()
            .retryWithDefaultCount()
    }

    override fun getPetImageUrl(pet: PetRecord) = throwNotImplemented()

    override fun setInviteePermission(user: UserRecord, pet: PetRecord, invitee: InviteeRecord, setting: Boolean): Observable<Boolean> {
        // Passes the invitee's oid and the setting flag to removeSharing; mapToSuccess reduces the
        // response to a Boolean.
        return petApi.removeSharing("1", "1", user.uid, user.sid, pet.pid, invitee.oid, setting)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
    }

    override fun refreshInviteePet(user: UserRecord, pet: InviteePetRecord): Observable<Boolean> {
        // Fetches the user's whole invitee list and emits true only if a record with this pet's
        // pid is among the mapped results.
        return petApi.listPetInvitees("1", "1", user.uid, user.sid)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .observeOnMainThread()
            .map { response -> RefreshInviteePetListMapper(user).apply(response).any { it.pid == pet.pid } }
    }

    override fun getHomeWifis(user: UserRecord, pet: PetRecord): Observable<List<WifiInfo>> {
        // Unlike getPet, this chain has no retryWithDefaultCount. It converts the full pet and
        // keeps only its homeWifis list.
        return petApi.getPet("1", "1", user.uid, user.sid, pet.pid)
            .subscribeOnIo()
            .flatMapJsonResponse()
            .map { response -> PetDataToRecordConverter(user.id).convertPet(response.data).homeWifis }
    }

    override fun updateHomeWifisLocation(
        user: UserRecord,
        pet: PetRecord
    ): Observable<List<Pair<WifiInfo, DeviceLocation>>> {
        // fromCallable postpones reading pet.homeWifis until subscription. Only entries with a
        // latLng are kept, each paired with a DeviceLocation whose accuracy is 0f.
        return Observable.fromCallable {
            pet.homeWifis
                .asSequence()
                .filter { it.latLng != null }
                .map { it to DeviceLocation(it.latitude, it.longitude, 0f) }
                .toList()
        }
            .subscribeOnIo()
            .flatMap { wifiLocations ->
                if (wifiLocations.isEmpty()) {
                    // With no located Wi-Fi entries, the empty list is emitted directly and no
                    // request is made.
                    Observable.just(wifiLocations)
                } else {
                    // Only the first located entry becomes the home location, sent with
                    // isPetDeviceLocation false. The full list of pairs is emitted once that
                    // update succeeds.
                    updateHomeLocation(user, pet, wifiLocations.first().second, false)
                        .map { wifiLocations }
                }
            }
    }

    override fun getPet(user: UserRecord, petId: Long): Observable<PetRecord> {
        // Fetches one pet by id and converts it with the same converter that queryRemotePets uses
        // for lists.
        return petApi.getPet("1", "1", user.uid, user.sid, petId)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { response -> PetDataToRecordConverter(user.id).convertPet(response.data) }
    }

    override fun deletePet(user: UserRecord, petId: Long): Observable<JsonResponse<Void>> {
        // Returns the unwrapped JsonResponse itself rather than mapping it to a Boolean.
        return petApi.deletePet("1", "1", user.uid, user.sid, petId)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
    }

    override fun deletePet2(user: UserRecord, petId: Long): Observable<Boolean> = throwNotImplemented()

    override fun registerPet2(user: UserRecord, petRegister: PetRegister): Observable<JsonResponse<PetIdResp>> {
        // The registration is sent as the map from petRegister.toMap(). The caller receives the
        // response holding the new PetIdResp.
        return petApi.addPet("1", "1", user.uid, user.sid, petRegister.toMap())
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
    }

    override fun getPetCheckerTimer(
        user: UserRecord,
        pet: BasePetRecord
    ): Observable<LiveCheckData> {
        // Branches on the runtime type. A PetRecord is read through getPet and
        // PetCheckerTimerMapper, and any other BasePetRecord through getPetInvitee and
        // InviteePetCheckerTimerMapper.
        return if (pet is PetRecord) {
            petApi.getPet("1", "1", user.uid, user.sid, pet.pid)
                .subscribeOnIo()
                .retryWithDefaultCount()
                .flatMapJsonResponse()
                .map(PetCheckerTimerMapper)
        } else {
            petApi.getPetInvitee("1", "1", user.uid, user.sid, pet.pid)
                .subscribeOnIo()
                .retryWithDefaultCount()
                .flatMapJsonResponse()
                .map(InviteePetCheckerTimerMapper)
        }
    }

    fun deleteUserPets(user: UserRecord): Nothing = throwNotImplemented()

    override fun savePet(user: UserRecord, pet: PetRecord) = throwNotImplemented()

    override fun updateHomeLocation(
        user: UserRecord,
        pet: PetRecord,
        location: DeviceLocation?,
        isPetDeviceLocation: Boolean
    ): Observable<Boolean> {
        // A null location sends homelat 0.0, homelng 0.0 and a null accuracy. For example,
        // DeviceLocation(51.5, -0.1, 12f) sends 51.5, -0.1 and 12f.
        val params = hashMapOf<String, Any?>(
            "homelat" to (location?.latitude ?: 0.0),
            "homelng" to (location?.longitude ?: 0.0),
            "accuracy" to location?.accuracy
        )
        return petApi.updatePet("1", "1", user.uid, user.sid, pet.pid, params)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { true }
    }

    override fun updatePetFlags(user: UserRecord, petId: Long, reset: Boolean, safeZone: Boolean): Observable<Boolean> {
        // Calls removeSharing with the user's own id and the reset flag, then reduces the response
        // to a Boolean with mapToSuccess.
        return petApi.removeSharing("1", "1", user.uid, user.sid, petId, user.id, reset)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
    }

    fun updatePet(user: UserRecord, pet: PetRecord, value: Boolean): Nothing = throwNotImplemented()

    override fun updatePetName(user: UserRecord, pet: PetRecord, url: String): Observable<JsonResponse<Void>> {
        val params = mapOf<String, Any?>(
            "image" to url
        )
        return petApi.updatePet("1", "1", user.uid, user.sid, pet.pid, params)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
    }

    override fun updatePetProfile(user: UserRecord, pet: PetRecord, values: HashMap<String, Any>, yes: Boolean): Observable<Boolean> {
        val userId = user.uid
        val sessionId = user.sid
        val petId = pet.pid
        // Each local key is translated to its remote field name by ReflectInfoParser against the
        // pet. Keys with no remote name become "" and are dropped by filterKeys. If two keys map
        // to the same remote name, mapKeys keeps the later entry. When nothing matches, an empty
        // map is still sent.
        val params = values
            .mapKeys { entry ->
                ReflectInfoParser.getRemoteFieldName(pet, entry.key) ?: ""
            }
            .filterKeys {
                it.isNotEmpty()
            }
        return petApi.updatePet("1", "1", userId, sessionId, petId, params)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { true }
    }

    override fun updatePetWifi(user: UserRecord, pet: PetRecord, data: WifiData?): Observable<JsonResponse<Void>> {
        // A null data sends homewifi as "" and ssid as null. Otherwise, the MAC address and the
        // network name are sent under those two keys.
        val bssid = data?.macAddress.orEmpty()
        val ssid = data?.name
        val params = mapOf<String, Any?>(
            "homewifi" to bssid,
            "ssid" to ssid
        )
        return petApi.updatePet("1", "1", user.uid, user.sid, pet.pid, params)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
    }

    override fun updatePetWifiList(user: UserRecord, pet: PetRecord, wifis: List<WifiInfo>) = throwNotImplemented()

    override fun updatePetList(user: UserRecord, pets: List<PetRecord>) = throwNotImplemented()

    override fun updatePetRemark(
        user: UserRecord,
        pet: PetRecord,
        identity: String
    ): Observable<Boolean> {
        // Builds the same digest as removePetLocal, with identity inserted between the pid and the
        // sign key. It is sent to bindTracker together with the identity.
        val digest = DigestUtils.digest(user.sid + user.uid + pet.pid.toString() + identity + Const.getSignKey())
        return petApi.bindTracker("1", "1", user.uid, user.sid, pet.pid, identity, digest)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToSuccess()
    }

    fun removeInviteePet(user: UserRecord, petId: Long): Nothing = throwNotImplemented()

    override fun disablePetsSafeZone(user: UserRecord, safeZoneId: Long, isSharing: Boolean): Observable<Map<Long, Boolean>> {
        // Only pets whose safeZones contain the id get a request, each through withCount and
        // removeSafeZoneRequest. The result maps pid to success. If no pet matches, toList emits
        // an empty list and the result is an empty map. An error from any request ends the whole
        // stream with that error.
        return Observable.fromIterable(user.pets.filter { it.safeZones.contains(safeZoneId) })
            .withCount(4) {
                flatMap { pet ->
                    removeSafeZoneRequest(user, pet, safeZoneId)
                        .flatMapJsonResponse()
                        .mapToSuccess()
                        .map { pet.pid to it }
                }
            }
            .toList()
            .toObservable()
            .map { it.toMap() }
    }

    override fun enablePetsSafeZone(
        user: UserRecord,
        safeZoneId: Long
    ): Observable<Map<Long, Boolean>> {
        // Mirrors disablePetsSafeZone but selects pets by disabledSafeZones and adds the id back
        // to each one's safeZones through addSafeZoneRequest.
        return Observable.fromIterable(user.pets.filter { it.disabledSafeZones.contains(safeZoneId) })
            .withCount(4) {
                flatMap { pet ->
                    addSafeZoneRequest(user, pet, safeZoneId)
                        .flatMapJsonResponse()
                        .mapToSuccess()
                        .map { pet.pid to it }
                }
            }
            .toList()
            .toObservable()
            .map { it.toMap() }
    }

    override fun deleteInviteePets(user: UserRecord, inviteePets: List<InviteePetRecord>) = throwNotImplemented()

    override fun addSafeZone(user: UserRecord, pet: PetRecord, safeZoneId: Long): Observable<Boolean> {
        // Relies on the retry inside addSafeZoneRequest, with no second retry after unwrapping,
        // unlike removeSafeZone. Any unwrapped response emits true.
        return addSafeZoneRequest(user, pet, safeZoneId)
            .flatMapJsonResponse()
            .map { true }
    }

    override fun updatePetInvitees(pet: PetRecord, inviteeList: List<InviteeRecord>) = throwNotImplemented()

    override fun updateInviteePet(user: UserRecord, pet: InviteePetRecord, value: Boolean) = throwNotImplemented()

    override fun removePetSharing(user: UserRecord, id: Long, asc: Boolean, isLive: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun updatePetPhoto(user: UserRecord, pet: PetRecord, url: String): Observable<JsonResponse<Void>> = throwNotImplemented()

    override fun checkLiveStatus(user: UserRecord, pet: BasePetRecord): Observable<LiveCheckData> = throwNotImplemented()

    override fun updatePetHomeWifi(user: UserRecord, pet: PetRecord, wifi: WifiData?): Observable<JsonResponse<Void>> = throwNotImplemented()

    override fun queryInviteePets(user: UserRecord): Observable<List<InviteePetRecord>> = throwNotImplemented()

    override fun updatePetStatus(user: UserRecord, pet: PetRecord, status: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun unbindTracker(user: UserRecord, pet: PetRecord): Observable<Boolean> = throwNotImplemented()

    override fun removePetSharing(user: UserRecord, pet: PetRecord, invitee: InviteeRecord, debeDelete: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun removeInviteePet(user: UserRecord, pet: InviteePetRecord): Observable<Boolean> = throwNotImplemented()

    override fun queryLastPetSetting(user: UserRecord, petId: Long): Observable<LastPetSettingRecord> = throwNotImplemented()

    override fun disableSafeZoneForPets(user: UserRecord, disabledMap: MutableMap<Long, Boolean>, id: Long) = throwNotImplemented()

    override fun setInviteePetViewOnMap(user: UserRecord, pet: InviteePetRecord, viewOnMap: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun unbindPet(user: UserRecord, pid: Long): Observable<JsonResponse<Void>> = throwNotImplemented()

    override fun updatePetTimestamp(user: UserRecord, pet: PetRecord, value: Long): Observable<Boolean> = throwNotImplemented()

    override fun transferPet(user: UserRecord, pet: PetRecord, oid: Long): Observable<Boolean> = throwNotImplemented()

    override fun updatePetLocation(user: UserRecord, pet: PetRecord, location: DeviceLocation?, success: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun updatePetSharedUsers(user: UserRecord, pet: PetRecord, safezones: java.util.HashSet<Long>): Observable<Boolean> = throwNotImplemented()

    override fun queryPetInvitees(user: UserRecord, pet: PetRecord): Observable<List<InviteeRecord>> = throwNotImplemented()
}
