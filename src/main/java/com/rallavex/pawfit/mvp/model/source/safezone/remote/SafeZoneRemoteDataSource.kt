/*
 * Implements the safe zone data source over a remote API and keeps no state beyond the api
 * instance. Each network-backed method builds request parameters, runs the API call on the IO
 * scheduler, retries it, unwraps the JSON response, and maps the payload to Room records or a
 * success flag. Wifi lists are flattened into indexed form keys such as wifis[0].mac. getSafeZones
 * and getInviteeSafeZones simply delegate to the query methods.
 */
package com.rallavex.pawfit.mvp.model.source.safezone.remote

import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.common.util.ReflectInfoParser
import com.rallavex.pawfit.ext.containsSameWifiInfos
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.retryWithDefaultCount
import com.rallavex.pawfit.mvp.model.convert.InviteeSafeZoneConverter
import com.rallavex.pawfit.mvp.model.convert.SafeZoneConverter
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneRequest
import com.rallavex.pawfit.mvp.model.jsonbean.Vertices
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.protocol.api.SafeZoneApi
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.safezone.SafeZoneDataSource
import io.reactivex.Observable

class SafeZoneRemoteDataSource(private val api: SafeZoneApi) : SafeZoneDataSource {
    override fun addSafeZones(
        user: UserRecord,
        request: SafeZoneRequest,
        list: List<WifiInfo>?
    ): Observable<SafeZoneRecord> {
        // The request fields form the base parameter map, and wifi keys are added to it below.
        val map=request.toMap()
        // Each wifi becomes a group of indexed keys. With two wifis, the keys are wifis[0].mac,
        // wifis[0].ssid, wifis[1].mac and wifis[1].ssid. Latitude and longitude are added only
        // when latLng is non-null, and a null list adds no keys.
        list?.forEachIndexed { index, wifiInfo ->
            map["wifis[$index].mac"]=wifiInfo.mac
            // A missing ssid is sent as an empty string.
            map["wifis[$index].ssid"]=wifiInfo.ssid?:""
            wifiInfo.latLng?.let {
                map["wifis[$index].latitude"]=it.latitudeValue
                map["wifis[$index].longitude"]=it.longitudeValue
            }
        }
        // retryWithDefaultCount sits before flatMapJsonResponse, so only failures of the call
        // itself cause a resubscribe. Errors raised later, in flatMapJsonResponse or the map, are
        // not retried.
        return api.addSafeZone("1", "1",user.uid,user.sid,map)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map {
                // The server returns only the new id. Every other field is copied from the
                // request, and uid is set from user.id rather than the user.uid sent to the API.
                val record=SafeZoneRecord()
                record.sid=it.data.safeZoneId
                record.uid=user.id
                record.tenantId=user.userSettingRecord.tenantId
                record.projectId=user.userSettingRecord.projectId
                record.longitude=request.longitude
                record.latitude=request.latitude
                record.radius=request.radius
                record.isEnable=request.isEnable
                record.name=request.name
                record.type=request.type
                record.icon=request.icon
                record.shape=request.shape
                // Vertices are parsed from the request's vertices value.
                record.vertices=Vertices.parse(request.vertices)
                record
            }
    }

    /**
     * SafeZoneConverter, built for this user, turns the response data into records.
     */
    override fun querySafeZones(user: UserRecord): Observable<List<SafeZoneRecord>> {
        return api.listSafeZone("1", "1", user.uid,user.sid)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { response->
                SafeZoneConverter(user).convertAll(response.data)
            }
    }

    override fun saveSafeZones(user: UserRecord, records: List<SafeZoneRecord>): Nothing {
        throwNotImplemented()
    }

    /**
     * ownerId selects whose zones are listed and is also handed to the converter for the resulting
     * records.
     */
    override fun querySafeZonesByUser(user: UserRecord, ownerId: Long): Observable<List<InviteeSafeZoneRecord>> {
        return api.listSafeZoneByUser("1", "1", user.uid,user.sid,ownerId)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map { response ->
                InviteeSafeZoneConverter(user,ownerId).convertList(response.data)
            }

    }

    override fun updateInviteeSafeZones(
        user: UserRecord,
        ownerId: Long,
        records: List<InviteeSafeZoneRecord>
    ): Nothing {
        throwNotImplemented()
    }


    /**
     * The safe zone's sid identifies the zone to delete, and the response's isSuccess flag is
     * emitted.
     */
    override fun deleteSafeZone(user: UserRecord, safezone: SafeZoneRecord): Observable<Boolean> {
        return api.deleteSafeZone("1", "1", user.uid,user.sid,safezone.sid)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map {
                it.isSuccess
            }
    }

    override fun updateSafeZone(user: UserRecord, safezone: SafeZoneRecord, values: HashMap<String, Any>, list: List<WifiInfo>?, strict: Boolean): Observable<Boolean> {
        // Map local field names to their remote names; fields without one are dropped
        val newValues=values.mapKeys {entry->
            ReflectInfoParser.getRemoteFieldName(safezone, entry.key) ?: ""
        }.filterTo(LinkedHashMap()) {
            // Because mapKeys keeps the last entry when two local keys share a remote name, later
            // values win.
            it.key.isNotEmpty()
        }
        list?.let {
            // Wifi keys are sent only when the new list differs from the zone's stored wifis. A
            // null list leaves the wifis unchanged.
            if (!it.containsSameWifiInfos(safezone.wifis)){
                if (it.isEmpty()){
                    // An empty entry clears the wifi list on the server
                    newValues["wifis[0]"]=""
                } else {
                    // Uses the same indexed key layout as addSafeZones.
                    it.forEachIndexed { index, wifiInfo ->
                        newValues["wifis[$index].mac"]=wifiInfo.mac
                        newValues["wifis[$index].ssid"]=wifiInfo.ssid?:""
                        wifiInfo.latLng?.let { latLng ->
                            newValues["wifis[$index].latitude"]=latLng.latitudeValue
                            newValues["wifis[$index].longitude"]=latLng.longitudeValue
                        }
                    }
                }

            }
        }
        return api.updateSafeZone(
            "1","1",user.uid,user.sid,safezone.sid,newValues
        ).subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .map {
                // The result is the response's success flag, not an updated record.
                it.isSuccess
            }
    }

    override fun updateInviteeSafeZoneInfo(
        user: UserRecord,
        safeZone: InviteeSafeZoneRecord,
        location: String,
        lang: String
    ): Nothing {
        throwNotImplemented()
    }

    /**
     * getSafeZones always goes to the server through querySafeZones.
     */
    override fun getSafeZones(user: UserRecord): Observable<List<SafeZoneRecord>> = querySafeZones(user)

    /**
     * inviteeId is passed through as the ownerId of querySafeZonesByUser.
     */
    override fun getInviteeSafeZones(user: UserRecord, inviteeId: Long): Observable<List<InviteeSafeZoneRecord>> =
        querySafeZonesByUser(user, inviteeId)

    override fun saveInviteeSafeZones(user: UserRecord, oid: Long, records: List<InviteeSafeZoneRecord>): Observable<Boolean> = throwNotImplemented()

    override fun updateInviteeSafeZoneLocation(user: UserRecord, safeZone: InviteeSafeZoneRecord, location: String, lang: String): Observable<Boolean> = throwNotImplemented()
}
