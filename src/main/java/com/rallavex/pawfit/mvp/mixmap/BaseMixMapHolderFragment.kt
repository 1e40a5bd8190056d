/*
 * Hosts a MixMapFragment as a child of another fragment and follows the same map lifecycle as the
 * activity holder, with iMap, mapCreated, mapLoaded and mapReadyCallback as shared state.
 * onMapReady(map) stores the map. onMapLoading then attaches MapMoveHolder to this fragment's
 * view, sets the first camera, runs the ready callback and calls onMapCreated. onMapStart only
 * marks the map created and reruns the ready callback. There is no queue of deferred actions. The
 * map is destroyed when the view is destroyed, not when the fragment is.
 */
package com.rallavex.pawfit.mvp.mixmap

import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.ext.replaceChildFragment
import com.rallavex.pawfit.mvp.holder.MapMoveHolder
import com.orhanobut.logger.Logger

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
abstract class BaseMixMapHolderFragment : BaseSimpleFragment(),
    IMixMapHolder {


    /**
     * This instance is added only when the child container is empty. The map-type calls always use
     * this instance.
     */
    private val mixMapFragment =
        MixMapFragment()

    protected lateinit var iMap: IMap

    protected var mapLoaded = false

    /**
     * Set by onMapLoading or onMapStart and cleared by onMapDestroy. It controls immediate
     * callback runs and map destruction in onDestroyView.
     */
    protected var mapCreated = false
    protected var mapReadyCallback: ((IMap) -> Unit)? = null
        private set

    /**
     * 当[IMap.onMapReLoaded]时，将会重复调用[mapReadyCallback]
     * 若已调用过回调将直接执行
     */
    protected fun setMapReadyCallback(callback: (iMap: IMap) -> Unit) {
        if (mapCreated) {
            callback(iMap)
        }
        this.mapReadyCallback = callback
    }

    /**
     * 仅当[IMap.onMapReady]时，会调用[MapMoveHolder.onMapReady]且回调[onMapReady]
     */
    open fun onMapReady() {}

    @CallSuper
    override fun onMapReady(map: IMap) {
        // iMap is lateinit, so every later callback that reads it depends on this call coming
        // first.
        this.iMap = map
    }

    /**
     * 指定当[IMap.onMapReLoaded]时将会重复调用该回调
     */
    protected fun replaceMapReadyCallback(function: ((IMap) -> Unit)?) {
        // Stores the function without running it, even if the map already exists. Null disables
        // later invocations.
        this.mapReadyCallback = function
    }

    /**
     * Unlike the activity holder's onMapStart, this does not attach MapMoveHolder.
     */
    override fun onMapStart() {
        Logger.d("onMapReCreated mix")
        mapCreated = true
        mapReadyCallback?.invoke(iMap)
    }

    /**
     * 在[IMap.onMapLoading]时调用
     */
    @CallSuper
    override fun onMapLoading() {
        Logger.d("onMapCreated mix")
        mapCreated = true
        // 以下操作仅限于地图可接受范围内
        MapMoveHolder.attachToView(iMap, view) {
            onMapReady()
        }
        // The default camera is set before the ready callback runs, so the callback can override
        // it.
        iMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(ILatLng(0.0, 0.0), 15.5f)
        )
        mapReadyCallback?.invoke(iMap)
        onMapCreated()
    }

    @CallSuper
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The callback is assigned on every view creation, even when the child fragment already
        // exists. This reconnects a holder whose view was recreated.
        mixMapFragment.lifeCycleCallback = this
        // This check avoids replacing an existing child map fragment after the view is recreated.
        if (childFragmentManager.findFragmentById(getContainerId()) == null) {
            replaceChildFragment(getContainerId(), mixMapFragment)
        }
    }

    protected abstract fun getContainerId(): Int

    /**
     * The child manager is returned because the map fragment is nested in this fragment.
     */
    override fun getMapFragmentManager(): FragmentManager = childFragmentManager

    @CallSuper
    override fun onMapLoaded() {
        Logger.d("onMapLoaded mix iMap.isMapLoad = ${iMap.isDestroyed()}")

        mapLoaded = true
        // The refresh runs 200 ms later and is dropped if the view lifecycle ends first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            iMap.refresh()
        }

    }

    override fun onMapStop() {
        Logger.d("onMapReLoaded mix")
        mapLoaded = true
        // Refreshes immediately, with no delay.
        iMap.refresh()
    }

    @CallSuper
    override fun onMapDestroy() {
        Logger.d("onMapRemove mix")
        // Resetting both flags makes onDestroyView skip iMap.destroy after the map has been
        // removed.
        mapLoaded = false
        mapCreated = false
    }

    override fun getMapType2(): Int {
        return mixMapFragment.mapType
    }

    override fun setMapType(type: Int) {
        mixMapFragment.updateMapType(type)
    }

    override fun onResume() {
        super.onResume()
        iMapHolder.onResume()
    }

    override fun onDestroyView() {
        // The map is destroyed before super.onDestroyView. Clearing lifeCycleCallback stops
        // callbacks into a fragment whose view is gone.
        if (mapCreated) {
            iMap.destroy()
        }
        mixMapFragment.lifeCycleCallback = null
        iMapHolder.prepare()
        super.onDestroyView()
    }

    /** Called once the map is created (after onMapLoading and the ready callback). */
    @CallSuper
    open fun onMapCreated() {
    }
}
