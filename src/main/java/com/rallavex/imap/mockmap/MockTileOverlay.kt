package com.rallavex.imap.mockmap

import com.rallavex.imap.IHeatmapTileProvider
import com.rallavex.imap.ITileOverlay

/**
 * Heat map drawn by [MockMapView]: each point of [provider] is a soft spot of the provider's radius.
 */
class MockTileOverlay internal constructor(
    mockMapView: MockMapView,
    val provider: IHeatmapTileProvider
) : MockCover(mockMapView), ITileOverlay {
    override fun isDisplayable(): Boolean {
        return provider.points.isNotEmpty() && super.isDisplayable()
    }
}
