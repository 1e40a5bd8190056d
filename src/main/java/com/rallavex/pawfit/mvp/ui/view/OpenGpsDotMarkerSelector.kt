/*
 * Extracts the IMarker value from a Long-keyed entry and discards the key.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

private object OpenGpsDotMarkerSelector : (Map.Entry<Long, IMarker>) -> IMarker {
    override fun invoke(it: Map.Entry<Long, IMarker>): IMarker {
        return it.value
    }
}
