/*
 * Writes a pet's trips to a GPX or KML file through TripExportUtils and publishes the resulting
 * File to observers via fileLiveData. The file name joins the formatted date and the pet name, and
 * the same formatter is exposed for callers.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.common.util.TripExportUtils
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.TripRecord
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import java.io.File

class ExportTripViewModel: TagStatusNoLiveViewModel() {

    private val fileLiveData = NoLiveData<File>()

    /**
     * Pattern gives month abbreviation, day and year joined by underscores, which leads the export
     * file name.
     */
    private val dateFormat = createFormat("MMM_dd_yyyy")

    fun exportTrips(pet: BasePetRecord, time: Long, trips: List<TripRecord>, type: String){
        // The comparison is exact and case-sensitive; any other value, FORMAT_KML included,
        // produces a KML file.
        val file = if (type == FORMAT_GPX){
            TripExportUtils.exportGpx(
                StoreConstant.tripFileOrCreate(
                    "${dateFormat.format(time)}_${pet.name}.gpx"
                ), trips
            )
        } else{
            TripExportUtils.exportKML(
                StoreConstant.tripFileOrCreate(
                    "${dateFormat.format(time)}_${pet.name}.kml"
                ), trips
            )
        }
        // The export runs on the caller's thread, and the file is posted only after it has been
        // written.
        fileLiveData.setValue(file)
    }

    fun getFileLiveData() = fileLiveData

    /**
     * Lets callers format dates the same way as the exported file names.
     */
    fun getDateFormat() = dateFormat

    companion object {
        const val FORMAT_GPX = "GPX"
        const val FORMAT_KML = "KML"
    }
}
