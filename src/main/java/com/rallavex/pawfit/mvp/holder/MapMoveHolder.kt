/*
 * Finds a map scale bar and a compass view inside an activity's content or a given view, then
 * binds them to a map's camera. Both entry points search the view tree breadth-first for the first
 * view of each type. Whatever they find, possibly null, goes to attach. attach sets the scale
 * bar's visibility by map type and makes a compass tap reset the bearing. It also registers camera
 * move and idle listeners that refresh the zoom scale and the compass rotation.
 */
package com.rallavex.pawfit.mvp.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.github.pengrad.mapscaleview.MapScaleView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.gmap.GMap
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.IMap
import com.rallavex.imap.IOnCameraIdleListener
import com.rallavex.imap.IOnCameraMoveListener
import com.rallavex.pawfit.mvp.mixmap.MixMap
import com.rallavex.pawfit.mvp.ui.view.CompressView
import java.util.LinkedList

/**
 * 初始化 地图比例尺控件、指南针控件，并根据地图相机变化自动同步单位和方向
 */
object MapMoveHolder {

    /**
     * The scale bar is shown only for GMap or MixMap and hidden for any other map. A compass tap
     * resets the bearing to 0 over 200 ms; taps before the map is ready do nothing. function (the
     * holder's onMapReady) runs once the controls are attached.
     */
    private fun attach(
        map: IMap,
        view: MapScaleView?,
        view1: CompressView?,
        function: (() -> Unit)? = null
    ) {
        // Other map implementations get no scale bar, though the compass and the camera listeners
        // are still wired.
        if (map is GMap || map is MixMap) {
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }
        // The camera position is read at tap time and copied with only the bearing changed, so
        // zoom, target and tilt are kept.
        view1?.setOnMultiClickListener {
            if (map.isMapReady()) {
                map.cameraPosition.let {
                    map.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                            it.copy(bearing = 0f)
                        ),
                        200
                    )
                }
            }
        }
        // 同步比例尺和指南针方向角
        val updateScaleView = {
            val cameraPosition = map.cameraPosition
            view?.update(cameraPosition.zoom, cameraPosition.target.latitude)
            view1?.rotation = 360 - cameraPosition.bearing
        }
        // Refreshing on both move and idle keeps the controls in step during a gesture and settles
        // them on the final camera position.
        map.addCameraIdleListener(object : IOnCameraIdleListener {
            override fun onCameraIdle() {
                updateScaleView()
            }
        })
        map.addCameraMoveListener(object : IOnCameraMoveListener {
            override fun onCameraMove() {
                updateScaleView()
            }
        })
        // the map is ready: its holder's onMapReady runs
        function?.invoke()
    }

    /**
     * 自动初始化地图 比例尺控件和指南针控件
     */
    fun attachToActivity(
        map: IMap,
        activity: Activity,
        function: (() -> Unit)? = null
    ) {
        val view = activity.findViewById<android.view.View>(android.R.id.content)

        // A breadth-first search over the content tree. The root itself is not tested, only its
        // descendants, and the first MapScaleView found at the shallowest depth wins.
        val view2 = (view as? ViewGroup)
            ?.let {
                var view: View? = null
                val list = LinkedList<View>()
                list.add(it)
                search@ while (list.isNotEmpty()) {
                    // Only ViewGroups are ever queued, so this cast always holds.
                    val itemView = list.pollFirst() as ViewGroup
                    for (i in 0 until itemView.childCount) {
                        val child = itemView.getChildAt(i)
                        if (child is MapScaleView) {
                            view = child
                            break@search
                        }
                        if (child is ViewGroup) {
                            list.add(child)
                        }
                    }
                }
                // Stays null when no MapScaleView exists, in which case attach skips all scale bar
                // work.
                view as? MapScaleView
            }

        // The same content view is searched again, this time for the first CompressView.
        val view1 = activity.findViewById<android.view.View>(android.R.id.content)

        val view3 = (view1 as? ViewGroup)
            ?.let {
                var view: View? = null
                val list = LinkedList<View>()
                list.add(it)
                search@ while (list.isNotEmpty()) {
                    val itemView = list.pollFirst() as ViewGroup
                    for (i in 0 until itemView.childCount) {
                        val child = itemView.getChildAt(i)
                        if (child is CompressView) {
                            view = child
                            break@search
                        }
                        if (child is ViewGroup) {
                            list.add(child)
                        }
                    }
                }
                view as? CompressView
            }

        attach(map, view2, view3, function)
    }

    /**
     * 自动初始化地图 比例尺控件和指南针控件
     */
    fun attachToView(map: IMap, view: android.view.View?, function: (() -> Unit)? = null) {
        // If view is null or not a ViewGroup, both controls resolve to null, yet attach still
        // registers the camera listeners and runs function.
        attach(
            map,
            view?.let {
                // Same breadth-first search as in attachToActivity, starting from the given view
                // instead of the activity content.
                var view: View? = null
                (it as? ViewGroup)?.let { itemView ->
                    val list = LinkedList<View>()
                    list.add(itemView)
                    search@ while (list.isNotEmpty()) {
                        val itemView = list.pollFirst() as ViewGroup
                        for (i in 0 until itemView.childCount) {
                            val child = itemView.getChildAt(i)
                            if (child is MapScaleView) {
                                view = child
                                break@search
                            }
                            if (child is ViewGroup) {
                                list.add(child)
                            }
                        }
                    }
                }
                view as? MapScaleView
            },
            view?.let {
                var view: View? = null
                (it as? ViewGroup)?.let { itemView ->
                    val list = LinkedList<View>()
                    list.add(itemView)
                    search@ while (list.isNotEmpty()) {
                        val itemView = list.pollFirst() as ViewGroup
                        for (i in 0 until itemView.childCount) {
                            val child = itemView.getChildAt(i)
                            if (child is CompressView) {
                                view = child
                                break@search
                            }
                            if (child is ViewGroup) {
                                list.add(child)
                            }
                        }
                    }
                }
                view as? CompressView
            },
            function
        )
    }

}
