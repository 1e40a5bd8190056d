/*
 * Hosts one of three map engines (Mapbox, Google Maps or OSM) as a child fragment in fl_mix_map
 * and exposes it through one MixMap object. onViewReady sets up mixMap, sends touches on the
 * mapCover overlay down to the map container, tells lifeCycleCallback the MixMap exists, and then
 * runs switchMap. updateMapType saves the requested type and calls switchMap only when the type
 * differs from the last one applied. switchMap removes the current engine fragment when it no
 * longer fits (a Google fragment is always removed) and creates the new one. The new fragment's
 * ready callback attaches a matching map action and rebinds the mock view.
 */
package com.rallavex.pawfit.mvp.mixmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.rallavex.gmap.GMapAction
import com.rallavex.imap.mockmap.MockMapView
import com.rallavex.mapbox.MBFragment
import com.rallavex.mapbox.MBMapAction
import com.rallavex.mapbox.OnMapReadyCallback
import com.rallavex.osmmap.OSMFragment
import com.rallavex.osmmap.OSMMapAction
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentMixMapBinding
import com.rallavex.pawfit.ext.removeChildFragment
import com.rallavex.pawfit.ext.replaceChildFragment
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class MixMapFragment(
) : BaseSimpleFragment() {
    private lateinit var binding: FragmentMixMapBinding
    override val layoutRes: Int = R.layout.fragment_mix_map
    /**
     * Lazy and built from binding.mapCover, so it must not be touched before createContentView has
     * assigned binding.
     */
    val mixMap by lazy { MixMap(MixMapAction(), binding.mapCover) }
    var lifeCycleCallback: OnMixMapLifeCycleCallback? = null
    var mapType = 1
    var lastMapType: Int? = null
    var mapFragment : Fragment? = null
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMixMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        mixMap.init(lifeCycleCallback)
        // Each motion event that reaches the mapCover overlay is passed to flMixMap's
        // dispatchTouchEvent, so the engine map underneath still gets gestures.
        binding.mapCover.setOnNextTouchListener { view, motionEvent -> binding.flMixMap.dispatchTouchEvent(motionEvent) }
        // Runs before any engine fragment exists; the engine's map action is attached later, in
        // that fragment's own ready callback.
        lifeCycleCallback?.onMapReady(mixMap)
        switchMap()

    }



    fun updateMapType(newMapType: Int) {
        mapType = newMapType
        // Before the fragment is added, only mapType is stored; the switchMap in onViewReady
        // applies it. Calling again with the type already applied does nothing.
        if (isAdded) {
            if (lastMapType == null || (lastMapType!= mapType)) {
                switchMap()
            }
        }
    }
    /**
     * Clears the mock view and detaches the map action before removing the child fragment, so
     * mixMap holds no action for an engine that is going away.
     */
    private fun removeFragment(fragment : Fragment) {
        mixMap.mockMapView.reset()
        mixMap.mapAction.detachMapAction()
        removeChildFragment( fragment)
    }
    private fun switchMap() {
        val lastMixMapValue = MixMapValue.nameOf(mapType)
        // This is null on the first call, so no branch below matches and a new fragment is always
        // created.
        var mapFragment: Fragment? = childFragmentManager.findFragmentById(R.id.fl_mix_map)

        when (mapFragment) {
            is SupportMapFragment -> {
                // Google 地图每次都重新创建
                mapFragment.getMapAsync { }
                // Because a Google fragment is always removed, any mapType change that lands on
                // GMap builds a fresh map, and setupGoogleMap then reads the current mapType.
                removeFragment(mapFragment)
                mapFragment = null
            }
            is MBFragment -> {
                // A Mapbox fragment stays in place while the new name is still MBMap, and no new
                // fragment is created.
                if (lastMixMapValue != "MBMap") {
                    // Clears the ready callback so a later ready event from the removed fragment
                    // cannot attach its map to mixMap.
                    mapFragment.mapReadyCallback = null
                    removeFragment(mapFragment)
                    mapFragment = null
                }
            }
            is OSMFragment -> {
                if (lastMixMapValue != "OSMMap") {
                    mapFragment.mapReadyCallback = { }
                    removeFragment(mapFragment)
                    mapFragment = null
                }
            }
        }

        // 如果需要创建新的地图
        if (mapFragment == null) {
            when (lastMixMapValue) {
                "MBMap" -> {
                    val mbFragment = MBFragment()
                    mbFragment.mapReadyCallback = object : OnMapReadyCallback {
                        override fun onMapReady(
                            mapView: MapView,
                            mapboxMap: MapboxMap,
                            mockMapView: MockMapView
                        ) {
                            mixMap.run {
                                // Attaches an action built on the container and the Mapbox view,
                                // then binds the mock view to this MixMap and redraws it over the
                                // new map.
                                mapAction.attachMapAction(MBMapAction(binding.flMixMap,mapView))
                                this.mockMapView.bindMixMap(this)
                                this.mockMapView.invalidate()
                            }
                        }
                    }
                    replaceChildFragment(R.id.fl_mix_map, mbFragment)
                }

                "GMap" -> {
                    val googleMapFragment = SupportMapFragment()
                    replaceChildFragment(R.id.fl_mix_map, googleMapFragment)
                    // Called after replace; setupGoogleMap runs only once the Google map is
                    // delivered.
                    googleMapFragment.getMapAsync { googleMap ->
                        setupGoogleMap(googleMap)
                    }
                }
                "OSMMap" -> {
                    val osmFragment = OSMFragment()
                    osmFragment.mapReadyCallback = { mapView ->
                        mixMap.run {
                            mapAction.attachMapAction(OSMMapAction(mapView))
                            mockMapView.bindMixMap(this)
                            mockMapView.invalidate()
                        }
                    }
                    replaceChildFragment(R.id.fl_mix_map, osmFragment)
                }
            }
        }
        // Recorded even when no name matched and nothing was created, so a repeat updateMapType
        // with this value does nothing.
        lastMapType = mapType
    }

    private fun setupGoogleMap(googleMap: GoogleMap) {
        // mapType 0 gives satellite tiles; any other value gives the normal map.
        val action = GMapAction(googleMap, if (mapType == 0) {
            GoogleMap.MAP_TYPE_SATELLITE
        } else {
            GoogleMap.MAP_TYPE_NORMAL
        })
        mixMap.run {
            mapAction.attachMapAction(action)
            mockMapView.bindMixMap(this)
            mockMapView.invalidate()
        }
    }
}
