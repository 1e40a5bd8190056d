/*
 * Hosts a map in a child fragment and tracks its lifecycle. onViewReady adds the holder's map
 * fragment and starts initialisation with this fragment as callback. onMapReady stores the map and
 * calls map.init. onMapLoading then centres the camera and marks the map created, and onMapLoaded
 * marks it loaded. whenMapReady lets subclasses run code against the map now or when onMapLoading
 * fires. onDestroyView destroys the map and resets the holder.
 */
package com.rallavex.pawfit.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.OnMapCallback
import com.rallavex.imap.OnMapLoadCallback
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.replaceChildFragment
import com.rallavex.pawfit.mvp.holder.MapMoveHolder
import com.orhanobut.logger.Logger

abstract class IMapFragment: BaseSimpleFragment(),
    OnMapCallback,
    OnMapLoadCallback {

    /**
     * Evaluated once, when the fragment is constructed.
     */
    var mapType: String = if(alwaysAllow()) {"GMap"} else {"DMap"}

    protected abstract fun getContainerId(): Int

    open fun onMapPrepare(){}

    fun applyMapType(mapType: String){
    }

    open fun onMapStart() {
    }

    open fun onMapStop() {
    }

    open fun onMapInitialized() {}

    protected lateinit var iMap: IMap

    protected var mapCreated = false

    protected var mapLoaded = false

    protected var mapReadyCallback: ((IMap) -> Unit)? = null

    protected fun whenMapReady(callback: (IMap) -> Unit) {
        // If the map already exists, the callback runs now and is also stored, so it runs again on
        // any later onMapLoading.
        if (mapCreated) callback.invoke(iMap)
        mapReadyCallback = callback
    }

    @CallSuper
    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Skips setup when the container already holds a fragment, so a second map fragment is
        // never added or initialised.
        if (childFragmentManager.findFragmentById(getContainerId()) == null) {
            val mapFragment = iMapHolder.fragment
            this.replaceChildFragment(getContainerId(), mapFragment)
            iMapHolder.initMap(mapFragment, this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        iMapHolder.onResume()
    }

    override fun onDestroyView() {
        // mapCreated implies onMapReady already set the lateinit iMap. Clearing the flag keeps a
        // recreated view from destroying the old map again.
        if (mapCreated){
            iMap.destroy()
            mapCreated = false
        }
        iMapHolder.prepare()
        super.onDestroyView()
    }

    @CallSuper
    override fun onMapReady(map: IMap) {
        this.iMap = map
        MapMoveHolder.attachToView(map, view) {
            onMapInitialized()
        }
        map.init(this)
    }

    @CallSuper
    override fun onMapLoading() {
        Logger.d("onMapCreated")
        // Gives every map a known starting camera at (0, 0) with zoom 15.5 before any ready
        // callback sees it.
        iMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ILatLng(0.0, 0.0), 15.5f))
        mapCreated = true
        mapReadyCallback?.invoke(iMap)
    }

    @CallSuper
    override fun onMapLoaded() {
        Logger.d("onMapLoaded")
        mapLoaded = true
    }
}
