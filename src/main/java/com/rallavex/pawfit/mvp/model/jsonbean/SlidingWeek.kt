/*
 * Groups a list of Day values into SlidingWeek objects of seven days each, in input order.
 * splitIntoWeeks fills a buffer and flushes it through weekOf whenever the buffer reaches seven. A
 * shorter final buffer is padded to seven by stepping backward from the last day with previousDay.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.ext.sizeOrZero
import kotlin.jvm.JvmStatic

/**
 * 一个滑动周。
 * 包含（1~7）天。
 */
class SlidingWeek {

    val days: MutableList<Day> = mutableListOf()

    fun addDay(day: Day) {
        days.add(day)
    }

    fun getDayCount(): Int {
        return this.days.size
    }

    companion object {

        /**
         * 要求第一个是头。
         */
        fun weekOf(days: List<Day>): SlidingWeek {
            val slidingWeek = SlidingWeek()
            // Iterates over a copy, so later changes to the caller's list do not affect the loop.
            for (day in days.toList()) {
                slidingWeek.addDay(day)
            }
            return slidingWeek
        }

        @JvmStatic
        fun splitIntoWeeks(days: List<Day>): List<SlidingWeek> {
            if (days.isEmpty()) return emptyList()

            val result = mutableListOf<SlidingWeek>()
            val size = days.sizeOrZero()
            var currentList = mutableListOf<Day>()

            days.forEachIndexed { index, day ->
                currentList.add(day)

                // 满了一个完整的周（7天），立即保存
                if (currentList.size == 7) {
                    result.add(weekOf(currentList))
                    currentList = mutableListOf()
                }
                // 到达列表末尾，且凑不满7天，进行后向补全
                else if (index == size - 1) {
                    // Example: 10 days give one week of days 1-7, then days 8-10. Four more are
                    // added after day 10: the day before day 10, the day before that, and so on.
                    val needed = 7 - currentList.size
                    if (needed > 0) {
                        var nextPrevDay = day
                        for (i in 0 until needed) {
                            // 每次取前一天补齐
                            nextPrevDay = nextPrevDay.previousDay()
                            currentList.add(nextPrevDay)
                        }
                    }
                    // 保存补齐后的不满周
                    result.add(weekOf(currentList))
                    currentList = mutableListOf()
                }
            }
            return result.toList()
        }

    }
}
