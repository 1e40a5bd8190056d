/*
 * Declares safe-zone operations on the user's SafeZoneRecord list and on InviteeSafeZoneRecord
 * lists chosen by an invitee or owner id. Reads and changes emit through Observable, and
 * saveSafeZones is the one plain call, returning nothing.
 */
package com.rallavex.pawfit.mvp.model.source.safezone

import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneRequest
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable

/**
 * What the local and remote safezone sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface SafeZoneDataSource {
    /**
     * wifis defaults to null, so a caller may add zones without a Wi-Fi list.
     */
    fun addSafeZones(user: UserRecord, request: SafeZoneRequest, wifis: List<WifiInfo>? = null): Observable<SafeZoneRecord>

    fun getSafeZones(user: UserRecord): Observable<List<SafeZoneRecord>>

    fun updateInviteeSafeZones(user: UserRecord, inviteeId: Long, records: List<InviteeSafeZoneRecord>): Observable<Boolean>

    fun saveSafeZones(user: UserRecord, records: List<SafeZoneRecord>)

    fun getInviteeSafeZones(user: UserRecord, inviteeId: Long): Observable<List<InviteeSafeZoneRecord>>

    fun deleteSafeZone(user: UserRecord, safezone: SafeZoneRecord): Observable<Boolean>

    /**
     * updateInviteeSafeZoneInfo and updateInviteeSafeZoneLocation share one signature: a zone, a
     * location string and a lang string.
     */
    fun updateInviteeSafeZoneInfo(user: UserRecord, safeZone: InviteeSafeZoneRecord, location: String, lang: String): Observable<Boolean>

    /**
     * Defaults wifis to null and needReWriteWifi to true, so a call with only the values map
     * passes both defaults.
     */
    fun updateSafeZone(user: UserRecord, safezone: SafeZoneRecord, values: HashMap<String, Any>, wifis: List<WifiInfo>? = null, needReWriteWifi: Boolean = true): Observable<Boolean>

    fun querySafeZones(user: UserRecord): Observable<List<SafeZoneRecord>>

    fun querySafeZonesByUser(user: UserRecord, ownerId: Long): Observable<List<InviteeSafeZoneRecord>>

    fun saveInviteeSafeZones(user: UserRecord, oid: Long, records: List<InviteeSafeZoneRecord>): Observable<Boolean>

    fun updateInviteeSafeZoneLocation(user: UserRecord, safeZone: InviteeSafeZoneRecord, location: String, lang: String): Observable<Boolean>
}
