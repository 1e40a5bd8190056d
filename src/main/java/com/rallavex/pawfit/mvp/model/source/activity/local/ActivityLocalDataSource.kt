/*
 * Serves pet activity records from the local UserDao and keeps track of which time span of them is
 * already cached. createActivityRequest compares a requested span with the stored
 * ActivityTimeRangeRecord to decide what still has to be fetched. saveActivities then stores the
 * fetched records together with the covered span taken from that request, so the request must be
 * built before saving. queryActivityStat reads cached records back as an Observable.
 */
package com.rallavex.pawfit.mvp.model.source.activity.local

import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.ext.floorToMinute
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityRequest
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord
import com.rallavex.pawfit.mvp.model.room.record.ActivityTimeRangeRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.activity.ActivityDataSource

import io.reactivex.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 运动记录的数据源
 */
class ActivityLocalDataSource(private val userDao: UserDao) : ActivityDataSource {

    /**
     * A null result means no span has been recorded yet for this user id and pet tid;
     * createActivityRequest then asks for the whole requested span.
     */
    override fun getActivityTimeRange(user: UserRecord, pet: BasePetRecord): ActivityTimeRangeRecord? {
        return userDao.getActivityTimeRange(user.id, pet.tid)
    }

    /**
     * Day-based lookup is not offered by the local source; calling it always throws via
     * throwNotImplemented.
     */
    override fun getActivitiesByDay(userRecord: UserRecord, pet: BasePetRecord, startDay: Day, endDay: Day): Nothing {
        throwNotImplemented()
    }

    override fun queryActivityStat(
        user: UserRecord,
        pet: BasePetRecord,
        start: Long,
        end: Long
    ): Observable<List<ActivityRecord>> {
        // The DAO query sits inside fromCallable, so it runs on subscription on the IO scheduler
        // set below, not on the caller's thread.
        return Observable.fromCallable {
            // Pets with a tracker are looked up by tid within start..end, others by pid from
            // history.
            if (pet.hasTracker()) {
                userDao.getActivitiesInRange(user.id, pet.tid, start, end)
            } else {
                userDao.getActivitiesFromHistory(user.id, pet.pid, start, end)
            }
        }
            .subscribeOnIo()
            .doOnNext {
                val day = Day.ofCalendar(now2())
                val temp = it.filter { record -> Day.ofMillis(record.time) == day }
                temp.size
            }
    }

    override fun createActivityRequest(user: UserRecord, pet: BasePetRecord, start: Long, end: Long): ActivityRequest {
        // Picks the span still to fetch (first pair) and the span covered once saved (second pair)
        // from how start..end overlaps the cached range. Example with a cached 100..200: 120..180
        // gives 0..0 and 100..200, so nothing is fetched; 50..150 fetches 50..100 and covers
        // 50..200; 150..250 fetches 200..250 and covers 100..250; 50..250 fetches and covers all
        // of 50..250.
        val range = userDao.getActivityTimeRange(user.id, pet.tid)
        // With no cached span yet, fetch and cover exactly what was asked.
        if (range == null){
            return ActivityRequest(start, end, start, end)
        }
        if (range.start <= start && end <= range.end) { // case 1 直接丢弃
            return ActivityRequest(0L, 0L, range.start, range.end)
        } else if (start <= range.start && end <= range.end && end >= range.start) { // case 2 向前获取
            return ActivityRequest(start, range.start, start, range.end)
        } else if (start <= range.end && start >= range.start && end >= range.end) { // case 3 向后获取
            return ActivityRequest(range.end, end, range.start, end)
        } else if (start < range.start && range.end < end) { // case 4 向前向后获取
            return ActivityRequest(start, end, start, end)
        } else if (range.end >= start && end >= range.start) {
            return ActivityRequest(start, end, start, end)
        }
        return ActivityRequest(start, end, start, end)
    }

    override fun saveActivities(
        user: UserRecord,
        pet: BasePetRecord,
        start: Long,
        end: Long,
        records: List<ActivityRecord>,
        activityRequest: ActivityRequest
    ) {
        // Times are rounded down to the whole minute in place, so the caller's list is changed and
        // stored times have minute granularity.
        for (record in records) {
            record.time = record.time.floorToMinute()
        }
        // Records and the new covered span, built from activityRequest.rangeStart and rangeEnd, go
        // to the DAO in one call keyed by user id and pet tid. Pass the request returned by
        // createActivityRequest for the same start..end.
        userDao.insertActivitiesWithRange(user.id, pet.tid, start, end, records, ActivityTimeRangeRecord(user.id, pet.tid, activityRequest.rangeStart, activityRequest.rangeEnd))
    }

    override suspend fun clearExpireCache(user: UserRecord, stabilityTimestamps: Long) {
        // Switches to Dispatchers.IO so the DAO call does not block the suspend caller's context.
        withContext(Dispatchers.IO) {
            userDao.clearActivitiesBefore(user.id, stabilityTimestamps)
        }
    }

    /**
     * Forwards this user's start..end to UserDao.markActivitiesCached; no pet is passed.
     */
    override fun deleteActivitiesInRange(user: UserRecord, start: Long, end: Long) {
        userDao.markActivitiesCached(user.id, start, end)
    }


    /**
     * Only the user id and timestamp reach the DAO, with no pet filter.
     */
    override fun clearActivities(user: UserRecord, stabilityTimestamps: Long) {
        userDao.deleteRemoteCacheActivities(user.id, stabilityTimestamps)
    }

    override fun markActivitiesSynced(user: UserRecord, stabilityTimestamps: Long) {
        userDao.clearOldActivities(user.id, stabilityTimestamps)
    }

    /**
     * Returns the same Observable as queryActivityStat; the local source keeps no separate
     * listing.
     */
    override fun listActivities(user: UserRecord, pet: BasePetRecord, startTime: Long, endTime: Long): Observable<List<ActivityRecord>> =
        queryActivityStat(user, pet, startTime, endTime)

    override suspend fun deleteActivities(record: UserRecord, tid: Long) = clearExpireCache(record, tid)
}
