/*
 * Keeps a user's safe zones in two places: the lists held on the UserRecord and the database
 * reached through UserDao. Each write changes the in-memory record first. It then does the
 * database work either directly on the calling thread or inside an Observable built with
 * fromCallable and passed through subscribeOnIo. In the Observable case the record is already
 * changed when the method returns, even if nothing subscribes.
 */
package com.rallavex.pawfit.mvp.model.source.safezone.local

import com.rallavex.base.ext.throwNotImplemented

import androidx.sqlite.db.SimpleSQLiteQuery
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.pawfit.ext.setFieldValue
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.exceptions.NotImplements
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneRequest
import com.rallavex.pawfit.mvp.model.jsonbean.Vertices
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataSource
import io.reactivex.Observable

/**
 * Holds no state of its own beyond the DAO, so every method works on the UserRecord passed in.
 */
class SafeZoneLocalDataSource
constructor(
    private val userDao: UserDao,
) : SafeZoneDataSource {

    fun createSafeZone(
        user: UserRecord,
        request: SafeZoneRequest,
        wifiInfos: List<WifiInfo>?
    ): Nothing {
        throw NotImplements.create()
    }

    override fun getSafeZones(user: UserRecord): Nothing {
        throw NotImplements.create()
    }

    override fun saveInviteeSafeZones(
        user: UserRecord,
        oid: Long,
        records: List<InviteeSafeZoneRecord>
    ): Observable<Boolean> {
        // The record's map for this oid is set before the Observable exists, so readers of the
        // record see the new list at once.
        user.setOidSafeZoneMap(oid, records)
        val observable = Observable.fromCallable {
            userDao.replaceInviteeSafeZones(oid, records)
            true
        }
        return observable.subscribeOnIo()
    }

    override fun saveSafeZones(user: UserRecord, records: List<SafeZoneRecord>) {
        // Runs synchronously: the table rows for user.id are replaced before the record's list is
        // set.
        userDao.replaceSafeZones(user.id, records)
        user.setSafeZoneRecords(records)
    }

    override fun getInviteeSafeZones(user: UserRecord, oid: Long): Nothing {
        throw NotImplements.create()
    }

    override fun deleteSafeZone(user: UserRecord, safezone: SafeZoneRecord): Observable<Boolean> {
        user.removeSafeZone(safezone)
        // Writes back the whole remaining list, so the table ends up holding the user's zones
        // minus the removed one; the returned Observable emits nothing and only completes.
        userDao.replaceSafeZones(user.id, user.safeZoneRecords)
        return Observable.empty()
    }

    override fun updateInviteeSafeZoneLocation(
        user: UserRecord,
        safeZone: InviteeSafeZoneRecord,
        location: String,
        lang: String
    ): Observable<Boolean> {
        safeZone.location = location
        safeZone.locationLang = lang
        val observable = Observable.fromCallable {
            // The row is matched by sid alone.
            userDao.updateInviteeSafeZoneLocation(safeZone.sid, location, lang)
            true
        }
        return observable.subscribeOnIo()
    }

    override fun updateSafeZone(user: UserRecord, safezone: SafeZoneRecord, values: HashMap<String, Any>, wifiInfos: List<WifiInfo>?, enable: Boolean): Observable<Boolean> {

        // Applies each value to the record and collects "column = ?" pairs for the UPDATE statement
        val bark = StringBuilder()
        val params = mutableListOf<Any?>()
        // For values {name: "Home", radius: 100}, bark becomes "name = ?,radius = ?," and params
        // [Home, 100]; both are filled in the same pass, so placeholders and arguments stay
        // aligned whatever the map order.
        for ((field, value) in values) {
            try {
                if (field == "vertices"){
                    // The vertices value is expected as a String; any other type casts to null
                    // before parsing.
                    safezone.vertices = Vertices.parse(value as? String?)
                }else {
                    safezone.setFieldValue(field, value)
                }
            }catch (e:Exception) {
                e.printStackTrace()
            }

            // This runs whether or not applying the value to the record succeeded.
            bark.append("$field = ?,")
            params.add(value)
        }
        // Drops the trailing comma; values must be non-empty, or this is deleteCharAt(-1), which
        // throws.
        bark.deleteCharAt(bark.length - 1)
        val observable = Observable.fromCallable {
            val sql =
                "UPDATE safezone SET $bark WHERE uid = ? AND sid = ?"
            // The last two arguments follow the WHERE order: uid, then sid.
            val p = params.toTypedArray() + user.id + safezone.sid
            val query = SimpleSQLiteQuery(sql, p)
            userDao.updateSafeZoneWithQuery(query, user, safezone,values)
            true
        }
        return observable.subscribeOnIo()
    }

    override fun addSafeZones(user: UserRecord, request: SafeZoneRequest, wifis: List<WifiInfo>?): Observable<SafeZoneRecord> = throwNotImplemented()

    override fun updateInviteeSafeZones(user: UserRecord, inviteeId: Long, records: List<InviteeSafeZoneRecord>): Observable<Boolean> = throwNotImplemented()

    override fun updateInviteeSafeZoneInfo(user: UserRecord, safeZone: InviteeSafeZoneRecord, location: String, lang: String): Observable<Boolean> = throwNotImplemented()

    override fun querySafeZones(user: UserRecord): Observable<List<SafeZoneRecord>> = throwNotImplemented()

    override fun querySafeZonesByUser(user: UserRecord, ownerId: Long): Observable<List<InviteeSafeZoneRecord>> = throwNotImplemented()
}
