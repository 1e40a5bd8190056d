// Plain stand-in for the Mapbox Maps SDK v10 (not served; a renderer): the compass switch.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin {
    var enabled = true
}

val MapView.compass: CompassPlugin
    get() = plugins.getOrPut("compass") { CompassPlugin() } as CompassPlugin
