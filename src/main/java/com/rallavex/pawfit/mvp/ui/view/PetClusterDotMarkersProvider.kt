/*
 * Each call creates a new, empty HashMap from Long keys to IMarker.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

private object PetClusterDotMarkersProvider:  () -> HashMap<Long, IMarker> {
    override fun invoke(): HashMap<Long, IMarker> = HashMap()
}
