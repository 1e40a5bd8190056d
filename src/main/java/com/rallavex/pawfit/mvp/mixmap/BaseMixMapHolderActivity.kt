/*
 * Hosts a MixMapFragment inside an activity container and receives the map lifecycle through the
 * IMixMapHolder callbacks that fragment reports to. onMapReady(map) stores the map. onMapLoading
 * and onMapStart then mark it created and run the stored ready callback. onMapLoading also sets
 * the first camera, drains the queued actions and calls onMapCreated. The state these callbacks
 * share is iMap, mapCreated, mapLoaded, mapReadyCallback and pendingActions. Because iMap is
 * lateinit, onMapReady(map) must come before any other callback that reads it.
 */
package com.rallavex.pawfit.mvp.mixmap

import android.os.Bundle

import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.mvp.holder.MapMoveHolder
import com.orhanobut.logger.Logger

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
abstract class BaseMixMapHolderActivity : BaseSimpleActivity(), IMixMapHolder {

    /**
     * Created with each activity instance. initContent adds it only when the container is empty,
     * but getMapType2 and setMapType always go to this instance.
     */
    private val mixMapFragment =
        MixMapFragment()

    /**
     * Set only by onMapReady(map). Reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var iMap: IMap

    protected var mapLoaded = false

    /**
     * Set to true by onMapLoading or onMapStart and back to false by onMapDestroy. It decides
     * whether callbacks run now or are queued, and whether onNormalDestroy destroys the map.
     */
    protected var mapCreated = false
    protected var mapReadyCallback: ((IMap) -> Unit)? = null
        private set

    /**
     * 当[IMap.onMapReLoaded]时，将会重复调用[mapReadyCallback]
     */
    protected fun setMapReadyCallback(callback: (iMap: IMap) -> Unit) {
        // If the map already exists, the callback runs once now. It is also stored, so every later
        // onMapStart or onMapLoading runs it again.
        if (mapCreated) {
            callback(iMap)
        }
        this.mapReadyCallback = callback
    }

    /**
     * 仅当[IMap.onMapReady]时，会调用[MapMoveHolder.onMapReady]且回调[onMapReady]
     */
    open fun onMapReady() {}

    /**
     * Subclasses must call super, or iMap stays uninitialized for every later callback.
     */
    @CallSuper
    override fun onMapReady(map: IMap) {
        this.iMap = map
    }

    /**
     * 指定当[IMap.onMapReLoaded]时将会重复调用该回调
     */
    protected fun replaceMapReadyCallback(function: ((IMap) -> Unit)?) {
        // Unlike setMapReadyCallback, this never runs the function immediately. Passing null stops
        // later invocations.
        this.mapReadyCallback = function
    }

    /**
     * Restart path: it runs the ready callback but does not move the camera, drain pendingActions
     * or call onMapCreated.
     */
    override fun onMapStart() {
        Logger.d("onMapReCreated mix")
        mapCreated = true
        // 监听视角移动
        MapMoveHolder.attachToActivity(iMap, this) {
            onMapReady()
        }
        mapReadyCallback?.invoke(iMap)
    }

    /**
     * Filled only while mapCreated is false and emptied only in onMapLoading, in insertion order.
     */
    private val pendingActions = arrayListOf<(() -> Unit)>()

    /**
     * Called before onMapLoading, the action is queued. Called after onMapLoading or onMapStart,
     * it runs synchronously on this call.
     */
    protected fun runAfterMapCreated(call: () -> Unit) {
        if (mapCreated) {
            call()
        } else {
            pendingActions.add(call)
        }
    }

    /**
     * 在[IMap.onMapCreated]时调用
     */
    @CallSuper
    override fun onMapLoading() {
        Logger.d("onMapCreated mix")
        mapCreated = true
        // 以下操作仅限于地图可接受范围内
        MapMoveHolder.attachToActivity(iMap, this) {
            onMapReady()
        }
        // The default camera is placed before the ready callback and queued actions run, so those
        // can move it elsewhere.
        iMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(ILatLng(0.0, 0.0), 15.5f)
        )
        mapReadyCallback?.invoke(iMap)
        // Clearing after the loop ensures each queued action runs once, even if onMapLoading fires
        // again.
        pendingActions.forEach { it() }
        pendingActions.clear()
        onMapCreated()
    }

    @CallSuper
    protected override fun initContent(bundle: Bundle?) {
        // This check skips adding a second map fragment when the activity is recreated with one
        // already in the container.
        if (supportFragmentManager.findFragmentById(getContainerId()) == null) {
            mixMapFragment.lifeCycleCallback = this
            addFragment(getContainerId(), mixMapFragment)
        }
    }

    protected abstract fun getContainerId(): Int

    override fun getMapFragmentManager(): FragmentManager = supportFragmentManager

    @CallSuper
    override fun onMapLoaded() {
        Logger.d("onMapLoaded mix")
        mapLoaded = true
        // The refresh waits 200 ms in lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            delay(200)
            iMap.refresh()
        }
    }

    override fun onMapStop() {
        Logger.d("onMapLoaded mix")
        mapLoaded = true
        // Unlike onMapLoaded, this refresh runs immediately.
        iMap.refresh()
    }

    @CallSuper
    override fun onMapDestroy() {
        // Resetting the flags makes runAfterMapCreated queue again and stops onNormalDestroy from
        // destroying the map.
        Logger.d("onMapRemove mix")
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

    override fun onNormalDestroy() {
        // The map is destroyed only if it was created. Clearing lifeCycleCallback stops the
        // fragment from calling back into this activity.
        if (mapCreated) {
            iMap.destroy()
        }
        mixMapFragment.lifeCycleCallback = null
        iMapHolder.prepare()
        super.onNormalDestroy()
    }

    /** Called once the map is created, after the ready callback and the queued actions. */
    @CallSuper
    open fun onMapCreated() {
    }
}
