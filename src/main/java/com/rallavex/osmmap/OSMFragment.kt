/*
 * Hosts an osmdroid MapView through view binding, forwarding pause and resume to the map. The
 * binding lives from onCreateView to onDestroyView. mapReadyCallback runs only from onViewCreated,
 * so it must be set before then to be called.
 */
package com.rallavex.osmmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rallavex.osmmap.databinding.FragmentOsmBinding
import org.osmdroid.views.MapView

class OSMFragment : Fragment() {
    var binding: FragmentOsmBinding? = null
    var mapReadyCallback: ((MapView) -> Unit)? = null

    /**
     * Throws if read while binding is null, that is, before onCreateView or after onDestroyView.
     */
    val requireBinding: FragmentOsmBinding
        get() = binding!!

    /**
     * 守卫性取OSM Map：视图未创建时为 null
     */
    val mapView: MapView?
        get() = binding?.mapview

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOsmBinding.inflate(
            layoutInflater,
            container,
            false
        )

        return requireBinding.root
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once cleared, mapView yields null, so any later pause or resume call skips the map.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapView?.let {
            mapReadyCallback?.invoke(it)
        }
    }
}
