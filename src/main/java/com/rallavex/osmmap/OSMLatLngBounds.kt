package com.rallavex.osmmap

import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.ILatLng
import org.osmdroid.util.BoundingBox

class OSMLatLngBounds(private var boundingBox: BoundingBox) : BaseLatLngBounds() {
    /**
     * The point goes through toGeoPoint first, so the box must hold converted coordinates.
     */
    override fun contains(latLng: ILatLng): Boolean {
        return boundingBox.contains(latLng.toGeoPoint())
    }

    override fun addPoint(latLng: ILatLng) {
        // concat returns a new box; storing it back leaves the given box (a projection's own one
        // for a visible region) untouched.
        boundingBox = boundingBox.concat(BoundingBox.fromGeoPoints(listOf(latLng.toGeoPoint())))
    }
}
