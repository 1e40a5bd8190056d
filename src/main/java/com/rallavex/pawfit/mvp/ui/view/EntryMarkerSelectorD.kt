/*
 * Maps each Long-keyed entry to the IMarker it holds, without the key.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

private object EntryMarkerSelectorD : (Map.Entry<Long, IMarker>) -> IMarker {
    override fun invoke(it: Map.Entry<Long, IMarker>): IMarker {
        return it.value
    }
}
