/*
 * Maps a Long-keyed marker map entry to its IMarker value, for example to turn a filtered entry
 * list into markers.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

internal object OpenGpsMarkerValue : (Map.Entry<@ParameterName(name = "key") Long, @ParameterName(
    name = "value"
) IMarker>) -> IMarker {
    override fun invoke(it: Map.Entry<@ParameterName(name = "key") Long, @ParameterName(
        name = "value"
    ) IMarker>): IMarker {
        return it.value
    }
}
