/*
 * Maps a Long-keyed entry to its IMarker value and drops the key.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

private object EntryMarkerSelector : (Map.Entry<Long, IMarker>) -> IMarker {
    override fun invoke(it: Map.Entry<Long, IMarker>): IMarker {
        return it.value
    }
}
