/*
 * Routes point-record work between two sources: counting, loading, saving and deleting go to the
 * local source, and only uploadRecords goes to the remote one, with a local step chained after it.
 */
package com.rallavex.pawfit.mvp.model.source.point

import com.rallavex.base.ext.observeOnIo
import com.rallavex.pawfit.mvp.model.jsonbean.PointRecordResp
import com.rallavex.pawfit.mvp.model.room.record.PointRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable

class PointDataRepository(
    private val localDataSource: PointDataSource,
    private val remoteDataSource: PointDataSource
) : PointDataSource {
    override suspend fun deleteRecordsBefore(uid: Long) {
        localDataSource.deleteRecordsBefore(uid)
    }

    override fun saveRecords(points: List<PointRecord>) {
        localDataSource.saveRecords(points)
    }

    override fun countRecords(): Int {
        return localDataSource.countRecords()
    }

    override fun saveRecord(point: PointRecord) {
        localDataSource.saveRecord(point)
    }

    override fun loadRecords(count: Int): MutableList<PointRecord> {
        return localDataSource.loadRecords(count)
    }

    override fun uploadRecords(
        user: UserRecord,
        points: List<PointRecord>
    ): Observable<PointRecordResp> {
        return remoteDataSource.uploadRecords(user, points).observeOnIo()
            .doOnNext {
                // Runs once for each emitted response and uses the original list, not data from
                // the response; the local source hands that list to its DAO's deletePoints. If the
                // upload errors, nothing is emitted, so this step never runs.
                localDataSource.saveRecords(points)
            }
    }
}
