/*
 * Base activity that hosts a map fragment and holds back map work until the map exists.
 * initContent adds the holder's fragment and starts the map. onMapReady stores the IMap and calls
 * init. onMapLoading then marks the map created, runs the ready callback and runs the actions
 * queued by runWhenMapReady, and only then calls onMapCreated. iMap is lateinit, so it must not be
 * read before onMapReady.
 */
package com.rallavex.pawfit.common

import android.os.Bundle
import androidx.annotation.CallSuper
import com.rallavex.imap.IMap
import com.rallavex.imap.OnMapCallback
import com.rallavex.imap.OnMapLoadCallback
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.mvp.holder.MapMoveHolder
import com.orhanobut.logger.Logger

abstract class IMapActivity: BaseSimpleActivity(), OnMapCallback, OnMapLoadCallback{

    /**
     * Id of the view that hosts the map fragment.
     */
    protected abstract fun getContainerId():Int

    protected lateinit var iMap: IMap
    protected var mapCreated = false
    protected var mapLoaded = false
    protected var mapReadyCallback: ((IMap) -> Unit)? = null
    private val pendingActions = mutableListOf<() -> Unit>()

    protected fun awaitMapReady(callback: (IMap) -> Unit) {
        // Once the map exists the callback runs at once, and it is still stored, so a later
        // onMapLoading invokes it again.
        if (mapCreated) {
            callback(iMap)
        }
        mapReadyCallback = callback
    }

    @CallSuper
    override fun onMapReady(map: IMap) {
        this.iMap = map
        MapMoveHolder.attachToActivity(map,this)
        map.init(this)
    }

    @CallSuper
    override fun onMapLoading() {
        Logger.d("onMapCreated")
        mapCreated = true
        mapReadyCallback?.invoke(iMap)
        // Queued actions run in the order they were added, and clearing the list afterwards keeps
        // each one from running twice.
        pendingActions.forEach { it.invoke() }
        pendingActions.clear()
        onMapCreated()
    }

    @CallSuper
    override fun initContent(savedInstanceState: Bundle?) {
        // When the container already holds a fragment, for example one restored with the activity,
        // no second map is added or started.
        if (supportFragmentManager.findFragmentById(getContainerId()) == null) {
            val mapFragment = iMapHolder.fragment
            this.addFragment(getContainerId(), mapFragment)
            iMapHolder.initMap(mapFragment, this)
        }
    }

    @CallSuper
    override fun onMapLoaded() {
        Logger.d("onMapLoaded")
        mapLoaded = true
    }

    override fun onResume() {
        super.onResume()
        iMapHolder.onResume()
    }
    override fun onNormalDestroy() {
        // mapCreated is only set after onMapReady has assigned iMap, so this check keeps destroy
        // from touching an uninitialized lateinit.
        if (mapCreated) {
            iMap.destroy()
        }
        iMapHolder.prepare()
        super.onNormalDestroy()
    }

    protected fun runWhenMapReady(call:()->Unit){
        if(mapCreated){
            call()
        }else{
            pendingActions.add(call)
        }
    }

    /** Called once the map is created, after the ready callback and the queued actions. */
    @CallSuper
    open fun onMapCreated() {
    }
}
