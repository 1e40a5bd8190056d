/*
 * Pairs each entry's Long key with its marker's screen point, projected through the map's current
 * projection and converted to PointF. The same marker therefore gives different points after the
 * camera moves.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.graphics.PointF
import com.rallavex.base.ext.toPointF
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker

private class VisiblePetPositionMapper(
    private val map: IMap
) : (Map.Entry<Long, IMarker>) -> Pair<Long, PointF>{
    override fun invoke(it: Map.Entry<Long, IMarker>): Pair<Long, PointF> {
        return it.key to map.projection.toScreenPoint(it.value.position).toPointF()
    }
}
