/*
 * Serves safe-zone data for a user by combining a remote and a local SafeZoneDataSource behind the
 * same interface. Adding, fetching, deleting and rewriting a user's own zones go to the remote
 * source first. On each item it emits, the in-memory UserRecord and the local source are brought
 * in line. Invitee zone saves and location updates go only to the local source, and the query
 * methods only to the remote one. All side effects sit in doOnNext, so they run only when the
 * returned Observable is subscribed and emits.
 */
package com.rallavex.pawfit.mvp.model.source.safezone

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.observeOnIo
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneRequest
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable

@StabilityInferred(parameters = 1)
class SafeZoneDataRepository(
    private val localDataSource : SafeZoneDataSource,
    private val remoteDataSource : SafeZoneDataSource
) :
    SafeZoneDataSource {

    override fun addSafeZones(
        user: UserRecord,
        request: SafeZoneRequest,
        wifis: List<WifiInfo>?
    ): Observable<SafeZoneRecord> {
        // The user record is changed on the main thread, and the save runs on the IO thread only
        // after that. This order means user.safeZoneRecords already holds the new zone when it is
        // written.
        return remoteDataSource
            .addSafeZones(user, request, wifis)
            .observeOnMainThread()
            .doOnNext {
                // With null wifis, the record keeps whatever wifi list the remote source returned.
                if (wifis != null) {
                    it.wifis = wifis
                }
                user.addSafeZone(it)
                user.safetyZoneVoiceHolder.setVoices(it.sid, HashMap()) //新建围栏 在语音播报表中添加该围栏的条目
            }
            .observeOnIo()
            .doOnNext {
                // The user's whole zone list is saved, not just the new zone.
                localDataSource.saveSafeZones(user, user.safeZoneRecords)
            }

    }

    override fun getSafeZones(user: UserRecord): Observable<List<SafeZoneRecord>> {
        return remoteDataSource.getSafeZones(user)
            .doOnNext {
                // These steps run on whatever thread the remote source emits on, because no
                // scheduler is set here.
                user.isSafetyZoneLoaded = true
                saveSafeZones(user, it)
            }
    }

    override fun updateInviteeSafeZones(
        user: UserRecord,
        inviteeId: Long,
        records: List<InviteeSafeZoneRecord>
    ): Observable<Boolean> {
        return localDataSource.saveInviteeSafeZones(user, inviteeId, records)
    }

    override fun saveSafeZones(user: UserRecord, records: List<SafeZoneRecord>) {
        localDataSource.saveSafeZones(user, records)
    }

    override fun getInviteeSafeZones(
        user: UserRecord,
        inviteeId: Long
    ): Observable<List<InviteeSafeZoneRecord>> {
        return remoteDataSource.getInviteeSafeZones(user, inviteeId)
            .doOnNext {
                // The refresh mark is cleared and the records are cached before the local write.
                // blockingFirst holds the item until the local save emits.
                user.inviteeSafeZoneManager.markRefresh(inviteeId, false)
                user.inviteeSafeZoneManager.storeRecords(inviteeId, it)
                updateInviteeSafeZones(user, inviteeId, it)
                    .blockingFirst()
            }
    }

    override fun deleteSafeZone(user: UserRecord, safezone: SafeZoneRecord): Observable<Boolean> {
        return remoteDataSource.deleteSafeZone(user, safezone)
            .doOnNext {
                // A remote failure emits no item, so the local delete is never requested and the
                // local copy stays.
                localDataSource.deleteSafeZone(user, safezone)
            }

    }

    override fun updateInviteeSafeZoneInfo(
        user: UserRecord,
        safeZone: InviteeSafeZoneRecord,
        location: String,
        lang: String
    ): Observable<Boolean> {
        return localDataSource.updateInviteeSafeZoneLocation(user, safeZone, location, lang)
    }

    override fun updateSafeZone(
        user: UserRecord,
        safezone: SafeZoneRecord,
        values: HashMap<String, Any>,
        wifis: List<WifiInfo>?,
        needReWriteWifi: Boolean
    ): Observable<Boolean> {
        return if (needReWriteWifi) {
            // 先远程更新, 成功后再同步更新本地数据库
            remoteDataSource.updateSafeZone(user, safezone, values, wifis)
                .doOnNext {
                    // A change to either coordinate blanks the stored location text. For example,
                    // {latitude=1.0} becomes {latitude=1.0, location="", locationLang=""}. This
                    // mutates the caller's map.
                    if (values.containsKey("latitude") || values.containsKey("longitude")) {
                        values["location"] = ""
                        values["locationLang"] = ""
                    }
                    if (wifis != null) {
                        safezone.wifis = wifis
                    }
                    // With an empty values map, no local write happens, though wifis may already
                    // have been set on the record in memory.
                    if (values.isNotEmpty()) {
                        localDataSource.updateSafeZone(user, safezone, values, wifis)
                            .blockingFirst()
                    }
                }
        } else {

            // The same location blanking runs here, without any remote call.
            if (values.containsKey("latitude") || values.containsKey("longitude")) {
                values["location"] = ""
                values["locationLang"] = ""
            }
            localDataSource.updateSafeZone(user, safezone, values, wifis)
        }
    }

    /**
     * These pass-through methods write nothing to the other source.
     */
    override fun querySafeZones(user: UserRecord): Observable<List<SafeZoneRecord>> = remoteDataSource.querySafeZones(user)

    override fun querySafeZonesByUser(user: UserRecord, ownerId: Long): Observable<List<InviteeSafeZoneRecord>> = remoteDataSource.querySafeZonesByUser(user, ownerId)

    override fun saveInviteeSafeZones(user: UserRecord, oid: Long, records: List<InviteeSafeZoneRecord>): Observable<Boolean> = localDataSource.saveInviteeSafeZones(user, oid, records)

    override fun updateInviteeSafeZoneLocation(user: UserRecord, safeZone: InviteeSafeZoneRecord, location: String, lang: String): Observable<Boolean> = localDataSource.updateInviteeSafeZoneLocation(user, safeZone, location, lang)
}
