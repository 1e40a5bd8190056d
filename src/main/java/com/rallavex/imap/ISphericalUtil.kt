package com.rallavex.imap

/**
 * Thin ILatLng wrappers; all computation is delegated to SphericalUtil.
 */
object ISphericalUtil {

    /**
     * returns the distance from first ILatLng to second ILatLng.
     */
    fun distanceBetween(start: ILatLng, end: ILatLng): Float {
        // The Double distance is narrowed to Float.
        return SphericalUtil.computeDistanceBetween(start, end).toFloat()
    }

    fun computeLength(latLngs: List<ILatLng>): Double {
        return SphericalUtil.computeLength(latLngs)
    }

    fun offset(latLng: ILatLng, distance: Double, headingDegrees: Double): ILatLng {
        return SphericalUtil.computeOffset(latLng, distance, headingDegrees)
    }

}
