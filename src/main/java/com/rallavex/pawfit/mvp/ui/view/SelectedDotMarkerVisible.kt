/*
 * Predicate for any (IMarker) -> Boolean slot; true when the marker is visible.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

internal object SelectedDotMarkerVisible : (IMarker) -> Boolean {
    override fun invoke(it: IMarker): Boolean {
        return it.isVisible()
    }
}
