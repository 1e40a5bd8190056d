/*
 * Connects the walk screens to the walk server API, the Room DAOs and the in-memory user and pet
 * objects. Most methods send the same two leading "1" arguments plus the user's uid and sid, then
 * read the reply with unwrapOrThrow (which throws on failure) or checkSuccess (which returns a
 * Boolean). On success they change the in-memory records inside Dispatchers.Main and write to
 * storage inside Dispatchers.IO. The user's selected-pet list is kept both on UserRecord and in
 * WalkDao, and each change writes the whole list with replaceSelectedPets. Walk coordinates and
 * selected-pet reports come from a stored copy or from the server, depending on whether a
 * timestamp is given.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.SexEnum
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import com.rallavex.base.ext.approxEquals
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.util.DigestUtils
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.ZlibTools
import com.rallavex.pawfit.ext.checkSuccess
import com.rallavex.pawfit.ext.isJson
import com.rallavex.pawfit.ext.stopWalk
import com.rallavex.pawfit.ext.isWalkStarted
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.convert.PawfitWalkDataToRecordConverter
import com.rallavex.pawfit.mvp.model.convert.WalkPetFriendDataToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.AddWalkPetResponse
import com.rallavex.pawfit.mvp.model.jsonbean.AuthWalkInfo
import com.rallavex.pawfit.mvp.model.jsonbean.CreateFriendResp
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.FriendRequestMessage
import com.rallavex.pawfit.mvp.model.jsonbean.HasWalkReport
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.OtherBaseProfile
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkData
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.WalkCoorData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkFriendRegisterData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerResource
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetRegisterData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkSelectedPet
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareResponse
import com.rallavex.pawfit.mvp.model.jsonbean.WalkStatData
import com.rallavex.pawfit.mvp.model.protocol.api.PawfitWalkApi
import com.rallavex.pawfit.mvp.model.room.dao.MessageDao
import com.rallavex.pawfit.mvp.model.room.dao.WalkDao
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.LiveShareRecord
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.UserWalkSelectedPetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkPetPathRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkReportUnknowPet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * UserDao holds only the user's current walk id here. WalkDao stores selected pets, pet paths,
 * walk reports, live-share rows and stop markers. MessageDao is used for friend-request messages
 * and incoming walk shares, and api makes every server call.
 */
class PawfitWalkDataRepository(
    private val userDao: UserDao,
    private val walkDao: WalkDao,
    private val messageDao: MessageDao,
    private val api: PawfitWalkApi,

    ){
    companion object {
        const val TAG = "PawfitWalkDataRepository"

    }


    /**
     * Any earlier entry with the same pid is removed before the new one is appended, so this call
     * never leaves two entries for one pet. For example, with stored pids [5, 7], adding pet 5
     * gives [7, 5]. The new record takes its device id and mobile flag from the pet's walkExtras
     * at the time of the call.
     */
    suspend fun addUserWalkSelectedPet(userRecord: UserRecord, pet: PetRecord) {

        val prev = userRecord.userWalkSelectedPetRecords.find {
            it.pid == pet.pid
        }

        prev?.let {
            userRecord.userWalkSelectedPetRecords.remove(it)
        }

        val obj = UserWalkSelectedPetRecord()
        obj.pid = pet.pid
        obj.category = pet.category.value
        obj.uid = userRecord.id
        obj.deviceId = pet.walkExtras.deviceId
        obj.isUseMobile = pet.walkExtras.isUseMobile

        userRecord.userWalkSelectedPetRecords.add(obj)

        // The in-memory list is changed before this write. If the DAO call throws, memory already
        // holds the new list.
        withContext(Dispatchers.IO){
            walkDao.replaceSelectedPets(userRecord.id, userRecord.userWalkSelectedPetRecords )
        }
    }


    /**
     * A null query result becomes an empty list. The user's in-memory selection is therefore
     * replaced even when nothing is stored, so this should run before the add and remove methods
     * work on that list.
     */
    suspend fun initUserWalkSelectedPet(user: UserRecord){
        withContext(Dispatchers.IO){
            val ls = walkDao.querySelectedPets(user.id)
            user.setNewUserWalkSelectedPetRecords(ls ?: listOf())
        }
    }

    /**
     * Stops a walk locally without calling the server. One endTime is stamped on the walk and on
     * each pet's stat, and the current walk id is set to 0L. A report exists when at least one
     * pet's accuracy is not approximately 0.0. For example, accuracies [0.0, 12.5] map to [false,
     * true], giving HasWalkReport(true). All zeros or no pets gives HasWalkReport(false).
     */
    suspend fun autoStopWalk(
        userRecord: UserRecord,
        walk: PawfitWalkRecord
    ): HasWalkReport {
        val endTime = System.currentTimeMillis()
        walk.endTime = endTime
        walk.pets?.forEach {
            it.walkExtras.stat.endTime = endTime
        }
        // 0L is the value both stop paths store as the current walk id, while listWalk stores the
        // id of a started walk.
        updateUserCurrentWalk(user = userRecord, walkId = 0L)

        val walkStatus = userRecord.pawfitWalkStatus
        walkStatus?.stopWalk()
        val reports = walk.pets.map {
            !it.walkExtras.stat.accuracy.approxEquals(0.0)
        }
        return if (reports.none { it }){
            HasWalkReport(false)
        }else{
            HasWalkReport(true)
        }

    }


    /**
     * Replaces the whole selection with one record per given pet, in the given order. Unlike
     * addUserWalkSelectedPet, duplicate pids are not removed here. An empty list clears the stored
     * selection.
     */
    suspend fun updateUserWalkSelctedPetRecords(user: UserRecord, pets: List<IWalkPet>){
        val news = pets.map {
            val obj = UserWalkSelectedPetRecord()
            obj.pid = it.pid
            obj.category = it.category.value
            obj.uid = user.id
            obj.deviceId = it.walkExtras.deviceId
            obj.isUseMobile = it.walkExtras.isUseMobile
            obj
        }
        user.setNewUserWalkSelectedPetRecords(news)
        withContext(Dispatchers.IO){
            // The DAO receives the list as UserRecord holds it after
            // setNewUserWalkSelectedPetRecords, not the local news list.
            walkDao.replaceSelectedPets(user.id, user.userWalkSelectedPetRecords )
        }

    }

    /**
     * The field is set in memory first, and the DAO is then given that same field, so memory and
     * storage hold one value.
     */
    suspend fun updateUserCurrentWalk(user: UserRecord, walkId: Long){
        user.currentWalkId = walkId
        withContext(Dispatchers.IO){
            userDao.updateUserWalkId(user.id, user.currentWalkId )
        }
    }


    /**
     * The cleanup is left entirely to the DAO. queryPetWalkCoors later reads whatever paths
     * remain.
     */
    suspend fun checkPawfitWalkCoorCache() {
        withContext(Dispatchers.IO){
            walkDao.deleteUncachedPaths()
        }
    }

    /**
     * A failed reply throws from unwrapOrThrow instead of returning false, so false means only
     * that the server answered that the account does not exist.
     */
    suspend fun queryAccountExists(userRecord: UserRecord, account: String): Boolean {
        val jsonResponse = api.accountExist("1", "1", account)
        return jsonResponse.unwrapOrThrow()
    }

    suspend fun sendFriendRequest(
        userRecord: UserRecord,
        account: String,
        allowTracking: Boolean,
        rallaVexPetId: Long? = null
    ): Boolean {
        // The optional pet id is passed through unchanged, including null.
        val response = api.sendFriendRequest("1", "1", userRecord.uid, userRecord.sid, account, allowTracking, rallaVexPetId)
        return response.checkSuccess()
    }

    /**
     * Stores a stop marker for this request id. isLiveWorkStop reports true once such a row
     * exists.
     */
    suspend fun setLiveWorkStop(requestId: Long) {
        withContext(Dispatchers.IO){
            walkDao.saveLiveStop(requestId)
        }
    }

    /**
     * selectedPetId!! throws a NullPointerException if the pet has no selected id. The friend ids
     * are sent as one comma-joined string, such as "3,8", or "" for an empty list.
     */
    suspend fun shareWalkReport(
        userRecord: UserRecord,
        pet: IWalkPet,
        friends: List<WalkFriendRecord>
    ): Boolean{
        val response = api.shareWalkReport(
            "1",
            "1",
            userRecord.uid,
            userRecord.sid,
            pet.walkExtras.selectedPetId!!,
            pet.originPetId,
            friends.joinToString(",") {
                it.id.toString()
            },
            userRecord.userSettingRecord.customer,
            pet.name.orEmpty()
        )

        return response.checkSuccess()
    }


    /**
     * Any stored row for the id counts as stopped. The row's contents are not checked.
     */
    suspend fun isLiveWorkStop(requestId: Long): Boolean {
        val record = withContext(Dispatchers.IO){
            walkDao.queryLiveStop(requestId)
        }
        return record != null
    }



    /**
     * The converted friends are split by isFamily, keeping their order. user.friendIds is rebuilt
     * from scratch with each friend's uid. For example, one family member and two friends give a
     * pair of lists of size 1 and 2, and three added uids. A failed reply throws before friendIds
     * is cleared.
     */
    suspend fun listFriends(user: UserRecord):
            Pair<List<WalkFriendRecord>, List<WalkFriendRecord>>{
        val json = api.listFriend("1", "1", user.uid, user.sid)
        val data = json.unwrapOrThrow()
        val converter = WalkPetFriendDataToRecordConverter(user)
        converter.convertFriends(data)
            .apply {
                val family = arrayListOf<WalkFriendRecord>()
                val friends = arrayListOf<WalkFriendRecord>()
                // Clearing first keeps uids of friends no longer on the server from staying in the
                // set.
                user.friendIds.clear()
                forEach {
                    if (it.isFamily){
                        family.add(it)
                    }else{
                        friends.add(it)
                    }
                    user.friendIds.add(it.uid)
                }
                // The unshown follow-up runs on Main with the same family and friend lists that
                // are returned.
                withContext(Dispatchers.Main) {
                    listFriendsCoroutine(user, family, friends)
                }
                // This return leaves listFriends itself, not just the apply block.
                return family to friends
            }
    }

    /**
     * The body may be plain JSON or a Base64 zlib string. Non-JSON text is decompressed before
     * Gson parses it into the same response type. Walks are sorted newest first, so start times
     * 100, 300, 200 become [300, 200, 100]. That list becomes the user's walk history.
     */
    suspend fun listWalk(user: UserRecord): List<PawfitWalkRecord> {
        val json = api.listWalkZip("1", "1", user.uid, user.sid)

        val response = if (json.isJson()){
            GsonsHolder.getConvertor().fromJson<JsonResponse<List<PawfitWalkData>>>(json, object : TypeToken<JsonResponse<List<PawfitWalkData>>>(){}.type)
        }else{
            GsonsHolder.getConvertor().fromJson<JsonResponse<List<PawfitWalkData>>>(ZlibTools.decompressBase64String(json), object : TypeToken<JsonResponse<List<PawfitWalkData>>>(){}.type)
        }
        val data = response.unwrapOrThrow()
        val converter = PawfitWalkDataToRecordConverter()
        val walks = converter.convertWalkList(data).sortedByDescending {
            it.startTime
        }
        user.pawfitWalkStatus.history = walks

        // Only the newest walk is checked. An older walk still marked started does not become
        // current. An empty list leaves the current walk id untouched.
        walks.getOrNull(0)?.apply {
            if (this.isWalkStarted){
                updateUserCurrentWalk(user, this.id)
            }
        }


        return walks
    }

    /**
     * The server stat is applied on Main by the two-argument overload, and the same walk instance
     * passed in is returned.
     */
    suspend fun queryWalkStatus(user: UserRecord, walk: PawfitWalkRecord): PawfitWalkRecord {
        val data = api.getWalkStat(
            "1",
            "1",
            user.uid,
            user.sid,
            walk.id
        ).unwrapOrThrow()
        withContext(Dispatchers.Main){
            queryWalkStatus(walk, data)
        }

        return walk
    }


    /**
     * 从服务端获取宠物轨迹点，返回内容非 JSON 时先解压
     */
    private suspend fun queryPetWalkCoorsFromRemote(
        user: UserRecord,
        selectedPetId: Long,
        repository: PawfitWalkDataRepository,
        timeStamp: Long?
    ): List<LocationData> {

        // The signature is the MD5 of sid, uid, selectedPetId and Const.getSignKey() joined in that
        // order. Changing the order or the types of these parts changes the digest the server
        // checks.
        val zipStr = repository.api.listWalkCoorZip(
            "1",
            "1",
            user.uid,
            user.sid,
            selectedPetId,
            timeStamp,
            DigestUtils.digest(user.sid + user.uid + selectedPetId + Const.getSignKey())
        )

        // isJson decides the branch, so a reply that is neither JSON nor valid compressed Base64
        // fails inside decompression or parsing.
        val response = if (zipStr.isJson()){
            GsonsHolder.getConvertor().fromJson<JsonResponse<List<WalkCoorData>>>(zipStr, object : TypeToken<JsonResponse<List<WalkCoorData>>>(){}.type)
        }else{
            GsonsHolder.getConvertor().fromJson<JsonResponse<List<WalkCoorData>>>(ZlibTools.decompressBase64String(zipStr), object : TypeToken<JsonResponse<List<WalkCoorData>>>(){}.type)
        }

        // Points are ordered by id before mapping, so the returned path does not depend on the
        // order of the server's list.
        val unwrapped = response.unwrapOrThrow().sortedBy {
            it.id
        }.map {
            CoorsRemoteMapper(it)
        }

        return unwrapped
    }

    /**
     * Chooses the source of the path. With a timeStamp, the server is asked with that timestamp,
     * and the stored path is neither used nor updated. Without one, a stored path is used if
     * present. Otherwise the server is asked with a null timestamp and the result is stored. A
     * stored path with an empty list still counts as present, because only null is checked.
     */
    suspend fun queryPetWalkCoors(
        user: UserRecord,
        pet: IWalkPet,
        timeStamp: Long? = null
    ): List<LocationData>{

        // The !! throws if the pet has no selected id, before any query runs.
        val selectedPetId = pet.walkExtras.selectedPetId!!

        // The stored path is read even when timeStamp is set, although that branch ignores it.
        val cache = withContext(Dispatchers.IO){
            walkDao.queryPetPath(selectedPetId)
        }

        val unwrapped = if (timeStamp != null){
            queryPetWalkCoorsFromRemote(
                user = user,
                selectedPetId = selectedPetId,
                repository = this,
                timeStamp = timeStamp
            )
        } else if (cache != null){
            cache.paths
        }else{
            queryPetWalkCoorsFromRemote(
                user = user,
                selectedPetId = selectedPetId,
                repository = this,
                timeStamp = timeStamp
            ).apply {
                withContext(Dispatchers.IO){
                    walkDao.savePetPath(selectedPetId, this@apply)
                }
            }
        }

        // hasLocated only moves from false to true. Once set, a later empty path does not reset
        // it.
        if (!pet.walkExtras.hasLocated){
            pet.walkExtras.hasLocated = unwrapped.isNotEmpty()
        }

        // The pet's walk path becomes the same list that is returned.
        withContext(Dispatchers.Main){
            pet.walkExtras.setNewWalkCoords(unwrapped)
        }
        return unwrapped
    }


    /**
     * Builds indexed form keys for each pet, such as "pets[0].category", "pets[0].petId",
     * "pets[0].deviceId" and "pets[0].useMobile". Two pets therefore give eight entries. A missing
     * device id is sent as "".
     */
    suspend fun startWalk(user: UserRecord, pets: List<IWalkPet>): PawfitWalkRecord{
        val map = hashMapOf<String, String>()
        pets.forEachIndexed { index, pet ->
            map["pets[$index].category"] = pet.category.value.toString()
            map["pets[$index].petId"] = pet.pid.toString()
            map["pets[$index].deviceId"] = pet.walkExtras.deviceId ?: ""
            map["pets[$index].useMobile"] = pet.walkExtras.isUseMobile.toString()
        }

        val json = api.startWalk("1", "1", user.uid, user.sid, map)

        val data = json.unwrapOrThrow()

        val converter = PawfitWalkDataToRecordConverter()
        val record = converter.convertWalkWithPets(data, pets)

        AppLog.debug("origin start time = ${record.startTime}, currentTime = ${System.currentTimeMillis()}")
        // The local clock replaces the server's start time. The log line above records both values
        // for comparison.
        record.startTime = System.currentTimeMillis()

        // The used-walk flag is stored only after the server call succeeded, because unwrapOrThrow
        // throws first on failure.
        withContext(Dispatchers.IO) {
            walkDao.markWalkUsed(user.id)
        }
        withContext(Dispatchers.Main) {
            StartWalkSetup(record, user)()
        }

        return record

    }

    /**
     * The server stop runs first, so a failed reply throws before any local state changes. A
     * report exists when the returned values add up to more than zero. For example, {a: 0, b: 3}
     * sums to 3 and gives true, and an empty map sums to 0 and gives false.
     */
    suspend fun stopWalk(user: UserRecord, walk: PawfitWalkRecord): HasWalkReport {
        val data = api.stopWalk(
            "1",
            "1",
            user.uid,
            user.sid,
            walk.id
        ).unwrapOrThrow()
        withContext(Dispatchers.Main){
            StopWalkSetEndTime(walk)()
        }
        updateUserCurrentWalk(user, 0L)

        walk.stopWalk()
        return if (data.values.sum() == 0){
            HasWalkReport(false)
        }else{
            HasWalkReport(true)
        }
    }

    /**
     * Builds at most one marker per selected pet id. The position comes from existenceTempMarkers
     * first, then from the pet's current location. A pet with no selected id or no position is
     * skipped. If no marker remains, an empty list is returned and no request is sent.
     */
    suspend fun addMarker(
        user: UserRecord,
        selectPets: List<IWalkPet>,
        markerType: PawfitWalkMarkerType,
        existenceTempMarkers: Map<Long, ILatLng> = hashMapOf(),
        resource: WalkMarkerResource? = null
    ): List<WalkMarkerRecord>{
        val markers = hashMapOf<Long, WalkMarkerData>()
        selectPets.forEach {
            val selectId = it.walkExtras.selectedPetId ?: return@forEach
            val latLng = existenceTempMarkers[selectId] ?: it.walkExtras.location?.latLng ?: return@forEach
            WalkMarkerData().also { data ->
                data.type = markerType.value
                data.pid = selectId
                data.lat = latLng.latitudeValue
                data.lng = latLng.longitudeValue
                if (resource != null) {
                    data.icon = resource.thumb
                    data.content = resource.origin
                }
                // Keying by selectId means two pets sharing one selected id produce a single
                // marker, and the later pet wins.
                markers[selectId] = data
            }
        }

        if (markers.isEmpty()) return listOf()


        // markerList follows the iteration order of markers.values, and that same order sets each
        // marker's index in the form keys. The reply is matched back by that index.
        val markerList = arrayListOf<WalkMarkerData>()
        val map = hashMapOf<String, String>()
        markers.values.forEachIndexed { index, item ->
            map["markers[$index].selectedPet"] = item.pid.toString()
            map["markers[$index].lat"] = item.lat.toString()
            map["markers[$index].lng"] = item.lng.toString()
            map["markers[$index].icon"] = item.icon ?: ""
            map["markers[$index].content"] = item.content ?: ""
            // Every marker shares the single "type" key. Each pass writes the same
            // markerType.value.
            map["type"] = item.type
            markerList.add(item)
        }


        val json = api.addMarker("1", "1", user.uid, user.sid, map)
        val response = json.unwrapOrThrow()
        val records = arrayListOf<WalkMarkerRecord>()

        // Reply items are paired with local markers by position. Local values win, and the server
        // supplies the id and any missing fields. Reply items beyond the local list use server
        // values only.
        withContext(Dispatchers.Main){
            response.forEachIndexed { index, resp ->
                val localData = markerList.getOrNull(index)
                val inMemory = WalkMarkerRecord()

                inMemory.type = PawfitWalkMarkerType.valueOf(resp.type)
                inMemory.lat = localData?.lat ?: resp.lat
                inMemory.lng = localData?.lng ?: resp.lng
                inMemory.icon = localData?.icon ?: resp.icon
                inMemory.content = localData?.content ?: resp.content
                inMemory.pid = localData?.pid ?: resp.pid
                inMemory.id = resp.id
                inMemory.mls = localData?.mls ?: resp.mls

                records.add(inMemory)
            }

            // Each record gets the name of the pet whose selected id matches its pid and is added
            // to that pet's markers. Records with no matching pet are still returned.
            records.forEach {record ->
                selectPets.find {
                    it.walkExtras.selectedPetId == record.pid
                }?.apply {
                    record.petName = this.walkExtras.stat.petName
                    this.walkExtras.addMarker(record)
                }
            }
        }


        return records

    }

    suspend fun removeMarker(
        user: UserRecord,
        selectPet: IWalkPet,
        marker: WalkMarkerRecord
    ): Boolean{
        val json = api.removeMarker(
            "1",
            "1",
            user.uid,
            user.sid,
            marker.id
        )

        val res = json.checkSuccess()

        // The marker is removed from the pet only when the server reports success. A false result
        // leaves it in place.
        if (res){
            withContext(Dispatchers.Main){
                selectPet.walkExtras.removeMarker(marker)
            }
        }
        return res
    }

    /**
     * On success, the friends are appended to the pet's shareFriends on Main. A null customer is
     * sent as "". targetIdentity is passed to the server unchanged.
     */
    suspend fun startLiveShare(
        user: UserRecord,
        targetIdentity: Long,
        pet: IWalkPet,
        friends: List<WalkFriendRecord>
    ): Boolean{
        val json = api.startLiveShare(
            "1",
            "1",
            user.uid,
            user.sid,
            targetIdentity,
            pet.walkExtras.selectedPetId!!,
            friends.joinToString(","){
                it.id.toString()
            },
            user.userSettingRecord.customer ?: ""
        )

        val res = json.checkSuccess()
        if (res){
            withContext(Dispatchers.Main){
                pet.walkExtras.shareFriends.addAll(friends)
            }
        }

        return res
    }

    /**
     * This mirrors startLiveShare, and on success it removes the given friends from the pet's
     * shareFriends.
     */
    suspend fun stopLiveShare(
        user: UserRecord,
        targetIdentity: Long,
        pet: IWalkPet,
        friends: List<WalkFriendRecord>
    ): Boolean{
        val json = api.stopLiveShare(
            "1",
            "1",
            user.uid,
            user.sid,
            targetIdentity,
            pet.walkExtras.selectedPetId!!,
            friends.joinToString(","){
                it.id.toString()
            },
            user.userSettingRecord.customer ?: ""
        )

        val res = json.checkSuccess()
        if (res){
            withContext(Dispatchers.Main){
                pet.walkExtras.shareFriends.removeAll(friends)
            }
        }

        return res
    }

    suspend fun queryAccountProfile(user: UserRecord, account: String): OtherBaseProfile {
        val json = api.getAccountProfile(
            "1",
            "1",
            user.uid,
            user.sid,
            account
        )

        val profile = json.unwrapOrThrow()
        // The account in the result is the one that was queried, not a value read from the reply.
        return OtherBaseProfile(profile.name, profile.getImage(), account)
    }


    /**
     * Queries run one after another on IO. The returned pets are discarded because
     * convertSelectedPet updates each given pet in place.
     */
    suspend fun queryPetStatus(user: UserRecord, pets: List<IWalkPet>){
        withContext(Dispatchers.IO){
            pets.forEach {
                querySelectedPetInfo(user, it)
            }
        }
    }

    /**
     * Returns null when no live share is stored for this user and selected id.
     */
    suspend fun queryLiveShareForMe(user: UserRecord, selectedId: Long): LiveShareRecord? {
        return withContext(Dispatchers.IO){
            walkDao.queryLiveShare(user.id, selectedId)
        }
    }

    /**
     * The given pet is updated in place and returned. With a timeStamp, the report may come from
     * storage, as querySelectedPetStatus decides.
     */
    suspend fun querySelectedPetInfo(user: UserRecord, pet: IWalkPet, timeStamp: Long? = null): IWalkPet {
        val selectedPetId = pet.walkExtras.selectedPetId!!

        return convertSelectedPet(querySelectedPetStatus(user, selectedPetId, timeStamp), selectedPetId, pet)
    }
    /**
     * No pet is passed, so convertSelectedPet builds a WalkReportUnknowPet from the server data.
     */
    suspend fun querySelectedPetInfoById(user: UserRecord, selectedPetId: Long, timeStamp: Long? = null): IWalkPet {

        return convertSelectedPet(querySelectedPetStatus(user, selectedPetId, timeStamp), selectedPetId, null)
    }

    /**
     * Only the first device-based (not mobile) entry for this device id is removed. If none
     * matches, nothing is written.
     */
    suspend fun removeUserWalkSelectedIdentity(
        userRecord: UserRecord,
        deviceId: String,

    ) {
        val prev = userRecord.userWalkSelectedPetRecords.find {
            it.deviceId == deviceId && !it.isUseMobile
        }
        if (prev != null){
            userRecord.userWalkSelectedPetRecords.remove(prev)
            withContext(Dispatchers.IO) {
                walkDao.replaceSelectedPets(userRecord.id, userRecord.userWalkSelectedPetRecords)
            }
        }


    }

    /**
     * updateSelectedPet takes both the marker ids and the message. This call sends the new marker
     * ids, such as "4,9", together with the pet's current message. On success the pet's markers
     * are replaced.
     */
    suspend fun updatePetReportMarker(
        user: UserRecord,
        selectPet: IWalkPet,
        markers: List<WalkMarkerRecord>
    ): Boolean{
        val json = api.updateSelectedPet(
            "1",
            "1",
            user.uid,
            user.sid,
            selectPet.walkExtras.selectedPetId!!,
            markers.map {
                it.id.toString()
            }.joinToString(","),
            selectPet.walkExtras.message
        )

        val res = json.checkSuccess()
        if (res){
            withContext(Dispatchers.Main){
                selectPet.walkExtras.setNewMarkers(markers)
            }
        }
        return res
    }

    /**
     * This is the counterpart of updatePetReportMarker. It resends the pet's current marker ids
     * with the new message and stores the message only on success.
     */
    suspend fun updatePetReportMsg(
        user: UserRecord,
        selectPet: IWalkPet,
        msg: String
    ): Boolean{
        val json = api.updateSelectedPet(
            "1",
            "1",
            user.uid,
            user.sid,
            selectPet.walkExtras.selectedPetId!!,
            selectPet.walkExtras.markers.map { marker ->
                marker.id.toString()
            }.joinToString(","),
            msg
        )
        val res = json.checkSuccess()
        if (res){
            withContext(Dispatchers.Main){
                selectPet.walkExtras.message = msg
            }
        }

        return res
    }

    suspend fun createWalkFriends(
        userRecord: UserRecord,
        friend: WalkFriendRegisterData,
    ): WalkFriendRecord{
        val json = api.createFriend(
            "1",
            "1",
            userRecord.uid,
            userRecord.sid,
            friend.toMap()
        )

        // A failed reply throws here, so no record is built or added to the owner.
        val data = json.unwrapOrThrow()

        // toRecord also appends the new friend to the owner's otherFriends, which is why it runs
        // on Main.
        return withContext(Dispatchers.Main){
            friend.toRecord(userRecord, data)
        }
    }

    suspend fun addWalkPet(
        userRecord: UserRecord,
        friend: WalkPetRegisterData,
    ): WalkFriendPetRecord{

        val json = api.addOtherPet(
            "1",
            "1",
            userRecord.uid,
            userRecord.sid,
            friend.toMap())

        // The server's othersPetId becomes the id of the record that fillWalkFriendPet builds.
        val data = json.unwrapOrThrow()

        val record = friend.fillWalkFriendPet(data.othersPetId)

        withContext(Dispatchers.Main){
            // The registration fields are copied into the record before it is handed to
            // addWalkPetCoroutine.
            friend.toRecord(record)
            addWalkPetCoroutine(friend, record)
        }

        return record
    }

    suspend fun updateFriendAccess(userRecord: UserRecord, friend: WalkFriendRecord, watchable: Boolean): Boolean{

        val json = api.updateFriendAccess(
            "1",
            "1",
            userRecord.uid,
            userRecord.sid,
            friend.uid,
            watchable
        )

        val res = json.checkSuccess()

        if (res){
            withContext(Dispatchers.Main){
                // The local flag changes only after the server accepts the new access value.
                friend.isAllow = watchable
            }
        }

        return res
    }

    suspend fun acceptFriendRequest(userRecord: UserRecord, request: FriendRequestMessage, accept: Boolean): Boolean{
        val json = api.acceptFriendRequest(
            "1",
            "1",
            userRecord.uid,
            userRecord.sid,
            request.requestId,
            accept
        )

        val res = json.checkSuccess()

        // On failure nothing local changes. On success the stored request messages from this sender
        // are marked agreed, then the friend list is marked for reloading.
        if (!res){
            return res
        }

        withContext(Dispatchers.IO){
            messageDao.agreeFriendRequests(userRecord, request.senderId)
        }

        withContext(Dispatchers.Main){
            acceptFriendRequestRefreshFlag(userRecord)
        }

        return res
    }

    /** 先更新普通字段，allow 通过访问权限接口单独更新；出现异常时抛出第一个异常 */
    suspend fun updateWalkFriend(
        userRecord: UserRecord,
        friend: WalkFriendRecord,
        params: HashMap<String, Any>
    ): Boolean{
        // "allow" is always removed from params, even when it is not a Boolean. For example,
        // "allow" to "yes" becomes null here and is never sent. A Boolean value goes only through
        // updateFriendAccess below.
        val allowTracking = params["allow"] as? Boolean
        params.remove("allow")

        // The list starts with true, so the reduce below always has at least one element.
        val results = mutableListOf(true)
        val errors = arrayListOf<Throwable>()

        AppLog.debug("updateMap = $params")

        if (params.isNotEmpty()){
            runCatching {
                // params is the caller's map, so the caller sees both the added "friend" entry and
                // the removed "allow" entry.
                params["friend"] = friend.id
                val json = api.updateFriend(
                    "1",
                    "1",
                    userRecord.uid,
                    userRecord.sid,
                    params
                )

                val res = json.checkSuccess()

                if (res){
                    withContext(Dispatchers.Main){
                        // The local friend is updated from the same map that was sent, including
                        // the "friend" key.
                        friend.updateWalkFriend(params)
                    }
                }

                results.add(res)
            }.onFailure {
                errors.add(it)
            }
        }


        if (allowTracking != null){
            try {
                val json = api.updateFriendAccess(
                    "1",
                    "1",
                    userRecord.uid,
                    userRecord.sid,
                    friend.uid,
                    allowTracking
                )

                val res = json.checkSuccess()

                if (res){
                    withContext(Dispatchers.Main){
                        friend.isAllow = allowTracking
                    }
                }

                results.add(res)
            } catch (e: Exception) {
                errors.add(e)
            }
        }


        // Any caught exception is rethrown, and it is the first one, even if the other step
        // succeeded. Without errors, the result is the AND of all results. For example, [true,
        // true, false] gives false.
        return if (results.isEmpty() && errors.isEmpty()){
            true
        }else if (errors.isNotEmpty()){
            throw errors[0]
        } else{
            results.reduce { acc, res ->
                acc and res
            }
        }

    }

    suspend fun updateWalkFriendImage(
        userRecord: UserRecord,
        friend: WalkFriendRecord,
        image: String
    ): Boolean{
        // Only the friend id and the new image are sent, so no other fields change on the server.
        val json = api.updateFriend(
            "1",
            "1",
            userRecord.uid,
            userRecord.sid,
            hashMapOf(
                "friend" to friend.id,
                "image" to image
            )
        )

        val res = json.checkSuccess()

        if (res){
            withContext(Dispatchers.Main){
               friend.updateWalkFriendImage(image)
            }
        }

        return res
    }

    suspend fun deleteFriend(
        userRecord: UserRecord,
        friend: WalkFriendRecord
    ): Boolean{
        val json = api.deleteFriend(
            "1",
            "1",
            userRecord.uid,
            userRecord.sid,
            friend.id
        )

        val res = json.checkSuccess()

        // The local removal on Main runs only after the server confirms the delete.
        if (res){
            withContext(Dispatchers.Main){
                deleteFriendCoroutine(friend, userRecord)
            }
        }

        return res
    }

    suspend fun deleteWalkPet(
        userRecord: UserRecord,
        friend: WalkFriendRecord,
        pet: WalkFriendPetRecord
    ): Boolean{
        val json = api.removeOtherPet(
            "1",
            "1",
            userRecord.uid,
            userRecord.sid,
            pet.id
        )

        val res = json.checkSuccess()

        // The pet is removed locally only on success, and the friend record is passed along with
        // it.
        if (res){
            withContext(Dispatchers.Main){
                deleteWalkPetCoroutine(friend, pet)
            }
        }

        return res
    }



    suspend fun updateWalkPet(
        userRecord: UserRecord,
        friendRecord: WalkFriendPetRecord,
        friend: WalkPetRegisterData,
    ): Boolean{
        // Only changed fields are sent. An empty diff returns true without a request.
        val data = friend.diffFrom(friendRecord)
        if (data.isEmpty()){
            return true
        }
        val json = api.updateOtherPet(
            "1",
            "1",
            userRecord.uid,
            userRecord.sid,
            data
        )

        val res = json.checkSuccess()

        if (res){
            withContext(Dispatchers.Main){
                // On success, the registration data is written back into the existing record under
                // its current id.
                friend.fillWalkFriendPet(friendRecord.id, friendRecord)
            }
        }

        return res
    }



    suspend fun updateWalkPetImage(
        userRecord: UserRecord,
        friendRecord: WalkFriendPetRecord,
        image: String
    ): Boolean{
        val json = api.updateOtherPet(
            "1",
            "1",
            userRecord.uid,
            userRecord.sid,
            hashMapOf(
                "pet" to friendRecord.id,
                "image" to image
            )
        )

        val res = json.checkSuccess()

        if (res){
            withContext(Dispatchers.Main){
                // Only the image field of the local record changes, and only on success.
                friendRecord.image = image
            }
        }

        return res
    }

    /**
     * Rebuilds each pet's shareFriends from the server's share list. A reply item whose selected
     * id matches no pet in the walk is skipped. A pet that appears in no reply item keeps its
     * list. A failed reply throws, so the Boolean result is true whenever the method returns.
     */
    suspend fun listWalkShare(user: UserRecord, walk: PawfitWalkRecord): Boolean{
       val json = api.listLiveShare(
            "1",
            "1",
            user.uid,
            user.sid,
            walk.id
        )

        val record = json.unwrapOrThrow()

        // If two pets share a selected id, the later pet's extras win in this map.
        val petMap = walk.pets.associate {
            it.walkExtras.selectedPetId to it.walkExtras
        }


        record.forEach {
            val petRecord = petMap[it.selectedPetId] ?: return@forEach

            // The list is cleared before parsing, so a blank friendList or a parse error leaves
            // the pet with an empty list.
            petRecord.shareFriends.clear()

            try {
                if (!it.friendList.isNullOrBlank()){
                    // Friend ids are trimmed and matched against the user's friends, and ids with no
                    // matching friend are dropped. A parse error is printed and the pet is left
                    // with an empty list.
                    val list = it.friendList.split(",").asSequence().map { friendId ->
                        friendId.trim()
                    }.mapNotNull { friendId ->
                        (user.familyFriends + user.otherFriends).find { friend ->
                            friend.id.toString() == friendId
                        }
                    }.toList()
                    petRecord.shareFriends.addAll(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        return true

    }


    /**
     * Each pet's path is queried concurrently with the same timestamp rule as queryPetWalkCoors.
     * Inside coroutineScope, one failure cancels the other queries and is rethrown. The map is
     * keyed by pet, so a pet listed twice yields one entry.
     */
    suspend fun queryPetsWalkCoors(
        userRecord: UserRecord,
        pets: List<IWalkPet>,
        timeStamp: Long? = null

    ): HashMap<IWalkPet, List<LocationData>> = coroutineScope{
        val pairs = pets.map {
            async {
                it to queryPetWalkCoors(userRecord, it, timeStamp = timeStamp)
            }
        }.awaitAll()

        return@coroutineScope hashMapOf<IWalkPet, List<LocationData>>().also {
            pairs.forEach { (pet, coors) ->
                it[pet] = coors
            }
        }
    }


    /**
     * This always reads from the server, never touching the cache and sending no
     * notifyPetWalkCoors. A pet missing from times is fetched with a null timestamp. The
     * coordinates go into each pet's walkCoords and location (CoorsExtrasUpdate).
     */
    suspend fun queryPetsWalkCoorsWithTime(
        userRecord: UserRecord,
        pets: List<IWalkPet>,
        times: Map<IWalkPet, Long>

    ): HashMap<IWalkPet, List<LocationData>> = coroutineScope{
        // Runs the per-pet fetches concurrently. Unlike queryPetWalkCoors, the pet's fields are
        // updated inside each async block without switching to Main.
        pets.map {
            async {
                it to queryPetWalkCoorsFromRemote(userRecord, it.walkExtras.selectedPetId!!, this@PawfitWalkDataRepository, times[it]
                ).also { coors ->
                    if (!it.walkExtras.hasLocated){
                        it.walkExtras.hasLocated = coors.isNotEmpty()
                    }
                    CoorsExtrasUpdate(times[it], it.walkExtras, coors)()
                }
            }
        }.awaitAll().let {
            hashMapOf<IWalkPet, List<LocationData>>().apply {
                it.forEach { (pet, coors) ->
                    this[pet] = coors
                }
            }
        }
    }


    /**
     * 获取选定宠物的状态；有 timeStamp 时优先使用本地保存的分享报告，否则请求服务端并保存
     */
    private suspend fun querySelectedPetStatus(t: UserRecord, selectedPetId: Long, timeStamp: Long? = null): WalkSelectedPet {

        // Without a timestamp, the server reply is returned directly, and nothing is stored or
        // read from storage.
        if (timeStamp == null){
            return api.getSelectedPet(
                "1",
                "1",
                t.uid,
                t.sid,
                selectedPetId
            ).unwrapOrThrow()
        }

        // The local lookup uses selectedPetId and timestamp. A stored report counts only if its data
        // is non-empty; otherwise the server is asked and the answer is saved under both.
        val shareReport = withContext(Dispatchers.IO){
            walkDao.queryWalkReport(selectedPetId, timeStamp)
        }

        if (shareReport != null && !shareReport.data.isNullOrEmpty()){
            // A stored report whose JSON parses to null throws here through the !! operator.
            return GsonsHolder.getConvertor().fromJson<WalkSelectedPet>(shareReport.data, object : TypeToken<WalkSelectedPet>() {}.type)!!
        }

        val json = api.getSelectedPet(
            "1",
            "1",
            t.uid,
            t.sid,
            selectedPetId
        )

        val data = json.unwrapOrThrow()

        withContext(Dispatchers.IO){
            walkDao.saveWalkReport(selectedPetId, timeStamp, GsonsHolder.getConvertor().toJson(data))
        }

        // This report is stored before the null check on data, so a null reply is saved before the
        // !! throws.
        return data!!
    }

    /**
     * When pet is null, a WalkReportUnknowPet is built with image, birthday, name, pid and weight
     * from the server data. In both cases, the walkExtras fields are then overwritten from
     * originData, so earlier local values are replaced.
     */
    private fun convertSelectedPet(
        originData: WalkSelectedPet,
        selectedPetId: Long,
        pet: IWalkPet?,
    ): IWalkPet {

        return (pet ?: WalkReportUnknowPet().apply {
            image = originData.image
            setBirthday(originData.birthday)
            setName(originData.name)
            this.setPid(originData.petId)
            this.setWeight(originData.weight)

        }).apply {


            val converter = PawfitWalkDataToRecordConverter()

                walkExtras.apply {
                    stat.weight = originData.weight
                    stat.birthday = originData.birthday
                    stat.petName = originData.name
                    stat.icon = originData.image
                    message = originData.message ?: ""

                    tempUseMobile = originData.isUseMobile
                    tempDevice = originData.deviceId
                    this.selectedPetId = selectedPetId
                    // The markers are converted for this selected id and replace the pet's
                    // existing markers.
                    setNewMarkers(converter.convertMarkersForPet(originData.markers, selectedPetId))


                    stat.distance = originData.distance
                    stat.steps = originData.steps
                    stat.avgPace = originData.avgPace
                    stat.startTime = originData.startTime
                    stat.endTime = originData.endTime
                    stat.status = originData.status
                    stat.isSharing = originData.isSharing
                    // Any status other than exactly "STOPPED" counts as started, including null.
                    // For example, "RUNNING" gives true.
                    stat.setStarted(originData.status != "STOPPED")
                    // A blank remark leaves the previous authWalkInfo unchanged. A remark that
                    // fails to parse sets it to null.
                    if (!originData.remark.isNullOrBlank()){
                        this.authWalkInfo = runCatching{
                            GsonsHolder.getConvertor().fromJson<AuthWalkInfo>(originData.remark, object : TypeToken<AuthWalkInfo>(){}.type)
                        }.getOrNull()
                    }
                }
        }
    }

    suspend fun updateLiveShareForMe(selfUser: UserRecord, share: WalkShareResponse, timestamp: Long): MessageRecord{
        return withContext(Dispatchers.IO){
            // The message and share storage is handled by one DAO call that receives messageDao,
            // and that call produces the returned message.
            walkDao.saveWalkShare(messageDao, selfUser, share, timestamp)
        }
    }

    /**
     * All start calls run concurrently and finish before any stop call begins. The stop calls then
     * run concurrently. The result is true only if every call returned true, so two empty lists
     * give true. An exception from any call propagates and cancels its siblings.
     */
    suspend fun updateLiveShareForFriends(
        user: UserRecord,
        selectId: Long,
        begins: List<Pair<IWalkPet, List<WalkFriendRecord>>>,
        stops: List<Pair<IWalkPet, List<WalkFriendRecord>>>
    ): Boolean = coroutineScope{
        val beginResults = begins.map {
            async {
                startLiveShare(
                    user,
                    selectId, it.first, it.second
                )
            }
        }.awaitAll()
        val stopResults = stops.map {
            async {
                stopLiveShare(
                    user,
                    selectId, it.first, it.second
                )
            }
        }.awaitAll()
        beginResults.all { it } && stopResults.all { it }
    }

    /**
     * Pets without a selected id are left out of the comma-joined list. The accuracy is widened to
     * Double for the request.
     */
    suspend fun uploadWalkCoor(
        user: UserRecord,
        requestId: Long,
        deviceLocation: DeviceLocation,
        pets: List<IWalkPet>
    ): Boolean{
        val json = api.uploadWalkCoor(
            "1",
            "1",
            user.uid,
            user.sid,
            deviceLocation.latitude,
            deviceLocation.longitude,
            requestId,
            deviceLocation.accuracy.toDouble(),
            pets.mapNotNull {
                it.walkExtras.selectedPetId
            }.joinToString(",")
        )
        return json.checkSuccess()
    }

}



/**
 * Copies the registration fields into an existing pet record. The weight is converted to pounds
 * before storage, and isMale is true only for SexEnum.MALE.
 */
private fun WalkPetRegisterData.toRecord(friendPet: WalkFriendPetRecord){
    friendPet.apply {
        setName(this@toRecord.name)
        isMale = this@toRecord.sex == SexEnum.MALE
        breed = this@toRecord.breed
        setBirthday(this@toRecord.birthday)
        setWeight(this@toRecord.weight.convertTo(WeightUnit.LB).value)
        type = this@toRecord.type.value
        isMixed = this@toRecord.mixed
    }
}



/**
 * Builds a friend record that uses the server's friendId as its id and the owner's id as its host.
 * It then appends the record to owner.otherFriends, so each call adds one more entry to that list.
 */
private fun WalkFriendRegisterData.toRecord(owner: UserRecord, response: CreateFriendResp): WalkFriendRecord{
    return WalkFriendRecord().also {
        it.id = response.friendId
        it.mobile = this.mobile
        it.hostId = owner.id
        it.isAllow = this.allow
        it.name = this.name
        it.email = this.email
        it.address1 = this.address1
        it.address2 = this.address2
        it.postcode = this.postcode
        owner.otherFriends.add(it)
    }
}
