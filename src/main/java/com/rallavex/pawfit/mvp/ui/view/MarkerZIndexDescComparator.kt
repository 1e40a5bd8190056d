/*
 * Orders Long-keyed marker entries by zIndex, highest first, because o2 is compared against o1.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

class MarkerZIndexDescComparator : Comparator<Map.Entry<Long, IMarker>> {
    override fun compare(o1: Map.Entry<Long, IMarker>, o2: Map.Entry<Long, IMarker>): Int =
        o2.value.zIndex.compareTo(o1.value.zIndex)
}
