/*
 * Each call returns a fresh, empty HashMap of Long keys to IMarker.
 */
package com.rallavex.pawfit.mvp.ui.view

import com.rallavex.imap.IMarker

private object PetClusterMarkersProvider:  () -> HashMap<Long, IMarker> {
    override fun invoke(): HashMap<Long, IMarker> = HashMap()
}
