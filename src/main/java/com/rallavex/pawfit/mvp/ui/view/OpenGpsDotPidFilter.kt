/*
 * Keeps only the marker entries whose Long key is in the given set. An empty set rejects every
 * entry.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

private class OpenGpsDotPidFilter(
    private val set: HashSet<Long>
) : (Map.Entry<Long, IMarker>) -> Boolean {
    override fun invoke(it: Map.Entry<Long, IMarker>): Boolean {
        return set.contains(it.key)
    }
}
