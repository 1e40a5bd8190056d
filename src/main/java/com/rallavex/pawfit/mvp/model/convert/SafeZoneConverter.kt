/*
 * Converts safe-zone JSON beans into SafeZoneRecord objects owned by the constructor's user.
 * convertAll maps a nullable list through convertZone and returns an empty list for null.
 * convertZone copies the fields, builds vertices with Vertices.parse and parses the Wi-Fi list
 * JSON only when that string is present.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneData
import com.rallavex.pawfit.mvp.model.jsonbean.Vertices
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class SafeZoneConverter(val user: UserRecord) {
    fun convertAll(list: List<SafeZoneData>?): List<SafeZoneRecord> {
        return list?.map {
            convertZone(it)
        } ?: emptyList()
    }

    fun convertZone(data: SafeZoneData): SafeZoneRecord {
        return SafeZoneRecord().apply {
            name = data.name
            latitude = data.latitude
            longitude = data.longitude
            accuracyThreshold = data.accuracyThreshold
            radius = data.radius
            tenantId = data.tenantId
            projectId = data.projectId
            type = data.type
            shape = data.shape
            icon = data.icon
            // The owner id comes from the converter's user, not from the zone data.
            this.uid = user.id
            sid = data.id
            isEnable = data.isEnable


            vertices = Vertices.parse(data.vertices)
            // The Wi-Fi list is parsed inside runSafely, and only for a non-empty string. For null
            // or empty input, wifis keeps whatever SafeZoneRecord starts with.
            runSafely {
                if (!data.wifis.isNullOrEmpty()) {
                    this.wifis = GsonsHolder.getConvertor().fromJson<List<WifiInfo>>(
                        data.wifis!!,
                        object : TypeToken<List<WifiInfo>>() {}.type
                    )
                }
            }
        }
    }
}
