/*
 * Sorts markers by the screen y of their projected positions, smallest first. Truncation to Int
 * makes values such as 10.2 and 10.9 tie.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker

class ScreenYOrderComparatorCopy(
    private val map: IMap
) : Comparator<IMarker> {

    override fun compare(o1: IMarker, o2: IMarker): Int {
        val y1 = map.projection.toScreenPoint(o1.position).y.toInt()
        val y2 = map.projection.toScreenPoint(o2.position).y.toInt()
        return y1.compareTo(y2)
    }
}
