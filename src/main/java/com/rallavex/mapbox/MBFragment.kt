/*
 * Hosts a Mapbox MapView in a fragment inflated from FragmentMbBinding and relays the fragment's
 * start, stop, low-memory and destroy events to it. In onViewCreated, the MapView, its MapboxMap
 * and the binding's mapCover are handed to mapReadyCallback. The callback must be set before the
 * view is created, or that hand-off is skipped. The binding is never cleared, so mapView keeps
 * pointing at the last inflated map.
 */
package com.rallavex.mapbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rallavex.imap.MapLog
import com.rallavex.mapbox.databinding.FragmentMbBinding
import com.mapbox.maps.MapView

class MBFragment : Fragment() {
    var mapReadyCallback: OnMapReadyCallback? = null
    var binding: FragmentMbBinding? = null
    /**
     * Throws if read before onCreateView has set binding.
     */
    val requireBinding get() = binding!!
    val mapView: MapView?
        get() {
            return binding?.mapView
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Destroys the MapView from any earlier inflation before the binding is replaced, since
        // that map would otherwise never receive onDestroy.
        mapView?.onDestroy()
        binding = FragmentMbBinding.inflate(layoutInflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        MapLog.debug(TAG, "$mapView onDestroy")
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        MapLog.debug(TAG, "$mapView onLowMemory")
        mapView?.onLowMemory()
    }

    override fun onStart() {
        super.onStart()
        MapLog.debug(TAG, "$mapView onStart")
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        MapLog.debug(TAG, "$mapView onStop")
        mapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView?.let {
            MapLog.debug(TAG, "$it onViewCreated")
            mapReadyCallback?.onMapReady(it, it.getMapboxMap(), requireBinding.mapCover)
            // Forward touches on the cover view to the map
            requireBinding.mapCover.setOnNextTouchListener { _, event ->
                it.dispatchTouchEvent(event)
            }
        }
    }

    companion object {
        const val TAG = "MBFragment"
    }
}
