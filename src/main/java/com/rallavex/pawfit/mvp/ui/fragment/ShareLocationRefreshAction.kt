/*
 * Asks the fragment's share-location view model to refresh when invoked.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class ShareLocationRefreshAction(private val fragment: BaseMainMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.getShareLocationViewModel().refresh()
    }
}
