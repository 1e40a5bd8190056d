/*
 * Caches invitee safe zones per user in memory, both as a map by sid and as the stored list. It
 * also keeps a per-user fetch time that needsRefresh and isStale read. storeRecords replaces a
 * user's caches, and markRefresh stores 0 on success or the current time on failure.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import java.util.HashMap

private const val REFRESH_INTERVAL_MS = 5 * 60 * 1000L

class InviteeSafeZoneManager() {

    private val recordsByUser = HashMap<Long, HashMap<Long, InviteeSafeZoneRecord>>()
    private val recordListsByUser = HashMap<Long, List<InviteeSafeZoneRecord>>()
    private val lastFetchTimes = HashMap<Long, Long>()

    /**
     * An unknown user gets a new empty map that is kept, so changes to the returned map stay in
     * the cache until storeRecords replaces it.
     */
    fun getRecordMap(userId: Long): HashMap<Long, InviteeSafeZoneRecord> {
        if (recordsByUser[userId] == null) {
            recordsByUser[userId] = HashMap()
        }
        return recordsByUser[userId]!!
    }

    fun getRecordList(userId: Long): List<InviteeSafeZoneRecord> {
        if (recordListsByUser[userId] == null) {
            recordListsByUser[userId] = emptyList()
        }
        return recordListsByUser[userId]!!
    }

    /**
     * Null when no cached zone has this sid; the zone's oid becomes the copy's uid.
     */
    fun toSafeZone(userId: Long, sid: Long): SafeZoneRecord? {
        val inviteeSafeZone = getRecordMap(userId)[sid] ?: return null
        return SafeZoneRecord().apply {
            name = inviteeSafeZone.name
            latitude = inviteeSafeZone.latitude
            longitude = inviteeSafeZone.longitude
            accuracyThreshold = inviteeSafeZone.accuracyThreshold
            radius = inviteeSafeZone.radius
            type = inviteeSafeZone.type
            shape = inviteeSafeZone.shape
            icon = inviteeSafeZone.icon
            uid = inviteeSafeZone.oid
            setSid(inviteeSafeZone.sid)
            isEnable = inviteeSafeZone.isEnable
            vertices = inviteeSafeZone.vertices
            wifis = inviteeSafeZone.wifis
        }
    }

    /**
     * True with no entry or after a success, as both read as 0.
     */
    fun needsRefresh(userId: Long): Boolean {
        return (lastFetchTimes[userId] ?: 0L) <= 0
    }

    /**
     * After a failure at time t this stays false until more than 300000 ms have passed; with 0
     * stored it is true.
     */
    fun isStale(userId: Long): Boolean {
        val lastFetchTime = lastFetchTimes[userId] ?: 0L
        return System.currentTimeMillis() - lastFetchTime > REFRESH_INTERVAL_MS
    }

    fun storeRecords(
        userId: Long,
        records: List<InviteeSafeZoneRecord>
    ) {
        // A repeated sid keeps the later record in the map, while the list keeps both.
        recordsByUser[userId] = HashMap<Long, InviteeSafeZoneRecord>().also { recordMap ->
            records.forEach { record ->
                recordMap[record.sid] = record
            }
        }
        recordListsByUser[userId] = records
    }

    fun markRefresh(userId: Long, success: Boolean) {
        val value = if (success) {
            0L
        } else {
            System.currentTimeMillis()
        }
        lastFetchTimes[userId] = value
    }
}
