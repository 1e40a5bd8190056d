/*
 * Handles one location change for a pet record. The tracker extras are turned into location data,
 * which moves the pet's marker, extends its track while GPS is live, and is passed to the holder's
 * located listener.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.pawfit.ext.isGpsLive
import com.rallavex.pawfit.ext.toLocationData
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import java.beans.PropertyChangeEvent

private class AddPetCardLocationListener(
    private val trackerExtras: TrackerExtras,
    private val holder: PetMarkerCardViewHolder,
    private val record: BasePetRecord
) {
    fun onLocationChanged(event: PropertyChangeEvent) {
        // When toLocationData returns null, the move, track and listener steps are all skipped.
        trackerExtras.toLocationData()?.let { locationData ->
            holder.movePetViewLocation(record, locationData.latLng)
            if (record.isGpsLive()) {
                holder.showPetTrack(record, locationData.latLng)
            }
            holder.onPetLocatedListener?.invoke(record.pid, locationData.latLng)
        }
        // Runs whether or not location data was found, so marker stacking is refreshed after every
        // event.
        holder.refreshAllMarkerZIndex()
    }
}
