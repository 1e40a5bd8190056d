package com.rallavex.imap

/**
 * Builds camera moves: each function creates a new CameraUpdate and sets only the fields that kind
 * of move needs, leaving the rest to whoever applies it.
 */
object CameraUpdateFactory {
    @JvmOverloads
    fun newLatLngZoom(latLng: ILatLng, zoom: Float? = null): CameraUpdate {
        return CameraUpdate().apply {
            setLatLng(latLng)
            setZoom(zoom)
        }
    }

    /**
     * Sets the zoom the callers worked out from the current one (current + 1 to zoom in).
     */
    fun zoomBy(zoom: Float): CameraUpdate {
        // Sets the value the same way as zoomTo, so the two results do not differ.
        return CameraUpdate().apply {
            setZoom(zoom)
        }
    }

    fun newCameraPosition(position: CameraPosition): CameraUpdate {
        return CameraUpdate().apply {
            setPosition(position)
        }
    }

    fun newLatLngBounds(bounds: BaseLatLngBounds, padding: Int): CameraUpdate {
        return CameraUpdate().apply {
            setBounds(bounds)
            setPadding(padding)
        }
    }

    /**
     * Same as newLatLngBounds, plus width and height.
     */
    fun newLatLngBoundsWithSize(bounds: BaseLatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate {
        return CameraUpdate().apply {
            setBounds(bounds)
            setWidth(width)
            setHeight(height)
            setPadding(padding)
        }
    }

    fun zoomTo(zoom: Float): CameraUpdate {
        return CameraUpdate().apply {
            setZoom(zoom)
        }
    }
}
