/*
 * Returns only the IMarker value of a Long-keyed entry, ignoring the key.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

private object EntryMarkerSelectorB : (Map.Entry<Long, IMarker>) -> IMarker {
    override fun invoke(it: Map.Entry<Long, IMarker>): IMarker {
        return it.value
    }
}
