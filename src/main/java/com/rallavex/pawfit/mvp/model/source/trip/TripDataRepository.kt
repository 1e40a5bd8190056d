/*
 * Serves a pet's trip records for a time window by combining a per-tracker local cache with the
 * remote track API. For pets with a tracker, listCoordinate works out from the stored cached range
 * which span still has to be fetched. It downloads that span, stores it with the new cached range,
 * then answers from the local database and stamps the cache with a start-of-day time. Pets without
 * a tracker are read from local history only. clearExpireCache drops records older than a given
 * timestamp.
 */
package com.rallavex.pawfit.mvp.model.source.trip

import android.text.format.DateUtils
import com.rallavex.base.ext.observeOnIo
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.startOfDayMillis
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.convert.TripToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TripRequest
import com.rallavex.pawfit.mvp.model.protocol.api.TrackApi
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord
import com.rallavex.pawfit.mvp.model.room.record.TripTimeRangeRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TripDataRepository(
    private val userDao: UserDao,
    private val trackApi: TrackApi,
) {
    suspend fun clearExpireCache(
        user: UserRecord,
        publicTime: Long
    ) {
        // Runs the DAO delete on the IO dispatcher, so callers may invoke this suspend function
        // from the main thread; it resumes once the delete returns.
        withContext(Dispatchers.IO) {
            //清理过期的缓存记录
            userDao.clearOldTrips(user.id, publicTime)
        }
    }

    /**
     * 先请求远端缺失的数据并缓存，然后加载本地缓存数据
     */
    fun listCoordinate(
        user: UserRecord,
        pet: BasePetRecord,
        startTime: Long,
        endTime: Long
    ): Observable<JsonResponse<List<TripRecord>>> {
        // publicTime is fixed when listCoordinate is called, before subscription, so
        // recordTripRange later receives that value rather than a time taken when the data
        // arrives.
        val calendar = now2().timeInMillis.calendar()
        val publicTime = calendar.startOfDayMillis()
        AppLog.debug("listCoordinate start = $startTime, end = $endTime ${pet.hasTracker()}")
        // Pets without a tracker have no tid-keyed cache, so they skip the remote fetch and all
        // cache bookkeeping.
        if (!pet.hasTracker()) {
            return listLocalCoordinate(user, pet, startTime, endTime)
        }
        // The delete and the range lookup run inside fromCallable, so both happen on the IO
        // scheduler at subscription. The delete runs first, so computeTripRequest reads whatever
        // range it leaves behind.
        return Observable.fromCallable {
            //清理旧缓存记录
            this.clearTripsBefore(user, pet.tid)
            computeTripRequest(user, pet, startTime, endTime)
        } //拿到请求条件
            .subscribeOnIo()
            .flatMap { tripReq ->
                //请求远端的数据
                AppLog.debug(
                    "listCoordinate req tripReq.queryStartTime = ${tripReq.queryStartTime}, " +
                            "tripReq.queryEndTime = ${tripReq.queryEndTime}" +
                            " tripReq.startTime = ${tripReq.rangeStart}" +
                            " tripReq.endTime = ${tripReq.rangeEnd}"
                )
                // Query times of 0 mark a fully cached window (see computeTripRequest). A dummy
                // item is then emitted so the chain goes straight to the local read.
                val remoteObservable =
                    if (tripReq.queryStartTime != 0L && tripReq.queryEndTime != 0L) {
                        // saveTrips runs in doOnNext, so rows and the new range are written before
                        // the flatMap below reads them back. A remote error ends the stream before
                        // the local read and before the cache is stamped.
                        listCoordinateRemote(user, pet, tripReq.queryStartTime, tripReq.queryEndTime)
                            .observeOnIo()
                            .doOnNext { resp ->
                                //请求成功，存储远端返回的数据
                                saveTrips(user, pet, resp.data, tripReq)
                            }
                    } else Observable.just(0)
                //在记录保存完成后，加载本地缓存数据
                remoteObservable.observeOnIo().flatMap { _: Any? ->
                    listLocalCoordinate(
                        user,
                        pet,
                        startTime,
                        endTime
                    )
                }.doOnNext {
                    //刷新缓存记录时间
                    recordTripRange(user, pet.tid, publicTime)
                }
            }
    }

    /**
     * 本地加载 , 只读取本地缓存数据
     */
    fun listLocalCoordinate(
        user: UserRecord,
        pet: BasePetRecord,
        startTime: Long,
        endTime: Long
    ): Observable<JsonResponse<List<TripRecord>>> {
        // The try/catch turns DAO exceptions into onError instead of letting them escape the
        // emitter. On success there is a single result followed by completion.
        return Observable.create { emitter ->
            try {
                System.currentTimeMillis()
                // Tracker pets are looked up by tid in the cached trip data, others by pid in
                // history, so the same window can come from different queries.
                val trips =
                    if (pet.hasTracker()) userDao.getTripsInRange(
                        user.id,
                        pet.tid,
                        startTime,
                        endTime
                    )
                    else userDao.getTripsFromHistory(
                        user.id,
                        pet.pid,
                        startTime,
                        endTime
                    )
                System.currentTimeMillis()
                emitter.onNext(JsonResponse.successWithData(trips))
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOnIo()
    }

    /**
     * 远端加载 , 带时间补全
     */
    fun listCoordinateRemote(
        user: UserRecord,
        pet: BasePetRecord,
        startTime: Long,
        endTime: Long
    ): Observable<JsonResponse<List<TripRecord>>> {
        //多请求一个小时的数据
        Logger.d("listCoordinate start = $startTime, end = $endTime")
        val sign = pet.sign
        // The end is padded by DateUtils.HOUR_IN_MILLIS, so a request for 10:00–12:00 asks the
        // server for 10:00–13:00. The body goes through TripResponseParser, is unwrapped, and its
        // trips are converted against the response tid.
        return trackApi.listCoordinateZip(
            "1",
            "1", user.uid, user.sid, pet.tid, startTime, endTime + DateUtils.HOUR_IN_MILLIS, sign
        )
            .subscribeOnIo()
            .map(TripResponseParser)
            .flatMapJsonResponse()
            .map { resp ->
                JsonResponse.successWithData(
                    TripToRecordConverter(user, resp.data.tid).convertAll(
                        resp.data.trips
                    )
                )
            }
            .flatMap {
                // A converted response that still reports failure becomes an error carrying the
                // pet in obj, so subscribers can tell which pet's request failed.
                if (it.isSuccess) Observable.just(it)
                else {
                    val error = it.toError()
                    error.obj = pet
                    Observable.error(error)
                }
            }
    }

    /**
     * Called on every tracker listing before the range is computed; the DAO decides which rows
     * count as remote cache.
     */
    fun clearTripsBefore(user: UserRecord, tid: Long) {
        userDao.deleteRemoteCacheTrips(user.id, tid)
    }

    /**
     * Runs after each successful local read in listCoordinate, with the start-of-day value
     * computed when the call began.
     */
    fun recordTripRange(user: UserRecord, tid: Long, publicTime: Long) {
        userDao.markTripsCached(user.id, tid, publicTime)
    }

    /**
     * 计算请求参数 ： 缓存时间范围从数据库中读取，判断是否需要请求远端
     * @param startTime 合法的开始时间
     * @param endTime   合法的结束时间
     */
    fun computeTripRequest(
        user: UserRecord,
        pet: BasePetRecord,
        startTime: Long,
        endTime: Long
    ): TripRequest {
        //判断当前是否有缓存数据
        val timeRange = userDao.getTripTimeRange(user.id, pet.tid)
        // With no stored range, the whole window is fetched and becomes the cached range.
        if (timeRange == null) return TripRequest(startTime, endTime, startTime, endTime)
        // Worked cases with a cached range of 10..20. A request for 12..18 fetches nothing. A
        // request for 5..15 fetches 5..10 and records 5..20, and 15..30 fetches 20..30 and records
        // 10..30. Both 5..30 and the disjoint 25..30 fetch the full request.
        if (timeRange.start <= startTime && endTime <= timeRange.end) //直接返回
            // The 0L pair tells listCoordinate to skip the network, and the stored range is
            // returned as it is.
            return TripRequest(0L, 0L, timeRange.start, timeRange.end)
        else if (startTime <= timeRange.start
            && endTime <= timeRange.end
            && endTime >= timeRange.start
        )
        //只需要更新 开始到缓存的开始
            return TripRequest(
                startTime,
                timeRange.start,
                startTime,
                timeRange.end
            )
        else if (startTime <= timeRange.end
            && startTime >= timeRange.start
            && endTime >= timeRange.end
        )
        //只需更新 缓存结束到请求的结束
            return TripRequest(
                timeRange.end,
                endTime,
                timeRange.start,
                endTime
            )
        else if (startTime < timeRange.start && timeRange.end < endTime) //缓存范围在请求范围内，全部更新
            // This and the next two outcomes are identical: the whole request is fetched and the
            // recorded range is the request window alone, not a union with the old range.
            return TripRequest(startTime, endTime, startTime, endTime)
        else if (timeRange.end >= startTime && endTime >= timeRange.start) //有交集，全部更新
            return TripRequest(startTime, endTime, startTime, endTime)
        return TripRequest(startTime, endTime, startTime, endTime)
    }

    fun saveTrips(
        user: UserRecord,
        pet: BasePetRecord,
        trips: List<TripRecord>,
        timeRequest: TripRequest
    ) {
        System.currentTimeMillis()
        // Trips and their range go to the DAO in one call, and the range comes from
        // rangeStart/rangeEnd rather than the fetched span. So fetching 20..30 against a cache of
        // 10..20 records 10..30.
        userDao.insertTripsWithRange(
            trips,
            TripTimeRangeRecord(user.id, pet.tid, timeRequest.rangeStart, timeRequest.rangeEnd)
        )
        System.currentTimeMillis()
    }
}
