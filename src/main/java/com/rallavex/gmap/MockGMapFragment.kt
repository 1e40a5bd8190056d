package com.rallavex.gmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.MapView
import com.rallavex.gmap.databinding.FragmentMockGmapBinding

class MockGMapFragment : Fragment() {

    var callback: OnMockMapReadyCallback? = null

    var binding: FragmentMockGmapBinding? = null

    /**
     * Throws NullPointerException if called before onCreateView has assigned binding or after
     * onDestroyView has cleared it.
     */
    fun requireBinding(): FragmentMockGmapBinding = binding!!

    /**
     * Null until onCreateView runs and again after onDestroyView, so the lifecycle forwards below
     * do nothing while no view exists.
     */
    fun getMapView(): MapView? = binding?.mapview

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMockGmapBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        getMapView()?.onDestroy()
        binding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        getMapView()?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        getMapView()?.onPause()
    }

    override fun onResume() {
        super.onResume()
        getMapView()?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMapView()?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        getMapView()?.onStart()
    }

    override fun onStop() {
        super.onStop()
        getMapView()?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapView = getMapView() ?: return
        mapView.apply {
            // MapView needs onCreate before getMapAsync.
            onCreate(savedInstanceState)
            getMapAsync {
                // The map comes in a later message; a view destroyed by then is not reported.
                val viewBinding = binding ?: return@getMapAsync
                // callback is read when the map becomes ready, not at view creation, so it may be
                // assigned later. If it is still null, readiness is not reported.
                callback?.let { mapCallback ->
                    mapCallback.onMockMapReady(it, viewBinding.mapCover)
                }
                // Forward the next touch on the cover view to the underlying map view
                viewBinding.mapCover.setOnNextTouchListener { _, event ->
                    mapView.dispatchTouchEvent(event)
                }
            }
        }
    }
}
