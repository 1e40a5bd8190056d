/*
 * Combines a local and a remote PetDataSource behind the same interface, so callers see one pet
 * source. Reads go to one side only, and many writes go to the server first. Those writes then
 * repeat the change on the local side inside doOnNext, so the local step runs only after the
 * remote emits and never after a remote error. Where that local call ends in blockingFirst, the
 * subscriber sees the remote item only once the local write has finished. An isLive flag picks
 * between remote plus local and local only.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import java.util.HashMap
import java.util.HashSet

import com.rallavex.base.ext.observeOnIo
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.ext.hasFallbackWifi
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckData
import com.rallavex.pawfit.mvp.model.jsonbean.PetIdResp
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegister
import com.rallavex.pawfit.mvp.model.jsonbean.ShareToken
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocations
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.orhanobut.logger.Logger
import io.reactivex.Observable

/**
 * The two sources share one interface, so the same method name can mean different work on each
 * side; most methods here call one or both by position.
 */
class PetDataRepository(
    private val petLocalDataSource: PetDataSource,
    private val petRemoteDataSource: PetDataSource,
) : PetDataSource {
    override fun getPetImageUrl(pet: PetRecord): String? {
        return petLocalDataSource.getPetImageUrl(pet)
    }

    /**
     * Routes to disableSafeZoneForPets rather than a same-named local method. toMutableMap builds
     * a new map to meet the MutableMap parameter, so the caller's map is never handed over.
     */
    override fun saveInviteeStates(user: UserRecord, disabledMap: Map<Long, Boolean>, pid: Long) {
        petLocalDataSource.disableSafeZoneForPets(user, disabledMap.toMutableMap(), pid)
    }

    override fun acceptPetInvite(user: UserRecord, pet: InviteePetRecord): Observable<Boolean> {
        return petLocalDataSource.acceptPetInvite(user,pet)
    }

    /**
     * With isLive the server is updated first and the local removal follows, blocking until it
     * ends. Without it, only the local side changes and no request is sent.
     */
    override fun removePetSharing(
        user: UserRecord,
        id: Long,
        asc: Boolean,
        isLive: Boolean,
    ): Observable<Boolean> {
        if (isLive) {
            // An error thrown by blockingFirst inside doOnNext reaches the subscriber as onError,
            // so a failed local step fails the whole call even though the server already changed.
            return petRemoteDataSource.removePetSharing(user,id,asc,isLive).doOnNext {
                petLocalDataSource.removePetSharing(user,id,asc,isLive).blockingFirst()
            }
        }
        return petLocalDataSource.removePetSharing(user,id,asc,isLive)
    }

    override fun deletePet2(user: UserRecord, petId: Long): Observable<Boolean> {
        return petLocalDataSource.deletePet2(user,petId)
    }

    /**
     * The fetched list is passed to deleteInviteePets and waited on before the same list is
     * emitted downstream.
     */
    override fun refreshInviteePetList(user: UserRecord): Observable<List<InviteePetRecord>> {
        // observeOnIo comes before doOnNext, so the blocking local call runs after that scheduler
        // change rather than on the thread that delivered the remote result.
        return petRemoteDataSource.refreshInviteePetList(user)
            .observeOnIo()
            .doOnNext {
                deleteInviteePets(user,it).blockingFirst()
            }
    }

    override fun createShareToken(user: UserRecord, pet: PetRecord): Observable<ShareToken> {
        return petRemoteDataSource.createShareToken(user,pet)
    }

    override fun updatePetPhoto(
        user: UserRecord,
        pet: PetRecord,
        url: String,
    ): Observable<JsonResponse<Void>> {
        // The sources' updatePetName members send and keep the pet's "image".
        return petRemoteDataSource.updatePetName(user,pet,url).doOnNext {
            petLocalDataSource.updatePetName(user,pet,url)
        }
    }

    /**
     * Emits the server's wifi list unchanged, after it has been written locally through
     * updatePetWifiList.
     */
    override fun getHomeWifis(user: UserRecord, pet: PetRecord): Observable<List<WifiInfo>> {
        return petRemoteDataSource.getHomeWifis(user,pet).doOnNext {
            updatePetWifiList(user,pet,it).blockingFirst()
        }
    }

    /**
     * The remote call is updateHomeLocation, but its local mirror is updatePetLocation with the
     * same location and flag.
     */
    override fun updateHomeLocation(
        user: UserRecord,
        pet: PetRecord,
        location: DeviceLocation?,
        isLive: Boolean,
    ): Observable<Boolean> {
        if (isLive) {
            return petRemoteDataSource.updateHomeLocation(user,pet,location,isLive).doOnNext {
                petLocalDataSource.updatePetLocation(user,pet,location,isLive).blockingFirst()
            }
        } else {
            return  petLocalDataSource.updatePetLocation(user,pet,location,isLive)
        }
    }

    /**
     * The remote map links pet ids to Booleans, and the live and non-live paths store it
     * differently.
     */
    override fun disablePetsSafeZone(
        user: UserRecord,
        petId: Long,
        isLive: Boolean,
    ): Observable<Map<Long, Boolean>> {
        return petRemoteDataSource
            .disablePetsSafeZone(user, petId, isLive)
            .observeOnIo()
            .doOnNext { map ->
                if (isLive) {
                    // Builds an entry for every pet of the user, and a pid missing from the server
                    // map defaults to true. Example: pets 1, 2 and 3 with a reply of {1=false}
                    // give {1=false, 2=true, 3=true}. Pids in the reply that are not among
                    // user.pets are dropped.
                    syncInviteeStates(user, user.pets.associate { it.pid to (map[it.pid] ?: true) }, petId)
                } else {
                    // Goes through saveInviteeStates, so the raw map ends up in
                    // disableSafeZoneForPets.
                    saveInviteeStates(user, map, petId)
                }
            }
    }

    override fun checkLiveStatus(user: UserRecord, pet: BasePetRecord): Observable<LiveCheckData> {
        return petRemoteDataSource.checkLiveStatus(user,pet)
    }

    override fun updatePetHomeWifi(
        user: UserRecord,
        pet: PetRecord,
        wifi: WifiData?,
    ): Observable<JsonResponse<Void>> {
        return petRemoteDataSource.updatePetHomeWifi(user, pet, wifi)
            .observeOnIo()
            .doOnNext {
                petLocalDataSource.updatePetHomeWifi(user, pet, wifi)
            }
    }

    override fun cacheInviteeStates(user: UserRecord, enabledMap: Map<Long, Boolean>, pid: Long) {
        petLocalDataSource.cacheInviteeStates(user,enabledMap,pid)
    }

    override fun savePet(user: UserRecord, pet: PetRecord): Observable<Boolean> {
        return petLocalDataSource.savePet(user,pet)
    }

    override fun queryInviteePets(user: UserRecord): Observable<List<InviteePetRecord>> {
        return petLocalDataSource.queryInviteePets(user)
    }

    override fun updateInviteePet(
        user: UserRecord,
        pet: InviteePetRecord,
        remove: Boolean,
    ): Observable<Boolean> {
        return petLocalDataSource.updateInviteePet(user,pet,remove)
    }

    override fun deleteInviteePets(user: UserRecord, inviteePets: List<InviteePetRecord>): Observable<Boolean> {
        return petLocalDataSource.deleteInviteePets(user,inviteePets)
    }

    /**
     * After the server deletes the pet, the local side runs unbindPet for the same id.
     */
    override fun deletePet(user: UserRecord, petId: Long): Observable<JsonResponse<Void>> {
        return  petRemoteDataSource.deletePet(user, petId).doOnNext {
                petLocalDataSource.unbindPet(user, petId)
        }
    }

    override fun syncInviteeStates(user: UserRecord, disabledMap: Map<Long, Boolean>, pid: Long) {
        petLocalDataSource.syncInviteeStates(user,disabledMap,pid)
    }

    /**
     * Both branches emit a list of wifi/location pairs, but the fallback branch always emits an
     * empty one.
     */
    override fun updateHomeWifisLocation(
        user: UserRecord,
        pet: PetRecord,
    ): Observable<List<Pair<WifiInfo, DeviceLocation>>> {
        var location: DeviceLocation? = null
        // For a pet with a fallback wifi, its best location is looked up from homeWifiAddress, and
        // the server is contacted only if that differs from the stored home.
        if (pet.hasFallbackWifi()) {
            location = WifiLocations.obtain(pet.homeWifiAddress).getBestLocation()
            // A null location, or one near homeLat/homeLng, counts as no change and leads to the
            // empty result below without a request.
            if (location != null && !location.latLng.isNear(ILatLng(pet.homeLat, pet.homeLng))) {
                Logger.t("HomeWifiUpload").d("upload wifi oldversion ${pet.name} ${pet.ssid} ${pet.homeWifis} ${pet.homeLat},${pet.homeLng} -> ${location.latLng}")
                // Reuses the live path of updateHomeLocation (remote, then local) and maps its
                // Boolean to an empty list to keep the return type.
                return updateHomeLocation(user, pet, location, true).map {
                    emptyList<Pair<WifiInfo, DeviceLocation>>()
                }
            }
            return Observable.just(emptyList())
        } else {
            // Each pair from the server holds a WifiInfo and the DeviceLocation resolved for it.
            return petRemoteDataSource.updateHomeWifisLocation(user, pet)
                .doOnNext {
                    // copy the resolved location of each matching home wifi onto the pet's record
                    pet.homeWifis.forEach { wifi ->
                        it.firstOrNull { wifi.isSameWifi(it.first) }?.let { wifiLocation ->
                            Logger.t("HomeWifiUpload").d("upload wifi ${pet.name} ${wifi.ssid} ${wifi.mac} ${wifi.latLng} -> ${wifiLocation.second.latitude},${wifiLocation.second.longitude}")
                            // These assignments change the WifiInfo objects inside pet.homeWifis,
                            // so the caller's pet record shows the new values even before the save
                            // below. Home wifis with no matching pair keep their old values, and
                            // pairs matching no home wifi are ignored.
                            wifi.latitude = wifiLocation.second.latitude
                            wifi.longitude = wifiLocation.second.longitude
                            wifi.ssid = wifiLocation.first.ssid
                        }
                    }
                    // The whole list is saved, not only the changed entries, and the remote list
                    // is emitted as received.
                    updatePetWifiList(user, pet, pet.homeWifis).blockingFirst()
                }

        }
    }

    override fun updatePetInvitees(pet: PetRecord, inviteeList: List<InviteeRecord>): Observable<Boolean> {
        return  petLocalDataSource.updatePetInvitees(pet,inviteeList)
    }

    override fun updatePetStatus(
        user: UserRecord,
        pet: PetRecord,
        status: Boolean,
    ): Observable<Boolean> {
        return petLocalDataSource.updatePetStatus(user,pet, status)
    }

    /**
     * Same pattern as refreshInviteePetList but without observeOnIo, so the blocking local call
     * runs on whatever thread the remote emits on.
     */
    override fun getInviteePets(user: UserRecord): Observable<List<InviteePetRecord>> {
        return petRemoteDataSource.getInviteePets(user)
            .doOnNext {
                deleteInviteePets(user,it).blockingFirst()
            }
    }

    override fun getPet(user: UserRecord, petId: Long): Observable<PetRecord> {
        return petRemoteDataSource.getPet(user,petId).doOnNext {
            savePet(user,it)
        }
    }

    override fun unbindTracker(user: UserRecord, pet: PetRecord): Observable<Boolean> {
       // removePetLocal is where each source unbinds: the remote one sends unbindtracker, the
       // local one drops the tracker from the pet and keeps its identity.
       return petRemoteDataSource.removePetLocal(user,pet).doOnNext {
           petLocalDataSource.removePetLocal(user,pet).blockingFirst()
       }
    }

    override fun registerPet2(user: UserRecord, petRegister: PetRegister): Observable<JsonResponse<PetIdResp>> {
        return petRemoteDataSource.registerPet2(user,petRegister)
    }

    override fun updatePetList(user: UserRecord, pets: List<PetRecord>): Observable<Boolean> {
     return petLocalDataSource.updatePetList(user,pets)
    }

    override fun removePetSharing(
        user: UserRecord,
        pet: PetRecord,
        invitee: InviteeRecord,
        debeDelete: Boolean,
    ): Observable<Boolean> {
       return petRemoteDataSource.removePetSharing(user,pet,invitee,debeDelete).doOnNext {
           petLocalDataSource.removePetSharing(user,pet,invitee,debeDelete).blockingFirst()
       }
    }

    override fun removeInviteePet(user: UserRecord, pet: InviteePetRecord): Observable<Boolean> {
        return petRemoteDataSource.refreshInviteePet(user,pet)

    }

    /**
     * Marks the pet as invited in the user's petInviteeCache on every emission, even an empty
     * list, before storing the list on the pet.
     */
    override fun getInviteeOfPet(user: UserRecord, pet: PetRecord): Observable<List<InviteeRecord>> {
        return petRemoteDataSource.getInviteeOfPet(user,pet).doOnNext {
            user.petInviteeCache.setInvited(pet.pid, true)
            updatePetInvitees(pet,it).blockingFirst()
        }
    }

    /**
     * The local mirror of a remote addSafeZone is transferPet, called with the same userId.
     */
    override fun addSafeZone(user: UserRecord, pet: PetRecord, userId: Long): Observable<Boolean> {
        return petRemoteDataSource.addSafeZone(user,pet,userId).doOnNext {
            petLocalDataSource.transferPet(user,pet,userId)
        }
    }

    /**
     * Server only: no local record is touched here.
     */
    override fun updatePetRemark(
        user: UserRecord,
        pet: PetRecord,
        identity: String,
    ): Observable<Boolean> {
        return petRemoteDataSource.updatePetRemark(user,pet,identity)
    }

    /**
     * Unlike the doOnNext writes, flatMap makes the emitted Boolean the local result and discards
     * the remote one. The local update runs whether the server emitted true or false.
     */
    override fun updatePetProfile(
        user: UserRecord,
        pet: PetRecord,
        values: HashMap<String, Any>,
        isLive: Boolean,
    ): Observable<Boolean> {
        if (isLive) {
            return petRemoteDataSource.updatePetProfile(user,pet,values).flatMap {
                petLocalDataSource.updatePetProfile(user,pet,values)
            }
        } else {
            return petLocalDataSource.updatePetProfile(user,pet,values)
        }
    }

    /**
     * The same id set sent to the server is then passed to the local updatePetSharedUsers.
     */
    override fun updateSafeZone(
        user: UserRecord,
        pet: PetRecord,
        safezones: HashSet<Long>,
    ): Observable<Boolean> {
        return petRemoteDataSource.updateSafeZone(user,pet,safezones).doOnNext {
            petLocalDataSource.updatePetSharedUsers(user,pet,safezones)
        }
    }

    override fun updatePetWifiList(
        user: UserRecord,
        pet: PetRecord,
        wifis: List<WifiInfo>,
    ): Observable<Boolean> {
        return petLocalDataSource.updatePetWifiList(user,pet, wifis)
    }

    /**
     * Only the data list of the response is stored, through updatePetList with blocking, while the
     * whole JsonResponse is emitted.
     */
    override fun queryRemotePets(user: UserRecord): Observable<JsonResponse<List<PetRecord>>> {
        return petRemoteDataSource.queryRemotePets(user).doOnNext {
            updatePetList(user,it.data).blockingFirst()
        }
    }

    override fun queryLastPetSetting(user: UserRecord, petId: Long): Observable<LastPetSettingRecord> {
        return petLocalDataSource.queryLastPetSetting(user,petId)
    }

    /**
     * The returned map is cached through cacheInviteeStates against petId, after the observeOnIo
     * switch.
     */
    override fun enablePetsSafeZone(user: UserRecord, petId: Long): Observable<Map<Long, Boolean>> {
        return petRemoteDataSource.enablePetsSafeZone(user,petId).observeOnIo().doOnNext {
            cacheInviteeStates(user,it,petId)
        }
    }

    /**
     * The timestamp sent to the server is then stored on the local pet through updatePetTimestamp.
     */
    override fun removeSafeZone(user: UserRecord, pet: PetRecord, timestamp: Long): Observable<Boolean> {
        return petRemoteDataSource.removeSafeZone(user,pet,timestamp).doOnNext {
            petLocalDataSource.updatePetTimestamp(user,pet,timestamp)
        }
    }

    /**
     * Remote only, whereas unbindTracker sends the same remote call and also runs the local
     * removePetLocal.
     */
    override fun removePetLocal(user: UserRecord, pet: PetRecord): Observable<Boolean> = petRemoteDataSource.removePetLocal(user, pet)

    override fun setInviteePermission(user: UserRecord, pet: PetRecord, invitee: InviteeRecord, setting: Boolean): Observable<Boolean> =
        petRemoteDataSource.setInviteePermission(user, pet, invitee, setting).doOnNext {
            petLocalDataSource.setInviteePermission(user, pet, invitee, setting).blockingFirst()
        }

    /**
     * The following one-line members each delegate to a single source: refreshInviteePet through
     * updatePetWifi go to the server only, and the rest go to the local side only.
     */
    override fun refreshInviteePet(user: UserRecord, pet: InviteePetRecord): Observable<Boolean> = petRemoteDataSource.refreshInviteePet(user, pet)

    override fun getPetCheckerTimer(user: UserRecord, pet: BasePetRecord): Observable<LiveCheckData> = petRemoteDataSource.getPetCheckerTimer(user, pet)

    override fun updatePetFlags(user: UserRecord, petId: Long, reset: Boolean, safeZone: Boolean): Observable<Boolean> = petRemoteDataSource.updatePetFlags(user, petId, reset, safeZone)

    /**
     * The remote side alone is called here, whereas updatePetPhoto sends the same call and also
     * repeats it locally.
     */
    override fun updatePetName(user: UserRecord, pet: PetRecord, url: String): Observable<JsonResponse<Void>> = petRemoteDataSource.updatePetName(user, pet, url)

    override fun updatePetWifi(user: UserRecord, pet: PetRecord, data: WifiData?): Observable<JsonResponse<Void>> = petRemoteDataSource.updatePetWifi(user, pet, data)

    /**
     * Called directly, the caller's MutableMap reaches the local source as is, unlike
     * saveInviteeStates, which hands over a copy.
     */
    override fun disableSafeZoneForPets(user: UserRecord, disabledMap: MutableMap<Long, Boolean>, id: Long) = petLocalDataSource.disableSafeZoneForPets(user, disabledMap, id)

    override fun setInviteePetViewOnMap(user: UserRecord, pet: InviteePetRecord, viewOnMap: Boolean): Observable<Boolean> = petLocalDataSource.setInviteePetViewOnMap(user, pet, viewOnMap)

    override fun unbindPet(user: UserRecord, pid: Long): Observable<JsonResponse<Void>> = petLocalDataSource.unbindPet(user, pid)

    override fun updatePetTimestamp(user: UserRecord, pet: PetRecord, value: Long): Observable<Boolean> = petLocalDataSource.updatePetTimestamp(user, pet, value)

    override fun transferPet(user: UserRecord, pet: PetRecord, oid: Long): Observable<Boolean> = petLocalDataSource.transferPet(user, pet, oid)

    override fun updatePetLocation(user: UserRecord, pet: PetRecord, location: DeviceLocation?, success: Boolean): Observable<Boolean> = petLocalDataSource.updatePetLocation(user, pet, location, success)

    override fun updatePetSharedUsers(user: UserRecord, pet: PetRecord, safezones: java.util.HashSet<Long>): Observable<Boolean> = petLocalDataSource.updatePetSharedUsers(user, pet, safezones)

    /** The pet's invitees from the server, kept on the pet and in its cache (getInviteeOfPet). */
    override fun queryPetInvitees(user: UserRecord, pet: PetRecord): Observable<List<InviteeRecord>> = getInviteeOfPet(user, pet)
}
