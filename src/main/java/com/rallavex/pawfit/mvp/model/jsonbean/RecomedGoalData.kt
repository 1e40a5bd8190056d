/*
 * Picks a recommended goal from a list indexed by a pet's age in whole years.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.AgeConverter
import com.rallavex.pawfit.ext.getDayOfMonth
import com.rallavex.pawfit.ext.getMonth
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.ext.now2

data class RecomedGoalData(
    val breedAndType : BreedAndType,
    val goals : List<Int>,
) {

    fun goalForAge(date:Int):Int?{
        val (year,month,day) = AgeConverter.splitDate(date)
        val nowCalendar = now2()!!
        //实际年龄
        //checked 如果当前日期日 < 生日日 需要减一个月
        var nowYear = nowCalendar.getYear()
        var nowMonth = nowCalendar.getMonth() + 1
        // Until the birth day of the month is reached, the current month is not complete, so one
        // month less is counted.
        if (nowCalendar.getDayOfMonth() < day){
            nowMonth = nowCalendar.getMonth()
        }
        if (nowMonth < month){
            nowYear--
            nowMonth += 12
        }
        // e.g. birth month 3 and nowMonth 1, two calendar years later: nowYear drops by one and
        // nowMonth becomes 13, so 1 + 10/12 + 0.5 = 2.33 gives age 2. Negative ages become 0, and
        // ages past the list give null.
        val age = (nowYear - year + (nowMonth - month)/12.0 + 0.5f).toInt().coerceAtLeast(0)

        AppLog.debugTagged("RecomedGoalData","nowYear = $nowYear, year =$year, nowMonth = $nowMonth, month = $month,age = $age")

        return goals.getOrNull(age)
    }

}
