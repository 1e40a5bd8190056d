/*
 * Builds database trip records from server trip data. Each record is stamped with the user's id
 * and the tid given at construction, and is marked as not from local. convertAll drops null
 * entries and maps the rest through convert.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.rallavex.pawfit.mvp.model.jsonbean.TripData
import com.rallavex.pawfit.mvp.model.room.record.TripRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class TripToRecordConverter(private val userRecord: UserRecord, private val tid: Long) {

    fun convert(data: TripData?): TripRecord {

        return TripRecord().apply {
            // A null data throws here, before any field is copied.
            data!!
            uid = userRecord.id
            rid = data.id
            this.tid = this@TripToRecordConverter.tid
            updateTime = data.updateTime
            latitude = data.latitude
            longitude = data.longitude
            accuracy = data.accuracy
            lbsType = data.lbsType
            projectId = data.projectId
            tenantId = data.tenantId
            setFromLocal(false)
        }
    }

    fun convertAll(list: List<TripData?>?): List<TripRecord> {
        list ?: return emptyList()
        return list.filterNotNull().map {
            convert(it)
        }
    }
}
