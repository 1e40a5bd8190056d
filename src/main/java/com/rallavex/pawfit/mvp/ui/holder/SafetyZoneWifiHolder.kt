/*
 * Places grouped Wi-Fi markers on an attached map for safety-zone editing. showWifis drops entries
 * without a valid position. It then repeatedly takes the entry with the most close neighbours,
 * groups it with them and adds one marker at the group's average position. Each marker is drawn
 * from one shared view whose name and count labels are rewritten before its bitmap is taken.
 * Markers are kept in a list so clearMarkers and release can remove them; with no map attached,
 * showWifis only clears.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.PointF
import android.view.LayoutInflater
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.distance
import com.rallavex.pawfit.databinding.ViewSafetyZoneWifiBinding
import com.rallavex.pawfit.ext.appContext
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo

/**
 * 安全区域添加wifi使用的通用逻辑
 */
class SafetyZoneWifiHolder {

    /**
     * One inflated view serves every marker; each icon is a bitmap drawn from it at that moment,
     * so rewriting the labels later does not change markers already added.
     */
    private val viewBinding = lazy {
        ViewSafetyZoneWifiBinding.inflate(
            appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
    }

    var map: IMap? = null

    private val markers = ArrayList<IMarker>()

    private fun getViewBinding() = viewBinding.value

    private fun withMap(block: (IMap) -> Unit) {
        map?.let(block)
    }

    fun attachMap(iMap: IMap) {
        map = iMap
    }

    /**
     * Removes each marker from the map and from the list in the same pass, leaving the list empty.
     */
    fun clearMarkers() {
        val iterator = markers.iterator()
        while (iterator.hasNext()) {
            iterator.next().remove()
            iterator.remove()
        }
    }

    /**
     * After release, showWifis clears markers but adds none until attachMap is called again.
     */
    fun release() {
        clearMarkers()
        map = null
    }

    /**
     * 展示WiFi
     */
    fun showWifis(wifis: List<WifiInfo>) {
        clearMarkers()
        withMap { map ->
            val targetList = wifis.filter {
                // Only entries with a valid position pass, which is what keeps the later !! calls
                // on getLatLng from failing; toHashSet also drops equal duplicates.
                it.getLatLng()?.isValid() == true
            }.toHashSet()
            while (targetList.isNotEmpty()) {
                //按重叠wifi进行组合,每次组合重叠数量最多的一组
                var bestMatch: WifiInfo? = null
                var bestMatchList = HashSet<WifiInfo>()
                // Starting at -1 means the first candidate always wins even with no neighbours, so
                // bestMatch is set on every pass while targetList is non-empty.
                var bestMatchSize = -1
                targetList.forEach { center ->
                    val subMatchList = HashSet<WifiInfo>()
                    targetList.forEach {
                        // Neighbours are entries other than the centre whose distance value times
                        // 1000 is below 25: 0.02 gives 20 and joins, 0.03 gives 30 and does not.
                        if (it != center) {
                            // 如果 距离 < 25米
                            if (it.getLatLng()!!.distance(
                                    center.getLatLng()!!
                                ) * 1000 < 25
                            ) {
                                subMatchList.add(it)
                            }
                        }
                    }
                    // Strict > keeps the first centre found on ties, so with equal neighbour
                    // counts the choice follows HashSet iteration order.
                    if (subMatchList.size > bestMatchSize) {
                        //最佳组合
                        bestMatchSize = subMatchList.size
                        bestMatchList = subMatchList
                        bestMatch = center
                    }
                }
                val center = bestMatch
                if (center == null) {
                    continue
                }
                //组合的元素实际是重叠部分,最终结果应是中心+组合
                var result = ArrayList<WifiInfo>()
                result.add(center)
                result.addAll(bestMatchList)
                // A centre with two neighbours forms a group of 3 and shows (3); a lone entry
                // shows no count.
                getViewBinding().tvWifiCount.text = if (result.size > 1) {
                    "(${result.size})"
                } else {
                    ""
                }
                // The name shown is the centre's, since it was added first.
                getViewBinding().tvWifiName.text = result.first().getSsid() ?: ""
                //求这些点的中心
                val latLng = result.map { it.getLatLng()!! }
                // The marker sits at the plain mean of latitudes and longitudes, e.g. 30.0 and
                // 30.0002 give 30.0001.
                val avgLat = latLng.map { it.latitudeValue }.average()
                val avgLng = latLng.map { it.longitudeValue }.average()
                val options = IMarkerOptions()
                    .setPosition(ILatLng(avgLat, avgLng))
                    .setAnchor(PointF(0.94375f, 0.8090909f))
                    .setIconWithScale(getViewBinding().root.drawMeasuredViewToBitmap())
                val marker = map.addMarker(options)
                markers.add(marker)
                // Removing the whole group makes progress on every pass because the centre is
                // always in it, and no entry is drawn in two groups.
                targetList.removeAll(result)
            }
        }
    }

}
