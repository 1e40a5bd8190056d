/*
 * Converts a screen point to a map coordinate using the map's projection at the time of the call.
 */
package com.rallavex.pawfit.ext

import android.graphics.PointF
import com.rallavex.base.ext.toPoint
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap

fun PointF.toLatLng(map: IMap): ILatLng {
    val projection = map.getProjection()
    return projection.fromScreenPoint(toPoint())
}
