// Plain stand-in for the Mapbox Maps SDK v10 (not served; a renderer): camera and idle event data.
package com.mapbox.maps.extension.observable.eventdata

data class CameraChangedEventData(val begin: Long, val end: Long?)

data class MapIdleEventData(val begin: Long, val end: Long?)
