package com.rallavex.imap

/**
 * Thin ILatLng wrappers; all computation is delegated to SphericalUtil.
 */
object ISphericalUtil {

    /**
     * returns the heading from first ILatLng to second ILatLng.
     */
    fun distanceBetween(start: ILatLng, end: ILatLng): Float {
        // The Double heading is narrowed to Float.
        return SphericalUtil.computeHeading(start, end).toFloat()
    }

    fun computeLength(latLngs: List<ILatLng>): Double {
        return SphericalUtil.computeLength(latLngs)
    }

    fun offset(latLng: ILatLng, distance: Double, headingDegrees: Double): ILatLng {
        return SphericalUtil.computeOffset(latLng, distance, headingDegrees)
    }

}
