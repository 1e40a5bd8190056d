/*
 * Predicate over map entries keyed by Long that keeps only the entries whose key appears in the
 * given id set.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

internal class OpenGpsMarkerInSet(
    private val ids: HashSet<Long>
) : (Map.Entry<@ParameterName(name = "key") Long, @ParameterName(
    name = "value"
) IMarker>) -> Boolean {
    override fun invoke(it: Map.Entry<@ParameterName(name = "key") Long, @ParameterName(
        name = "value"
    ) IMarker>): Boolean {
        // Only the key is checked, so the marker value does not matter.
        return ids.contains(it.key)
    }
}
