/*
 * Caches pet activity records for one requested Day range and trip records per Day, judging
 * staleness against a five-minute window. Results enter through putActivityRecords and putTrips
 * and leave through the getters, while isFresh and hasUncachedDays tell callers whether to request
 * again. lastRequestTime and requestedRange belong to the activity side, while each trip entry
 * keeps its own request time.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class PetRequestCache {

    companion object {
        /**
         * 300,000 ms: a trip entry 299,999 ms old is still served, while one 300,000 ms old is
         * evicted.
         */
        const val CACHE_VALID_MILLIS = 5 * 60 * 1000L
        const val DAY_MILLIS = 1 * 24 * 60 * 60 * 1000L
    }

    internal val activityRecords = HashMap<Day, List<ActivityRecord>>()
    private val tripCache = HashMap<Day, RequestTimeWithData>()
    private var lastRequestTime: Long = 0
    private var requestedRange: Pair<Day, Day>? = null

    /**
     * True when the range falls outside requestedRange or the last activity request is at least
     * CACHE_VALID_MILLIS old.
     */
    fun isFresh(minDay: Day, maxDay: Day): Boolean {
        return if (isRangeCovered(minDay, maxDay)) {
            System.currentTimeMillis() - lastRequestTime >= CACHE_VALID_MILLIS
        } else {
            true
        }
    }

    /**
     * Unlike reset, keeps requestedRange but drops all trip entries.
     */
    fun clearAll() {
        lastRequestTime = 0L
        activityRecords.clear()
        tripCache.clear()
    }

    /**
     * Trips survive here, and with requestedRange null, isRangeCovered stays false until the next
     * putActivityRecords.
     */
    fun reset() {
        activityRecords.clear()
        lastRequestTime = 0L
        requestedRange = null
    }

    fun removeExpiredTrips() {
        val now = System.currentTimeMillis()
        val iterator = tripCache.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // 清除起始时间在最近一天以内的日期的数据
            if (now - entry.key.startMillis <= DAY_MILLIS) {
                iterator.remove()
            }
        }
    }

    /**
     * Shallow copy: the map is new, but the lists are shared with the cache.
     */
    fun getActivityRecords(): HashMap<Day, List<ActivityRecord>> {
        val activityRecords = HashMap<Day, List<ActivityRecord>>()
        activityRecords.putAll(this.activityRecords)
        return activityRecords
    }

    fun getAllTrips(): List<TripRecord> {
        return tripCache.values.flatMap {
            it.data
        }
    }

    fun getRequestedRange(): Pair<Day, Day>? {
        return requestedRange
    }

    fun getCachedTrips(day: Day): List<TripRecord>? {
        val data = tripCache[day] ?: return null
        val trips = data.data
        val requestTime = data.requestTime
        // Stale entries are evicted as a side effect of reading, so a read can shrink tripCache.
        return if (System.currentTimeMillis() - requestTime < CACHE_VALID_MILLIS) {
            ArrayList<TripRecord>().also {
                it.addAll(trips)
            }
        } else {
            tripCache.remove(day)
            null
        }
    }

    fun isRangeCovered(minDay: Day, maxDay: Day): Boolean {
        val range = requestedRange ?: return false
        // Containment is inclusive at both ends, and a null stored range never covers anything.
        return range.first.startMillis <= minDay.startMillis && range.second.endMillis >= maxDay.endMillis
    }

    fun hasUncachedDays(): Boolean {
        // Checks six Day values, starting six calendar days before now2() and advancing with
        // nextDay; getCachedTrips evicts stale ones along the way.
        var day = Day.ofCalendar(now2().apply {
            add(Calendar.DAY_OF_MONTH, -6)
        })
        val days = ArrayList<Day>()
        for (i in 1..6) {
            val nextDay = day.nextDay()
            days.add(day)
            day = nextDay
        }
        if (days.isEmpty()) {
            return false
        }
        for (day in days) {
            if (getCachedTrips(day) == null) {
                return true
            }
        }
        return false
    }



    fun putActivityRecords(result: Map<Day, List<ActivityRecord>>, startDay: Day, endDay: Day) {
        // A covered range merges into the map and keeps requestedRange; otherwise the map is
        // replaced and the range is reset to startDay..endDay.
        if (isRangeCovered(startDay, endDay)) {
            lastRequestTime = System.currentTimeMillis()
            activityRecords.putAll(result)
        } else {
            activityRecords.clear()
            activityRecords.putAll(result)
            lastRequestTime = System.currentTimeMillis()
            requestedRange = startDay to endDay
        }
    }

    fun putTrips(trips: List<TripRecord>, day: Day) {
        tripCache[day] = RequestTimeWithData(System.currentTimeMillis(), trips)
    }

    fun setRequestedRange(d: Pair<Day, Day>?) {
        requestedRange = d
    }

    private data class RequestTimeWithData(
        val requestTime: Long,
        val data: List<TripRecord>
    )
}
