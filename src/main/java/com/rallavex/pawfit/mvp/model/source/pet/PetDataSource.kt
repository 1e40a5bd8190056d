/*
 * Declares pet, sharing, invitee, home Wi-Fi and safe-zone operations. Most emit
 * Observable<Boolean>, while some emit the server reply as Observable<JsonResponse<...>> for the
 * caller to inspect, such as deletePet, updatePetPhoto, updatePetName, updatePetWifi,
 * updatePetHomeWifi, unbindPet, registerPet2 and queryRemotePets. A few are plain calls that
 * return nothing, such as saveInviteeStates, cacheInviteeStates, syncInviteeStates and
 * disableSafeZoneForPets, each taking a map of Long to Boolean and a pet id.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckData
import com.rallavex.pawfit.mvp.model.jsonbean.PetIdResp
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegister
import com.rallavex.pawfit.mvp.model.jsonbean.ShareToken
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable
import java.util.HashMap
import java.util.HashSet

/**
 * What the local and remote pet sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface PetDataSource {
    /**
     * getPetImageUrl and updatePetInvitees take no UserRecord; this one answers synchronously with
     * a nullable String.
     */
    fun getPetImageUrl(pet: PetRecord): String?

    fun saveInviteeStates(user: UserRecord, disabledMap: Map<Long, Boolean>, pid: Long)

    fun acceptPetInvite(user: UserRecord, pet: InviteePetRecord): Observable<Boolean>

    /**
     * Overloaded: this form picks the sharing by a Long id with asc and isLive flags, the other by
     * pet and invitee with a debeDelete flag.
     */
    fun removePetSharing(user: UserRecord, id: Long, asc: Boolean, isLive: Boolean): Observable<Boolean>

    /**
     * deletePet2 emits a Boolean, while deletePet emits the JsonResponse<Void> itself.
     */
    fun deletePet2(user: UserRecord, petId: Long): Observable<Boolean>

    fun refreshInviteePetList(user: UserRecord): Observable<List<InviteePetRecord>>

    fun createShareToken(user: UserRecord, pet: PetRecord): Observable<ShareToken>

    fun updatePetPhoto(user: UserRecord, pet: PetRecord, url: String): Observable<JsonResponse<Void>>

    fun getHomeWifis(user: UserRecord, pet: PetRecord): Observable<List<WifiInfo>>

    fun updateHomeLocation(user: UserRecord, pet: PetRecord, location: DeviceLocation?, isLive: Boolean): Observable<Boolean>

    /**
     * Emits a map of Long to Boolean, the shape saveInviteeStates, cacheInviteeStates and
     * syncInviteeStates take, as enablePetsSafeZone does; only disablePetsSafeZone takes isLive.
     */
    fun disablePetsSafeZone(user: UserRecord, petId: Long, isLive: Boolean): Observable<Map<Long, Boolean>>

    /**
     * checkLiveStatus and getPetCheckerTimer share one signature and both emit LiveCheckData.
     */
    fun checkLiveStatus(user: UserRecord, pet: BasePetRecord): Observable<LiveCheckData>

    fun updatePetHomeWifi(user: UserRecord, pet: PetRecord, wifi: WifiData?): Observable<JsonResponse<Void>>

    fun cacheInviteeStates(user: UserRecord, enabledMap: Map<Long, Boolean>, pid: Long)

    fun savePet(user: UserRecord, pet: PetRecord): Observable<Boolean>

    fun queryInviteePets(user: UserRecord): Observable<List<InviteePetRecord>>

    fun updateInviteePet(user: UserRecord, pet: InviteePetRecord, remove: Boolean): Observable<Boolean>

    fun deleteInviteePets(user: UserRecord, inviteePets: List<InviteePetRecord>): Observable<Boolean>

    fun deletePet(user: UserRecord, petId: Long): Observable<JsonResponse<Void>>

    fun syncInviteeStates(user: UserRecord, disabledMap: Map<Long, Boolean>, pid: Long)

    /**
     * Emits each WifiInfo paired with a DeviceLocation.
     */
    fun updateHomeWifisLocation(user: UserRecord, pet: PetRecord): Observable<List<Pair<WifiInfo, DeviceLocation>>>

    fun updatePetInvitees(pet: PetRecord, inviteeList: List<InviteeRecord>): Observable<Boolean>

    fun updatePetStatus(user: UserRecord, pet: PetRecord, status: Boolean): Observable<Boolean>

    fun getInviteePets(user: UserRecord): Observable<List<InviteePetRecord>>

    fun getPet(user: UserRecord, petId: Long): Observable<PetRecord>

    fun unbindTracker(user: UserRecord, pet: PetRecord): Observable<Boolean>

    /**
     * Emits the raw JsonResponse carrying a PetIdResp.
     */
    fun registerPet2(user: UserRecord, petRegister: PetRegister): Observable<JsonResponse<PetIdResp>>

    fun updatePetList(user: UserRecord, pets: List<PetRecord>): Observable<Boolean>

    fun removePetSharing(user: UserRecord, pet: PetRecord, invitee: InviteeRecord, debeDelete: Boolean): Observable<Boolean>

    fun removeInviteePet(user: UserRecord, pet: InviteePetRecord): Observable<Boolean>

    fun getInviteeOfPet(user: UserRecord, pet: PetRecord): Observable<List<InviteeRecord>>

    fun addSafeZone(user: UserRecord, pet: PetRecord, userId: Long): Observable<Boolean>

    fun updatePetRemark(user: UserRecord, pet: PetRecord, identity: String): Observable<Boolean>

    /**
     * isLive defaults to true, so callers that omit it pass true; values maps String keys to
     * values of any type.
     */
    fun updatePetProfile(user: UserRecord, pet: PetRecord, values: HashMap<String, Any>, isLive: Boolean = true): Observable<Boolean>

    /**
     * updateSafeZone and updatePetSharedUsers both take a HashSet<Long>; java.util.HashSet and the
     * imported HashSet are the same class.
     */
    fun updateSafeZone(user: UserRecord, pet: PetRecord, safezones: HashSet<Long>): Observable<Boolean>

    fun updatePetWifiList(user: UserRecord, pet: PetRecord, wifis: List<WifiInfo>): Observable<Boolean>

    fun queryRemotePets(user: UserRecord): Observable<JsonResponse<List<PetRecord>>>

    fun queryLastPetSetting(user: UserRecord, petId: Long): Observable<LastPetSettingRecord>

    fun enablePetsSafeZone(user: UserRecord, petId: Long): Observable<Map<Long, Boolean>>

    fun removeSafeZone(user: UserRecord, pet: PetRecord, timestamp: Long): Observable<Boolean>

    fun removePetLocal(user: UserRecord, pet: PetRecord): Observable<Boolean>

    fun setInviteePermission(user: UserRecord, pet: PetRecord, invitee: InviteeRecord, setting: Boolean): Observable<Boolean>

    fun refreshInviteePet(user: UserRecord, pet: InviteePetRecord): Observable<Boolean>

    fun getPetCheckerTimer(user: UserRecord, pet: BasePetRecord): Observable<LiveCheckData>

    fun updatePetFlags(user: UserRecord, petId: Long, reset: Boolean, safeZone: Boolean): Observable<Boolean>

    fun updatePetName(user: UserRecord, pet: PetRecord, url: String): Observable<JsonResponse<Void>>

    fun updatePetWifi(user: UserRecord, pet: PetRecord, data: WifiData?): Observable<JsonResponse<Void>>

    /**
     * Takes a MutableMap rather than a Map, so an implementation can change the caller's map.
     */
    fun disableSafeZoneForPets(user: UserRecord, disabledMap: MutableMap<Long, Boolean>, id: Long)

    fun setInviteePetViewOnMap(user: UserRecord, pet: InviteePetRecord, viewOnMap: Boolean): Observable<Boolean>

    fun unbindPet(user: UserRecord, pid: Long): Observable<JsonResponse<Void>>

    fun updatePetTimestamp(user: UserRecord, pet: PetRecord, value: Long): Observable<Boolean>

    fun transferPet(user: UserRecord, pet: PetRecord, oid: Long): Observable<Boolean>

    /**
     * location is nullable here and in updateHomeLocation, and updatePetWifi and updatePetHomeWifi
     * likewise accept a null WifiData.
     */
    fun updatePetLocation(user: UserRecord, pet: PetRecord, location: DeviceLocation?, success: Boolean): Observable<Boolean>

    fun updatePetSharedUsers(user: UserRecord, pet: PetRecord, safezones: java.util.HashSet<Long>): Observable<Boolean>

    fun queryPetInvitees(user: UserRecord, pet: PetRecord): Observable<List<InviteeRecord>>
}
