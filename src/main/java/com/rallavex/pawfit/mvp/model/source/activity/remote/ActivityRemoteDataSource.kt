/*
 * Fetches a pet's activity records for a time span from the server through ActivityApi and turns
 * them into ActivityRecord rows. Each response body arrives as a string and is parsed either
 * directly as JSON or after Base64 zlib decompression. flatMapJsonResponse then unwraps it and a
 * converter maps it to records. Only queryActivityStat and listActivities return data; every other
 * member calls throwNotImplemented, so saving and cache bookkeeping must go through the local
 * source.
 */
package com.rallavex.pawfit.mvp.model.source.activity.remote

import com.google.gson.reflect.TypeToken
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.ZlibTools
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.isJson
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityData
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityRequest
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.protocol.api.ActivityApi
import com.rallavex.pawfit.mvp.model.room.converter.ActivityToRecordConverter
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataSource
import com.orhanobut.logger.Logger

import io.reactivex.Observable

/**
 * 运动记录的数据源
 */
class ActivityRemoteDataSource(private val activityApi: ActivityApi) : ActivityDataSource {

    override fun queryActivityStat(
        user: UserRecord,
        pet: BasePetRecord,
        start: Long,
        end: Long
    ): Observable<List<ActivityRecord>> {
        Logger.d("queryActivityStat remote start = ${start}, end = ${end}")
        // The pet's sign value is sent as the hash argument of the request.
        val hash = pet.sign
        // The call runs on the IO scheduler; the two trailing nulls leave those API parameters
        // unset.
        return activityApi.getActivityStat("1", "1", user.uid, user.sid, pet.tid, start, end, hash, null, null)
            .subscribeOnIo()
            .map {
                // A body that is not JSON is treated as Base64 text holding zlib-compressed JSON.
                // Both branches decode into JsonResponse<ActivityData>, and the TypeToken keeps
                // the generic type for Gson.
                when(it.isJson()) {
                    true -> GsonsHolder.getConvertor().fromJson<JsonResponse<ActivityData>>(it, object : TypeToken<JsonResponse<ActivityData>>() {}.type)
                    else -> GsonsHolder.getConvertor().fromJson<JsonResponse<ActivityData>>(ZlibTools.decompressBase64String(it), object : TypeToken<JsonResponse<ActivityData>>() {}.type)
                }
            }
            .flatMapJsonResponse()
            .map {
                // Each record is tagged with the local user id and pet tid, the same keys the
                // local DAO queries use.
                val converter = ActivityToRecordConverter(user.id, pet.tid)
                converter.convertAll(it.data).toList()
            }
    }

    override fun saveActivities(
        user: UserRecord,
        pet: BasePetRecord,
        start: Long,
        end: Long,
        records: List<ActivityRecord>,
        activityRequest: ActivityRequest
    ): Nothing {
        // Saving is not done remotely; this always throws.
        throwNotImplemented()
    }


    override suspend fun clearExpireCache(user: UserRecord, stabilityTimestamps: Long) {
        throwNotImplemented()
    }

    override fun deleteActivitiesInRange(user: UserRecord, start: Long, end: Long): Nothing {
        throwNotImplemented()
    }


    override fun clearActivities(user: UserRecord, stabilityTimestamps: Long): Nothing {
        throwNotImplemented()
    }

    override fun markActivitiesSynced(user: UserRecord, stabilityTimestamps: Long): Nothing {
        throwNotImplemented()
    }

    override fun getActivitiesByDay(userRecord: UserRecord, pet: BasePetRecord, startDay: Day, endDay: Day): Nothing {
        throwNotImplemented()
    }

    /**
     * The cached span is kept only by the local source, so this and createActivityRequest throw.
     */
    override fun getActivityTimeRange(user: UserRecord, pet: BasePetRecord): Nothing {
        throwNotImplemented()
    }
    override fun createActivityRequest(user: UserRecord, pet: BasePetRecord, start: Long, end: Long): Nothing {
        throwNotImplemented()
    }

    /**
     * Delegates to queryActivityStat, so each listing makes a network request.
     */
    override fun listActivities(user: UserRecord, pet: BasePetRecord, startTime: Long, endTime: Long): Observable<List<ActivityRecord>> =
        queryActivityStat(user, pet, startTime, endTime)

    /**
     * Throws, like the other write operations of this source.
     */
    override suspend fun deleteActivities(record: UserRecord, tid: Long) = throwNotImplemented()
}
