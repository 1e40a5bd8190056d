/*
 * Serves pet activity records by combining a local cache with a remote source. listActivities is
 * the core path: a pet without a tracker is read from local storage only, while a pet with a
 * tracker has its local records cleared, may fetch a day-aligned window from the remote source
 * into local storage, and is then read back from local storage. Both paths drop records stamped
 * after the current minute. getActivitiesByDay builds on listActivities and delivers day-grouped
 * results on the main thread. Most other members forward to the local source; queryActivityStat
 * forwards to the remote one.
 */
package com.rallavex.pawfit.mvp.model.source.activity

import android.text.format.DateUtils
import com.rallavex.base.ext.observeOnComputation
import com.rallavex.base.ext.observeOnIo
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.pawfit.ext.floorToMinute
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.startOfDayMillis
import com.rallavex.pawfit.ext.toDay
import com.rallavex.pawfit.mvp.model.convert.MergeActivityStatConverter
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityRequest
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord
import com.rallavex.pawfit.mvp.model.room.record.ActivityTimeRangeRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.orhanobut.logger.Logger
import io.reactivex.Observable

/**
 * Holds no state of its own, so every result comes from the two injected sources.
 */
class ActivityDataRepository(
    private val localDataSource: ActivityDataSource,
    private val remoteDataSource: ActivityDataSource
) : ActivityDataSource {

    /**
     * Read from the local source only, with no remote refresh.
     */
    override fun getActivityTimeRange(
        user: UserRecord,
        pet: BasePetRecord
    ): ActivityTimeRangeRecord? = localDataSource.getActivityTimeRange(user, pet)

    override fun listActivities(
        user: UserRecord,
        pet: BasePetRecord,
        startTime: Long,
        endTime: Long
    ): Observable<List<ActivityRecord>> {
        // These three values are computed once, when listActivities is called, not when the
        // Observable is subscribed, so a late subscriber still filters against the call-time
        // minute.
        val nowMillis = now2().timeInMillis
        val startOfTodayMillis = nowMillis.calendar().startOfDayMillis()
        val floorNowMillis = nowMillis.floorToMinute()
        Logger.d("queryActivityStat start = $startTime, end = $endTime")
        //对于不用跟踪器的情况,从本地数据库拉取
        if (!pet.hasTracker()) {
            return localDataSource
                .listActivities(
                    user,
                    pet,
                    startTime,
                    endTime
                )
                .subscribeOnIo()
                .map {
                    // Keeps records at or before the floored current time, so entries later than
                    // this minute are never returned.
                    it.filter { record ->
                        record.time <= floorNowMillis
                    }
                }
        }
        return Observable
            .fromCallable {
                // This runs inside fromCallable, so the clear happens on the IO scheduler at
                // subscription. It comes before createActivityRequest, so the request is built
                // after the cached records are gone.
                localDataSource.clearActivities(user, pet.tid)
                createActivityRequest(
                    user,
                    pet,
                    startTime,
                    endTime
                )
            }
            .subscribeOnIo()
            .flatMap { activityReq: ActivityRequest ->
                val requestRemote = if (activityReq.queryStartTime != 0L
                    && activityReq.queryEndTime != 0L
                ) {
                    Logger.d(
                        "queryActivityStat queryStartTime = ${activityReq.queryStartTime}" +
                                ", end = ${activityReq.queryEndTime}"
                    )
                    // Only the start is widened to the start of its day; the end stays as given.
                    // For example, a query start at 14:20 widens to midnight of that day.
                    val queryStartTime = activityReq.queryStartTime.calendar()
                        .startOfDayMillis()
                    val queryEndTime = activityReq.queryEndTime
                    remoteDataSource
                        .listActivities(
                            user,
                            pet,
                            queryStartTime,
                            queryEndTime
                        )
                        .observeOnIo()
                        .doOnNext {
                            // Saves the fetched records under the widened window together with the
                            // request that produced it.
                            localDataSource.saveActivities(
                                user,
                                pet,
                                queryStartTime,
                                queryEndTime,
                                it,
                                activityReq
                            )
                        }
                } else {
                    // A zero start or end time means no remote fetch is needed. just(0) still
                    // emits one item, so the local read below runs exactly once.
                    Observable.just(0)
                }
                requestRemote
                    .observeOnIo()
                    .flatMap {
                        // Reads back with the caller's original startTime and endTime, not the
                        // widened query window. Extra records saved by the fetch therefore stay in
                        // storage but are not returned here.
                        localDataSource
                            .listActivities(
                                user,
                                pet,
                                startTime,
                                endTime
                            )
                    }
                    .doOnNext {
                        // Runs after each list the local read emits, before filtering. Its last
                        // argument is the start of yesterday.
                        deleteActivitiesInRange(
                            user,
                            pet.tid,
                            startOfTodayMillis - DateUtils.DAY_IN_MILLIS
                        )
                    }
                    .map {
                        it.filter { record ->
                            record.time <= floorNowMillis
                        }
                    }
            }
    }

    override fun saveActivities(
        user: UserRecord,
        pet: BasePetRecord,
        startTime: Long,
        endTime: Long,
        records: List<ActivityRecord>,
        activityRequest: ActivityRequest
    ) {
        localDataSource.saveActivities(
            user,
            pet,
            startTime,
            endTime,
            records,
            activityRequest
        )
    }

    override suspend fun deleteActivities(
        record: UserRecord,
        tid: Long
    ) {
        localDataSource.deleteActivities(record, tid)
    }

    override fun createActivityRequest(
        user: UserRecord,
        pet: BasePetRecord,
        startTime: Long,
        endTime: Long
    ): ActivityRequest = localDataSource.createActivityRequest(
        user,
        pet,
        startTime,
        endTime
    )

    override fun deleteActivitiesInRange(user: UserRecord, startTime: Long, endTime: Long) =
        localDataSource.deleteActivitiesInRange(user, startTime, endTime)

    override fun clearActivities(user: UserRecord, tid: Long) = localDataSource.clearActivities(user, tid)

    override fun markActivitiesSynced(user: UserRecord, tid: Long) =
        localDataSource.markActivitiesSynced(user, tid)

    /**
     * Spans from the start of startDay to the end of endDay. Records are merged, then grouped into
     * a LinkedHashMap, so day keys keep the order in which their first record appears. A day with
     * no records gets no key.
     */
    override fun getActivitiesByDay(
        user: UserRecord,
        pet: BasePetRecord,
        startDay: Day,
        endDay: Day
    ): Observable<Map<Day, List<ActivityRecord>>> =
        listActivities(
            user,
            pet,
            startDay.startMillis,
            endDay.endMillis
        )
            .observeOnComputation()
            .map(MergeActivityStatConverter::mergeActivities)
            .map<Map<Day, List<ActivityRecord>>> { activities ->
                activities.groupByTo(
                    LinkedHashMap<Day, MutableList<ActivityRecord>>()
                ) { it.toDay() }
            }
            .observeOnMainThread()

    /**
     * Unlike the other members, this bypasses local storage and returns the remote source's
     * Observable unchanged.
     */
    override fun queryActivityStat(user: UserRecord, pet: BasePetRecord, start: Long, end: Long): Observable<List<ActivityRecord>> = remoteDataSource.queryActivityStat(user, pet, start, end)

    /**
     * Suspending pass-through to the local source.
     */
    override suspend fun clearExpireCache(user: UserRecord, stabilityTimestamps: Long) = localDataSource.clearExpireCache(user, stabilityTimestamps)
}
