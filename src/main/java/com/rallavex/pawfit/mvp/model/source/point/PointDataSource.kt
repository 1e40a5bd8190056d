package com.rallavex.pawfit.mvp.model.source.point

import com.rallavex.pawfit.mvp.model.jsonbean.PointRecordResp
import com.rallavex.pawfit.mvp.model.room.record.PointRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable

/**
 * What the local and remote point sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface PointDataSource {
    suspend fun deleteRecordsBefore(uid: Long)

    fun saveRecords(points: List<PointRecord>)

    fun countRecords(): Int

    fun saveRecord(point: PointRecord)

    fun loadRecords(count: Int): MutableList<PointRecord>

    fun uploadRecords(user: UserRecord, points: List<PointRecord>): Observable<PointRecordResp>
}
