package unnamed

import com.rallavex.pawfit.common.util.ChinaGpsFixUtils

/**
 * Tells whether a WGS-84 point lies in China, where the map tiles use GCJ-02 and a phone
 * location has to be shifted to match them.
 */
object MapsChecker {
    @JvmStatic
    fun isInChina(lat: Double, lng: Double): Boolean {
        return !ChinaGpsFixUtils.isOutOfChina(lat, lng)
    }

    @JvmStatic
    fun shouldFixLocation(lat: Double, lng: Double): Boolean {
        return isInChina(lat, lng)
    }
}
