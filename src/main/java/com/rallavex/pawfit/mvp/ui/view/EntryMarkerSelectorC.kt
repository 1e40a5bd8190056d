/*
 * Selects the IMarker from a Long-keyed map entry and discards its key.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

private object EntryMarkerSelectorC : (Map.Entry<Long, IMarker>) -> IMarker {
    override fun invoke(it: Map.Entry<Long, IMarker>): IMarker {
        return it.value
    }
}
