/*
 * Camera callback that sets the map's maximum zoom to 19 on both cancel and finish. On finish, it
 * also pulls a camera zoomed beyond 15.5 back to 15.5, unless a selected pet has live GPS.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.CameraPosition
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ICancelableCallback
import com.rallavex.imap.IMap
import com.rallavex.pawfit.ext.isGpsLive

class LocatedInMapCallback(
    private val map: IMap,
    private val holder: PetMarkerCardViewHolder
) : ICancelableCallback {

    private fun processExtraPostForLocated(){
        map.maxZoomLevel = 19f
        // For example, zoom 17 becomes 15.5 and the other camera fields are copied from the
        // current position. A zoom of 15.5 or less is left unchanged.
        if (map.cameraPosition.zoom > 15.5f){
            val cameraPosition =
                CameraPosition.Builder(map.cameraPosition)
                    .setZoom(15.5f)
                    .build()
            // With any live-GPS pet selected, no move is made and the closer zoom stays.
            if (holder.selectedPets
                    .any { it.isGpsLive() }.not()
            ){
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }
    }

    override fun onCancel() {
        map.maxZoomLevel = 19f
    }

    override fun onFinish() {
        processExtraPostForLocated()
    }
}
