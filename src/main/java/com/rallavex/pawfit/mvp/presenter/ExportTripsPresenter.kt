/*
 * Exports the last seven days of location points as one CSV file per pet. It covers a single pet,
 * or every pet of the current user that has a tracker. Each pet's coordinates are fetched and
 * wrapped in a TripsTable, empty tables are dropped, and the rest are written to disk. Each write
 * yields a Boolean, and the list of Booleans is delivered on the main thread, where the view gets
 * one success or failure message.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.withCount
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.ExportTripsContract
import com.rallavex.pawfit.mvp.model.jsonbean.TripsTable
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.trip.TripDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import de.siegmar.fastcsv.writer.CsvWriter
import io.reactivex.Observable
import java.io.BufferedWriter
import java.io.FileWriter

/**
 * 导出宠物最近一周的走寻记录，每只宠物写成一份csv
 */
class ExportTripsPresenter(private val view: ExportTripsContract.IView, private val tripDataRepository: TripDataRepository) : ExportTripsContract.Presenter,
    IDisposables by IDisposablesImpl() {

    /**
     * A null record means every tracker-equipped pet of the current user; a given record is
     * exported alone, without the tracker check.
     */
    override fun exportTrips(record: BasePetRecord?) {
        val user = AppUser.getCurrentUser()
        val ids = if (record == null) {
            user.allPets.filter { it.hasTracker() } //只有拥有GPS设备才能导出走寻记录
        } else listOf(record)
        val end = System.currentTimeMillis()
        // 7 * 24 * 3600_000 is 604,800,000 ms, which is still within Int range, so start is
        // exactly one week before end.
        val start = end - 7 * 24 * 3600_000 //一周的走寻记录
        //获取每个设备的走寻记录
        Observable.fromIterable(ids)
            .withCount(4) {
                flatMap { pet ->
                    tripDataRepository.listCoordinate(user,pet,start,end)
                        .map{ data -> TripsTable(pet,data.data)}
                }
            }
            .filter { table -> !table.isEmpty() }
            .map { trips ->
                try {
                    //把一个设备的走寻记录写成一份csv
                    val file = StoreConstant.csvFileOrCreate(trips.getFileName())
                    // Any old export with the same name is removed so the writer starts from an
                    // empty file.
                    if (file.exists()) {
                        file.delete()
                    }
                    // Fields are comma-separated, lines end in CRLF, and every text field is
                    // quoted.
                    val writer = CsvWriter().apply {
                        this.setFieldSeparator(',')
                        this.setLineDelimiter("\r\n".toCharArray())
                        this.setAlwaysDelimitText(true)
                    }
                    // use closes the appender when the block ends, even if writing throws.
                    writer.append(BufferedWriter(FileWriter(file))).use {
                        it.appendLine("time", "latitude", "longitude", "accuracy", "lbsType")
                        trips.forEachTrip { time, latitude, longitude, accuracy, lbsType ->
                            it.appendLine(
                                time.toString(),
                                latitude.toString(),
                                longitude.toString(),
                                accuracy.toString(),
                                when (lbsType) {
                                    // Known lbsType codes become names; any other value is written
                                    // as its number, e.g. 5 becomes "5".
                                    4 -> {
                                        "All"
                                    }
                                    1 -> "CELLTOWER"
                                    3 -> "GPS"
                                    2 -> "LBS"
                                    0 -> "NONE"
                                    else -> lbsType.toString()
                                }
                            )
                        }
                    }
                    true
                } catch (e: Throwable) {
                    // A failed write becomes false instead of an error, so the other pets' files
                    // are still written.
                    false
                }
            }
            .toList()
            .observeOnMainThread()
            .subscribe({ results ->
               if (results.contains(false)) {
                   // One failed pet makes the whole export report failure; an empty list, such as
                   // when no pet has points, reports success.
                   view.showFail("ExportTripFail", getString2(R.string.content_export_trip_fail))
               } else {
                   view.showSuccess("ExportTripSuccess", getString2(R.string.content_export_trip_success))
               }
            }, {
                // An error from the coordinate fetch ends the stream and lands here.
                view.showFail("ExportTripFail", getString2(R.string.content_export_trip_fail))
            })
            .also { addDisposable(it) }

    }
}
