/*
 * Keeps each user's safety zone voice assignments, a map from tracker id to voice id per zone, in
 * three places: the server through SafeZoneApi, Room records through UserDao, and the in-memory
 * safetyZoneVoiceHolder on the UserRecord. Add, update and single delete call the server first
 * and, only on success, update the holder and then rewrite that zone's stored record from the
 * holder. The bulk deletes change the holder on the main dispatcher, then edit stored records on
 * the IO dispatcher. cachedIds marks zones loaded from the server; every mutation drops the
 * affected zones from it.
 */
package com.rallavex.pawfit.mvp.model.source.safezone

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.checkSuccess
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.protocol.api.SafeZoneApi
import com.rallavex.pawfit.mvp.model.room.record.SafetyZoneVoiceMap
import com.rallavex.pawfit.mvp.model.room.record.SafetyZoneVoiceRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NeoSafetyZoneDataRepository(
    private val userDao: UserDao,
    private val safeZoneApi: SafeZoneApi
) {

    /**
     * Zone ids whose voices were last loaded from the server by this instance; a plain HashSet
     * with no synchronization.
     */
    private val cachedIds = HashSet<Long>()

    suspend fun deleteSafetyZoneVoice(
        userRecord: UserRecord,
        sid: Long,
        tid: Long,
        path: String?
    ): Boolean {
        val response =
            safeZoneApi.deleteSafeZoneVoice(userRecord.uid, userRecord.sid, sid, tid, path)
        // On failure neither the holder, cachedIds nor Room is touched.
        val success = response.checkSuccess()
        if (success) {
            // Dropping the id means a later query with useCache false refetches from the server
            // rather than trusting the stored record.
            cachedIds.remove(sid)
            userRecord.safetyZoneVoiceHolder.removeVoice(sid, tid)
            saveVoiceMap(userRecord, sid)
        }
        return success
    }

    suspend fun deleteSafetyZoneVoiceByTid(
        userRecord: UserRecord,
        tid: Long,
    ) {
        withContext(Dispatchers.Main) {
            // The ids returned by removeTracker are removed from cachedIds, so each of those zones
            // loses its server-loaded mark.
            val list = userRecord.safetyZoneVoiceHolder.removeTracker(tid).toList()
            cachedIds.removeAll(list)
        }
        withContext(Dispatchers.IO) {
            val records = userDao.getSafetyZoneVoices(userRecord.id)
            if (records != null) {
                for (record in records) {
                    // A record with no map is treated as empty and still rewritten.
                    var map = record.trackerToVoiceMap?.map ?: emptyMap()
                    map = map.toMutableMap()
                    map.remove(tid)
                    // A new map object is assigned rather than the stored one being changed in
                    // place.
                    record.trackerToVoiceMap = SafetyZoneVoiceMap().also {
                        it.map = HashMap(map)
                    }
                    // Every stored record of the user is rewritten, even when tid was absent from
                    // it.
                    userDao.insertSafetyZoneVoice(record)
                }
            }
        }
    }

    suspend fun deleteSafetyZoneVoiceByAudioId(
        userRecord: UserRecord,
        tid: Long,
        audioId: Long
    ) {
        withContext(Dispatchers.Main) {
            val set = userRecord.safetyZoneVoiceHolder.deleteVoice(tid, audioId)
            cachedIds.removeAll(set)
        }
        withContext(Dispatchers.IO) {
            val records = userDao.getSafetyZoneVoices(userRecord.id)
            if (records != null) {
                for (record in records) {
                    var map = record.trackerToVoiceMap?.map ?: emptyMap()
                    map = map.toMutableMap()
                    val old = map[tid]
                    // Only an exact match is removed: with map {5→9}, tid 5 and audioId 9 drops
                    // the entry, but audioId 8 leaves it.
                    if (old != null && old == audioId) {
                        map.remove(tid)
                        AppLog.info("deleteSafetyZoneVoiceByAudioId sid = ${record.sid}, trackerId = $tid, audioId = $audioId")
                    }
                    record.trackerToVoiceMap = SafetyZoneVoiceMap().also {
                        it.map = HashMap(map)
                    }
                    userDao.insertSafetyZoneVoice(record)
                }
            }
        }
    }

    suspend fun deleteSafetyZoneVoiceBySafetyZoneId(
        userRecord: UserRecord,
        sid: Long,
    ) {
        withContext(Dispatchers.Main) {
            userRecord.safetyZoneVoiceHolder.removePet(sid)
            cachedIds.remove(sid)
        }
        withContext(Dispatchers.IO) {
            // Only this zone's stored record is deleted; other zones keep theirs.
            userDao.deleteSafetyZoneVoice(userRecord.id, sid)
        }
    }

    suspend fun addSafetyZoneVoice(
        userRecord: UserRecord,
        sid: Long,
        tid: Long,
        voiceId: Long,
        path: String?
    ): Boolean {
        val response =
            safeZoneApi.addSafeZoneVoice(userRecord.uid, userRecord.sid, sid, tid, voiceId, path)
        val success = response.checkSuccess()
        if (success) {
            cachedIds.remove(sid)
            userRecord.safetyZoneVoiceHolder.putVoice(sid, tid, voiceId)
            saveVoiceMap(userRecord, sid)
        }
        return success
    }

    suspend fun updateSafetyZoneVoice(
        userRecord: UserRecord,
        sid: Long,
        tid: Long,
        voiceId: Long,
        path: String?
    ): Boolean {
        val response =
            safeZoneApi.updateSafeZoneVoice(userRecord.uid, userRecord.sid, sid, tid, voiceId, path)
        val success = response.checkSuccess()
        if (success) {
            cachedIds.remove(sid)
            userRecord.safetyZoneVoiceHolder.putVoice(sid, tid, voiceId)
            saveVoiceMap(userRecord, sid)
        }
        return success
    }

    suspend fun cleanUserCache(
        userRecord: UserRecord,
    ) {
        // Cleared before the IO delete runs, so the marks are gone even if that delete throws.
        cachedIds.clear()
        withContext(Dispatchers.IO) {
            userDao.deleteSafetyZoneVoices(userRecord.id)
        }
    }

    fun hasSafetyZoneVoice(
        user: UserRecord,
        sid: Long
    ): Boolean {
        // True only when the zone was loaded from the server and the holder still has it.
        return cachedIds.contains(sid) && user.safetyZoneVoiceHolder.containsPet(sid)
    }

    /**
     * useCache 为 true 或已从服务器拉取过时优先读取本地记录，否则从服务器获取
     */
    suspend fun querySafetyZoneVoice(
        userRecord: UserRecord,
        sid: Long,
        useCache: Boolean = true
    ) {
        // With useCache false, the store is read only for server-loaded zones; a store miss falls
        // through to the server either way.
        if (useCache || cachedIds.contains(sid)) {
            val cache = withContext(Dispatchers.IO) {
                userDao.getSafetyZoneVoice(userRecord.id, sid)
            }
            if (cache != null) {
                val map = HashMap<Long, Long>()
                for ((key, value) in cache.trackerToVoiceMap?.map ?: emptyMap()) {
                    // Entries with a null key or value are skipped.
                    if (key != null && value != null) {
                        map[key] = value
                    }
                }
                userRecord.safetyZoneVoiceHolder.setVoices(sid, map)
                return
            }
        }
        val response = safeZoneApi.listSafeZoneVoice(userRecord.uid, userRecord.sid, sid).unwrapOrThrow()
        // The zone is marked before the results are stored, so a throw in saveVoiceMap leaves it
        // marked.
        cachedIds.add(sid)
        val map = HashMap<Long, Long>()
        // Only entries for this sid are kept; for a repeated tracker id the later voiceId wins.
        map.putAll(response.asSequence().filter { it.safezoneId == sid }.map { it.trackerId to it.voiceId })
        userRecord.safetyZoneVoiceHolder.setVoices(sid, map)
        saveVoiceMap(userRecord, sid)
    }

    private suspend fun saveVoiceMap(
        userRecord: UserRecord,
        sid: Long
    ) {
        // The holder is read before switching to IO; a zone missing from it is saved as an empty
        // map.
        val safetyZoneVoiceMap = userRecord.safetyZoneVoiceHolder.getVoices(sid) ?: emptyMap()
        withContext(Dispatchers.IO) {
            userDao.insertSafetyZoneVoice(SafetyZoneVoiceRecord().also {
                it.sid = sid
                it.uid = userRecord.id
                it.trackerToVoiceMap = SafetyZoneVoiceMap().also { map ->
                    map.map = HashMap(safetyZoneVoiceMap)
                }
            })
        }
    }
}
