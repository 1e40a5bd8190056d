/*
 * Backs the point source with a DAO: each local operation is a single DAO call, and uploading is
 * not available here.
 */
package com.rallavex.pawfit.mvp.model.source.point.local

import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.mvp.dao.PointDao
import com.rallavex.pawfit.mvp.model.room.record.PointRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.point.PointDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PointLocalDataSource(
    private val pointDao: PointDao
) : PointDataSource {

    /**
     * This is the only method that changes threads: withContext runs the delete on the IO
     * dispatcher and suspends the caller until it completes. The other methods run on whatever
     * thread calls them.
     */
    override suspend fun deleteRecordsBefore(uid: Long) = withContext(Dispatchers.IO) {
        pointDao.deleteByUid(uid)
    }

    /**
     * The list is passed to the DAO's deletePoints; the repository calls this after each upload
     * response.
     */
    override fun saveRecords(points: List<PointRecord>) {
        pointDao.deletePoints(points)
    }

    override fun countRecords(): Int  = pointDao.countPoints()

    override fun saveRecord(point: PointRecord) {
        pointDao.insertPoint(point)
    }

    override fun loadRecords(count: Int): MutableList<PointRecord> {
        return pointDao.listPoints(count)
    }

    /**
     * Declared as Nothing, so every call throws and never returns; uploads go through the remote
     * source instead.
     */
    override fun uploadRecords(user: UserRecord, points: List<PointRecord>)
            : Nothing = throwNotImplemented()

}
