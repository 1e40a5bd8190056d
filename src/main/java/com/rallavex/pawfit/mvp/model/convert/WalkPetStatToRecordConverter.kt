/*
 * Copies a walk pet's stats in place onto the stat object of a walk extras. When asked, it also
 * replaces the extras' location with the latest position.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkExtras
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetStatData
import kotlin.math.min

class WalkPetStatToRecordConverter {

    fun applyStat(
        extras: WalkExtras,
        data: WalkPetStatData,
        updateLocation: Boolean
    ) {
        extras.stat.apply {
            this.distance = data.distance
            this.avgPace = data.avgPace
            this.initialSteps = data.initialSteps
            this.steps = data.steps
            // A start time later than the device clock is clamped to the current time.
            this.startTime = min(data.startTime, System.currentTimeMillis())
            this.updateTime = data.updateTime
            this.petName = data.petName
            this.birthday = data.birthday
            this.icon = data.icon
            this.weight = data.weight
            // A walk that has not started forces status to "STOPPED", while a started one leaves
            // status unchanged.
            if (!data.isStarted){
                this.status = "STOPPED"
            }
            this.isSharing = data.isSharing
            this.setStarted(data.isStarted)

            this.lastLat = data.lastLat
            this.lastLng = data.lastLng
            this.accuracy = data.accuracy
        }

        if (updateLocation) {
            // 更新Location
            val ilatlng = ILatLng(data.lastLat, data.lastLng)
            // The location is replaced only when updateTime is nonzero and the point passes
            // ILatLng.isValid. Otherwise the earlier location stays.
            if (data.updateTime != 0L && ilatlng.isValid()) {
                extras.location = LocationData(ilatlng, data.accuracy, data.updateTime)
            }
        }
    }
}
