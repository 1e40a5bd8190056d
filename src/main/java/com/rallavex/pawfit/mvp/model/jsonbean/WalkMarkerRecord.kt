package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.interfaces.Jsonable
import com.rallavex.imap.ILatLng

/**
 * One marker of a walk (pee, food, photo, ...) for one selected pet, as the walk API returns it and
 * as the walk records keep it.
 */
class WalkMarkerRecord : Jsonable {
    var id: Long = 0
    var pid: Long = 0
    var selectedPetId: Long? = null
    var petName: String? = null
    var type: PawfitWalkMarkerType = PawfitWalkMarkerType.PHOTO
    var lat: Double = 0.0
    var lng: Double = 0.0
    var icon: String? = null
    var content: String? = null
    var time: Long = 0
    var mls: Long? = null

    /** Where the marker stands on the map. */
    val postion: ILatLng
        get() = ILatLng(lat, lng)
}
