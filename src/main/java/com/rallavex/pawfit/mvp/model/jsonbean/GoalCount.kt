/*
 * Sums activity records into pace, active, rest, calorie and distance totals, and per day keeps
 * pace, active and whether the target was reached. create builds a count for one day; merge folds
 * such counts into an aggregate keyed by day and counts reached days in completedCount. Averages
 * divide totals by the number of days in paceByDay, giving 0 when there are none.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.room.record.ActivityRecord

/**
 * goalType 0 达标用的是 pace ，1 用的是 active
 * 同时记录 pace 和 active，后面切换 type 的时候就不需要再重新算一遍
 */
class GoalCount(target: Int) {
    /**
     * Only days already present in reachedByDay are re-checked; changing goalType alone triggers
     * no refresh.
     */
    var target:Int = target
        set(value) {
            field = value
            refreshReached()
        }
    var goalType = 0
    var completedCount = 0

    private var totalPace = 0
    private var totalActive = 0.0
    private var totalRest = 0.0

    private var totalCalorie = 0.0
    private var totalDistance = 0.0
    private val paceByDay = HashMap<Int, Int>()
    private val activeByDay = HashMap<Int, Double>()
    private val reachedByDay: HashMap<Int, Boolean> = HashMap()


    companion object{
        @JvmStatic
        fun create(day:Int,type:Int,target: Int, records:List<ActivityRecord>?):GoalCount?{
            if (records == null) {
                return null
            }
            val goalCount = GoalCount(target)
            // merge reads a merged count's reached flag from key 0, so a count created for any
            // other day contributes false there.
            goalCount.accumulateRecords(day, type, records)
           return goalCount
        }
    }

    fun getDayCount(): Int {
        return paceByDay.size
    }

    /**
     * 已统计的天数，平均卡路里
     */
    fun getAverageCalorie(): Double {
        return if (getDayCount() == 0) 0.0 else totalCalorie / getDayCount()
    }

    fun getAverageDistance(): Double {
        return if (getDayCount() == 0) 0.0 else totalDistance / getDayCount()
    }


    fun getAverageActive(): Double {
        return if (getDayCount() == 0) 0.0 else totalActive / getDayCount()
    }


    fun getAverageRest(): Double {
        return if (getDayCount() == 0) 0.0 else totalRest / getDayCount()
    }


    fun getAveragePace(): Int {
        return if (getDayCount() == 0) 0 else {
            // Integer division, so a total of 10001 over 2 days gives 5000.
            totalPace / getDayCount()
        }
    }

    fun getFirstPace():Int{
        // Takes the first entry in HashMap iteration order, which is not insertion or day order; 0
        // when empty.
        return paceByDay.entries.map {
            it.value
        }.firstOrNull()?:0
    }

    fun getDayStepMap():HashMap<Int,Int>{
        return paceByDay
    }
    fun getDayActiveTimeMap():HashMap<Int,Double>{
        return activeByDay
    }

    fun getAllPace():Int{
        return totalPace
    }

    /**
     * Replaces only the total, leaving paceByDay and the day count unchanged, so getAveragePace
     * divides the new value.
     */
    fun setAllPace(pace: Int) {
        totalPace = pace
    }

    fun reachedByDay(): HashMap<Int, Boolean> {
        return reachedByDay
    }

    /**
     * 被合并的 count 的达标结果取自 key 0
     */
    fun merge(day: Int, count: GoalCount?){
        count?.let {
            activeByDay[day] = it.totalActive
            paceByDay[day] = it.totalPace
            totalPace += it.totalPace
            totalActive += it.totalActive
            totalRest += it.totalRest
            totalCalorie += it.totalCalorie
            totalDistance += it.totalDistance
            // A merged count with no entry at key 0 counts as not reached.
            reachedByDay[day] = it.reachedByDay[0]?:false
            if (it.reachedByDay[0] == true){
                completedCount++
            }
        }
    }

    private fun refreshReached(){
        completedCount = 0
        reachedByDay.forEach { (day, reached) ->
            if (goalType == 0) {
                reachedByDay[day] = (paceByDay[day] ?: 0) >= target
            } else {
                reachedByDay[day] = (activeByDay[day] ?: 0.0) >= target
            }
            if (reachedByDay[day] == true){
                completedCount++
            }
        }
    }

    private fun accumulateRecords(day: Int, type:Int, records: List<ActivityRecord>?){
        if (records == null) {
            return
        }
        records.forEach {
            totalPace += it.pace
            totalActive += it.active
            totalRest += it.rest
            totalCalorie += it.calorie
            totalDistance += it.distance
        }
        // Totals keep growing across calls, so these day entries are running sums; for one call
        // with paces 3000 and 4500 the day gets 7500, which is reached against target 7000 with
        // type 0. completedCount is not touched here.
        paceByDay[day] = totalPace
        activeByDay[day] = totalActive
        if (type == 0) {
            reachedByDay[day] = totalPace >= target

        } else {
            reachedByDay[day] = totalActive >= target

        }
    }

}
