/*
 * Turns the provider's points into 256-pixel heat tiles on request. getTile projects each point
 * into the tile's Web Mercator pixel space and adds its cone to an intensity grid. colorOf then
 * maps each clamped intensity through the gradient stops, with blend interpolating between
 * neighbouring colours, and the bitmap is returned as PNG bytes. A tile with no point within reach
 * returns NO_TILE, so nothing is drawn there.
 */
package com.rallavex.gmap

import android.graphics.Bitmap
import android.graphics.Color
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import com.rallavex.imap.IHeatmapTileProvider
import java.io.ByteArrayOutputStream
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Draws the points of an [IHeatmapTileProvider] as heat tiles: every point adds a cone of
 * [IHeatmapTileProvider.radius] pixels to the tile's intensity, and the intensity is coloured
 * through the provider's gradient (green to red when it has none).
 */
class GHeatmapTileProvider(private val provider: IHeatmapTileProvider) : TileProvider {

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        // Pixel width of the whole world at this zoom; at zoom 1 it is 512, so longitude 0 lands
        // at px 256 in tile x 0 and at px 0 in tile x 1.
        val worldSize = TILE_SIZE.toDouble() * (1 shl zoom)
        val radius = provider.radius
        val intensity = FloatArray(TILE_SIZE * TILE_SIZE)
        var any = false
        for (point in provider.points) {
            val px = (point.longitude + 180.0) / 360.0 * worldSize - x * TILE_SIZE
            val latRad = point.latitude * PI / 180.0
            val py = (1.0 - ln(tan(latRad) + 1.0 / kotlin.math.cos(latRad)) / PI) / 2.0 * worldSize - y * TILE_SIZE
            // Points up to one radius outside the tile still count, so a spot near an edge is
            // drawn on both neighbouring tiles.
            if (px < -radius || py < -radius || px > TILE_SIZE + radius || py > TILE_SIZE + radius) {
                continue
            }
            any = true
            val left = max(0, (px - radius).toInt())
            val right = min(TILE_SIZE - 1, (px + radius).toInt())
            val top = max(0, (py - radius).toInt())
            val bottom = min(TILE_SIZE - 1, (py + radius).toInt())
            for (j in top..bottom) {
                for (i in left..right) {
                    val d = sqrt((i - px) * (i - px) + (j - py) * (j - py))
                    if (d < radius) {
                        // Overlapping cones add up; the sum is clamped to 1 only when it is
                        // coloured.
                        intensity[j * TILE_SIZE + i] += (1 - d / radius).toFloat()
                    }
                }
            }
        }
        if (!any) {
            return TileProvider.NO_TILE
        }
        val pixels = IntArray(TILE_SIZE * TILE_SIZE) { colorOf(min(1f, intensity[it])) }
        val bitmap = Bitmap.createBitmap(pixels, TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        // The pixels are already in the PNG bytes, so the bitmap can be freed before the tile is
        // built.
        bitmap.recycle()
        return Tile(TILE_SIZE, TILE_SIZE, stream.toByteArray())
    }

    private fun colorOf(value: Float): Int {
        if (value <= 0f) {
            return Color.TRANSPARENT
        }
        val gradient = provider.gradient
        val colors = gradient?.intArray ?: DEFAULT_COLORS
        val stops = gradient?.floatArray ?: DEFAULT_STOPS
        // Below the first stop only the alpha fades: with the default first stop of 0.2, a value
        // of 0.1 gives half the first colour's alpha (127 of 255). The 0.0001 floor keeps a first
        // stop of zero from dividing by zero.
        if (value <= stops[0]) {
            val c = colors[0]
            return Color.argb((Color.alpha(c) * value / max(stops[0], 0.0001f)).toInt(), Color.red(c), Color.green(c), Color.blue(c))
        }
        for (k in 1 until min(colors.size, stops.size)) {
            if (value <= stops[k]) {
                // Fraction between the two enclosing stops: with the defaults, 0.6 gives (0.6 -
                // 0.2) / 0.8 = 0.5, so blend returns red 178, green 112.
                val f = (value - stops[k - 1]) / (stops[k] - stops[k - 1])
                return blend(colors[k - 1], colors[k], f)
            }
        }
        // Values past the last stop used take the last colour; only as many stops as both arrays
        // have are read.
        return colors[min(colors.size, stops.size) - 1]
    }

    private fun blend(from: Int, to: Int, f: Float): Int {
        fun mix(a: Int, b: Int) = (a + (b - a) * f).toInt()
        return Color.argb(
            mix(Color.alpha(from), Color.alpha(to)),
            mix(Color.red(from), Color.red(to)),
            mix(Color.green(from), Color.green(to)),
            mix(Color.blue(from), Color.blue(to))
        )
    }

    companion object {
        private const val TILE_SIZE = 256
        private val DEFAULT_COLORS = intArrayOf(Color.rgb(102, 225, 0), Color.rgb(255, 0, 0))
        private val DEFAULT_STOPS = floatArrayOf(0.2f, 1f)
    }
}
