/*
 * Turns safe-zone beans for an invited user into InviteeSafeZoneRecord rows. Each row is tagged
 * with the user id and owner id passed to the constructor. convertList maps a list through
 * convert, which builds a new record for each item, and a null list gives an empty list.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneData
import com.rallavex.pawfit.mvp.model.jsonbean.Vertices
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.InviteeSafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class InviteeSafeZoneConverter(private val user: UserRecord, private val ownerId: Long) {

    fun convertList(list: List<SafeZoneData>?): List<InviteeSafeZoneRecord> = list?.map { convert(it) }
        ?: emptyList()

    fun convert(data: SafeZoneData): InviteeSafeZoneRecord = InviteeSafeZoneRecord().also {
        it.oid = ownerId
        it.name = data.name
        it.latitude = data.latitude
        it.longitude = data.longitude
        it.accuracyThreshold = data.accuracyThreshold
        it.radius = data.radius
        it.type = data.type
        it.shape = data.shape
        it.icon = data.icon
        it.uid = user.id
        it.vertices = Vertices.parse(data.vertices)
        // sid carries the zone id from the data, while oid and uid come from the converter and not
        // from the bean.
        it.sid = data.id
        it.isEnable = data.isEnable
        runSafely {
            val wifis = data.wifis
            // A null or empty wifis string leaves the record's wifis at its default value.
            if (!wifis.isNullOrEmpty()) {
                it.wifis = GsonsHolder.getConvertor().fromJson(
                    wifis,
                    object : TypeToken<List<WifiInfo>>() {}.type
                )
            }
        }
    }
}
