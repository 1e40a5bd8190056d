/*
 * Circle cover held by a MockMapView: each property setter stores the value and invalidates the
 * view so the next draw reflects it. The circle counts as displayable only once it has a center, a
 * positive radius and a stroke color, and is visible.
 */
package com.rallavex.imap.mockmap

import com.rallavex.imap.ICircle
import com.rallavex.imap.ILatLng

internal class MockCircle(mockMapView: MockMapView) : MockCover(mockMapView), ICircle {
    var fillColor: Int? = null
        set(value) {
            field = value
            invalidateView()
        }
    var strokeWidth: Float? = null
        set(value) {
            field = value
            invalidateView()
        }
    var center: ILatLng? = null
        set(value) {
            field = value
            invalidateView()
        }
    var radius: Float = 0F
        set(value) {
            field = value
            invalidateView()
        }
    var strokeColor: Int? = null
        set(value) {
            field = value
            invalidateView()
        }

    override fun isDisplayable(): Boolean {
        return center != null && radius > 0 && strokeColor != null && super.isDisplayable()
    }
}
