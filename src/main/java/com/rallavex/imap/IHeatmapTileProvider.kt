/*
 * Holds heatmap settings, filled in through the nested Builder: points, an optional gradient, an
 * opacity that defaults to 0.8 and a radius that defaults to 20.
 */
package com.rallavex.imap

class IHeatmapTileProvider {
    var points: List<ILatLng> = listOf()

    var gradient: IGradient? = null

    var opacity: Double = 0.8

    var radius: Int = 20

    class Builder {
        /**
         * Every setter writes into this one instance, and build returns it as it is. Setter calls
         * made on the builder after build therefore still change the returned provider.
         */
        private val provider = IHeatmapTileProvider()

        fun points(list: List<ILatLng>): Builder {
            provider.points = list
            return this
        }

        fun gradient(gradient: IGradient): Builder {
            provider.gradient = gradient
            return this
        }

        fun opacity(opacity: Double): Builder {
            provider.opacity = opacity
            return this
        }

        fun radius(radius: Int): Builder {
            provider.radius = radius
            return this
        }

        fun build(): IHeatmapTileProvider {
            return provider
        }
    }
}
