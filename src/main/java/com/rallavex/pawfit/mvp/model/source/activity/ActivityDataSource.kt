/*
 * Declares activity operations in three calling styles: Observable reads, plain blocking calls,
 * and suspend functions that have to be called from a coroutine. Time ranges go in as Long start
 * and end values, except getActivitiesByDay, which takes Day bounds and emits the records keyed by
 * Day.
 */
package com.rallavex.pawfit.mvp.model.source.activity

import com.rallavex.pawfit.mvp.model.jsonbean.ActivityRequest
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord
import com.rallavex.pawfit.mvp.model.room.record.ActivityTimeRangeRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable

/**
 * What the local and remote activity sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface ActivityDataSource {
    fun getActivityTimeRange(user: UserRecord, pet: BasePetRecord): ActivityTimeRangeRecord?

    fun listActivities(user: UserRecord, pet: BasePetRecord, startTime: Long, endTime: Long): Observable<List<ActivityRecord>>

    /**
     * Takes the same user, pet and range as createActivityRequest plus an ActivityRequest, the
     * type createActivityRequest returns, and gives nothing back to the caller.
     */
    fun saveActivities(user: UserRecord, pet: BasePetRecord, startTime: Long, endTime: Long, records: List<ActivityRecord>, activityRequest: ActivityRequest)

    suspend fun deleteActivities(record: UserRecord, tid: Long)

    fun createActivityRequest(user: UserRecord, pet: BasePetRecord, startTime: Long, endTime: Long): ActivityRequest

    fun deleteActivitiesInRange(user: UserRecord, start: Long, end: Long)

    /**
     * clearActivities and markActivitiesSynced take one Long named stabilityTimestamps instead of
     * a start and end.
     */
    fun clearActivities(user: UserRecord, stabilityTimestamps: Long)

    fun markActivitiesSynced(user: UserRecord, stabilityTimestamps: Long)

    fun getActivitiesByDay(user: UserRecord, pet: BasePetRecord, startDay: Day, endDay: Day): Observable<Map<Day, List<ActivityRecord>>>

    fun queryActivityStat(user: UserRecord, pet: BasePetRecord, start: Long, end: Long): Observable<List<ActivityRecord>>

    suspend fun clearExpireCache(user: UserRecord, stabilityTimestamps: Long)
}
