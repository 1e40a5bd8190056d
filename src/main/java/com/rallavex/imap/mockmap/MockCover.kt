/*
 * Base for overlays kept by a MockMapView: covers are ordered by zIndex, carry an arbitrary tag
 * and a visibility flag, and remove themselves by asking their map view. Subclasses extend
 * isDisplayable with their own drawing requirements.
 */
package com.rallavex.imap.mockmap

abstract class MockCover(
    protected val mapView: MockMapView,
) : Comparable<MockCover> {

    private var tag: Any? = null

    open fun getTag(): Any? {
        return tag
    }

    open fun setTag(tag: Any?) {
        this.tag = tag
    }

    open var zIndex: Float = 0F

    private var visible: Boolean = true

    override fun compareTo(other: MockCover): Int {
        return zIndex.compareTo(other.zIndex)
    }

    open fun isVisible2(): Boolean {
        return visible
    }

    open fun isDisplayable(): Boolean {
        return isVisible2()
    }

    open fun setVisible2(visible: Boolean) {
        this.visible = visible
    }

    protected fun invalidateView() {
        mapView.invalidate()
    }

    open fun remove() {
        mapView.removeCover(this)
    }

}
