/*
 * Tests whether a position lies inside a safety zone shaped as a circle or a polygon. The circle
 * test compares the distance to the center with the radius. The polygon test wraps a private
 * even-odd ray-casting check and turns any thrown error into false.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.imap.distance

object SafetyZoneWifiOutsizeChecker {

    /**
     * 检查位置是否在圆内
     */
    fun isWithinRadius(latlng: ILatLng, center: ILatLng, radiusKM : Double):Boolean {
        //检查是否在圆形有选区内
        AppLog.debug("checkLocationInCircle ${latlng.distance(center)}km, radiusKM = $radiusKM")
        // The edge counts as inside: a point exactly radiusKM away passes.
        return latlng.distance(center) <= radiusKM
    }


    /**
     * 检查位置是否在多边形内
     */
    fun isWithinPolygon(latlng: ILatLng, latLngs: Array<ILatLng>):Boolean {
        // An empty vertex array makes the maxOrNull()!! throw, which lands here as false.
        return  try {
            containsPoint(latlng,latLngs)
        }catch (throwable: Throwable){
            false
        }
    }

    private fun containsPoint(mLatLng: ILatLng, latLngs: Array<ILatLng>):Boolean{
        val nupoints = latLngs.size
        val maxXLat = latLngs.map { it.latitude }.maxOrNull()!!
        val minXLat = latLngs.map { it.latitude }.minOrNull()!!
        val maxYLng = latLngs.map { it.longitude }.maxOrNull()!!
        val minYLng = latLngs.map { it.longitude }.minOrNull()!!

        if (mLatLng.longitude < minYLng || mLatLng.longitude > maxYLng || mLatLng.latitude < minXLat || mLatLng.latitude > maxXLat) {
            return false
        }
        var j = nupoints - 1
        var res = false
        val listLat = latLngs.map { it.latitude }
        val listLng = latLngs.map { it.longitude }
        for (i in 0 until nupoints) {
            // For each edge whose ends lie on opposite sides of the point's latitude, the crossing
            // longitude is interpolated. A crossing east of the point flips res, so an odd count
            // means inside. Equal end latitudes fail the first test, so the division never runs
            // for them.
            if ((listLat[i] > mLatLng.latitude) != (listLat[j] > mLatLng.latitude) &&
                (mLatLng.longitude < (listLng[j] - listLng[i]) * (mLatLng.latitude - listLat[i]) / (listLat[j] - listLat[i]) + listLng[i]))
                res = !res
            j = i
        }
        return res
    }
}
