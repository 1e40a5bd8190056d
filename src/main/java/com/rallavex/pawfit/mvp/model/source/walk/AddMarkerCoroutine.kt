/*
 * Copies server-assigned ids and times into the submitted walk markers. Then, for each pet whose
 * selected pet id is a key in the map, it builds a marker record, attaches it to that pet and
 * appends it to the output list.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.convert.PawfitWalkDataToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

fun addMarkerCoroutine(
    data: List<WalkMarkerData>,
    resp: List<WalkMarkerData?>,
    pets: List<IWalkPet>,
    list: MutableList<WalkMarkerRecord>,
    map: HashMap<Long, WalkMarkerData>
) {

    //用返回的数据填充id和时间
    data.forEachIndexed { index, markerData ->
        val markerResp = resp[index] ?: return@forEachIndexed
        // resp is read at data's index, so it must be at least as long as data; a null entry
        // leaves that marker unchanged.
        markerData.id = markerResp.id
        markerData.time = markerResp.time
    }
    val converter = PawfitWalkDataToRecordConverter()

    pets.forEach { pet ->
        val petData = map[pet.walkExtras.selectedPetId?.toLong() ?: return@forEach] ?: return@forEach
        // A null conversion also skips the pet.
        val marker = converter.convertMarker(petData) ?: return@forEach
        pet.walkExtras.addMarker(marker)
        list.add(marker)
    }
}
