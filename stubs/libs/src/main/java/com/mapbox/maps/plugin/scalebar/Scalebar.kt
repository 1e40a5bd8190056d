// Plain stand-in for the Mapbox Maps SDK v10 (not served; a renderer): the scale bar switch.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = plugins.getOrPut("scalebar") { ScaleBarPlugin() } as ScaleBarPlugin
