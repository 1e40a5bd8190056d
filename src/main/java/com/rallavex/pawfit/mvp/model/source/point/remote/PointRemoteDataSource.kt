/*
 * Sends point records to the server; uploading is the only supported operation, and every other
 * storage method throws. The points are turned into JSON, compressed to a Base64 string and
 * wrapped as a text request body. They are posted with the user's uid and sid, then the stream
 * passes through the subscribeOnIo, retryWithDefaultCount, flatMapJsonResponse and mapToData
 * helpers in that order.
 */
package com.rallavex.pawfit.mvp.model.source.point.remote

import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.ZlibTools
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.mapToData
import com.rallavex.pawfit.ext.retryWithDefaultCount
import com.rallavex.pawfit.mvp.model.jsonbean.PointRecordResp
import com.rallavex.pawfit.mvp.model.protocol.api.PointApi
import com.rallavex.pawfit.mvp.model.room.record.PointRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.point.PointDataSource
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class PointRemoteDataSource(
    private val pointApi: PointApi
) : PointDataSource {
    override suspend fun deleteRecordsBefore(uid: Long) = throwNotImplemented()

    override fun saveRecords(points: List<PointRecord>) = throwNotImplemented()

    override fun countRecords(): Nothing = throwNotImplemented()

    override fun saveRecord(point: PointRecord)  = throwNotImplemented()

    override fun loadRecords(count: Int): Nothing = throwNotImplemented()

    override fun uploadRecords(user: UserRecord, points: List<PointRecord>)
            : Observable<PointRecordResp> {
        // The points are sent as compressed JSON text
        val body = RequestBody.create(
            "application/text; charset=utf-8".toMediaType(),
            ZlibTools.compressToBase64String(
                GsonsHolder.gson.toJson(
                    points
                )
            )
        )
        return pointApi.uploadLog("1", "1", user.uid, user.sid, body)
            .subscribeOnIo()
            .retryWithDefaultCount()
            .flatMapJsonResponse()
            .mapToData()
    }
}
