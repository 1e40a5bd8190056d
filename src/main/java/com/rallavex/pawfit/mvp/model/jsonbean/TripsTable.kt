/*
 * Wraps one pet record and its trip records for CSV export. getFileName builds the file name from
 * the pet name and the first and last record times, and forEachTrip hands each record's fields to
 * a callback. Check isEmpty before calling getFileName.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord

@StabilityInferred(parameters = 0)
class TripsTable(
    private val pet:BasePetRecord,
    @PublishedApi internal val trips:List<TripRecord>
) {

    /**
     * Reads trips[0], so an empty list throws. The last record's time is placed before the
     * first's, each in the MM_dd_HH_mm pattern, giving "name-last-first.csv".
     */
    fun getFileName():String{
        val timeFormat = createFormat("MM_dd_HH_mm")
        val startTime = trips[0].updateTime
        val endTime = trips.last().updateTime
        return pet.name +"-"+timeFormat.format(endTime)+"-"+timeFormat.format(startTime)+".csv"
    }

    fun isEmpty():Boolean{
        return trips.isEmpty()
    }

    /**
     * Passes timestamp, latitude, longitude, accuracy and LBS type in list order. Because the
     * function is inline, the lambda may return from the caller.
     */
    inline fun forEachTrip(operation: (timestamp:Long, lat:Double, lng:Double, precision:Double, type:Int) -> Unit){
        trips.forEach {
            operation(it.updateTime,it.latitude,it.longitude,it.accuracy,it.getLBSType())
        }
    }
}
