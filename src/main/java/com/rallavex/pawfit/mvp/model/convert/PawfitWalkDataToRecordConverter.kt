/*
 * Maps walk JSON beans, meaning walks, their selected pets and their map markers, to Room records.
 * convertWalk converts every selected pet into walkSelectedPet and leaves pets empty.
 * convertWalkWithPets splits the selected pets by whether their status is "STARTED" and attaches
 * the matching pets the caller passes in. convertSelectedPet sends each pet's markers through
 * convertMarkersForPet with the selected-pet record id, so each marker points at that record
 * rather than at the raw pet id.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkData
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import com.rallavex.pawfit.mvp.model.jsonbean.WalkSelectedPet
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkSelectedPetRecord

class PawfitWalkDataToRecordConverter {


    fun convertWalkList(list: List<PawfitWalkData>?): List<PawfitWalkRecord> {
        return list?.map { convertWalk(it) } ?: emptyList()
    }

    /**
     * Each marker keeps its own pid as its selectedPetId.
     */
    fun convertMarkers(list: List<WalkMarkerData>?) = convertMarkersForPet(list, null)

    /**
     * A null list gives an empty list. A non-null selectedPetId replaces the pid of every marker
     * in the list.
     */
    fun convertMarkersForPet(list: List<WalkMarkerData>?, selectedPetId: Long? = null): List<WalkMarkerRecord> {
        return list?.map { convertMarkerForPet(it, selectedPetId) } ?: emptyList()
    }

    fun convertMarker(data: WalkMarkerData) = convertMarkerForPet(data, null)

    fun convertMarkerForPet(data: WalkMarkerData, selectedPetId: Long? = null): WalkMarkerRecord {
        return WalkMarkerRecord().apply {
            this.id = data.id
            this.time = data.time
            this.lat = data.lat
            this.lng = data.lng
            this.icon = data.icon
            this.content = data.content
            // valueOf throws for any name that is not an enum constant, so an unknown marker type
            // falls back to PHOTO.
            this.type = try {
                PawfitWalkMarkerType.valueOf(data.type)
            } catch (e: Exception) {
                PawfitWalkMarkerType.PHOTO
            }
            this.selectedPetId = selectedPetId ?: data.pid
        }
    }

    fun convertWalk(data: PawfitWalkData): PawfitWalkRecord {
        return PawfitWalkRecord().apply {
            this.id = data.walkId
            this.uid = data.userId
            this.startTime = data.startTime
            this.endTime = data.endTime
            this.status = data.status ?: ""
            this.distance = data.distance
            this.pace = data.pace
            this.pets = arrayListOf()
            this.walkSelectedPet = ArrayList<WalkSelectedPetRecord>().apply {
                data.selectedPets?.forEach {
                    this.add(convertSelectedPet(it))
                }
            }
        }
    }

    /**
     * The pets in selectedPets are changed in place. Each one whose pid matches a started selected
     * pet gets that record's id and markers in its walkExtras and is added to pets; the rest are
     * left out. For example, if pid 1 is "STARTED" and pid 2 has any other status, pid 2 goes into
     * walkFailPets, and only a caller pet with pid 1 ends up in pets.
     */
    fun convertWalkWithPets(data: PawfitWalkData, selectedPets: List<IWalkPet>): PawfitWalkRecord {
        return PawfitWalkRecord().apply {
            this.id = data.walkId
            this.uid = data.userId
            this.startTime = data.startTime
            this.endTime = data.endTime
            this.status = data.status ?: ""

            this.distance = data.distance
            this.pace = data.pace
            val petRecords = ArrayList<WalkSelectedPetRecord>().apply {
                data.selectedPets?.forEach {
                    //做转换时 同时把marker的所属 PetID 转化为 WalkSelectedPetRecord.id
                    val record = convertSelectedPet(it)
                    add(record)
                }
            }
            this.walkFailPets = ArrayList(petRecords.filterNot { isStarted(it) })
            this.walkSelectedPet = ArrayList(petRecords.filter { isStarted(it) })
            // If two started records share a pid, associateBy keeps the last one.
            val petMap = walkSelectedPet.associateBy { it.pid }
            val writePets = ArrayList<IWalkPet>()
            for (petRecord in selectedPets) {
                val petSelectedPetRecord = petMap[petRecord.pid] ?: continue
                petRecord.walkExtras.selectedPetId = petSelectedPetRecord.id
                petRecord.walkExtras.setNewMarkers(petSelectedPetRecord.markers)
                writePets.add(petRecord)
            }
            this.pets = writePets
        }
    }

    fun convertSelectedPet(walkSelectedPet: WalkSelectedPet): WalkSelectedPetRecord {
        return WalkSelectedPetRecord().apply {
            this.category = walkSelectedPet.category ?: ""
            this.deviceId = walkSelectedPet.deviceId ?: ""
            this.isUseMobile = walkSelectedPet.isUseMobile
            this.pid = walkSelectedPet.petId
            // This must be set before the markers are converted on the next line, because this.id
            // is passed to them as their selectedPetId.
            this.id = walkSelectedPet.id
            this.markers = convertMarkersForPet(walkSelectedPet.markers, this.id)
            this.distance = walkSelectedPet.distance
            this.status = walkSelectedPet.status
            this.steps = walkSelectedPet.steps
            this.avgPace = walkSelectedPet.avgPace
            this.name = walkSelectedPet.name
            this.weight = walkSelectedPet.weight
            this.birthday = walkSelectedPet.birthday
            this.image = walkSelectedPet.image
            this.startTime = walkSelectedPet.startTime
            this.endTime = walkSelectedPet.endTime
            this.message = walkSelectedPet.message ?: ""
            this.markers.forEach {
                it.selectedPetId = this.id
            }
            this.remark = walkSelectedPet.remark

        }
    }

    /**
     * This is an exact, case-sensitive match against "STARTED"; any other value, including a
     * different case, counts as not started.
     */
    private fun isStarted(record: WalkSelectedPetRecord) = record.status == "STARTED"

}
